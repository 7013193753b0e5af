/*
 * Starts the plugin: stores itself and its config in static fields, registers the click and pickup
 * listeners, writes default settings, loads the colour table and starts the emote timers. The
 * static fields are set first because every later step reads Main.config or Main.plugin.
 */
package me.vallavan.tmotes;

import java.util.ArrayList;
import java.util.Set;

import me.vallavan.tmotes.commands.menu;
import me.vallavan.tmotes.listener.E_InventoryClick;
import me.vallavan.tmotes.listener.E_PickUpItem;
import me.vallavan.tmotes.utils.EmoteReader;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private PluginManager listenerManager;
	public static Main instance;
	public static Plugin plugin;
	
	public static FileConfiguration config;

    @Override
	public void onEnable() {
		plugin = this;
		instance = this;
		// getConfig returns the plugin's cached configuration, so this is the same object that
		// registerConfig fills and that Main.plugin.getConfig() returns elsewhere.
		config = getConfig();

		menu.enable();
		
		listenerManager = Bukkit.getPluginManager();
		registerListener();
		registerConfig();
		EmoteReader.registerColors();
		EmoteReader.playOnPlayers();
		
		System.out.println("[Arlo's TMOTES] Enabled!");
	}
	
    public static ArrayList<String> getMaps(String getArray, YamlConfiguration Cfg) {
        Set<String> maps = Cfg.getConfigurationSection(getArray).getKeys(false);
        ArrayList<String> list = new ArrayList<String>(maps);
        return list;
      }

	/*  Registers */

	public void registerListener() {
		listenerManager.registerEvents(new E_InventoryClick(), this);
		listenerManager.registerEvents(new E_PickUpItem(), this);
	}
	
	public void registerConfig() {
		config.addDefault("Prefix", "#4169E1TMOTES");
		config.addDefault("Menu.Title", "%prefix% #800000M E N U");
		config.addDefault("ShowWithPerms", false);
		config.addDefault("TimeDisplayed", 3);
		config.addDefault("Height", 4.0);
		config.addDefault("GlyphMode", false);
		config.addDefault("Menu.Symbol", "⏹");
		config.addDefault("Menu.Size", 54);
		// Copying defaults and then saving adds only the keys missing from config.yml; values
		// already set there are kept.
		config.options().copyDefaults(true);
		saveConfig();
	}
	
	/*  Registers End */
	
}
