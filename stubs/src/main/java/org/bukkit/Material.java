// Part of the stand-in for the Spigot 1.8.8 server (not Spigot's code).
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
	AIR(0),
	STONE(1),
	GRASS(2),
	DIRT(3),
	COBBLESTONE(4),
	WOOD(5),
	SAND(12),
	GRAVEL(13),
	GLASS(20),
	NOTE_BLOCK(25),
	WOOL(35),
	GOLD_BLOCK(41),
	IRON_BLOCK(42),
	TNT(46),
	CHEST(54),
	DIAMOND_BLOCK(57),
	WORKBENCH(58),
	STONE_PLATE(70),
	WOOD_PLATE(72),
	GLOWSTONE(89),
	EMERALD_BLOCK(133),
	BEACON(138),
	GOLD_PLATE(147),
	IRON_PLATE(148),
	APPLE(260),
	BOW(261),
	ARROW(262),
	DIAMOND(264),
	IRON_INGOT(265),
	GOLD_INGOT(266),
	IRON_SWORD(267),
	DIAMOND_SWORD(276),
	STICK(280),
	FEATHER(288),
	BREAD(297),
	LEATHER_BOOTS(301),
	DIAMOND_HELMET(310),
	DIAMOND_CHESTPLATE(311),
	REDSTONE(331),
	PAPER(339),
	BOOK(340),
	SLIME_BALL(341),
	EGG(344),
	COMPASS(345),
	WATCH(347),
	GLOWSTONE_DUST(348),
	CAKE(354),
	ENDER_PEARL(368),
	BLAZE_ROD(369),
	GOLD_NUGGET(371),
	BLAZE_POWDER(377),
	MAGMA_CREAM(378),
	EYE_OF_ENDER(381),
	EXP_BOTTLE(384),
	EMERALD(388),
	SKULL_ITEM(397),
	NETHER_STAR(399),
	FIREWORK(401),
	NAME_TAG(421);

	private static final Map<String, Material> BY_NAME = new HashMap<String, Material>();
	private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();

	static {
		for (Material material : values()) {
			BY_NAME.put(material.name(), material);
			BY_ID.put(material.id, material);
		}
	}

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	/**
	 * Only the constants listed here exist, so a name Bukkit knows but this enum lacks, such as
	 * OBSIDIAN, gives null here.
	 */
	public static Material getMaterial(String name) {
		return name == null ? null : BY_NAME.get(name);
	}

	@Deprecated
	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}
}
