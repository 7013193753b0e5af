/*
 * Builds an ItemStack by chained calls. The constructor takes the new stack's meta, and each
 * setter edits that meta and returns the builder. Only build puts the meta back on the stack, so
 * setter changes reach the stack through build.
 */
package me.vallavan.tmotes.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {
	private ItemStack stack;
	private ItemMeta meta;
	
	public ItemBuilder(Material mat) {
		stack = new ItemStack(mat);
		meta = stack.getItemMeta();
	}
	
	public ItemBuilder setName(String name) {
		meta.setDisplayName(name);
		return this;
	}
	
	public ItemBuilder setLore(List<String> lore) {
		meta.setLore(lore);
		return this;
	}
	
	/** Hides all of the item's extra tooltip lines. */
	public ItemBuilder HideAll() {
		meta.addItemFlags(ItemFlag.values());
		return this;
	}
	
	public ItemStack build() {
		stack.setItemMeta(meta);
		return stack;
	}
}
