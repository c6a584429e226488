package net.minecraft;

/** Stand-in for Minecraft's item entity (class_1542). */
public class class_1542 extends class_1297 {
}
