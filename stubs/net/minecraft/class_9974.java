package net.minecraft;

/** Stand-in for Minecraft's debug shape drawing (class_9974): a box as 12 lines. */
public class class_9974 {
    public static void method_62292(class_4587 stack, class_4588 consumer, double x1, double y1, double z1, double x2, double y2, double z2, float r, float g, float b, float a) {
        class_4587.class_4665 entry = stack.method_23760();
        int color = Math.round(a * 255) << 24 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
        double[] xs = {x1, x2};
        double[] ys = {y1, y2};
        double[] zs = {z1, z2};
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                edge(entry, consumer, color, x1, ys[i], zs[j], x2, ys[i], zs[j]);
                edge(entry, consumer, color, xs[i], y1, zs[j], xs[i], y2, zs[j]);
                edge(entry, consumer, color, xs[i], ys[j], z1, xs[i], ys[j], z2);
            }
        }
    }

    private static void edge(class_4587.class_4665 entry, class_4588 consumer, int color, double x1, double y1, double z1, double x2, double y2, double z2) {
        // The normal here is the edge's own vector, as long as the edge. Minecraft passes a unit
        // axis for each edge of the box.
        float nx = (float) (x2 - x1);
        float ny = (float) (y2 - y1);
        float nz = (float) (z2 - z1);
        consumer.method_56824(entry, (float) x1, (float) y1, (float) z1).method_39415(color).method_60831(entry, nx, ny, nz);
        consumer.method_56824(entry, (float) x2, (float) y2, (float) z2).method_39415(color).method_60831(entry, nx, ny, nz);
    }
}
