// Stand-in for Minecraft's class_2287 (ItemStackArgumentType).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2287 {
    /**
     * Ignores registryAccess and parses only a bare item id.
     */
    public static ArgumentType<class_2290> method_9776(class_7157 registryAccess) {
        return word -> {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(word));
            if (item == null) throw new CommandSyntaxException("Unknown item '" + word + "'");
            return new class_2290(item);
        };
    }

    public static class_2290 method_9777(CommandContext<class_2168> ctx, String name) {
        return ctx.getArgument(name, class_2290.class);
    }
}
