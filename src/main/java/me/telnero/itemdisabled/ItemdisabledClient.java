/*
 * Adds a red "disabled" tooltip line on the client to any item whose registry id string is in the
 * client-side list kept by ClientDisabledItemManager.
 */
package me.telnero.itemdisabled;

import dev.architectury.event.events.client.ClientTooltipEvent;

import me.telnero.itemdisabled.client.ClientDisabledItemManager;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ItemdisabledClient {
    public static void init() {
        ClientTooltipEvent.ITEM.register((stack, lines, context, flag) -> {
            // Matching is by item id only, so every stack of that item gets the line.
            class_2960 loc = class_7923.field_41178.method_10221(stack.method_7909());
            if (ClientDisabledItemManager.isDisabled(loc.toString())) {
                lines.add(class_2561.method_43471("itemdisabled.tooltip.disabled").method_27692(class_124.field_1061));
            }
        });
    }
}
