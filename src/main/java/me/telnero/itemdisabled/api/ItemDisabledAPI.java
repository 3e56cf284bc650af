/*
 * Static entry points that turn item objects into registry-id strings and pass storage and lookups
 * to ItemDisabledManager, using "global" or a player UUID string as the target.
 */
package me.telnero.itemdisabled.api;

import java.util.UUID;

import me.telnero.itemdisabled.data.ItemDisabledManager;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class ItemDisabledAPI {

    public static boolean isDisabled(class_1799 stack, @Nullable class_1657 player) {
        if (stack == null || stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        class_2960 loc = class_7923.field_41178.method_10221(item);

        UUID uuid = player != null ? player.method_5667() : null;
        // With no player, only global entries that have not expired count; a lookup for a player
        // is left to the manager, which receives the id and the UUID.
        if (uuid == null) {
            return ItemDisabledManager.getEntries().stream()
                    .anyMatch(e -> e.getItem().equals(loc.toString()) && e.getTarget().equals("global") && !e.isExpired());
        } else {
            return ItemDisabledManager.isDisabled(loc, uuid);
        }
    }

    public static void disableItem(class_1792 item, @Nullable UUID playerUUID, int durationSeconds) {
        class_2960 loc = class_7923.field_41178.method_10221(item);
        String target = playerUUID != null ? playerUUID.toString() : "global";
        // A value of -1 means no expiry; otherwise the expiry is in epoch milliseconds, so 60
        // seconds becomes now + 60000. The long multiply keeps large durations from overflowing
        // int.
        long exp = durationSeconds == -1 ? -1L : System.currentTimeMillis() + (durationSeconds * 1000L);
        ItemDisabledManager.addEntry(loc.toString(), target, exp);
    }

    public static void enableItem(class_1792 item, @Nullable UUID playerUUID) {
        class_2960 loc = class_7923.field_41178.method_10221(item);
        String target = playerUUID != null ? playerUUID.toString() : "global";
        ItemDisabledManager.removeEntry(loc.toString(), target);
    }
}
