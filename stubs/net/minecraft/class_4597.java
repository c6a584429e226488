package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's vertex consumer provider (class_4597). The renderer is not rebuilt: this
 * one records what is drawn, so that a run can print it and a test can read it.
 */
public class class_4597 {
    private final class_4588 lines = new class_4588();

    public class_4588 getBuffer(class_1921 layer) {
        return lines;
    }

    /** The lines drawn so far: each pair of vertices, with the colour of the pair's first. */
    public List<Line> lines() {
        List<Line> result = new ArrayList<>();
        for (int i = 0; i + 1 < lines.vertices.size(); i += 2) {
            class_4588.Vertex from = lines.vertices.get(i);
            result.add(new Line(from.position, lines.vertices.get(i + 1).position, from.color));
        }
        return result;
    }

    public record Line(Vector3f from, Vector3f to, int color) {
        @Override
        public String toString() {
            return String.format("(%.2f, %.2f, %.2f) -> (%.2f, %.2f, %.2f) #%08X", from.x, from.y, from.z, to.x, to.y, to.z, color);
        }
    }
}
