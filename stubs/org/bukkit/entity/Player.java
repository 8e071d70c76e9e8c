// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(String name, Collection<String> permissions) { super(name, permissions); }

    /**
     * Removes the player at once and fires no kick event, unlike Bukkit.
     */
    public void kickPlayer(String message) {
        Bukkit.getServer().online.remove(getName());
        System.out.println(getName() + " was kicked: " + message);
    }
}
