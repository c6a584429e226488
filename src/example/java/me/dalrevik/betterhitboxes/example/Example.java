/*
 * Host.load runs first, so the mod's tick listener and injected handler exist before anything else
 * happens. The client singleton's world, player and camera are then set, ahead of the end-of-tick
 * event that switches hitbox rendering on. Drawing goes through Host.renderHitboxes, which leaves
 * the drawn lines in class_4597 for printing. The config screens come from the Mod Menu
 * entrypoints that Host.load constructed.
 */
package me.dalrevik.betterhitboxes.example;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.gui.YACLScreen;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10017;
import net.minecraft.class_10932;
import net.minecraft.class_10933;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1676;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_898;

/**
 * Starts the mod as the game would: loads it through Host, runs one client tick, draws the hitboxes
 * of one entity of each group, then opens the config screen as Mod Menu's Configure button does.
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        // This is Fabric Loader's game directory property; it is set before Host.load so that the
        // config file the client initializer writes lands under target/run.
        System.setProperty("fabric.gameDir", "target/run");
        Host host = Host.load();
        System.out.println("Config file: " + FabricLoader.getInstance().getConfigDir().resolve("betterhitboxes.json5"));

        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(class_2561.method_43470("Steve"));
        // The camera entity is the player, so the entity named Steve below is drawn with the self
        // settings and Alex with the player settings.
        client.field_1719 = client.field_1724;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);

        class_898 dispatcher = client.method_1561();
        System.out.println("Hitboxes rendered after a tick: " + dispatcher.method_3958());
        // Drawing is skipped when the tick left rendering off, as happens when force or enabled is
        // switched off in the config.
        if (dispatcher.method_3958()) {
            render(host, dispatcher, class_1299.field_6097, "Steve", 0.6f, 1.8f, 1.62f, 0, 0, 1);
            render(host, dispatcher, class_1299.field_6097, "Alex", 0.6f, 1.8f, 1.62f, 1, 0, 0);
            // The group follows the class the type's factory builds: class_1676 is a projectile,
            // class_1308 a mob and plain class_1297 misc. The last three numbers are the look
            // vector.
            render(host, dispatcher, new class_1299<>(world -> new class_1676()), "Arrow", 0.5f, 0.5f, 0.13f, 0, -0.5, 1);
            render(host, dispatcher, class_1299.field_6052, "Item", 0.25f, 0.25f, 0.2125f, 0, 0, 1);
            render(host, dispatcher, new class_1299<>(world -> new class_1308()), "Zombie", 0.6f, 1.95f, 1.74f, -1, 0, 0);
            render(host, dispatcher, new class_1299<>(world -> new class_1297()), "Armor Stand", 0.5f, 1.975f, 1.7775f, 0, 0, -1);
        }

        // Host.load only constructed these entrypoints; asking one for its factory with a Mods
        // parent is what Mod Menu's Configure button does.
        for (Object entrypoint : host.modMenuEntrypoints()) {
            class_437 parent = new class_437(class_2561.method_43470("Mods"));
            YACLScreen screen = (YACLScreen) ((ModMenuApi) entrypoint).getModConfigScreenFactory().create(parent);
            System.out.println("Config screen: " + screen.title.getString() + " (from " + screen.parent.title.getString() + ")");
            for (ConfigCategory category : screen.config.categories()) {
                System.out.println(category.name().getString());
                category.options().forEach(option -> print("  ", option));
                for (OptionGroup group : category.groups()) {
                    System.out.println("  " + group.name().getString() + (group.collapsed() ? " (collapsed)" : ""));
                    group.options().forEach(option -> print("    ", option));
                }
            }
        }
    }

    /** One entity at the origin: its box, and vanilla's eye-height box for the mod to replace. */
    private static void render(Host host, class_898 dispatcher, class_1299<?> type, String name, float width, float height, float eyeHeight,
            double lookX, double lookY, double lookZ) throws ReflectiveOperationException {
        class_10017 state = new class_10017();
        state.field_58171 = type;
        state.field_53329 = width;
        state.field_53331 = eyeHeight;
        state.field_53337 = class_2561.method_43470(name);
        // Half the width centres the box on the entity: a width of 0.6 gives x and z from -0.3 to
        // 0.3.
        double half = width / 2.0;
        // These are the two boxes vanilla passes: the body box and a 0.02-high box around eye
        // height, both without offset; the mod may replace the second with its eye marker.
        class_10933 hitbox = new class_10933(lookX, lookY, lookZ, List.of(
                new class_10932(-half, 0, -half, half, height, half, 0, 0, 0),
                new class_10932(-half, eyeHeight - 0.01f, -half, half, eyeHeight + 0.01f, half, 0, 0, 0)));
        class_4597 drawn = new class_4597();
        // Going through Host lets the mod's head handler run before vanilla's drawing, or instead
        // of it.
        host.renderHitboxes(dispatcher, new class_4587(), state, hitbox, drawn);
        System.out.println(name + ":");
        drawn.lines().forEach(line -> System.out.println("  " + line));
    }

    private static void print(String indent, Option<?> option) {
        System.out.println(indent + option.name().getString() + ": " + option.shownValue().getString()
                + "  (" + option.description().text().getString() + ")");
    }
}
