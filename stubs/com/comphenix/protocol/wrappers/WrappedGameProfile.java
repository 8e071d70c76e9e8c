// Stand-in for ProtocolLib's WrappedGameProfile.
package com.comphenix.protocol.wrappers;

import java.util.UUID;

public record WrappedGameProfile(UUID id, String name) {
    @Override
    public String toString() { return name; }
}
