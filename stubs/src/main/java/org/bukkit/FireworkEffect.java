// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final boolean flicker;
	private final boolean trail;
	private final Type type;
	private final List<Color> colors;
	private final List<Color> fadeColors;

	private FireworkEffect(boolean flicker, boolean trail, Type type, List<Color> colors, List<Color> fadeColors) {
		this.flicker = flicker;
		this.trail = trail;
		this.type = type;
		this.colors = Collections.unmodifiableList(new ArrayList<Color>(colors));
		this.fadeColors = Collections.unmodifiableList(new ArrayList<Color>(fadeColors));
	}

	public static Builder builder() {
		return new Builder();
	}

	public Type getType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FireworkEffect)) {
			return false;
		}
		FireworkEffect other = (FireworkEffect) o;
		return flicker == other.flicker && trail == other.trail && type == other.type
			&& colors.equals(other.colors) && fadeColors.equals(other.fadeColors);
	}

	@Override
	public int hashCode() {
		return ((type.hashCode() * 31 + colors.hashCode()) * 31 + fadeColors.hashCode()) * 4 + (flicker ? 2 : 0) + (trail ? 1 : 0);
	}

	@Override
	public String toString() {
		return "FireworkEffect{" + type + ", colors=" + colors + ", fade=" + fadeColors
			+ (flicker ? ", flicker" : "") + (trail ? ", trail" : "") + "}";
	}

	public static final class Builder {
		private boolean flicker;
		private boolean trail;
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<Color>();
		private final List<Color> fadeColors = new ArrayList<Color>();

		Builder() {
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder with(Type type) {
			if (type == null) {
				throw new IllegalArgumentException("Cannot have null type");
			}
			this.type = type;
			return this;
		}

		/**
		 * Unlike Bukkit, which rejects a null array or a null colour with
		 * IllegalArgumentException, this stub adds null colours to the list unchecked, and
		 * withFade does the same.
		 */
		public Builder withColor(Color... colors) {
			this.colors.addAll(Arrays.asList(colors));
			return this;
		}

		public Builder withFade(Color... colors) {
			this.fadeColors.addAll(Arrays.asList(colors));
			return this;
		}

		public FireworkEffect build() {
			if (colors.isEmpty()) {
				throw new IllegalStateException("Firework effect must have at least one color");
			}
			return new FireworkEffect(flicker, trail, type, colors, fadeColors);
		}
	}
}
