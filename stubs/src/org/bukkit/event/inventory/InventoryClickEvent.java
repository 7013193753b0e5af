// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final Player who;
	private final int slot;
	private final ClickType click;
	private boolean cancelled;

	public InventoryClickEvent(Player who, int slot, ClickType click) {
		this.who = who;
		this.slot = slot;
		this.click = click;
	}

	public Player getWhoClicked() { return who; }
	/**
	 * Returns the clicker's open Inventory itself, where Bukkit returns an InventoryView.
	 */
	public Inventory getView() { return who.getOpenInventory(); }
	public ItemStack getCurrentItem() { return getView().getItem(slot); }
	public ClickType getClick() { return click; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
