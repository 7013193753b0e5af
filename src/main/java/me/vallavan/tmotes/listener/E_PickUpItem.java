/*
 * When GlyphMode is on, picking up an item starts an emote, just as a left click in the menu does.
 * The first emote file whose Item.Material equals the item's type and whose permission the player
 * holds is stored in playerMap with a zeroed timer. The pickup itself is not cancelled.
 */
package me.vallavan.tmotes.listener;

import java.io.File;

import me.vallavan.tmotes.Main;
import me.vallavan.tmotes.utils.EmoteReader;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class E_PickUpItem implements Listener {
	@EventHandler
    public void onPickUp(final PlayerPickupItemEvent e) {
		if (Main.plugin.getConfig().getBoolean("GlyphMode")) {
			if (e.getPlayer() instanceof Player) {
				Player p = e.getPlayer();
				if (e.getItem() == null)
					return;
            
				for (File f : EmoteReader.getFiles()) {
					YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
					// Item.Material must be an exact Material constant name, because valueOf
					// throws IllegalArgumentException otherwise.
					Material mat = Material.valueOf(cfg.getString("Item.Material"));
       
					if (e.getItem().getItemStack().getType() == mat) {
						if (p.hasPermission(cfg.getString("permission"))) {
							EmoteReader.playerMap.put(p.getUniqueId().toString(), f);
							EmoteReader.playertime.put(p.getUniqueId().toString(), 0);
							p.closeInventory();
							p.playSound(p.getLocation(), Sound.ENTITY_PARROT_FLY, 1, 1);
							return;
						}
					}
				}
				return;
			
			}
		}
	}
}
