// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
	public enum DamageCause {
		CONTACT,
		ENTITY_ATTACK,
		FALL,
		FIRE,
		FIRE_TICK,
		VOID,
		CUSTOM
	}

	private final DamageCause cause;
	/**
	 * Fixed at construction; Bukkit's event has setDamage.
	 */
	private final double damage;
	private boolean cancelled;

	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
		super(damagee);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
