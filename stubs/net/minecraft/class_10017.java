package net.minecraft;

/** Stand-in for Minecraft's entity render state (class_10017): type, eye height, width, name. */
public class class_10017 {
    public class_1299<?> field_58171;
    public float field_53331;
    public float field_53329;
    public class_2561 field_53337;
}
