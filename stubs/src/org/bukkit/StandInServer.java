// Stand-in for the Bukkit server: loads the plug-in that plugin.yml names, then plays the lines of
// standard input (see README.md).
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public static final List<String> shown = new ArrayList<String>();
	static final Map<UUID, Player> players = new LinkedHashMap<UUID, Player>();
	static PluginManager pluginManager;
	/** Each task's next tick and period. */
	private static final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private static final World world = new World();
	private static JavaPlugin plugin;
	/**
	 * Time advances only on tick lines, never on its own as on a server ticking about 20 times a
	 * second.
	 */
	private static long tick;

	public static void main(String[] args) throws Exception {
		load();
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine()) {
			try {
				handle(in.nextLine().trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void show(String line) {
		shown.add(line);
		System.out.println(line);
	}

	public static void load() throws Exception {
		shown.clear();
		players.clear();
		tasks.clear();
		tick = 0;
		pluginManager = new PluginManager();
		Map<?, ?> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		// Only onEnable is called, whereas a server calls onLoad first and onDisable at shutdown.
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(new File("plugins", (String) description.get("name")), ((Map<?, ?>) description.get("commands")).keySet());
		plugin.onEnable();
	}

	public static void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] {tick + delay, period});
	}

	public static void handle(String line) throws Exception {
		String[] w = line.split(" +");
		if (line.startsWith("/"))
			command(message -> show("console sees: " + message), line);
		else if (w[0].equals("join")) {
			Player p = new Player(w[1], w.length > 2 && w[2].equals("op"), world);
			players.put(p.getUniqueId(), p);
			show(w[1] + " joined the game");
		} else if (w[0].equals("perm"))
			player(w[1]).addPermission(w[2]);
		else if (w[0].equals("click")) {
			InventoryClickEvent event = new InventoryClickEvent(player(w[1]), Integer.parseInt(w[2]), ClickType.valueOf(w[3]));
			pluginManager.callEvent(event);
			show("click cancelled: " + event.isCancelled());
		} else if (w[0].equals("pickup"))
			pluginManager.callEvent(new PlayerPickupItemEvent(player(w[1]), new Item(new ItemStack(Material.valueOf(w[2])))));
		else if (w[0].equals("tick"))
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				tick++;
				for (Map.Entry<Runnable, long[]> task : new ArrayList<Map.Entry<Runnable, long[]>>(tasks.entrySet()))
					if (task.getValue()[0] <= tick) {
						// A due task runs once per tick and is rescheduled a period later, and
						// tasks stay until load clears them.
						task.getValue()[0] = tick + task.getValue()[1];
						task.getKey().run();
					}
			}
		else if (w.length > 1 && w[1].startsWith("/"))
			command(player(w[0]), line.substring(line.indexOf('/')));
		else if (!line.isEmpty())
			show("unknown line: " + line);
	}

	private static Player player(String name) {
		for (Player p : players.values())
			if (p.getName().equals(name))
				return p;
		throw new IllegalArgumentException("no player " + name);
	}

	private static void command(CommandSender sender, String typed) {
		String[] w = typed.substring(1).split(" +");
		PluginCommand command = plugin.getCommand(w[0]);
		if (command == null)
			sender.sendMessage("Unknown command.");
		else
			command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
	}
}
