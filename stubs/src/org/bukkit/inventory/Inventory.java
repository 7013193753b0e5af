// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() { return items.length; }
	public String getTitle() { return title; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }

	/**
	 * Fills empty slots without stacking; overflow is dropped, while Bukkit returns it.
	 */
	public void addItem(ItemStack... add) {
		int slot = 0;
		for (ItemStack item : add) {
			while (slot < items.length && items[slot] != null)
				slot++;
			if (slot < items.length)
				items[slot] = item;
		}
	}
}
