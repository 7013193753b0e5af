package me.vallavan.tmotes.commands;

import me.vallavan.tmotes.Main;
import me.vallavan.tmotes.utils.EmoteMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The command tmotes, declared in plugin.yml, opens the emote menu for the player who types it.
 */
public class menu implements CommandExecutor {
	
	public static void enable() {
		Main.instance.getCommand("tmotes").setExecutor(new menu());
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only players can open the emote menu.");
			return true;
		}
		Player p = (Player) sender;
		p.openInventory(EmoteMenu.getMenu(p));
		return true;
	}
}
