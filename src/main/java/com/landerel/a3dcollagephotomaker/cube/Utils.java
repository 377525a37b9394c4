/*
 * Static fields that pass state between screens. The frame index chosen in FrameIcons goes to the
 * cube editor, and the bitmap decoded in MainActivity goes to that editor too. The values last as
 * long as the process, whichever activity instance reads them.
 */
package com.landerel.a3dcollagephotomaker.cube;

import android.graphics.Bitmap;

public class Utils {

    public static class Util {
        /**
         * The chosen frame's index into Activity_CubeImageEdit.frames.
         */
        public static int ICON_INDEX = 0;
    }

    public static class Constants {
        /**
         * The photo the cube editor starts with.
         */
        public static Bitmap staticBmp;
    }
}
