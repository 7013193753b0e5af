/*
 * Handles clicks in the emote menu, which it recognises by a title rebuilt from Prefix and
 * Menu.Title exactly as EmoteMenu builds it. A left click starts the emote whose formatted
 * Item.Name matches the clicked item's display name: it stores that file in EmoteReader.playerMap
 * and zeroes the player's playertime counter. A right click stops the current emote by removing
 * both entries.
 */
package me.vallavan.tmotes.listener;

import java.io.File;

import me.vallavan.tmotes.Main;
import me.vallavan.tmotes.utils.EmoteReader;
import me.vallavan.tmotes.utils.MyColors;

import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public class E_InventoryClick implements Listener {
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getWhoClicked() instanceof Player) {
            Player p = (Player)e.getWhoClicked();

            String prefix = MyColors.format(Main.config.getString("Prefix"));
            String MenuTitle = MyColors.format(Main.config.getString("Menu.Title").replace("%prefix%", prefix));
            
            if (e.getCurrentItem() == null)
                return; 
            if (e.getView().getTitle().isEmpty())
                return; 
            // Clicks on empty slots or on items without meta return here, before the title test,
            // so they are not cancelled; the null test must come before hasItemMeta.
            if (!e.getCurrentItem().hasItemMeta())
                return; 
            if (e.getView().getTitle().equalsIgnoreCase(MenuTitle)) {
                // Every click type is cancelled in the menu, so items cannot be taken out.
                e.setCancelled(true);
                if (e.getClick() == ClickType.LEFT) {
                    for (File f : EmoteReader.getFiles()) {
                    	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
                    	String name = MyColors.format(cfg.getString("Item.Name"));
       
    					// Files are tried in listing order, and the first whose name matches,
    					// ignoring case, wins.
    					if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(name)) {
    						EmoteReader.playerMap.put(p.getUniqueId().toString(), f);
    						EmoteReader.playertime.put(p.getUniqueId().toString(), 0);
    						p.closeInventory();
    						p.playSound(p.getLocation(), Sound.ENTITY_PARROT_FLY, 1, 1);
    						return;
    					}
                    }
                    return;
                }
                if (e.getClick() == ClickType.RIGHT &&
                		EmoteReader.playerMap.containsKey(p.getUniqueId().toString())) {
                	EmoteReader.playerMap.remove(p.getUniqueId().toString());
                	EmoteReader.playertime.remove(p.getUniqueId().toString());
                	p.playSound(p.getLocation(), Sound.ENTITY_PARROT_FLY, 1, 1);
                }
            } 
        } 
    }
}
