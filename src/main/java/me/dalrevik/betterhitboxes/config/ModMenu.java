/*
 * Exposes ModConfig::getScreen as Mod Menu's config screen factory, so the settings screen is
 * built over whatever parent Mod Menu passes.
 */
package me.dalrevik.betterhitboxes.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ModConfig::getScreen;
    }
}
