// Stand-in for ProtocolLib's ProtocolLibrary.
package com.comphenix.protocol;

import org.bukkit.Bukkit;

public class ProtocolLibrary {
    /**
     * Gives the stub server's manager, not one ProtocolLib-wide instance.
     */
    public static ProtocolManager getProtocolManager() { return Bukkit.getServer().protocolManager; }
}
