/*
 * The mod is exercised through Host as the game would run it. Before each test the config file is
 * deleted, ModConfig is back at its defaults, the client has a world with player Steve as the
 * camera, and hitbox rendering is off. Tests fire the end-of-tick event or change ModConfig fields
 * in place. They then check the dispatcher's rendering flag, the lines class_4597 collects from
 * Host.renderHitboxes, or Main's per-group colour and enablement lookups.
 */
package me.dalrevik.betterhitboxes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import me.dalrevik.betterhitboxes.config.ModConfig;
import me.dalrevik.betterhitboxes.example.Host;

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
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_898;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HitboxesTest {
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("betterhitboxes.json5");
    /**
     * These entity types differ only in the class their factory builds, which places them in the
     * projectile, mob and misc groups.
     */
    private static final class_1299<?> PROJECTILE = new class_1299<>(world -> new class_1676());
    private static final class_1299<?> MOB = new class_1299<>(world -> new class_1308());
    private static final class_1299<?> OTHER = new class_1299<>(world -> new class_1297());
    /**
     * The host is loaded once, so its handlers are registered once; the client singleton keeps
     * state across tests, which reset restores.
     */
    private static Host host;

    private final class_310 client = class_310.method_1551();
    private final class_898 dispatcher = client.method_1561();

    @BeforeAll
    static void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        host = Host.load();
    }

    @BeforeEach
    void reset() throws Exception {
        Files.deleteIfExists(CONFIG);
        // Tests change ModConfig.get() fields in place, so each test reloads from the now missing
        // file to get the defaults back.
        ModConfig.init();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(class_2561.method_43470("Steve"));
        client.field_1719 = client.field_1724;
        // Rendering starts off so that a test only sees it on if the tick turned it on.
        dispatcher.method_3955(false);
    }

    @Test
    void clientEntrypointWritesDefaultConfigAndHandlesTicks() throws Exception {
        Files.deleteIfExists(CONFIG);
        // A second load runs the client initializer again, which writes the defaults; colours are
        // stored as #AARRGGBB, so opaque red is #FFFF0000.
        Host.load();
        String file = Files.readString(CONFIG);
        assertTrue(file.contains("\"force\": true"), file);
        assertTrue(file.contains("\"mobsBoxColor\": \"#FFFF0000\""), file);

        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertTrue(dispatcher.method_3958());
    }

    @Test
    void tickForcesHitboxesOnlyWhileForceAndEnabledHold() {
        ModConfig.get().force = false;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertFalse(dispatcher.method_3958());

        // With force back on, switching enabled off still keeps rendering off.
        ModConfig.get().force = true;
        ModConfig.get().enabled = false;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertFalse(dispatcher.method_3958());
    }

    @Test
    void enabledDrawsBoxEyeAndLookInsteadOfVanilla() throws Exception {
        List<class_4597.Line> lines = render(MOB, "Zombie", 1.74f, -1, 0, 0);
        // When enabled, the mod draws 25 lines and vanilla draws none: 12 edges of the body box,
        // 12 of the eye marker and 1 look line.
        assertEquals(25, lines.size());
        // The body box keeps its offset; the box at eye height - 0.01 is left to the eye marker.
        lines.subList(0, 12).forEach(line -> assertColor(Color.RED, line));
        // The first edge starts at the body box's minimum corner plus its offset: (-0.3, 0, -0.3)
        // + (1, 2, 3) = (0.7, 2, 2.7).
        assertNear(new Vector3f(0.7f, 2f, 2.7f), lines.get(0).from());
        lines.subList(12, 24).forEach(line -> assertColor(Color.MAGENTA, line));
        // The eye marker starts at the bottom of vanilla's eye box, 1.74 - 0.01 = 1.73.
        assertEquals(1.73f, lines.get(12).from().y(), 1e-6);
        class_4597.Line look = lines.get(24);
        assertColor(Color.PINK, look);
        assertNear(new Vector3f(0, 1.74f, 0), look.from());
        // Here the look line ends at the eye point plus twice the look vector: (0, 1.74, 0) + 2 ×
        // (-1, 0, 0) = (-2, 1.74, 0).
        assertNear(new Vector3f(-2, 1.74f, 0), look.to());

        ModConfig.get().enabled = false;
        List<class_4597.Line> vanilla = render(MOB, "Zombie", 1.74f, -1, 0, 0);
        // When disabled, vanilla runs and draws 12 white edges for each of the two boxes passed
        // in.
        assertEquals(24, vanilla.size());
        vanilla.forEach(line -> assertColor(Color.WHITE, line));
    }

    @Test
    void drawingTakesSelfSettingsOnlyForTheCameraEntity() throws Exception {
        // Steve matches the client player, so the self colour cyan applies, while Alex gets the
        // player colour blue; without a client player, Steve falls back to blue as well.
        assertColor(Color.CYAN, render(class_1299.field_6097, "Steve", 1.62f, 0, 0, 1).get(0));
        assertColor(Color.BLUE, render(class_1299.field_6097, "Alex", 1.62f, 0, 0, 1).get(0));
        client.field_1724 = null;
        assertColor(Color.BLUE, render(class_1299.field_6097, "Steve", 1.62f, 0, 0, 1).get(0));
    }

    @Test
    void lookupsPutEachTypeInItsGroupWithSelfBeforePlayerAndMiscLast() throws Exception {
        Map<String, Boolean> selfFlags = Map.of("self", true, "player", false, "projectiles", false, "items", false, "mobs", false, "misc", false);
        Map<String, class_1299<?>> types = Map.of("self", class_1299.field_6097, "player", class_1299.field_6097,
                "projectiles", PROJECTILE, "items", class_1299.field_6052, "mobs", MOB, "misc", OTHER);
        ModConfig config = ModConfig.get();
        // Map.of order is unspecified, which does not matter here because each group's flag is set
        // back to true before the next group.
        for (String group : types.keySet()) {
            class_1299<?> type = types.get(group);
            boolean isSelf = selfFlags.get(group);
            // Self is the player type asked with isSelf true; the same type with isSelf false
            // gives the players' colour.
            assertEquals(ModConfig.class.getField(group + "BoxColor").get(config), Main.hitboxColor(type, HitboxType.BOX, isSelf), group);
            ModConfig.class.getField(group).set(config, false);
            assertFalse(Main.hitboxEnabled(type, HitboxType.BOX, isSelf), group);
            ModConfig.class.getField(group).set(config, true);
            assertTrue(Main.hitboxEnabled(type, HitboxType.BOX, isSelf), group);
        }
    }

    @Test
    void projectilesHaveNoEyeMarkerAndItemsNeitherEyeNorLook() {
        ModConfig config = ModConfig.get();
        // Even with these eye and look flags on, the lookups report a kind a group lacks as
        // disabled and white.
        config.mobsEye = config.miscEye = config.mobsLook = config.miscLook = true;
        assertFalse(Main.hitboxEnabled(PROJECTILE, HitboxType.EYE, false));
        assertEquals(Color.WHITE, Main.hitboxColor(PROJECTILE, HitboxType.EYE, false));
        for (HitboxType kind : List.of(HitboxType.EYE, HitboxType.LOOK)) {
            assertFalse(Main.hitboxEnabled(class_1299.field_6052, kind, false), kind.name());
            assertEquals(Color.WHITE, Main.hitboxColor(class_1299.field_6052, kind, false), kind.name());
        }
    }

    /** A body box offset by (1, 2, 3), and vanilla's box at eye height. */
    private List<class_4597.Line> render(class_1299<?> type, String name, float eyeHeight, double lookX, double lookY, double lookZ) throws Exception {
        class_10017 state = new class_10017();
        state.field_58171 = type;
        state.field_53329 = 0.6f;
        state.field_53331 = eyeHeight;
        state.field_53337 = class_2561.method_43470(name);
        // The body box is 0.6 wide and 1.9 high, offset by (1, 2, 3), and comes with vanilla's
        // 0.02-high box centred on eye height.
        class_10933 hitbox = new class_10933(lookX, lookY, lookZ, List.of(
                new class_10932(-0.3, 0, -0.3, 0.3, 1.9, 0.3, 1, 2, 3),
                new class_10932(-0.3, eyeHeight - 0.01f, -0.3, 0.3, eyeHeight + 0.01f, 0.3, 0, 0, 0)));
        class_4597 drawn = new class_4597();
        host.renderHitboxes(dispatcher, new class_4587(), state, hitbox, drawn);
        return drawn.lines();
    }

    private static void assertNear(Vector3f expected, Vector3f actual) {
        // JOML compares component by component within 1e-5, which absorbs float rounding in values
        // such as 1.74 - 0.01.
        assertTrue(expected.equals(actual, 1e-5f), actual.toString());
    }

    private static void assertColor(Color expected, class_4597.Line line) {
        // getRGB packs alpha too, so the colour's alpha must match as well.
        assertEquals(expected.getRGB(), line.color(), line.toString());
    }
}
