// Stand-in for ProtocolLib's WrappedServerPing, made with the server's own answer.
package com.comphenix.protocol.wrappers;

import org.bukkit.Bukkit;

public class WrappedServerPing {
    /**
     * Fixed starting values here; ProtocolLib's wrapper reads these from the wrapped server ping.
     */
    private String motd = "A Minecraft Server", versionName = "1.20.4";
    private int versionProtocol = 765;
    private Iterable<?> players = Bukkit.getServer().online.keySet();

    public void setPlayers(Iterable<WrappedGameProfile> players) { this.players = players; }
    public void setVersionProtocol(int versionProtocol) { this.versionProtocol = versionProtocol; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public void setMotD(String motd) { this.motd = motd; }

    @Override
    public String toString() { return versionName + " (" + versionProtocol + "): " + motd + " " + players; }
}
