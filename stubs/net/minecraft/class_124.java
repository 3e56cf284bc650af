// Stand-in for Minecraft's class_124 (Formatting).
package net.minecraft;

public enum class_124 {
    field_1061
}
