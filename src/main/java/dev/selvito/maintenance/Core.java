/*
 * Puts the server into a toggleable maintenance mode that is held only in memory and starts off
 * each time the plugin is enabled. The maintenance command flips the flag and, when switching it
 * on, kicks every online player lacking maintenance.allow. A login listener turns away such
 * players while the flag is set. A packet listener rewrites server-list status replies during
 * maintenance to show custom hover lines, a version label and an optional MOTD. Message texts and
 * per-line switches come from the config, which is read again on each use.
 */
package dev.selvito.maintenance;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerOptions;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedServerPing;

import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener {

    private ProtocolManager protocolManager;
    /**
     * Volatile because the packet listener may read this flag off the main thread while commands
     * write it, so a toggle becomes visible to later status replies.
     */
    private volatile boolean mMode = false;

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        // Writes the bundled default config only if none exists yet, so the Settings and Messages
        // keys read below have values on first start.
        saveDefaultConfig();
        this.protocolManager = ProtocolLibrary.getProtocolManager();
        // Listens only for the server-info status response sent to server-list pings, and with
        // ASYNC the callback may run off the main server thread.
        this.protocolManager.addPacketListener(new PacketAdapter(this, ListenerPriority.NORMAL, Arrays.asList(PacketType.Status.Server.OUT_SERVER_INFO), ListenerOptions.ASYNC) {

            @Override
            public void onPacketSending(final PacketEvent event) {
                // Outside maintenance the ping is left untouched, so clients see the normal
                // server-list entry.
                if (mMode) {
                    handlePingAsync(event, event.getPacket().getServerPings().read(0));
                }
            }

        });
    }

    private void handlePingAsync(PacketEvent event, WrappedServerPing ping) {
        if (getConfig().getBoolean("Settings.HoverMessageLine1")) {
            if (getConfig().getBoolean("Settings.HoverMessageLine2")) {
                // Each entry is a profile with a fresh random UUID, used only to carry a text line
                // into the player-sample hover list.
                ping.setPlayers(Arrays.asList(new WrappedGameProfile(UUID.randomUUID(), ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.HoverMessageLine1"))),
                        new WrappedGameProfile(UUID.randomUUID(), ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.HoverMessageLine2")))));
            } else {
                ping.setPlayers(Arrays.asList(new WrappedGameProfile(UUID.randomUUID(), ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.HoverMessageLine1")))));
            }
        }
        // An unknown protocol version makes clients show the version name in place of the player count
        ping.setVersionProtocol(-1);
        ping.setVersionName("Maintenance");
        // The MOTD is replaced only when ChangeMOTD is true; otherwise the normal one is kept
        // while the version label still changes.
        if (getConfig().getBoolean("Settings.ChangeMOTD")) {
            ping.setMotD(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.ChangedMOTD")));
        }
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("maintenance")) {
            // The console may always toggle, while players and other senders need
            // maintenance.command.
            if (!(sender instanceof ConsoleCommandSender) && !sender.hasPermission("maintenance.command")) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&aMM&8] &4You do not have the required permissions!"));
            } else {
                if (mMode) {
                    mMode = false;
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cMaintenance mode: &4Deactivated"));
                } else {
                    // Only activation kicks anyone, and turning maintenance off leaves players
                    // untouched.
                    mMode = true;
                    for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                        if (!p.hasPermission("maintenance.allow")) {
                            if (getConfig().getBoolean("Settings.KickMessageLine1")) {
                                if (getConfig().getBoolean("Settings.KickMessageLine2")) {
                                    // Config text is joined before colour translation, so &-codes
                                    // in the configured lines are converted too, and the fixed
                                    // footer line is always last.
                                    p.kickPlayer(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.KickMessageLine1") + "\n" + getConfig().getString("Messages.KickMessageLine2") + "\n&fThis server uses exampledev's plugin: Maintenance Mode."));
                                } else {
                                    p.kickPlayer(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.KickMessageLine1") + "\n&fThis server uses exampledev's plugin: Maintenance Mode."));
                                }
                            } else {
                                p.kickPlayer(ChatColor.translateAlternateColorCodes('&', "&fThis server uses exampledev's plugin: Maintenance Mode."));
                            }
                        }
                    }
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cMaintenance mode: &4Activated"));
                }
            }
        }
        // Returning true in every case stops the server from printing the command's usage text.
        return true;
    }

    @EventHandler
    public void onLogin(final PlayerLoginEvent e) {
        // Permission is checked at each login, so an exempt player can join during maintenance
        // without toggling anything.
        if (mMode && !e.getPlayer().hasPermission("maintenance.allow")) {
            if (getConfig().getBoolean("Settings.LoginMessageLine1")) {
                if (getConfig().getBoolean("Settings.LoginMessageLine2")) {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.LoginMessageLine1") + "\n" + getConfig().getString("Messages.LoginMessageLine2") + "\n&fThis server uses exampledev's plugin: Maintenance Mode."));
                } else {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.LoginMessageLine1") + "\n&fThis server uses exampledev's plugin: Maintenance Mode."));
                }
            } else {
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.translateAlternateColorCodes('&', "&fThis server uses exampledev's plugin: Maintenance Mode."));
            }
        }
    }

}
