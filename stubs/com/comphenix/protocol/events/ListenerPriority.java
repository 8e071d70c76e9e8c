// Stand-in for ProtocolLib's ListenerPriority.
package com.comphenix.protocol.events;

public enum ListenerPriority { NORMAL }
