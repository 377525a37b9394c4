/*
 * The start screen for the app's three flows. "3D Cube" opens the system image picker. Its result
 * is decoded into the static Utils.Constants.staticBmp, and only then is Activity_CubeImageEdit
 * started, because the editor takes its photo from that field and not from the intent. "Grids" and
 * "Creations" start their screens directly. Back opens MoreAppActivity on top instead of leaving.
 */
package com.landerel.a3dcollagephotomaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.landerel.a3dcollagephotomaker.R;
import com.landerel.a3dcollagephotomaker.cube.Utils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start: one button per editor or list. Back opens the more-apps exit screen.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Tags the picker request so onActivityResult can tell its answer from any other result.
     */
    static final int REQUEST_CODE_CUBE_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnCube).setOnClickListener(this);
        findViewById(R.id.btnGrids).setOnClickListener(this);
        findViewById(R.id.btnCreations).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCube:
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, REQUEST_CODE_CUBE_PHOTO);
                break;
            case R.id.btnGrids:
                startActivity(new Intent(this, GridSelectionActivity.class));
                break;
            case R.id.btnCreations:
                startActivity(new Intent(this, activity_MyCreation.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, any other request or a result without data does nothing, and the
        // editor is not opened.
        if (requestCode == REQUEST_CODE_CUBE_PHOTO && resultCode == RESULT_OK && data != null) {
            try (InputStream imageStream = getContentResolver().openInputStream(data.getData())) {
                // The bitmap is stored before the editor starts, because the editor reads it from
                // this static field as it is created.
                Utils.Constants.staticBmp = BitmapFactory.decodeStream(imageStream);
                startActivity(new Intent(this, Activity_CubeImageEdit.class));
            } catch (IOException e) {
                // If the stream cannot be opened or read, the error is logged and the editor stays
                // closed.
                Log.e("tag", "cannot read the picked photo", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes this screen; the exit screen opens above it.
        startActivity(new Intent(this, MoreAppActivity.class));
    }
}
