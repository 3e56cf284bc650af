/*
 * Builds the /itemdisabled command tree for sources at permission level 2 and routes each branch
 * into ItemDisabledAPI. disable takes an item, an optional duration in seconds and, only after a
 * duration, an optional target player. enable takes an item and an optional target. A missing
 * target means the global list, and a missing duration means -1, a permanent entry. Both handlers
 * report success to the source and count as one successful run.
 */
package me.telnero.itemdisabled.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import me.telnero.itemdisabled.api.ItemDisabledAPI;

import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2287;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class ItemdisabledCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 context, class_2170.class_5364 selection) {
        dispatcher.register(class_2170.method_9247("itemdisabled")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("disable")
                        .then(class_2170.method_9244("item", class_2287.method_9776(context))
                                .executes(ctx -> disableItem(
                                        ctx.getSource(),
                                        class_2287.method_9777(ctx, "item").method_9785(),
                                        null,
                                        -1
                                ))
                                .then(class_2170.method_9244("duration", IntegerArgumentType.integer(-1))
                                        .executes(ctx -> disableItem(
                                                ctx.getSource(),
                                                class_2287.method_9777(ctx, "item").method_9785(),
                                                null,
                                                IntegerArgumentType.getInteger(ctx, "duration")
                                        ))
                                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                                .executes(ctx -> disableItem(
                                                        ctx.getSource(),
                                                        class_2287.method_9777(ctx, "item").method_9785(),
                                                        class_2186.method_9315(ctx, "target"),
                                                        IntegerArgumentType.getInteger(ctx, "duration")
                                                ))
                                        )
                                )
                        )
                )
                .then(class_2170.method_9247("enable")
                        .then(class_2170.method_9244("item", class_2287.method_9776(context))
                                .executes(ctx -> enableItem(
                                        ctx.getSource(),
                                        class_2287.method_9777(ctx, "item").method_9785(),
                                        null
                                ))
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(ctx -> enableItem(
                                                ctx.getSource(),
                                                class_2287.method_9777(ctx, "item").method_9785(),
                                                class_2186.method_9315(ctx, "target")
                                        ))
                                )
                        )
                )
        );
    }

    /**
     * A null target maps to a null UUID, which the API stores under the global target.
     */
    private static int disableItem(class_2168 source, class_1792 item, class_3222 target, int durationSeconds) {
        ItemDisabledAPI.disableItem(item, target != null ? target.method_5667() : null, durationSeconds);
        // Feedback is sent without checking whether the entry changed, and the true flag also
        // broadcasts it to other operators.
        source.method_9226(() -> class_2561.method_43471("itemdisabled.command.success_disable"), true);
        return 1;
    }

    /**
     * Mirrors disableItem: a null target removes the entry from the global target, and the command
     * counts as one success.
     */
    private static int enableItem(class_2168 source, class_1792 item, class_3222 target) {
        ItemDisabledAPI.enableItem(item, target != null ? target.method_5667() : null);
        source.method_9226(() -> class_2561.method_43471("itemdisabled.command.success_enable"), true);
        return 1;
    }
}
