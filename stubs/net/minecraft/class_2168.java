// Stand-in for Minecraft's class_2168 (ServerCommandSource).
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public record class_2168(String name, int level, MinecraftServer method_9211) {
    public boolean method_9259(int level) { return this.level >= level; }

    /**
     * broadcastToOps is ignored here, unlike in Minecraft.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[" + name + "] " + feedback.get());
    }
}
