/*
 * Holds one static path string that other screens read; it stays null until something assigns it.
 */
package com.landerel.a3dcollagephotomaker.Activity;

/**
 * The collage editor is not part of this source; activity_Share reads only the path it saved.
 */
public class activity_collageediting {
    public static String str_urlShareimg;
}
