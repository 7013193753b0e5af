// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Particle {
	REDSTONE;

	public static class DustOptions {
		private final Color color;

		public DustOptions(Color color, float size) {
			this.color = color;
		}

		@Override
		public String toString() {
			return "colour " + color;
		}
	}
}
