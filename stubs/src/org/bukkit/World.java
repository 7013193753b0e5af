// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Locale;

public class World {
	public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, T data) {
		StandInServer.show(String.format(Locale.ROOT, "%d %s at %.2f %.2f %.2f %s", count, particle, x, y, z, data));
	}
}
