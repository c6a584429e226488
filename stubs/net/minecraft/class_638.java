package net.minecraft;

/** Stand-in for Minecraft's client world (class_638): the game only hands it on. */
public class class_638 {
}
