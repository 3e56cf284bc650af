/*
 * Wraps one JSON string as a packet. encode writes the string to the buffer and decode reads it
 * back into a new packet. On the client side only, handle replaces ClientDisabledItemManager's
 * list with it.
 */
package me.telnero.itemdisabled.network;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import me.telnero.itemdisabled.Itemdisabled;
import me.telnero.itemdisabled.client.ClientDisabledItemManager;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Carries the JSON list of the entries that concern one player to that player's client.
 */
public class SyncItemsPacket {
    /**
     * It prints as itemdisabled:sync_items, the id the tests look for in the network output.
     */
    public static final class_2960 CHANNEL = class_2960.method_60655(Itemdisabled.MOD_ID, "sync_items");

    private final String json;

    public SyncItemsPacket(String json) {
        this.json = json;
    }

    public void encode(class_2540 buf) {
        buf.method_10814(json);
    }

    public static SyncItemsPacket decode(class_2540 buf) {
        return new SyncItemsPacket(buf.method_19772());
    }

    public static void handle(PacketContext<SyncItemsPacket> ctx) {
        if (ctx.side() == Side.CLIENT) {
            ClientDisabledItemManager.load(ctx.message().json);
        }
    }
}
