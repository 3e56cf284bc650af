// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType {
    /**
     * Returns a lambda here. Brigadier's integer(min) returns an IntegerArgumentType.
     */
    public static ArgumentType<Integer> integer(int min) {
        return word -> {
            try {
                int value = Integer.parseInt(word);
                if (value >= min) return value;
                throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + value);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Invalid integer '" + word + "'");
            }
        };
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
