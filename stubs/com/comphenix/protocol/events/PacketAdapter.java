// Stand-in for ProtocolLib's PacketAdapter.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import java.util.Collection;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class PacketAdapter {
    /**
     * Ignores all its arguments, which ProtocolLib stores.
     */
    public PacketAdapter(JavaPlugin plugin, ListenerPriority priority, Collection<PacketType> types, ListenerOptions... options) {}

    public void onPacketSending(PacketEvent event) {}
}
