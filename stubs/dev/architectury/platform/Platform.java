// Stand-in for Architectury's Platform: the game's config folder under the folder it runs in.
package dev.architectury.platform;

import java.nio.file.Path;

public class Platform {
    public static Path getConfigFolder() { return Path.of("config"); }
}
