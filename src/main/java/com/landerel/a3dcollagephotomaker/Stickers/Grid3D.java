/*
 * Holds one grid layout as a single immutable drawable resource id, used as its thumbnail.
 */
package com.landerel.a3dcollagephotomaker.Stickers;

/**
 * One grid layout of the grid chooser.
 */
public class Grid3D {
    public final int thumbnail;

    public Grid3D(int thumbnail) {
        this.thumbnail = thumbnail;
    }
}
