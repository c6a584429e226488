/*
 * The config round trip and the Mod Menu screen are checked here. Each test starts with the file
 * deleted and ModConfig reinitialised to defaults. It then changes fields through ModConfig.get(),
 * writes through ModConfig.HANDLER, reloads with ModConfig.init, or edits values on the config
 * screen.
 */
package me.dalrevik.betterhitboxes.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.gui.YACLScreen;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.dalrevik.betterhitboxes.example.Host;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModConfigTest {
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("betterhitboxes.json5");

    @BeforeEach
    void reset() throws Exception {
        Files.deleteIfExists(CONFIG);
        ModConfig.init();
    }

    @Test
    void savedFlagAndColourWithAlphaLoadBack() {
        ModConfig.get().mobs = false;
        ModConfig.get().mobsBoxColor = new Color(10, 20, 30, 40);
        // The values are saved and then changed in memory only, so whatever init restores can only
        // come from the file.
        ModConfig.HANDLER.save();
        ModConfig.get().mobs = true;
        ModConfig.get().mobsBoxColor = Color.RED;

        ModConfig.init();
        assertFalse(ModConfig.get().mobs);
        assertEquals(new Color(10, 20, 30, 40), ModConfig.get().mobsBoxColor);
        assertEquals(40, ModConfig.get().mobsBoxColor.getAlpha());
    }

    @Test
    void handEditedJson5IsReadAndMissingKeysKeepTheirDefaults() throws Exception {
        // The input is JSON5 with a comment and an unquoted key; #800000FF reads as alpha 0x80 =
        // 128 with blue 0000FF.
        Files.writeString(CONFIG, "{\n  // turned off by hand\n  enabled: false,\n  \"itemsBoxColor\": \"#800000FF\"\n}\n");
        ModConfig.init();
        assertFalse(ModConfig.get().enabled);
        assertEquals(new Color(0, 0, 255, 128), ModConfig.get().itemsBoxColor);
        // Keys missing from the file keep their defaults, such as force true and mobs red.
        assertTrue(ModConfig.get().force);
        assertEquals(Color.RED, ModConfig.get().mobsBoxColor);
    }

    @Test
    void modMenuScreenShowsTheOptionsAndSavesOnlyOnSave() throws Exception {
        ModMenuApi entrypoint = (ModMenuApi) Host.load().modMenuEntrypoints().get(0);
        // force is changed before the screen is built, because each option opens at the config's
        // current value; hence Force Hitboxes shows Disabled.
        ModConfig.get().force = false;
        class_437 parent = new class_437(class_2561.method_43470("Mods"));
        YACLScreen screen = (YACLScreen) entrypoint.getModConfigScreenFactory().create(parent);
        assertEquals("Better Hitboxes", screen.title.getString());
        assertSame(parent, screen.parent);

        ConfigCategory category = screen.config.categories().get(0);
        assertEquals(List.of("Enabled: Enabled", "Force Hitboxes: Disabled"), category.options().stream().map(ModConfigTest::shown).toList());
        List<OptionGroup> groups = category.groups();
        // Each hitbox kind adds two options, so box, eye and look give 6; projectiles lack the eye
        // (4) and items lack both eye and look (2).
        assertEquals(List.of("Self 6", "Players 6", "Projectiles 4", "Mobs 6", "Items 2", "Misc 6"),
                groups.stream().map(group -> group.name().getString() + " " + group.options().size()).toList());
        groups.forEach(group -> assertTrue(group.collapsed(), group.name().getString()));
        OptionGroup items = groups.get(4);
        // The screen shows colours as #RRGGBBAA, so green is #00FF00FF, while the file stores
        // #AARRGGBB, as in #800000FF.
        assertEquals("Hitbox Color: #00FF00FF", shown(items.options().get(1)));

        @SuppressWarnings("unchecked")
        Option<Color> colour = (Option<Color>) items.options().get(1);
        // requestSet only stages the value: neither the config field nor the file changes until
        // the screen saves.
        colour.requestSet(new Color(0, 0, 255, 128));
        String before = Files.readString(CONFIG);
        assertEquals(Color.GREEN, ModConfig.get().itemsBoxColor);
        assertEquals(before, Files.readString(CONFIG));

        // Saving hands the staged value to the config and writes the file.
        screen.save();
        assertEquals(new Color(0, 0, 255, 128), ModConfig.get().itemsBoxColor);
        assertTrue(Files.readString(CONFIG).contains("\"itemsBoxColor\": \"#800000FF\""));
    }

    private static String shown(Option<?> option) {
        return option.name().getString() + ": " + option.shownValue().getString();
    }
}
