// Stand-in for Minecraft's class_1657 (PlayerEntity): name, offline-mode UUID, equipment and inventory.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public abstract class class_1657 {
    public final String name;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final class_1661 inventory = new class_1661();

    protected class_1657(String name) { this.name = name; }

    public UUID method_5667() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1661 method_31548() { return inventory; }

    /**
     * Only prints in this stub. Minecraft spawns the dropped stack as an item entity.
     */
    public void method_7328(class_1799 stack, boolean throwRandomly) { System.out.println(name + " drops " + stack); }

    public void method_7353(class_2561 message, boolean actionBar) { System.out.println(name + " action bar: " + message); }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
}
