package net.fabricmc.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for Fabric Loader's marker of a type that exists in one environment only. */
@Target(ElementType.TYPE)
public @interface Environment {
    EnvType value();
}
