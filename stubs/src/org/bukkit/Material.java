// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
	BLACK_STAINED_GLASS_PANE, CREEPER_HEAD, PLAYER_HEAD, ZOMBIE_HEAD, SKELETON_SKULL, DIAMOND, APPLE, EMERALD
}
