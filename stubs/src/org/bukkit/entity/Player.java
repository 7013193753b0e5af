// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import static org.bukkit.StandInServer.show;

public class Player implements CommandSender, InventoryHolder {
	private final String name;
	private final boolean op;
	private final Set<String> permissions = new HashSet<String>();
	/**
	 * Never moves, unlike a Bukkit player's location.
	 */
	private final Location location = new Location(0, 64, 0);
	private final World world;
	private Inventory open;

	public Player(String name, boolean op, World world) {
		this.name = name;
		this.op = op;
		this.world = world;
	}

	public String getName() { return name; }
	/**
	 * Derived from the name, so a second join under the same name replaces the first in
	 * StandInServer's map; Bukkit uses the account's id.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public void addPermission(String permission) { permissions.add(permission); }
	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
	public boolean isOp() { return op; }
	public boolean isOnline() { return true; }
	public Location getLocation() { return location; }
	public World getWorld() { return world; }
	public Inventory getOpenInventory() { return open; }

	public void openInventory(Inventory inventory) {
		open = inventory;
		show(name + " opens \"" + inventory.getTitle() + "\"");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null)
				show("  slot " + slot + ": " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\" " + item.getItemMeta().getLore());
		}
	}

	public void closeInventory() {
		if (open != null)
			show(name + " closes the inventory");
		open = null;
	}

	/**
	 * Location, volume and pitch are ignored.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show(name + " hears " + sound);
	}

	public void sendMessage(String message) {
		show(name + " sees: " + message);
	}
}
