/*
 * Collects image file paths into a static list that the display and My Creations screens share.
 * listAllImages only appends, so calling it twice on the same folder adds every path twice.
 */
package com.landerel.a3dcollagephotomaker.Stickers;

import java.io.File;
import java.util.ArrayList;

public class Glob {
    /**
     * The paths of the saved images that My Creations lists.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();

    /**
     * Adds the absolute path of every image file in the folder and its sub-folders; a missing
     * folder adds nothing.
     */
    public static void listAllImages(File folder) {
        // listFiles returns null for a folder that is missing or is not a directory, which ends
        // the call with nothing added.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-casing first lets "PHOTO.JPG" and "a.Png" match the lowercase suffixes.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                // Sub-folders are walked depth-first, so their files are added before the folder's
                // later entries.
                listAllImages(file);
            } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                IMAGEALLARY.add(file.getAbsolutePath());
            }
        }
    }
}
