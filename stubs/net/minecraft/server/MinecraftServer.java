// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_3324;

public class MinecraftServer {
    /**
     * Only changes when assigned; nothing ticks.
     */
    public int ticks;
    private final class_3324 players = new class_3324(new CopyOnWriteArrayList<>());

    public int method_3780() { return ticks; }

    public class_3324 method_3760() { return players; }
}
