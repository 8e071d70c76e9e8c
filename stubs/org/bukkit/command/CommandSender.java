// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import java.util.Collection;

public class CommandSender {
    private final String name;
    private final Collection<String> permissions;

    public CommandSender(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }
    /**
     * Matches only listed names; Bukkit also grants defaults and operator rights.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
