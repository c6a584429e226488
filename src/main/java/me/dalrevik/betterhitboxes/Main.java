/*
 * Loads the settings on client start, then at the end of every client tick passes true to
 * method_3955 on the object from class_310.method_1551().method_1561() while both force and
 * enabled are set. The two static lookups take an entity type and a HitboxType and answer whether
 * that overlay is on and which Color it uses, reading ModConfig.get() fresh on each call. Both
 * classify types in the same order: field_6097 with isSelf, field_6097, projectile, field_6052,
 * mob, then everything else.
 */
package me.dalrevik.betterhitboxes;

import java.awt.Color;

import me.dalrevik.betterhitboxes.config.ModConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1676;
import net.minecraft.class_310;
import net.minecraft.class_3730;

public class Main implements ClientModInitializer {
    public static final String MOD_ID = "betterhitboxes";

    @Override
    public void onInitializeClient() {
        ModConfig.init();
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client != null && ModConfig.get().force && ModConfig.get().enabled) {
                // True is passed again every tick while the flags hold. Clearing either flag stops
                // the calls, but nothing here passes false.
                class_310.method_1551().method_1561().method_3955(true);
            }
        });
    }

    /**
     * The first matching test wins. The isSelf test must therefore come before the plain
     * field_6097 one, and a type that is both a projectile and a mob counts as a projectile.
     * Example: (field_6052, EYE) returns false, while (field_6052, BOX) returns cfg.items.
     */
    public static boolean hitboxEnabled(class_1299<?> type, HitboxType hitboxType, boolean isSelf) {
        ModConfig cfg = ModConfig.get();
        switch (hitboxType) {
            case BOX -> {
                if (type == class_1299.field_6097 && isSelf) return cfg.self;
                if (type == class_1299.field_6097) return cfg.player;
                if (isProjectile(type)) return cfg.projectiles;
                if (type == class_1299.field_6052) return cfg.items;
                if (isMob(type)) return cfg.mobs;
                return cfg.misc;
            }
            case EYE -> {
                if (type == class_1299.field_6097 && isSelf) return cfg.selfEye;
                if (type == class_1299.field_6097) return cfg.playerEye;
                if (isProjectile(type)) return false;
                if (type == class_1299.field_6052) return false;
                if (isMob(type)) return cfg.mobsEye;
                return cfg.miscEye;
            }
            case LOOK -> {
                if (type == class_1299.field_6097 && isSelf) return cfg.selfLook;
                if (type == class_1299.field_6097) return cfg.playerLook;
                if (isProjectile(type)) return cfg.projectilesLook;
                if (type == class_1299.field_6052) return false;
                if (isMob(type)) return cfg.mobsLook;
                return cfg.miscLook;
            }
        }
        // Reached only if HitboxType gains a constant that has no case here.
        return false;
    }

    public static Color hitboxColor(class_1299<?> type, HitboxType hitboxType, boolean isSelf) {
        ModConfig cfg = ModConfig.get();
        switch (hitboxType) {
            case BOX -> {
                if (type == class_1299.field_6097 && isSelf) return cfg.selfBoxColor;
                if (type == class_1299.field_6097) return cfg.playerBoxColor;
                if (isProjectile(type)) return cfg.projectilesBoxColor;
                if (type == class_1299.field_6052) return cfg.itemsBoxColor;
                if (isMob(type)) return cfg.mobsBoxColor;
                return cfg.miscBoxColor;
            }
            case EYE -> {
                if (type == class_1299.field_6097 && isSelf) return cfg.selfEyeColor;
                if (type == class_1299.field_6097) return cfg.playerEyeColor;
                // Projectiles and field_6052 have no eye color setting, so a fixed white is
                // returned.
                if (isProjectile(type)) return Color.WHITE;
                if (type == class_1299.field_6052) return Color.WHITE;
                if (isMob(type)) return cfg.mobsEyeColor;
                return cfg.miscEyeColor;
            }
            case LOOK -> {
                if (type == class_1299.field_6097 && isSelf) return cfg.selfLookColor;
                if (type == class_1299.field_6097) return cfg.playerLookColor;
                if (isProjectile(type)) return cfg.projectilesLookColor;
                if (type == class_1299.field_6052) return Color.WHITE;
                if (isMob(type)) return cfg.mobsLookColor;
                return cfg.miscLookColor;
            }
        }
        return Color.WHITE;
    }

    public static boolean isProjectile(class_1299<?> type) {
        // Builds a throwaway entity from the type in the client's field_1687 with
        // class_3730.field_16462, just to test its class. isMob does the same, so a mob lookup can
        // build two entities.
        class_1297 entity = type.method_5883(class_310.method_1551().field_1687, class_3730.field_16462);
        return entity instanceof class_1676;
    }

    public static boolean isMob(class_1299<?> type) {
        class_1297 entity = type.method_5883(class_310.method_1551().field_1687, class_3730.field_16462);
        return entity instanceof class_1308;
    }
}
