// Stand-in for Minecraft's class_2170 (CommandManager).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, word -> {
            if (!word.equals(literal)) throw new CommandSyntaxException("Expected '" + literal + "', found '" + word + "'");
            return word;
        });
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, ArgumentType<?> type) { return new ArgumentBuilder<>(name, type); }

    /**
     * Lacks Minecraft's ALL constant; only DEDICATED and INTEGRATED exist.
     */
    public enum class_5364 {
        DEDICATED, INTEGRATED
    }
}
