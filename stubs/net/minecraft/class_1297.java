package net.minecraft;

/** Stand-in for Minecraft's entity (class_1297). */
public class class_1297 {
    private final class_2561 name;

    public class_1297() {
        this(class_2561.method_43470("Entity"));
    }

    public class_1297(class_2561 name) {
        this.name = name;
    }

    /**
     * The name is the one fixed at construction. In Minecraft, it comes from the entity's custom
     * name or its type.
     */
    public class_2561 method_5476() {
        return name;
    }
}
