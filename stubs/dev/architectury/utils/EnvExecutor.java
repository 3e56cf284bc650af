// Stand-in for Architectury's EnvExecutor: this process is a client with its own server, as in single-player.
package dev.architectury.utils;

import java.util.function.Supplier;

public class EnvExecutor {
    public static void runInEnv(Env env, Supplier<Runnable> code) {
        if (env == Env.CLIENT) code.get().run();
    }
}
