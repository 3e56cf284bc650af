// Stand-in for Minecraft's class_1661 (PlayerInventory): 36 slots of one stack each.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    private final List<class_1799> slots = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    /**
     * Only an empty slot is filled here. Minecraft also merges into matching stacks.
     */
    public boolean method_7394(class_1799 stack) {
        int free = slots.indexOf(class_1799.field_8037);
        if (stack.method_7960() || free < 0) return false;
        slots.set(free, stack);
        return true;
    }

    @Override
    public String toString() { return slots.stream().filter(stack -> !stack.method_7960()).toList().toString(); }
}
