package net.minecraft;

/** Stand-in for Minecraft's spawn reason (class_3730). */
public enum class_3730 {
    field_16462
}
