package net.minecraft;

/** Stand-in for Minecraft's client player (class_746). */
public class class_746 extends class_1297 {
    public class_746(class_2561 name) {
        super(name);
    }
}
