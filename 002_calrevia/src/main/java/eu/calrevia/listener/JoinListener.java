/*
 * Declares a Bukkit listener whose player-join handler does nothing with the event.
 */
package eu.calrevia.listener;

import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener{

    public void onJoin(PlayerJoinEvent e) {
    }
}
