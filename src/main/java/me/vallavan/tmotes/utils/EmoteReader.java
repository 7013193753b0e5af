/*
 * Loads emotes from YAML files under plugins/TMOTES and plays them. registerColors writes the
 * template files and reads Color.yml into colormap. modify then uses colormap to turn an emote's
 * letter pattern into coloured lore rows for the items that addItems puts in the menu. playerMap
 * and playertime hold, per player UUID string, the emote file being shown and how many seconds it
 * has been shown. The listeners fill these maps, and playOnPlayers draws the emotes and expires
 * them.
 */
package me.vallavan.tmotes.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.vallavan.tmotes.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class EmoteReader {
	
	/**
	 * Keys are added and removed together with playertime, because the expiry timer reads
	 * playertime for every key here.
	 */
	public static HashMap<String, File> playerMap = new HashMap<String, File>();
	public static HashMap<String, Integer> playertime = new HashMap<String, Integer>();
	/**
	 * Maps each top-level key of Color.yml, which are the pattern letters, to a three-element
	 * list: red, green, blue.
	 */
	public static HashMap<String, ArrayList<Integer>> colormap = new HashMap<String, ArrayList<Integer>>();
	
	/**
	 * copyDefaults means saving adds only missing keys, so edited template or colour values are
	 * kept; existing colour sections are reused for the same reason.
	 */
	private static void createTemplate() {
		File file = new File("plugins/TMOTES/Emotes/happycreeper.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		ConfigurationSection cs = cfg.getConfigurationSection("");
		cs.addDefault("Item.Material", Material.CREEPER_HEAD.toString());
		cs.addDefault("Item.Name", "#00CC66Happy Creeper");
		cs.addDefault("permission", "tmotes.creeper");
		ArrayList<String> pt = new ArrayList<String>();
		pt.add("G,G,G,G,G,G,G,G");
		pt.add("G,G,G,G,G,G,G,G");
		pt.add("G,G,F,G,G,F,G,G");
		pt.add("G,G,G,G,G,G,G,G");
		pt.add("G,G,F,G,G,F,G,G");
		pt.add("G,G,F,F,F,F,G,G");
		pt.add("G,G,G,F,F,G,G,G");
		pt.add("G,G,G,G,G,G,G,G");
		cs.addDefault("pattern", pt);
		cfg.options().copyDefaults(true);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		File colorfile = new File("plugins/TMOTES/Color.yml");
		YamlConfiguration cfgcolor = YamlConfiguration.loadConfiguration(colorfile);
		
		ConfigurationSection cc = cfgcolor.getConfigurationSection("B") != null ? cfgcolor.getConfigurationSection("B") : cfgcolor.createSection("B");
		cc.addDefault("R", 0);
		cc.addDefault("G", 0);
		cc.addDefault("B", 255);
		
		ConfigurationSection cc1 = cfgcolor.getConfigurationSection("R") != null ? cfgcolor.getConfigurationSection("R") : cfgcolor.createSection("R");
		cc1.addDefault("R", 255);
		cc1.addDefault("G", 0);
		cc1.addDefault("B", 0);
		
		ConfigurationSection cc2 = cfgcolor.getConfigurationSection("G") != null ? cfgcolor.getConfigurationSection("G") : cfgcolor.createSection("G");
		cc2.addDefault("R", 0);
		cc2.addDefault("G", 255);
		cc2.addDefault("B", 0);
		
		ConfigurationSection cc3 = cfgcolor.getConfigurationSection("F") != null ? cfgcolor.getConfigurationSection("F") : cfgcolor.createSection("F");
		cc3.addDefault("R", 0);
		cc3.addDefault("G", 0);
		cc3.addDefault("B", 0);
		
		cfgcolor.options().copyDefaults(true);
		try {
			cfgcolor.save(colorfile);
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
	}
	
	public static ArrayList<File> getFiles() {
		ArrayList<File> list = new ArrayList<File>();
		
		File f = new File("plugins/TMOTES/Emotes");
		
		
		// listFiles gives null when the folder is absent or unreadable, and this method then
		// returns null; all entries are returned, whatever their extension.
		if(f.listFiles() != null) {
			 for (File file : f.listFiles())
			      list.add(file);
		  
			 
			 return list;
			 
		  
		}
		return null;

	}
	
	public static Pattern pat = Pattern.compile("#[a-fA-F0-9]{6}");
	
	
	@SuppressWarnings("deprecation")
	private static ArrayList<String> modify(File f) {
		ArrayList<String> rows = new ArrayList<String>();
		ArrayList<String> lore = new ArrayList<String>();
		String row = "";
		// Each pattern string becomes one lore row. A token 'x' adds a space; any other non-empty
		// token must be a colormap key and adds that colour's code plus Menu.Symbol. With the
		// default colours, 'G,x,F' gives '#00ff00⏹ #000000⏹'.
		for (String pattern : getPattern(f)) {
			String[] chars = pattern.split(",");
			
			for (String strg : chars) {
				if (!strg.isEmpty()) {
					
					if (strg.equals("x")) {
						row += " ";
					}else {
						int r = colormap.get(strg).get(0);
						int g = colormap.get(strg).get(1);
						int b = colormap.get(strg).get(2);
						
						row += getHexaCode(r,g,b)+Main.config.getString("Menu.Symbol");	
						
					}
					
					
				}
			
			}
			
			rows.add(row);
			row = "";
		}
		
		// On servers from 1.16 on, hex codes become RGB chat colours. On older ones every code
		// becomes "§e".
		for (String line : rows) {
			Matcher match = pat.matcher(line);
			// Each replacement swaps every copy of one code and leaves no '#', so the matcher is
			// rebuilt on the new line and the loop ends when no code remains.
			while (match.find()) {
				String color = line.substring(match.start(), match.end());
				if (!Bukkit.getVersion().matches(".*MC: 1\\.([0-9]|1[0-5])\\D.*")) {
					line = line.replace(color, ChatColor.of(color).toString());
				}else {
					line = line.replace(color, "§e");
				}
				match = pat.matcher(line);
			}
			
			lore.add(line);
		}
		
		return lore;
	}
	/**
	 * Replaces each '00' placeholder with the component in hex, padded to two digits when below
	 * 16: r=255, g=8, b=0 gives 'ff', '08' and '00', so the result is '#ff0800'.
	 */
	public static String getHexaCode(int r, int g, int b) {
		String ret = "#,00,00,00";
		String[] toedit =  ret.split(",");
		
		if (r < 16) {
			toedit[1] = toedit[1].replace("00", "0"+Integer.toHexString(r));
		}else {
			toedit[1] = toedit[1].replace("00", Integer.toHexString(r));
		}
		
		if (g < 16) {
			toedit[2] = toedit[2].replace("00", "0"+Integer.toHexString(g));
		}else {
			toedit[2] = toedit[2].replace("00", Integer.toHexString(g));
		}
		
		if (b < 16) {
			toedit[3] = toedit[3].replace("00", "0"+Integer.toHexString(b));
		}else {
			toedit[3] = toedit[3].replace("00", Integer.toHexString(b));
		}
		
		ret = toedit[0]+toedit[1]+toedit[2]+toedit[3];
		return ret.replace(",", "");
	}
	
	/**
	 * Lore is built for every file, but only items whose permission the player holds are added,
	 * into the first free slots after EmoteMenu's panes.
	 */
	public static void addItems(Player p, Inventory inv) {
		for (File f : getFiles()) {
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
			ItemStack stack = new ItemBuilder(Material.valueOf(cfg.getString("Item.Material"))).setName(MyColors.format(cfg.getString("Item.Name"))).setLore(modify(f)).build();
		    if (p.hasPermission(cfg.getString("permission"))) {
		    	inv.addItem(stack);
		    }
        }
	}
	
	@SuppressWarnings("unchecked")
	public static List<String> getPattern(File f) {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
		ConfigurationSection cs = cfg.getConfigurationSection("");
		return (List<String>) cs.getList("pattern");
	}
	
	public static void registerColors() {
		
		// Runs first so that Color.yml exists with its default sections before it is read.
		createTemplate();
		
		File colorfile = new File("plugins/TMOTES/Color.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(colorfile);
		for (String cc : cfg.getConfigurationSection("").getKeys(false)) {
			 ConfigurationSection cs = cfg.getConfigurationSection(cc);
			 int r = cs.getInt("R");
			 int g = cs.getInt("G");
			 int b = cs.getInt("B");
			 
			 ArrayList<Integer> rgbList = new ArrayList<Integer>();
			 rgbList.add(r);
			 rgbList.add(g);
			 rgbList.add(b);
			 
			 colormap.put(cc, rgbList);
		}
	
	}
	
	

	public static void playOnPlayers() {
		new BukkitRunnable() {
			@Override
			public void run() {
			  
				// This setting is read on every run, which happens every 2 ticks. When it is true,
				// each online player is drawn with the last file in listing order whose permission
				// they hold, and playerMap is ignored. Operators never match, so fil stays null
				// for them and for anyone without a match.
				if (Main.config.getBoolean("ShowWithPerms")) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						File fil = null;
						for (File f : getFiles()) {
							YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
							String perms = cfg.getString("permission");
							if (p.hasPermission(perms) && !p.isOp()) {
								fil = f;
							}
						}
						 SendEmote.drawParticles(p, fil);
					}
					
					return;
				}
				
				if (playerMap.isEmpty()) return;
					for (String uuid : playerMap.keySet()) {
						if (Bukkit.getPlayer(UUID.fromString(uuid)) !=null) {
							Player p = Bukkit.getPlayer(UUID.fromString(uuid));
							if ( p.isOnline() ) {
								//DrawParticle
								SendEmote.drawParticles(p, playerMap.get(uuid));
							}
						}
					}
			 
			}
			
		}.runTaskTimer(Main.plugin, 0L, 2L);
		
		new BukkitRunnable(){
			// Read once when the timer is created, so later config changes do not reach it.
			int timekick = Main.config.getInt("TimeDisplayed");
			@Override
			public void run() {
				
				if (playertime.isEmpty()) return;
				if (playerMap.isEmpty()) return;
				// removal goes through the iterator so the key set can shrink while looping
				Iterator<String> it = playerMap.keySet().iterator();
				// Runs every 20 ticks on the main thread, as the drawing timer does, so removal
				// never overlaps drawing. A counter set to 0 becomes 1, 2 and 3 on the next runs;
				// with TimeDisplayed 3, the entry is removed on the fourth run, three to four
				// seconds after selection.
				while (it.hasNext()) {
					String uuid = it.next();
					if (playertime.get(uuid)>=timekick) {
						playertime.remove(uuid);
						it.remove();
					}else {
						playertime.put(uuid, playertime.get(uuid)+1);	
					}
				}
				
			}
			
		}.runTaskTimer(Main.plugin, 0L, 20L);
		
	}
	
	public static ArrayList<String> getMaps(String getArray) {
	    YamlConfiguration Cfg = YamlConfiguration.loadConfiguration(new File("plugins/TWINGS/Colors.yml"));
	    Set<String> maps = Cfg.getConfigurationSection(getArray).getKeys(false);
	    ArrayList<String> list = new ArrayList<String>(maps);
	    return list;
	  }
	
}
