// Stand-in for Bukkit and a Minecraft server; main() is the start.
package org.bukkit;

import com.comphenix.protocol.ProtocolManager;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    private static Bukkit server;
    public final ProtocolManager protocolManager = new ProtocolManager();
    public final Map<String, Player> online = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public static Bukkit getServer() { return server; }
    public Bukkit getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Gives a copy, so players can be kicked while it is iterated; Bukkit returns a live
     * unmodifiable view.
     */
    public Collection<Player> getOnlinePlayers() { return List.copyOf(online.values()); }

    void login(Player player) throws Exception {
        var event = new PlayerLoginEvent(player);
        for (var listener : listeners) {
            // Calls every @EventHandler method with the login event whatever its parameter type,
            // while Bukkit calls a handler only for its own event type.
            for (var method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class)) {
                    method.invoke(listener, event);
                }
            }
        }
        if (event.kickMessage == null) {
            online.put(player.getName(), player);
        }
        System.out.println(player.getName() + (event.kickMessage == null ? " joined" : " was refused: " + event.kickMessage));
    }

    public static void main(String[] args) throws Exception {
        server = new Bukkit();
        Map<String, Map<String, ?>> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        var plugin = (JavaPlugin) Class.forName("" + description.get("main")).getConstructor().newInstance();
        plugin.name = "" + description.get("name");
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
            var words = new LinkedList<>(List.of(in.nextLine().split(" ")));
            var sender = server.online.containsKey(words.peek()) ? server.online.get(words.pop()) : new ConsoleCommandSender();
            var command = words.pop();
            if (command.equals("login")) {
                server.login(new Player(words.pop(), words));
            } else if (command.equals("ping")) {
                server.protocolManager.ping();
            } else if (description.get("commands").containsKey(command)) {
                plugin.onCommand(sender, new Command(command), command, words.toArray(new String[0]));
            } else {
                sender.sendMessage("Unknown command: " + command);
            }
        }
    }
}
