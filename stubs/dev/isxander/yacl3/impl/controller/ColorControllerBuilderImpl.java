package dev.isxander.yacl3.impl.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.awt.Color;

import net.minecraft.class_2561;

/** Stand-in for the config library's colour controller: a colour as #RRGGBB, with AA behind it where alpha is allowed. */
public final class ColorControllerBuilderImpl implements ControllerBuilder<Color> {
    private boolean allowAlpha;

    public ColorControllerBuilderImpl(Option<Color> option) {
    }

    public ColorControllerBuilderImpl allowAlpha(boolean allowAlpha) {
        this.allowAlpha = allowAlpha;
        return this;
    }

    @Override
    public class_2561 format(Color color) {
        String rgb = String.format("#%06X", color.getRGB() & 0xFFFFFF);
        return class_2561.method_43470(allowAlpha ? rgb + String.format("%02X", color.getAlpha()) : rgb);
    }
}
