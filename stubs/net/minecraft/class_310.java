package net.minecraft;

/**
 * Stand-in for Minecraft's client (class_310). Whoever runs the game (the example, the tests) sets
 * its world, its player and its camera entity.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private final class_898 entityRenderDispatcher = new class_898();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_1297 field_1719;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_1297 method_1560() {
        return field_1719;
    }
}
