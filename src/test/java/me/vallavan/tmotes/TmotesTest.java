/*
 * Runs the plug-in end to end. start writes config.yml and Color.yml into a fresh data folder and
 * loads the plug-in through StandInServer, and run feeds it script lines and returns the lines
 * they printed. Each test then checks those lines, the saved files or EmoteReader's static maps.
 * Every test calls start first, because start resets the static state that the tests share.
 */
package me.vallavan.tmotes;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.vallavan.tmotes.utils.EmoteReader;
import me.vallavan.tmotes.utils.ItemBuilder;
import me.vallavan.tmotes.utils.MyColors;
import me.vallavan.tmotes.utils.SendEmote;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class TmotesTest {
	static final File DIR = new File("plugins/TMOTES");

	static void delete(File f) {
		File[] in = f.listFiles();
		// Children go first because File.delete fails on a directory that still has entries.
		if (in != null) for (File c : in) delete(c);
		f.delete();
	}

	/** Loads the plug-in on a clean plugins/TMOTES/ (under target/) holding this config.yml and Color.yml. */
	static void start(String config, String colors) throws Exception {
		delete(DIR);
		DIR.mkdirs();
		Files.write(new File(DIR, "config.yml").toPath(), config.getBytes());
		Files.write(new File(DIR, "Color.yml").toPath(), colors.getBytes());
		// These maps are static and would otherwise keep entries from an earlier test in the same
		// JVM.
		EmoteReader.playerMap.clear();
		EmoteReader.playertime.clear();
		EmoteReader.colormap.clear();
		Bukkit.version = "(MC: 1.16.5)";
		StandInServer.load();
	}

	static List<String> run(String... lines) throws Exception {
		// Cleared first so that the result holds only what these lines printed.
		StandInServer.shown.clear();
		for (String line : lines) StandInServer.handle(line);
		return new ArrayList<String>(StandInServer.shown);
	}

	static long particles(String... lines) throws Exception {
		// Each spawnParticle call prints one line containing " REDSTONE ", so this counts
		// particles drawn.
		return run(lines).stream().filter(l -> l.contains(" REDSTONE ")).count();
	}

	@Test
	void enableWritesDefaultsKeepsValuesAndReadsColors() throws Exception {
		// The config sets only TimeDisplayed, and Color.yml defines Y fully and G with only R.
		start("TimeDisplayed: 7\n", "Y: {R: 1, G: 2, B: 3}\nG: {R: 9}\n");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File(DIR, "config.yml"));
		assertEquals(7, cfg.getInt("TimeDisplayed"));
		assertEquals("%prefix% #800000M E N U", cfg.getString("Menu.Title"));
		// The file's own keys Y and G come first, followed by the missing B, R and F that enabling
		// added.
		assertEquals("[Y, G, B, R, F]", YamlConfiguration.loadConfiguration(new File(DIR, "Color.yml")).getKeys(false).toString());
		assertEquals(8, EmoteReader.getPattern(new File(DIR, "Emotes/happycreeper.yml")).size());
		assertEquals(asList(1, 2, 3), EmoteReader.colormap.get("Y"));
		// G gave only R=9, yet its colour reads 9, 255, 0, the same green that the draw test shows
		// for G.
		assertEquals(asList(9, 255, 0), EmoteReader.colormap.get("G"));
	}

	@Test
	void commandOpensMenuWithPermittedEmotes() throws Exception {
		start("", "");
		List<String> shown = run("join Steve", "perm Steve tmotes.creeper", "join Alex", "Steve /tmotes", "Alex /tmotes", "/tmotes");
		// Indices 0 and 1 are the two join lines, so 2 and 3 are Steve's title and slot 0.
		assertEquals(asList("Steve opens \"§x§4§1§6§9§E§1TMOTES §x§8§0§0§0§0§0M E N U\"",
				"  slot 0: BLACK_STAINED_GLASS_PANE \"§c\" []"), shown.subList(2, 4));
		// Slot 9 is at index 12, after Steve's title and slots 0 to 8.
		assertTrue(shown.get(12).startsWith("  slot 9: CREEPER_HEAD \"§x§0§0§C§C§6§6Happy Creeper\" [§x§0§0§f§f§0§0⏹§x§0§0§f§f§0§0⏹"));
		// Eight lore entries, one for each of the eight pattern rows that the first test counts.
		assertEquals(8, shown.get(12).split(", ").length);
		assertEquals("console sees: Only players can open the emote menu.", shown.get(23));
		// Twenty-four lines in all, with the console's refusal last.
		assertEquals(24, shown.size());
		// No restart happens between these runs, so the lore colour must follow the version read
		// when the menu is built: hex on 1.21.4, legacy §e on 1.15.2.
		Bukkit.version = "(MC: 1.21.4)";
		assertTrue(run("Steve /tmotes").get(10).contains("[§x§0§0§f§f§0§0⏹"));
		Bukkit.version = "(MC: 1.15.2)";
		assertTrue(run("Steve /tmotes").get(10).contains("[§e⏹"));
	}

	@Test
	void menuClicksStartAndEndTheEmote() throws Exception {
		start("", "");
		assertEquals(asList("Steve closes the inventory", "Steve hears ENTITY_PARROT_FLY", "click cancelled: true"),
				run("join Steve op", "Steve /tmotes", "click Steve 9 LEFT").subList(12, 15));
		// One draw of the creeper pattern is 64 particles.
		assertEquals(64, particles("tick 1"));
		run("tick 39");
		// After 1 + 39 + 2 = 42 ticks the emote is still drawn, but 40 ticks later it is gone.
		assertEquals(64, particles("tick 2"));
		run("tick 40");
		assertEquals(0, particles("tick 2"));

		// Reopening the menu and right-clicking slot 0 stops the emote that the left click just
		// started.
		assertEquals(0, particles("Steve /tmotes", "click Steve 9 LEFT", "Steve /tmotes", "click Steve 0 RIGHT", "tick 2"));

		Player steve = Bukkit.getOnlinePlayers().iterator().next();
		Inventory chest = Bukkit.createInventory(steve, 9, "Chest");
		chest.setItem(0, new ItemBuilder(Material.APPLE).setName("Apple").build());
		steve.openInventory(chest);
		// A click in an inventory that is not the menu is left uncancelled.
		assertEquals("click cancelled: false", run("click Steve 0 LEFT").get(0));
	}

	@Test
	void sendEmoteDrawsPatternAbovePlayer() throws Exception {
		start("", "");
		File emote = new File(DIR, "Emotes/small.yml");
		// Worked example: 'G,x,F' has three cells at side offsets 0.2, 0 and -0.2. With yaw 0 the
		// right axis is -x, so x is -0.20 and 0.20, and the gap draws nothing. 'F,,G' drops its
		// empty cell, giving offsets ±0.1. y is 64 plus the default Height, which gives 68.
		Files.write(emote.toPath(), "pattern: ['G,x,F', 'F,,G']".getBytes());
		run("join Steve");
		Player steve = Bukkit.getOnlinePlayers().iterator().next();
		StandInServer.shown.clear();
		SendEmote.drawParticles(steve, emote);
		// A null file must add no lines.
		SendEmote.drawParticles(steve, null);
		assertEquals(asList("1 REDSTONE at -0.20 68.00 0.00 colour 0,255,0", "1 REDSTONE at 0.20 68.00 0.00 colour 0,0,0",
				"1 REDSTONE at -0.10 67.80 0.00 colour 0,0,0", "1 REDSTONE at 0.10 67.80 0.00 colour 0,255,0"), StandInServer.shown);
	}

	@Test
	void glyphModeStartsEmoteOnPickupWithPermission() throws Exception {
		start("", "");
		// Without GlyphMode, picking up the head draws nothing even with the permission.
		assertEquals(0, particles("join Steve", "perm Steve tmotes.creeper", "pickup Steve CREEPER_HEAD", "tick 1"));
		start("GlyphMode: true\n", "");
		// With GlyphMode on, a pickup still needs the permission.
		assertEquals(0, particles("join Alex", "pickup Alex CREEPER_HEAD", "tick 1"));
		assertEquals(64, particles("join Steve", "perm Steve tmotes.creeper", "pickup Steve CREEPER_HEAD", "tick 2"));
	}

	@Test
	void showWithPermsDrawsPermittedNonOps() throws Exception {
		start("ShowWithPerms: true\n", "");
		// Exactly one 64-particle draw, matching the test name: Steve's, who is permitted and not
		// an op.
		assertEquals(64, particles("join Steve", "perm Steve tmotes.creeper", "join Op op", "join Alex", "tick 1"));
	}

	@Test
	void hexCodesAndFormat() {
		// Each channel is two lowercase hex digits, so 10 gives 0a and 16 gives 10.
		assertEquals("#0ac803", EmoteReader.getHexaCode(10, 200, 3));
		assertEquals("#ff0010", EmoteReader.getHexaCode(255, 0, 16));
		// Only # followed by six hex digits is replaced, with the letter case kept, so "#12" and
		// "#WINNER" pass through.
		assertEquals("§x§F§F§0§0§0§0Hi §x§0§0§f§f§0§0x #12 #WINNER", MyColors.format("#FF0000Hi #00ff00x #12 #WINNER"));
	}
}
