// Stand-in for Minecraft's class_1799 (ItemStack).
package net.minecraft;

/**
 * A record, so stacks holding the same item are equal; ItemStack uses identity.
 */
public record class_1799(class_1792 method_7909) {
    public static final class_1799 field_8037 = new class_1799(null);

    public boolean method_7960() { return method_7909 == null; }

    @Override
    public String toString() { return method_7960() ? "empty" : class_7923.field_41178.method_10221(method_7909).toString(); }
}
