// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static PluginManager getPluginManager() {
		return StandInServer.pluginManager;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size < 9 || size > 54 || size % 9 != 0)
			throw new IllegalArgumentException("size " + size);
		return new Inventory(size, title);
	}

	public static String version = "stand-in (MC: 1.16.5)";

	/**
	 * Returns whatever the public field holds, which tests reassign; on Bukkit the server sets
	 * this string.
	 */
	public static String getVersion() {
		return version;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return StandInServer.players.values();
	}

	public static Player getPlayer(UUID id) {
		return StandInServer.players.get(id);
	}
}
