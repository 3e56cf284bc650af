/*
 * Registers SyncItemsPacket on its channel with its encode, decode and handle methods.
 */
package me.telnero.itemdisabled.network;

import commonnetwork.api.Network;

public class NetworkHandler {
    public static void init() {
        Network.registerPacket(SyncItemsPacket.CHANNEL, SyncItemsPacket.class, SyncItemsPacket::encode, SyncItemsPacket::decode, SyncItemsPacket::handle);
    }
}
