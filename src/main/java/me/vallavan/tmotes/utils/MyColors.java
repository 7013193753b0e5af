package me.vallavan.tmotes.utils;

import java.util.regex.Matcher;

import net.md_5.bungee.api.ChatColor;

public class MyColors {
	
	/**
	 * Turns every "#rrggbb" code in the text into that colour's chat code. The same text always
	 * gives the same result, so formatted names and titles can be compared.
	 */
	public static String format(String text) {
		Matcher match = EmoteReader.pat.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (match.find()) {
			match.appendReplacement(sb, Matcher.quoteReplacement(ChatColor.of(match.group()).toString()));
		}
		match.appendTail(sb);
		return sb.toString();
	}
}
