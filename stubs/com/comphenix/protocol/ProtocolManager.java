// Stand-in for ProtocolLib's ProtocolManager; ping() answers a server-list ping.
package com.comphenix.protocol;

import com.comphenix.protocol.events.*;
import com.comphenix.protocol.wrappers.WrappedServerPing;
import java.util.ArrayList;

public class ProtocolManager extends ArrayList<PacketAdapter> {
    /**
     * Keeps every listener without filtering by packet type, unlike ProtocolLib.
     */
    public void addPacketListener(PacketAdapter listener) { add(listener); }

    public void ping() {
        WrappedServerPing ping = new WrappedServerPing();
        forEach(listener -> listener.onPacketSending(new PacketEvent(ping)));
        System.out.println(ping);
    }
}
