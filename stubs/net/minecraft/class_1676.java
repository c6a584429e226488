package net.minecraft;

/** Stand-in for Minecraft's projectile entity (class_1676). */
public class class_1676 extends class_1297 {
}
