/*
 * Builds a player's emote menu, sized by Menu.Size and titled as E_InventoryClick expects, with
 * black panes in the first nine slots; EmoteReader.addItems then fills the next free slots with
 * the player's permitted emotes.
 */
package me.vallavan.tmotes.utils;

import me.vallavan.tmotes.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class EmoteMenu {
   public static Inventory getMenu(Player p) {
				
				String prefix = MyColors.format(Main.config.getString("Prefix"));
				String MenuTitle = MyColors.format(Main.config.getString("Menu.Title").replace("%prefix%", prefix));
				
				Inventory inv = Bukkit.createInventory(p, Main.plugin.getConfig().getInt("Menu.Size"), MenuTitle);
				
				for (int i=0; i<9; i++)inv.setItem(i, new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).setName("§c").HideAll().build());
				
				EmoteReader.addItems(p, inv);
				
				return inv;
			}


}
