package dev.isxander.yacl3.config.v2.api.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;

import java.awt.Color;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.UnaryOperator;

/**
 * Stand-in for the config library's Gson serializer: every @SerialEntry field keyed by its name,
 * colours as "#AARRGGBB". With JSON5 set the file is read leniently, so comments are allowed. A key
 * missing from the file leaves its field at its default; an unknown key is ignored.
 */
public final class GsonConfigSerializerBuilder<T> {
    private static final TypeAdapter<Color> COLOR = new TypeAdapter<>() {
        @Override
        public void write(JsonWriter out, Color color) throws IOException {
            out.value(String.format("#%08X", color.getRGB()));
        }

        @Override
        public Color read(JsonReader in) throws IOException {
            return new Color(Integer.parseUnsignedInt(in.nextString().substring(1), 16), true);
        }
    };

    private final ConfigClassHandler<T> handler;
    private Path path;
    private Function<GsonBuilder, GsonBuilder> gsonBuilder = builder -> builder;
    private boolean json5;

    private GsonConfigSerializerBuilder(ConfigClassHandler<T> handler) {
        this.handler = handler;
    }

    public static <T> GsonConfigSerializerBuilder<T> create(ConfigClassHandler<T> handler) {
        return new GsonConfigSerializerBuilder<>(handler);
    }

    public GsonConfigSerializerBuilder<T> setPath(Path path) {
        this.path = path;
        return this;
    }

    public GsonConfigSerializerBuilder<T> appendGsonBuilder(UnaryOperator<GsonBuilder> gsonBuilder) {
        this.gsonBuilder = this.gsonBuilder.andThen(gsonBuilder);
        return this;
    }

    public GsonConfigSerializerBuilder<T> setJson5(boolean json5) {
        this.json5 = json5;
        return this;
    }

    public ConfigSerializer build() {
        Gson gson = gsonBuilder.apply(new GsonBuilder().registerTypeHierarchyAdapter(Color.class, COLOR)).create();
        List<Field> fields = Arrays.stream(handler.configClass().getFields()).filter(field -> field.isAnnotationPresent(SerialEntry.class)).toList();
        Path path = this.path;
        Strictness strictness = json5 ? Strictness.LENIENT : Strictness.STRICT;
        return new ConfigSerializer() {
            @Override
            public void save() {
                try {
                    JsonObject json = new JsonObject();
                    for (Field field : fields) {
                        // Each key is the field's Java name, and no comment is written even with
                        // JSON5 set, unlike the library, which can take the key from @SerialEntry
                        // and write that entry's comment into a JSON5 file.
                        json.add(field.getName(), gson.toJsonTree(field.get(handler.instance()), field.getGenericType()));
                    }
                    Files.createDirectories(path.getParent());
                    Files.writeString(path, gson.toJson(json));
                } catch (IOException | IllegalAccessException e) {
                    throw new IllegalStateException("Could not save " + path, e);
                }
            }

            /** With no file yet, every field takes its default and the file is written. */
            @Override
            public void load() {
                boolean exists = Files.exists(path);
                try {
                    JsonObject json = new JsonObject();
                    if (exists) {
                        try (JsonReader reader = new JsonReader(Files.newBufferedReader(path))) {
                            reader.setStrictness(strictness);
                            json = gson.getAdapter(JsonObject.class).read(reader);
                        }
                    }
                    for (Field field : fields) {
                        JsonElement value = json.get(field.getName());
                        field.set(handler.instance(), value == null ? field.get(handler.defaults()) : gson.fromJson(value, field.getGenericType()));
                    }
                } catch (IOException | IllegalAccessException e) {
                    throw new IllegalStateException("Could not load " + path, e);
                }
                if (!exists) {
                    save();
                }
            }
        };
    }
}
