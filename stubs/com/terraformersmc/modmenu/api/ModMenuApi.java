package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint: its config screen factory backs the Configure button. */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
