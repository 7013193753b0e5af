// Stand-in for the Bukkit server API.
package org.bukkit;

public class Color {
	private final String rgb;

	private Color(String rgb) {
		this.rgb = rgb;
	}

	/**
	 * No 0–255 range check, unlike Bukkit.
	 */
	public static Color fromRGB(int red, int green, int blue) {
		return new Color(red + "," + green + "," + blue);
	}

	@Override
	public String toString() {
		return rgb;
	}
}
