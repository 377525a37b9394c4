/*
 * The frame chooser, built in code: a ScrollView holding a four-column GridLayout of frame
 * thumbnails in array order. Tapping one stores its index in Utils.Util.ICON_INDEX, starts a new
 * cube editor and finishes this screen. The new editor reads that index to pick its frame.
 */
package com.landerel.a3dcollagephotomaker.cube;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.landerel.a3dcollagephotomaker.Activity.Activity_CubeImageEdit;

/**
 * Lists the cube editor's frames in the order of its frames array. Tapping one reopens the editor
 * with that frame.
 */
public class FrameIcons extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(4);
        scrollView.addView(grid);
        // A quarter of the screen width per square icon: 1080 pixels gives 270.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (int i = 0; i < Activity_CubeImageEdit.frames.length; i++) {
            // A final copy per loop pass lets every listener keep its own index and not the loop's
            // last value.
            final int index = i;
            ImageView icon = new ImageView(this);
            icon.setImageResource(Activity_CubeImageEdit.frames[i]);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the start, because the new editor reads the index when it is
                    // created.
                    Utils.Util.ICON_INDEX = index;
                    startActivity(new Intent(FrameIcons.this, Activity_CubeImageEdit.class));
                    // Finishing takes the chooser off the back stack, so Back from the new editor
                    // does not return here.
                    finish();
                }
            });
            grid.addView(icon, size, size);
        }
        setContentView(scrollView);
    }
}
