package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's vertex consumer (class_4588). Nothing renders here: each vertex is kept,
 * placed through its matrix entry, with its colour and normal.
 */
public class class_4588 {
    final List<Vertex> vertices = new ArrayList<>();

    public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
        return method_61032(entry, new Vector3f(x, y, z));
    }

    public class_4588 method_61032(class_4587.class_4665 entry, Vector3f position) {
        vertices.add(new Vertex(entry.pose.transformPosition(position, new Vector3f())));
        return this;
    }

    public class_4588 method_39415(int argb) {
        vertices.get(vertices.size() - 1).color = argb;
        return this;
    }

    public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        // The normal goes through the pose matrix and is not normalized. Minecraft uses the
        // entry's normal matrix and normalizes the result.
        entry.pose.transformDirection(x, y, z, vertices.get(vertices.size() - 1).normal);
        return this;
    }

    static final class Vertex {
        final Vector3f position;
        final Vector3f normal = new Vector3f();
        int color;

        Vertex(Vector3f position) {
            this.position = position;
        }
    }
}
