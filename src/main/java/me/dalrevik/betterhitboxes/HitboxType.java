/*
 * Names the three overlays whose flags and colors Main's lookups select.
 */
package me.dalrevik.betterhitboxes;

public enum HitboxType {
    BOX,
    EYE,
    LOOK
}
