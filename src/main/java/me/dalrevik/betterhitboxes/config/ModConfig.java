/*
 * Persists the mod's settings and builds their editing screen. HANDLER ties the class to a JSON5
 * file. init() loads it, and get() hands out the current instance that Main's tick callback and
 * lookups read. getScreen builds a YACL screen whose options read and write the same fields. The
 * fields form per-category sets (self, players, projectiles, mobs, items, misc) of flags and
 * colors matching the BOX, EYE and LOOK branches in Main. Projectiles and items carry fewer fields
 * because Main answers their missing kinds with fixed values. Adding a setting means a
 * @SerialEntry field, a screen option and a Main branch kept in step.
 */
package me.dalrevik.betterhitboxes.config;

import com.google.gson.GsonBuilder;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;
import dev.isxander.yacl3.impl.controller.ColorControllerBuilderImpl;

import java.awt.Color;

import me.dalrevik.betterhitboxes.Main;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_437;

/**
 * Holds every setting as a public mutable field. HANDLER owns the instance that get() returns, and
 * both Main and the screen's bindings work on that instance's fields. The field initialisers give
 * the values a freshly constructed instance starts with.
 */
public final class ModConfig {
    public static final ConfigClassHandler<ModConfig> HANDLER = ConfigClassHandler.createBuilder(ModConfig.class)
            .id(class_2960.method_60655(Main.MOD_ID, "config"))
            .serializer(config -> GsonConfigSerializerBuilder.create(config)
                    .setPath(FabricLoader.getInstance().getConfigDir().resolve("betterhitboxes.json5"))
                    .appendGsonBuilder(GsonBuilder::setPrettyPrinting)
                    .setJson5(true)
                    .build())
            .build();

    /**
     * Master toggle bound to the screen's "Enabled" option. In Main it is read only in the
     * end-of-tick check together with force; hitboxEnabled and hitboxColor do not test it.
     */
    @SerialEntry
    public boolean enabled = true;

    /**
     * When this and enabled are both true, Main's tick callback passes true to method_3955 on
     * every tick. Setting it false only stops those calls, since no shown code passes false.
     */
    @SerialEntry
    public boolean force = true;

    // Self
    @SerialEntry
    public boolean self = true;
    /**
     * hitboxEnabled returns this for LOOK when the type is field_6097 and isSelf is true. Its
     * false default keeps that overlay off until the Self group's Look Vector toggle is set.
     */
    @SerialEntry
    public boolean selfLook = false;
    /**
     * Returned by hitboxEnabled for EYE on the isSelf field_6097 branch. Of the four eye flags,
     * only this one and mobsEye default to true.
     */
    @SerialEntry
    public boolean selfEye = true;
    /**
     * hitboxColor hands this field back for BOX on the isSelf branch. The Self group's Hitbox
     * Color option assigns a new reference, and with allowAlpha(true) that color may carry a
     * non-opaque alpha.
     */
    @SerialEntry
    public Color selfBoxColor = Color.CYAN;
    /**
     * Paired with selfLook: hitboxEnabled decides whether the LOOK overlay applies, and
     * hitboxColor returns this color for the same isSelf branch.
     */
    @SerialEntry
    public Color selfLookColor = Color.BLUE;
    /**
     * Example: hitboxColor(field_6097, EYE, true) returns this field, while
     * hitboxColor(field_6097, EYE, false) falls through to playerEyeColor.
     */
    @SerialEntry
    public Color selfEyeColor = Color.GREEN;

    // Players
    @SerialEntry
    public boolean player = true;
    /**
     * Read by hitboxEnabled for LOOK when the type is field_6097 and isSelf is false. The isSelf
     * branch above it returns first, so this never governs the caller's own entry.
     */
    @SerialEntry
    public boolean playerLook = false;
    /**
     * Eye flag for the non-self field_6097 branch. Until it is set, hitboxEnabled(field_6097, EYE,
     * false) returns false, while the isSelf call returns true through selfEye.
     */
    @SerialEntry
    public boolean playerEye = false;
    /**
     * Returned by hitboxColor for BOX on field_6097 with isSelf false, once the isSelf test has
     * failed.
     */
    @SerialEntry
    public Color playerBoxColor = Color.BLUE;
    /**
     * LOOK color for the non-self field_6097 branch. The screen's Players group edits it with
     * alpha allowed.
     */
    @SerialEntry
    public Color playerLookColor = Color.CYAN;
    /**
     * EYE color for that same branch. It stays stored and editable even while playerEye, which
     * starts false, keeps the lookup from enabling the overlay.
     */
    @SerialEntry
    public Color playerEyeColor = Color.RED;

    // Projectiles
    @SerialEntry
    public boolean projectiles = true;
    /**
     * LOOK flag for any type whose built entity is a class_1676, checked after both field_6097
     * tests. There is no projectile eye flag, because hitboxEnabled returns false for EYE on this
     * branch.
     */
    @SerialEntry
    public boolean projectilesLook = false;
    /**
     * BOX color for the projectile branch. isProjectile runs before the field_6052 and isMob
     * tests, so a type that would match several categories takes this color.
     */
    @SerialEntry
    public Color projectilesBoxColor = Color.YELLOW;
    /**
     * LOOK color for projectiles. EYE on this branch gets the fixed Color.WHITE in hitboxColor, so
     * this group has no eye color field.
     */
    @SerialEntry
    public Color projectilesLookColor = Color.ORANGE;

    // Mobs
    @SerialEntry
    public boolean mobs = true;
    /**
     * LOOK flag for types whose built entity is a class_1308. It is reached only when the type is
     * not field_6097, not a projectile and not field_6052. It is the only look flag that defaults
     * to true.
     */
    @SerialEntry
    public boolean mobsLook = true;
    /**
     * EYE flag for the mob branch. hitboxEnabled reads it only after isProjectile and isMob have
     * each built an entity from the type.
     */
    @SerialEntry
    public boolean mobsEye = true;
    /**
     * BOX color returned by hitboxColor for the mob branch. A type whose entity is both a
     * class_1676 and a class_1308 gets projectilesBoxColor instead.
     */
    @SerialEntry
    public Color mobsBoxColor = Color.RED;
    /**
     * LOOK color for the mob branch. Because mobsLook starts true, this color is the one in use
     * for mob look vectors by default.
     */
    @SerialEntry
    public Color mobsLookColor = Color.PINK;
    /**
     * EYE color for the mob branch, edited through the Mobs group's Eye Marker Color option with
     * alpha allowed.
     */
    @SerialEntry
    public Color mobsEyeColor = Color.MAGENTA;

    // Items
    @SerialEntry
    public boolean items = true;
    /**
     * The only color for the field_6052 branch. For that type, hitboxColor returns Color.WHITE for
     * EYE and LOOK and hitboxEnabled returns false, so items get just this field and the items
     * flag.
     */
    @SerialEntry
    public Color itemsBoxColor = Color.GREEN;

    // Misc (includes armor stands, etc.)
    @SerialEntry
    public boolean misc = true;
    /**
     * LOOK flag for the fallback branch, which catches any type that matched none of the earlier
     * tests. That includes a type whose built entity is neither a class_1676 nor a class_1308.
     */
    @SerialEntry
    public boolean miscLook = false;
    /**
     * EYE flag for the fallback branch. It defaults off, so by default only the isSelf field_6097
     * and mob branches enable eye markers.
     */
    @SerialEntry
    public boolean miscEye = false;
    /**
     * BOX color for the fallback branch. It is returned whenever no earlier test in hitboxColor
     * matched.
     */
    @SerialEntry
    public Color miscBoxColor = Color.LIGHT_GRAY;
    /**
     * LOOK color for the fallback branch, read only after the projectile, field_6052 and mob tests
     * all fail.
     */
    @SerialEntry
    public Color miscLookColor = Color.GRAY;
    /**
     * EYE color for the fallback branch, paired with miscEye. It is edited through the Misc group
     * with alpha allowed.
     */
    @SerialEntry
    public Color miscEyeColor = Color.DARK_GRAY;

    /**
     * Must run before the first get() so the handler's instance reflects the saved file.
     * Main.onInitializeClient calls it before registering the tick callback that reads get().
     */
    public static void init() {
        // Reads betterhitboxes.json5 through the Gson serializer configured on HANDLER.
        HANDLER.load();
    }

    /**
     * Main calls this on every lookup and every tick rather than caching the result. Callers
     * therefore pick up whatever instance HANDLER holds at that moment, including edits made
     * through the screen.
     */
    public static ModConfig get() {
        // Reads straight from the handler, so the value depends on init() having loaded it first.
        return HANDLER.instance();
    }

    /**
     * Referenced by ModMenu as its config screen factory. parent goes to generateScreen as the
     * screen to return to. A new YACL screen is built on each call, and it reads current values
     * through the bindings below.
     */
    public static class_437 getScreen(class_437 parent) {
        // Everything sits in one "Rendering" category: the Enabled and Force Hitboxes toggles,
        // shown as coloured Enabled/Disabled labels, then six collapsed groups. Self, Players,
        // Mobs and Misc each hold six options: box, look vector and eye marker, each a toggle plus
        // a color. Projectiles holds four with no eye pair, and Items holds two with only the box
        // pair, matching the cases Main answers with fixed values. In each binding, the value from
        // defaults is the reset value and the setter assigns into config. Every color option uses
        // ColorControllerBuilderImpl with allowAlpha(true).
        return YetAnotherConfigLib.create(HANDLER, (defaults, config, builder) -> builder
                .title(class_2561.method_43470("Better Hitboxes"))
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Rendering"))
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43470("Enabled"))
                                .description(OptionDescription.of(class_2561.method_43470("Enable or disable the mod.")))
                                .binding(defaults.enabled, () -> config.enabled, newVal -> config.enabled = newVal)
                                .controller(opt -> BooleanControllerBuilder.create(opt)
                                        .formatValue(value -> value
                                                ? class_2561.method_43470("Enabled")
                                                : class_2561.method_43470("Disabled")
                                        ).coloured(true)
                                )
                                .build()
                        )
                        .option(Option.<Boolean>createBuilder()
                                .name(class_2561.method_43470("Force Hitboxes"))
                                .description(OptionDescription.of(class_2561.method_43470("Force hitboxes to show.")))
                                .binding(defaults.force, () -> config.force, newVal -> config.force = newVal)
                                .controller(opt -> BooleanControllerBuilder.create(opt)
                                        .formatValue(value -> value
                                                ? class_2561.method_43470("Enabled")
                                                : class_2561.method_43470("Disabled")
                                        ).coloured(true)
                                )
                                .build()
                        )
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Self"))
                                .collapsed(true)
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Hitbox"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show hitbox.")))
                                        .binding(defaults.self, () -> config.self, value -> config.self = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Hitbox Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of hitbox.")))
                                        .binding(defaults.selfBoxColor, () -> config.selfBoxColor, value -> config.selfBoxColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Look Vector"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show look vector.")))
                                        .binding(defaults.selfLook, () -> config.selfLook, value -> config.selfLook = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Look Vector Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of look vector.")))
                                        .binding(defaults.selfLookColor, () -> config.selfLookColor, value -> config.selfLookColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Eye Marker"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show eye marker.")))
                                        .binding(defaults.selfEye, () -> config.selfEye, value -> config.selfEye = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Eye Marker Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of eye marker.")))
                                        .binding(defaults.selfEyeColor, () -> config.selfEyeColor, value -> config.selfEyeColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .build()
                        )
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Players"))
                                .collapsed(true)
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Hitbox"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show hitbox.")))
                                        .binding(defaults.player, () -> config.player, value -> config.player = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Hitbox Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of hitbox.")))
                                        .binding(defaults.playerBoxColor, () -> config.playerBoxColor, value -> config.playerBoxColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Look Vector"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show look vector.")))
                                        .binding(defaults.playerLook, () -> config.playerLook, value -> config.playerLook = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Look Vector Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of look vector.")))
                                        .binding(defaults.playerLookColor, () -> config.playerLookColor, value -> config.playerLookColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Eye Marker"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show eye marker.")))
                                        .binding(defaults.playerEye, () -> config.playerEye, value -> config.playerEye = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Eye Marker Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of eye marker.")))
                                        .binding(defaults.playerEyeColor, () -> config.playerEyeColor, value -> config.playerEyeColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .build()
                        )
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Projectiles"))
                                .collapsed(true)
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Hitbox"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show hitbox.")))
                                        .binding(defaults.projectiles, () -> config.projectiles, value -> config.projectiles = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Hitbox Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of hitbox.")))
                                        .binding(defaults.projectilesBoxColor, () -> config.projectilesBoxColor, value -> config.projectilesBoxColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Look Vector"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show look vector.")))
                                        .binding(defaults.projectilesLook, () -> config.projectilesLook, value -> config.projectilesLook = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Look Vector Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of look vector.")))
                                        .binding(defaults.projectilesLookColor, () -> config.projectilesLookColor, value -> config.projectilesLookColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .build()
                        )
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Mobs"))
                                .collapsed(true)
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Hitbox"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show hitbox.")))
                                        .binding(defaults.mobs, () -> config.mobs, value -> config.mobs = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Hitbox Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of hitbox.")))
                                        .binding(defaults.mobsBoxColor, () -> config.mobsBoxColor, value -> config.mobsBoxColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Look Vector"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show look vector.")))
                                        .binding(defaults.mobsLook, () -> config.mobsLook, value -> config.mobsLook = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Look Vector Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of look vector.")))
                                        .binding(defaults.mobsLookColor, () -> config.mobsLookColor, value -> config.mobsLookColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Eye Marker"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show eye marker.")))
                                        .binding(defaults.mobsEye, () -> config.mobsEye, value -> config.mobsEye = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Eye Marker Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of eye marker.")))
                                        .binding(defaults.mobsEyeColor, () -> config.mobsEyeColor, value -> config.mobsEyeColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .build()
                        )
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Items"))
                                .collapsed(true)
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Hitbox"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show hitbox.")))
                                        .binding(defaults.items, () -> config.items, value -> config.items = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Hitbox Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of hitbox.")))
                                        .binding(defaults.itemsBoxColor, () -> config.itemsBoxColor, value -> config.itemsBoxColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .build()
                        )
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Misc"))
                                .collapsed(true)
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Hitbox"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show hitbox.")))
                                        .binding(defaults.misc, () -> config.misc, value -> config.misc = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Hitbox Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of hitbox.")))
                                        .binding(defaults.miscBoxColor, () -> config.miscBoxColor, value -> config.miscBoxColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Look Vector"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show look vector.")))
                                        .binding(defaults.miscLook, () -> config.miscLook, value -> config.miscLook = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Look Vector Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of look vector.")))
                                        .binding(defaults.miscLookColor, () -> config.miscLookColor, value -> config.miscLookColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .option(Option.<Boolean>createBuilder()
                                        .name(class_2561.method_43470("Eye Marker"))
                                        .description(OptionDescription.of(class_2561.method_43470("Show eye marker.")))
                                        .binding(defaults.miscEye, () -> config.miscEye, value -> config.miscEye = value)
                                        .controller(BooleanControllerBuilder::create)
                                        .build()
                                )
                                .option(Option.<Color>createBuilder()
                                        .name(class_2561.method_43470("Eye Marker Color"))
                                        .description(OptionDescription.of(class_2561.method_43470("Color of eye marker.")))
                                        .binding(defaults.miscEyeColor, () -> config.miscEyeColor, value -> config.miscEyeColor = value)
                                        .controller(colorController -> new ColorControllerBuilderImpl(colorController)
                                                .allowAlpha(true))
                                        .build()
                                )
                                .build()
                        )
                        .build()
                )
        ).generateScreen(parent);
    }
}
