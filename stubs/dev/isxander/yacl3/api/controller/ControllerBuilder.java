package dev.isxander.yacl3.api.controller;

import net.minecraft.class_2561;

/** Stand-in for the config library's controller builder. Nothing renders here: a controller shows a value as text. */
public interface ControllerBuilder<T> {
    class_2561 format(T value);
}
