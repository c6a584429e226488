/*
 * Holds a fixed x, y, z triple; method_1021 returns a new, scaled copy.
 */
package net.minecraft;

/** Stand-in for Minecraft's vector (class_243). */
public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1021(double value) {
        return new class_243(field_1352 * value, field_1351 * value, field_1350 * value);
    }
}
