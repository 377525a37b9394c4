/*
 * Shows one saved image full screen. onCreate makes a bare ImageView the whole content, then has
 * Glide load the path found at the "position" extra's index in the shared Glob.IMAGEALLARY list.
 */
package com.landerel.a3dcollagephotomaker.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landerel.a3dcollagephotomaker.Stickers.Glob;

/**
 * Shows the saved image at the "position" extra of Glob.IMAGEALLARY.
 */
public class Activity_DisplayImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        // With no extra the index is 0, so the list must already hold an entry at whatever index
        // is passed.
        Glide.with(this).load(Glob.IMAGEALLARY.get(getIntent().getIntExtra("position", 0))).into(imageView);
    }
}
