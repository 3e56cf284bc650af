/*
 * Holds the entry list the client last received, replacing it whole on each load. Each lookup
 * checks whether any unexpired entry names the item id.
 */
package me.telnero.itemdisabled.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.telnero.itemdisabled.data.DisabledItemEntry;

/**
 * The entries last received from the server: the global ones and this player's own.
 */
public class ClientDisabledItemManager {
    private static final Gson GSON = new Gson();
    private static volatile List<DisabledItemEntry> entries = List.of();

    public static void load(String json) {
        List<DisabledItemEntry> received = GSON.fromJson(json, new TypeToken<List<DisabledItemEntry>>(){}.getType());
        // Gson gives null for a null or empty JSON text, and that becomes an empty list so that
        // isDisabled never meets null.
        entries = received != null ? received : List.of();
    }

    public static boolean isDisabled(String itemId) {
        return entries.stream().anyMatch(e -> e.getItem().equals(itemId) && !e.isExpired());
    }
}
