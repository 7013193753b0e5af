package me.vallavan.tmotes.utils;

import java.io.File;
import java.util.ArrayList;

import me.vallavan.tmotes.Main;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class SendEmote {
	
	/**
	 * Draws the file's pattern upright above the player, one dust particle per cell, in the
	 * player's world so that every player sees it. The top row is at the player's y plus Height
	 * and each further row 0.2 lower. The columns are 0.2 apart, centred on the player along the
	 * player's left-right axis, the first on the player's right, so that someone facing the
	 * player reads the pattern as written. A null file draws nothing.
	 */
	public static void drawParticles(Player p, File f) {
		if (f == null) return;
		Location loc = p.getLocation();
		double yaw = Math.toRadians(loc.getYaw());
		// the player's right-hand side: yaw 0 faces +z, so the right is -x
		double rightX = -Math.cos(yaw);
		double rightZ = -Math.sin(yaw);
		double y = loc.getY() + Main.config.getDouble("Height");
		
		for (String pattern : EmoteReader.getPattern(f)) {
			ArrayList<String> cells = new ArrayList<String>();
			for (String strg : pattern.split(",")) {
				if (!strg.isEmpty()) cells.add(strg);
			}
			for (int i = 0; i < cells.size(); i++) {
				// "x" is a gap
				if (cells.get(i).equals("x")) continue;
				ArrayList<Integer> rgb = EmoteReader.colormap.get(cells.get(i));
				double side = ((cells.size() - 1) / 2.0 - i) * 0.2;
				p.getWorld().spawnParticle(Particle.REDSTONE, loc.getX() + rightX * side, y, loc.getZ() + rightZ * side, 1,
						new Particle.DustOptions(Color.fromRGB(rgb.get(0), rgb.get(1), rgb.get(2)), 1));
			}
			y -= 0.2;
		}
	}
}
