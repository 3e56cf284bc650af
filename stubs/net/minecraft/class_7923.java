// Stand-in for Minecraft's class_7923 (Registries): its item registry, holding a few vanilla items.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_7923 {
    public static final class_7923 field_41178 = new class_7923();

    private final Map<class_2960, class_1792> items = new HashMap<>();

    private class_7923() {
        for (String path : new String[] {"stone", "apple", "diamond_sword", "diamond_helmet"}) {
            items.put(class_2960.method_60655("minecraft", path), new class_1792());
        }
    }

    /**
     * Unknown items or ids give null, where Minecraft's item registry gives air.
     */
    public class_2960 method_10221(class_1792 item) {
        return items.keySet().stream().filter(id -> items.get(id) == item).findFirst().orElse(null);
    }

    public class_1792 method_10223(class_2960 id) { return items.get(id); }
}
