package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.function.Function;

import net.minecraft.class_2561;

/** Stand-in for the config library's boolean controller: True or False unless a formatter is set. */
public final class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    private Function<Boolean, class_2561> formatter = value -> class_2561.method_43470(value ? "True" : "False");

    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder();
    }

    public BooleanControllerBuilder formatValue(Function<Boolean, class_2561> formatter) {
        this.formatter = formatter;
        return this;
    }

    /** Colours the shown value; nothing renders colour here. */
    public BooleanControllerBuilder coloured(boolean coloured) {
        return this;
    }

    @Override
    public class_2561 format(Boolean value) {
        return formatter.apply(value);
    }
}
