package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

/**
 * Stand-in for the config library's option. It opens at its getter's value; a value set on the
 * screen waits until the screen saves, which hands it to the setter.
 */
public final class Option<T> {
    private class_2561 name;
    private OptionDescription description;
    private Consumer<T> setter;
    private ControllerBuilder<T> controller;
    private T pendingValue;

    private Option() {
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public class_2561 name() {
        return name;
    }

    public OptionDescription description() {
        return description;
    }

    /** The value as the screen shows it, through the option's controller. */
    public class_2561 shownValue() {
        return controller.format(pendingValue);
    }

    public void requestSet(T value) {
        pendingValue = value;
    }

    public void applyValue() {
        setter.accept(pendingValue);
    }

    public static final class Builder<T> {
        private final Option<T> option = new Option<>();
        private Supplier<T> getter;
        private Function<Option<T>, ? extends ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            option.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            option.description = description;
            return this;
        }

        /** The default serves the library's reset button, which this stand-in leaves out. */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            option.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ? extends ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            option.controller = controller.apply(option);
            option.pendingValue = getter.get();
            return option;
        }
    }
}
