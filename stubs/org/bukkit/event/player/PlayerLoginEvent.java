// Stand-in for Bukkit's PlayerLoginEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {
    public enum Result { KICK_OTHER }

    private final Player player;
    public String kickMessage;

    public PlayerLoginEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
    /**
     * Ignores the result; Bukkit stores it with the message.
     */
    public void disallow(Result result, String message) { kickMessage = message; }
}
