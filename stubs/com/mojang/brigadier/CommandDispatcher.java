// Stand-in for Brigadier's CommandDispatcher: parses a command word by word against the registered nodes and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandSyntaxException unknown = new CommandSyntaxException("Unknown or incomplete command: " + input);
        ArgumentBuilder<S> reached = root;
        Map<String, Object> arguments = new HashMap<>();
        // Each space-separated word fills one node here. Brigadier reads arguments from a
        // StringReader, so one argument can span several words.
        for (String word : input.trim().split(" +")) {
            CommandSyntaxException error = unknown;
            List<ArgumentBuilder<S>> children = reached.children;
            reached = null;
            for (ArgumentBuilder<S> node : children) {
                try {
                    if (reached == null && node.requirement.test(source)) {
                        arguments.put(node.name, node.type.parse(word));
                        reached = node;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (reached == null) throw error;
        }
        if (reached.command == null) throw unknown;
        return reached.command.run(new CommandContext<>(source, arguments));
    }
}
