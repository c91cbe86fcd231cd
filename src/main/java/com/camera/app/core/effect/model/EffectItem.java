/*
 * An immutable record of one face effect: its id, type, resource folder and display name.
 */
package com.camera.app.core.effect.model;

/**
 * A face effect: its id, its kind, the folder of its resources and its name in the list.
 */
public class EffectItem {
    public final String id;
    public final int type;
    public final String folder;
    public final String name;

    public EffectItem(String id, int type, String folder, String name) {
        this.id = id;
        this.type = type;
        this.folder = folder;
        this.name = name;
    }
}
