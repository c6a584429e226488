package net.minecraft;

import java.util.function.Function;

/**
 * Stand-in for Minecraft's entity type (class_1299). The game makes other types with the factory
 * that creates their entity.
 */
public class class_1299<T extends class_1297> {
    /** Players are not created from their type. */
    public static final class_1299<class_746> field_6097 = new class_1299<>(world -> null);
    public static final class_1299<class_1542> field_6052 = new class_1299<>(world -> new class_1542());

    private final Function<class_638, T> factory;

    public class_1299(Function<class_638, T> factory) {
        this.factory = factory;
    }

    public T method_5883(class_638 world, class_3730 reason) {
        return factory.apply(world);
    }
}
