/*
 * build() creates two separate instances through the no-arg constructor, then passes the new
 * handler to the serializer function; load and save do nothing but call the serializer that
 * function returned.
 */
package dev.isxander.yacl3.config.v2.api;

import dev.isxander.yacl3.config.v2.api.serializer.ConfigSerializer;

import java.util.function.Function;

import net.minecraft.class_2960;

/**
 * Stand-in for the config library's config handler: holds the current instance and a defaults
 * instance of the config class, and loads and saves the current one through its serializer.
 */
public final class ConfigClassHandler<T> {
    private final Class<T> configClass;
    private final T instance;
    private final T defaults;
    private final ConfigSerializer serializer;

    private ConfigClassHandler(Class<T> configClass, Function<ConfigClassHandler<T>, ConfigSerializer> serializer) {
        this.configClass = configClass;
        this.instance = newInstance(configClass);
        this.defaults = newInstance(configClass);
        this.serializer = serializer.apply(this);
    }

    private static <T> T newInstance(Class<T> configClass) {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A config class needs a no-arg constructor: " + configClass, e);
        }
    }

    public static <T> Builder<T> createBuilder(Class<T> configClass) {
        return new Builder<>(configClass);
    }

    public Class<T> configClass() {
        return configClass;
    }

    public T instance() {
        return instance;
    }

    public T defaults() {
        return defaults;
    }

    public void load() {
        serializer.load();
    }

    public void save() {
        serializer.save();
    }

    public static final class Builder<T> {
        private final Class<T> configClass;
        private Function<ConfigClassHandler<T>, ConfigSerializer> serializer;

        private Builder(Class<T> configClass) {
            this.configClass = configClass;
        }

        /** The id names the handler in the library's registry, which this stand-in leaves out. */
        public Builder<T> id(class_2960 id) {
            return this;
        }

        public Builder<T> serializer(Function<ConfigClassHandler<T>, ConfigSerializer> serializer) {
            this.serializer = serializer;
            return this;
        }

        public ConfigClassHandler<T> build() {
            return new ConfigClassHandler<>(configClass, serializer);
        }
    }
}
