/*
 * An ImageView subtype for the cube editor's movable photos. It has the plain constructor for
 * views built in code and the AttributeSet one for inflating from a layout.
 */
package com.landerel.a3dcollagephotomaker.cube;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A photo on the cube editor's canvas, moved about by a MultiTouchListener.
 */
public class CollageView extends ImageView {

    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
