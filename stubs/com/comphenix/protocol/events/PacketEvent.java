// Stand-in for ProtocolLib's PacketEvent, standing for its packet too.
package com.comphenix.protocol.events;

import com.comphenix.protocol.wrappers.WrappedServerPing;

public record PacketEvent(WrappedServerPing ping) {
    public PacketEvent getPacket() { return this; }
    public PacketEvent getServerPings() { return this; }
    public WrappedServerPing read(int index) { return ping; }
}
