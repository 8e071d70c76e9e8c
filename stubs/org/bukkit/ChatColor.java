// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor {
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Leaves the code letter's case as it is; Bukkit lowercases it.
        return textToTranslate.replaceAll(altColorChar + "(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
    }
}
