// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public abstract class EntityEvent extends Event {
	protected Entity entity;

	public EntityEvent(Entity what) {
		this.entity = what;
	}

	public Entity getEntity() {
		return entity;
	}
}
