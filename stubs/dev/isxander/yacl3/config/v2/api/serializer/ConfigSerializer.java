package dev.isxander.yacl3.config.v2.api.serializer;

/** Stand-in for the config library's serializer: writes a handler's instance to its file and reads it back. */
public interface ConfigSerializer {
    void save();

    void load();
}
