package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.class_437;

/** Stand-in for the config library's screen. Nothing renders here: the screen is its option tree and its Save button. */
public class YACLScreen extends class_437 {
    public final YetAnotherConfigLib config;
    public final class_437 parent;

    public YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    /** Save: each option's value goes through its setter, then the config is written. */
    public void save() {
        for (ConfigCategory category : config.categories()) {
            category.options().forEach(Option::applyValue);
            category.groups().forEach(group -> group.options().forEach(Option::applyValue));
        }
        config.saveFunction().run();
    }
}
