/*
 * Holds one static path string that other screens read; it stays null until something assigns it.
 */
package com.landerel.a3dcollagephotomaker.Activity;

/**
 * The grid editor is not part of this source; activity_Share reads only the path it saved.
 */
public class Activity_Grid_threed_Edit {
    public static String str_urlShareimg;
}
