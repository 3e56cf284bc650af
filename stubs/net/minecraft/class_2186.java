// Stand-in for Minecraft's class_2186 (EntityArgumentType).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 {
    public static ArgumentType<String> method_9305() { return word -> word; }

    /**
     * Exact names only, unlike Minecraft, which also takes selectors.
     */
    public static class_3222 method_9315(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        String player = ctx.getArgument(name, String.class);
        return ctx.getSource().method_9211().method_3760().method_14571().stream().filter(p -> p.name.equals(player))
                .findFirst().orElseThrow(() -> new CommandSyntaxException("No player was found"));
    }
}
