package net.minecraft;

/** Stand-in for Minecraft's mob entity (class_1308). */
public class class_1308 extends class_1297 {
}
