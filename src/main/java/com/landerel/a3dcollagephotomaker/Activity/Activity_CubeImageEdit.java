/*
 * Runs the editing screen of the cube collage. A photo sits over a frame background, the user can
 * tint it with one of 23 colour effects, add more gallery pictures as movable views, and save the
 * composed canvas as a cropped PNG. Four actions (frame, back, gallery, save) share one pattern:
 * each stores its view id in id, shows the interstitial if it is loaded, and lets onAdClosed
 * resume that id; with no ad ready the action runs at once. A save captures rlMainLayout, crops it
 * to its non-transparent pixels, writes it on a worker thread, records the path in strUrlShareimg,
 * then opens the share screen and finishes.
 */
package com.landerel.a3dcollagephotomaker.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.landerel.a3dcollagephotomaker.R;
import com.landerel.a3dcollagephotomaker.cube.CollageView;
import com.landerel.a3dcollagephotomaker.cube.Effects;
import com.landerel.a3dcollagephotomaker.cube.FrameIcons;
import com.landerel.a3dcollagephotomaker.cube.MultiTouchListener;
import com.landerel.a3dcollagephotomaker.cube.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Activity_CubeImageEdit extends AppCompatActivity implements View.OnClickListener {

    /**
     * Absolute path of the latest PNG. SaveImage assigns it before the write starts, and it is
     * public static so it can be read without an instance of this activity.
     */
    public static String strUrlShareimg;
    /**
     * onActivityResult only handles results that carry this request code, the one openGallery
     * sends.
     */
    static int REQUEST_CODE_GALLERY = 1;
    /**
     * Starts false; a long press on the main photo shows the delete prompt only while this is
     * true.
     */
    public static Boolean checkLong = false;
    CollageView collageView_1;
    private ImageView ivFrame;
    /**
     * The canvas container: getMainFrameBitmap captures it, and onActivityResult adds each picked
     * gallery photo to it.
     */
    private static RelativeLayout rlMainLayout;
    ImageView ivBackgroundImageView;
    private ProgressDialog progressDialog;
    private ImageView ivSaveBtn;
    private ImageView ivHideshow;
    private ImageView effectOriginal, effect1, effect2, effect3, effect4, effect5, effect6, effect7, effect8, effect9, effect10, effect11, effect12,
            effect13, effect14, effect15, effect16, effect17, effect18, effect19, effect20, effect21, effect22;
    HorizontalScrollView hsScrolleffect;

    private ImageView ivGalleryBtn;
    private InterstitialAd interstitial;
    /**
     * Id of the action waiting behind the interstitial; it must be set before interstitial.show()
     * so onAdClosed can pick the matching case.
     */
    private int id;


    /**
     * Background drawables, read through Utils.Util.ICON_INDEX in onCreate. The array holds 22
     * pairs (44 entries), so that index has to stay within 0..43.
     */
    public static int[] frames = {
            R.drawable.cube_frame_1,
            R.drawable.cube_frame_40,

            R.drawable.cube_frame_2,
            R.drawable.cube_frame_39,

            R.drawable.cube_f_3,
            R.drawable.cube_frame_39,

            R.drawable.cube_f_4,
            R.drawable.cube_frame_39,

            R.drawable.cube_f_5,
            R.drawable.cube_frame_42,

            R.drawable.cube_f_6,
            R.drawable.cube_frame_43,

            R.drawable.cube_frame_7,
            R.drawable.cube_frame_44,

            R.drawable.cube_frame_8,
            R.drawable.cube_frame_45,

            R.drawable.cube_f_9,
            R.drawable.cube_frame_46,

            R.drawable.cube_frame_10,
            R.drawable.cube_frame_47,

            R.drawable.cube_frame_11,
            R.drawable.cube_frame_48,

            R.drawable.cube_frame_12,
            R.drawable.cube_frame_49,

            R.drawable.cube_frame_13,
            R.drawable.cube_frame_50,

            R.drawable.cube_frame_14,
            R.drawable.cube_frame_51,

            R.drawable.cube_frame_15,
            R.drawable.cube_frame_52,

            R.drawable.cube_frame_16,
            R.drawable.cube_frame_53,

            R.drawable.cube_frame_17,
            R.drawable.cube_frame_54,

            R.drawable.cube_frame_18,
            R.drawable.cube_frame_55,

            R.drawable.cube_frame_19,
            R.drawable.cube_frame_56,

            R.drawable.cube_frame_20,
            R.drawable.cube_frame_57,

            R.drawable.cube_frame_21,
            R.drawable.cube_frame_58,

            R.drawable.cube_frame_22,
            R.drawable.cube_frame_59,
    };
    Integer i = 1;
    ImageView imgBack;
    Boolean boolHair = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_edit);


        // Created and loaded at startup so an ad may be ready by the first button press; when it
        // is not loaded, every action simply skips the ad.
        interstitial = new InterstitialAd(Activity_CubeImageEdit.this);
        interstitial.setAdUnitId(getString(R.string.admob_inter));
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);


        // Prepare an Interstitial Ad Listener
        interstitial.setAdListener(new AdListener() {
            // Runs the action stored in id once the ad is dismissed; each case repeats the no-ad
            // branch of the same button. A fresh ad is requested afterwards, because a shown
            // interstitial cannot be shown again.
            public void onAdClosed() {
                // Continue with the action that was interrupted by the ad.

                switch (id) {


                    case R.id.ivframe:

                        finish();
                        startActivity(new Intent(getApplicationContext(), FrameIcons.class));

                        break;

                    case R.id.ivSaveBtn:


                        // This save branch does not raise the background view, because onClick
                        // already did that before showing the ad.
                        progressDialog = ProgressDialog.show(Activity_CubeImageEdit.this, "", "Loading...");
                        new Thread() {
                            public void run() {
                                try {

                                    // SaveImage throws when the write fails, which skips
                                    // startActivity and finish; the dismiss below sits after the
                                    // try/catch and so runs either way.
                                    SaveImage(getMainFrameBitmap(), getResources().getString(R.string.app_name));

                                    startActivity(new Intent(Activity_CubeImageEdit.this, activity_Share.class).putExtra("key", 3));


                                    finish();
                                } catch (final Exception ex) {
                                    saveFailed(ex);


                                }
                                progressDialog.dismiss();

                            }
                        }.start();


                        break;

                    case R.id.ivBack:
                        startActivity(new Intent(Activity_CubeImageEdit.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        break;

                    case R.id.ivGallery:

                        openGallery();

                        break;
                }

                requestNewInterstitial();

            }
        });

        ivBackgroundImageView = findViewById(R.id.backgroundImage);
        ivBackgroundImageView.setBackgroundResource(frames[1]);
        ivFrame = findViewById(R.id.ivframe);
        ivFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored first, so the ad callback resumes the frame picker instead of
                // another action.
                id = R.id.ivframe;


                if (interstitial != null && interstitial.isLoaded()) {

                    interstitial.show();

                } else {

                    finish();
                    startActivity(new Intent(getApplicationContext(), FrameIcons.class));
                }


            }
        });
        // The background finally shown is the entry picked by Utils.Util.ICON_INDEX.
        ivBackgroundImageView.setBackgroundResource(frames[Utils.Util.ICON_INDEX]);
        ivGalleryBtn = findViewById(R.id.ivGallery);
        ivSaveBtn = findViewById(R.id.ivSaveBtn);
        hsScrolleffect = findViewById(R.id.hs_scrolleffect);
        rlMainLayout = findViewById(R.id.canvasLayout);
        ivHideshow = findViewById(R.id.ivEffects);
        ivHideshow.setOnClickListener(this);
        ivGalleryBtn.setOnClickListener(this);
        ivSaveBtn.setOnClickListener(this);

        collageView_1 = findViewById(R.id.imgCollageHair);
        // The main photo is the bitmap held in Utils.Constants.staticBmp. It is raised above its
        // siblings and given a MultiTouchListener built around the background view.
        collageView_1.setImageBitmap(Utils.Constants.staticBmp);
        collageView_1.bringToFront();
        collageView_1.setOnTouchListener(new MultiTouchListener(ivBackgroundImageView));
        collageView_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onLongClick(View arg0) {
                // Raises the photo on every long press, but asks about deletion only while
                // checkLong is true. Returning false leaves the event unconsumed.
                collageView_1.bringToFront();
                if (checkLong) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_CubeImageEdit.this);
                    alertDialog.setMessage("Are you sure to delete?");
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the drawable only; the empty CollageView stays in the layout
                            // and still takes touches.
                            collageView_1.setImageResource(0);
                        }
                    });
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }

                    });
                    alertDialog.show();
                }
                return false;
            }
        });




        imgBack = findViewById(R.id.ivBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id = R.id.ivBack;
                if (interstitial != null && interstitial.isLoaded()) {

                    interstitial.show();

                } else {

                    startActivity(new Intent(Activity_CubeImageEdit.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                }

            }
        });


        // Every effect thumbnail, and the effects toggle, gallery and save buttons, route through
        // this activity's onClick.
        effectOriginal = findViewById(R.id.effectNone);
        effectOriginal.setOnClickListener(this);
        effect1 = findViewById(R.id.effect1);
        effect1.setOnClickListener(this);
        effect2 = findViewById(R.id.effect2);
        effect2.setOnClickListener(this);
        effect3 = findViewById(R.id.effect3);
        effect3.setOnClickListener(this);
        effect4 = findViewById(R.id.effect4);
        effect4.setOnClickListener(this);
        effect5 = findViewById(R.id.effect5);
        effect5.setOnClickListener(this);
        effect6 = findViewById(R.id.effect6);
        effect6.setOnClickListener(this);
        effect7 = findViewById(R.id.effect7);
        effect7.setOnClickListener(this);
        effect8 = findViewById(R.id.effect8);
        effect8.setOnClickListener(this);
        effect9 = findViewById(R.id.effect9);
        effect9.setOnClickListener(this);
        effect10 = findViewById(R.id.effect10);
        effect10.setOnClickListener(this);
        effect11 = findViewById(R.id.effect11);
        effect11.setOnClickListener(this);
        effect12 = findViewById(R.id.effect12);
        effect12.setOnClickListener(this);
        effect13 = findViewById(R.id.effect13);
        effect13.setOnClickListener(this);
        effect14 = findViewById(R.id.effect14);
        effect14.setOnClickListener(this);
        effect15 = findViewById(R.id.effect15);
        effect15.setOnClickListener(this);
        effect16 = findViewById(R.id.effect16);
        effect16.setOnClickListener(this);
        effect17 = findViewById(R.id.effect17);
        effect17.setOnClickListener(this);
        effect18 = findViewById(R.id.effect18);
        effect18.setOnClickListener(this);
        effect19 = findViewById(R.id.effect19);
        effect19.setOnClickListener(this);
        effect20 = findViewById(R.id.effect20);
        effect20.setOnClickListener(this);
        effect21 = findViewById(R.id.effect21);
        effect21.setOnClickListener(this);
        effect22 = findViewById(R.id.effect22);
        effect22.setOnClickListener(this);

        // Each thumbnail gets its own effect applied to itself, so the strip previews what each
        // choice will do.
        Effects.applyEffectNone(effectOriginal);
        Effects.applyEffect1(effect1);
        Effects.applyEffect2(effect2);
        Effects.applyEffect3(effect3);
        Effects.applyEffect4(effect4);
        Effects.applyEffect5(effect5);
        Effects.applyEffect6(effect6);
        Effects.applyEffect7(effect7);
        Effects.applyEffect8(effect8);
        Effects.applyEffect9(effect9);
        Effects.applyEffect10(effect10);
        Effects.applyEffect11(effect11);
        Effects.applyEffect12(effect12);
        Effects.applyEffect13(effect13);
        Effects.applyEffect14(effect14);
        Effects.applyEffect15(effect15);
        Effects.applyEffect16(effect16);
        Effects.applyEffect17(effect17);
        Effects.applyEffect18(effect18);
        Effects.applyEffect19(effect19);
        Effects.applyEffect20(effect20);
        Effects.applyEffect21(effect21);
        Effects.applyEffect22(effect22);

    }


    /**
     * Effect ids change only collageView_1; photos added from the gallery are separate views and
     * never receive an effect.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.effectNone:

                Effects.applyEffectNone(collageView_1);

                break;
            case R.id.effect1:
                Effects.applyEffect1(collageView_1);
                break;
            case R.id.effect2:
                Effects.applyEffect2(collageView_1);
                break;
            case R.id.effect3:
                Effects.applyEffect3(collageView_1);
                break;
            case R.id.effect4:
                Effects.applyEffect4(collageView_1);
                break;
            case R.id.effect5:
                Effects.applyEffect5(collageView_1);
                break;
            case R.id.effect6:
                Effects.applyEffect6(collageView_1);
                break;
            case R.id.effect7:
                Effects.applyEffect7(collageView_1);
                break;
            case R.id.effect8:
                Effects.applyEffect8(collageView_1);
                break;
            case R.id.effect9:
                Effects.applyEffect9(collageView_1);
                break;
            case R.id.effect10:
                Effects.applyEffect10(collageView_1);
                break;
            case R.id.effect11:
                Effects.applyEffect11(collageView_1);
                break;
            case R.id.effect12:
                Effects.applyEffect12(collageView_1);
                break;
            case R.id.effect13:
                Effects.applyEffect13(collageView_1);
                break;
            case R.id.effect14:
                Effects.applyEffect14(collageView_1);
                break;
            case R.id.effect15:
                Effects.applyEffect15(collageView_1);
                break;
            case R.id.effect16:
                Effects.applyEffect16(collageView_1);
                break;
            case R.id.effect17:
                Effects.applyEffect17(collageView_1);
                break;
            case R.id.effect18:
                Effects.applyEffect18(collageView_1);
                break;
            case R.id.effect19:
                Effects.applyEffect19(collageView_1);
                break;
            case R.id.effect20:
                Effects.applyEffect20(collageView_1);
                break;
            case R.id.effect21:
                Effects.applyEffect21(collageView_1);
                break;
            case R.id.effect22:
                Effects.applyEffect22(collageView_1);
                break;


            case R.id.ivEffects:

                // Visibility toggle: INVISIBLE becomes VISIBLE, and any other state, including
                // VISIBLE or GONE, becomes INVISIBLE.
                if (hsScrolleffect.getVisibility() == View.INVISIBLE) {
                    hsScrolleffect.setVisibility(View.VISIBLE);
                } else {
                    hsScrolleffect.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.ivGallery:

                id = R.id.ivGallery;
                if (interstitial != null && interstitial.isLoaded()) {

                    interstitial.show();

                } else {

                    openGallery();

                }


                break;
            case R.id.ivSaveBtn:

                // The background is raised within its parent before the capture and before the ad
                // is shown, so the new order still holds when the save resumes from onAdClosed.
                ivBackgroundImageView.bringToFront();
                id = R.id.ivSaveBtn;
                if (interstitial != null && interstitial.isLoaded()) {

                    interstitial.show();

                } else {

                    // The dialog is shown on the UI thread; capturing, writing and the media scan
                    // run on the new thread so the UI is not blocked while the PNG is written.
                    progressDialog = ProgressDialog.show(Activity_CubeImageEdit.this, "", "Loading...");
                    new Thread() {
                        public void run() {
                            try {

                                SaveImage(getMainFrameBitmap(), getResources().getString(R.string.app_name));

                                startActivity(new Intent(Activity_CubeImageEdit.this, activity_Share.class).putExtra("key", 3));


                                finish();
                            } catch (final Exception ex) {
                                saveFailed(ex);


                            }
                            progressDialog.dismiss();

                        }
                    }.start();

                }


                break;
        }

    }

    /**
     * Renders rlMainLayout through its drawing cache, then trims transparent borders with four
     * scans, one per side, each stopping at the first column or row holding a pixel that is not
     * Color.TRANSPARENT.
     */
    private Bitmap getMainFrameBitmap() {
        rlMainLayout.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(rlMainLayout.getDrawingCache());
        // Bitmap.setConfig only exists from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bmp.setConfig(Bitmap.Config.ARGB_8888);
        }
        rlMainLayout.setDrawingCacheEnabled(false);

        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        // smallX and smallY are zero, so left and top end up as plain coordinates; largeX and
        // largeY equal the width and height.
        int smallX = 0;
        int smallY = 0;
        int largeX = imgWidth;
        int largeY = imgHeight;
        int[] pixel = new int[2];

        int left = imgWidth, top = imgHeight, right = imgWidth, bottom = imgHeight;

        // Find left edge of image
        leftedge:
        for (int x = 0; x < imgWidth; x++) {
            for (int y = 0; y < imgHeight; y++) {
                pixel[0] = bmp.getPixel(x, y);

                if (pixel[0] != Color.TRANSPARENT) {
                    left = x + smallX;
                    break leftedge;
                }
            }
        }

        // Find right edge of image
        rightedge:
        for (int x = imgWidth - 1; x >= 0; x--) {
            for (int y = 0; y < imgHeight; y++) {
                pixel[0] = bmp.getPixel(x, y);

                if (pixel[0] != Color.TRANSPARENT) {
                    // largeX is the full width, so this stores how many columns lie to the right
                    // of the last opaque one, not its x position.
                    right = largeX - 1 - x;
                    break rightedge;
                }
            }
        }

        // Find top edge of image
        topedge:
        for (int y = 0; y < imgHeight; y++) {
            for (int x = 0; x < imgWidth; x++) {
                pixel[0] = bmp.getPixel(x, y);

                if (pixel[0] != Color.TRANSPARENT) {
                    top = y + smallY;
                    break topedge;
                }
            }
        }

        // Find bottom edge of image
        bottomedge:
        for (int y = imgHeight - 1; y >= 0; y--) {
            for (int x = 0; x < imgWidth; x++) {
                pixel[0] = bmp.getPixel(x, y);

                if (pixel[0] != Color.TRANSPARENT) {
                    bottom = largeY - 1 - y;
                    break bottomedge;
                }
            }
        }
        // Crops the capture to the bounding box of its non-transparent pixels. left and top are
        // offsets from the origin, but right and bottom are margins counted from the far edges.
        // For example, with width 100, left 5 and the last opaque column at x 89, right is 100 -
        // 1 - 89 = 10 and the crop width is 100 - 5 - 10 = 85.
        return Bitmap.createBitmap(bmp, left, top, imgWidth - left - right, imgHeight - top - bottom);
    }

    /** Logs a failed save and tells the user; called from the save thread. */
    private void saveFailed(Exception ex) {
        Log.e("tag", "cannot save the image", ex);
        // A Toast has to be shown from a thread with a Looper, and the save thread has none, so it
        // is posted to the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(Activity_CubeImageEdit.this, "Image not saved", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes into a folder named after the app on external storage. The name is fileName, an
     * underscore, a yyyyMMddHHmmss stamp and .png. The stamp has one-second resolution, so two
     * saves in the same second target the same path, and FileOutputStream truncates the earlier
     * file.
     */
    private void SaveImage(Bitmap finalBitmap, String fileName) throws IOException {
        File file = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.toString() + File.separator + getResources().getString(R.string.app_name));

            dir.mkdirs();
            file = new File(dir.getAbsolutePath() + "/" + fileName + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png");
            // Set before the stream is opened, so the path is assigned even when the write later
            // fails.
            strUrlShareimg = file.getAbsolutePath();

        }
        // A write error is passed on, so neither the scan below nor the caller's share screen
        // runs for a file that wasn't written; the caller logs it.
        FileOutputStream fos = new FileOutputStream(file);
        // PNG, as the file name says. It is lossless, so the quality value is ignored. compress
        // reports a failed write (e.g. storage full) only by returning false.
        boolean written = finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        // Flushed and closed before written is checked, so the stream is released on both outcomes
        // of compress.
        fos.flush();
        fos.close();
        if (!written) {
            throw new IOException("cannot write " + file);
        }
        // Asks the media scanner to index the new file so gallery apps can list it; this is
        // reached only after a successful write.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }


    /**
     * Follows the same path as the back button; super is not called, so Back never finishes this
     * activity by itself and always goes through MainActivity, after the ad when one is loaded.
     */
    @Override
    public void onBackPressed() {

        id = R.id.ivBack;

        if (interstitial != null && interstitial.isLoaded()) {

            interstitial.show();

        } else {

            startActivity(new Intent(Activity_CubeImageEdit.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        }

    }

    @Override
    protected void onDestroy() {
        // Only delegates; the interstitial and views need no extra teardown here.
        super.onDestroy();
    }



    /**
     * Opens the system picker limited to image types; the choice returns to onActivityResult with
     * REQUEST_CODE_GALLERY.
     */
    private void openGallery() {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled picks, other request codes and results with no data are ignored, so nothing is
        // added.
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data != null) {


            // Get the Image from data

            InputStream imageStream = null;
            try {
                imageStream = getApplicationContext().getContentResolver().openInputStream(data.getData());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Nothing is added when the picked image can't be opened.
            if (imageStream == null) {
                return;
            }
            // BitmapFactory.decodeStream without options decodes the picked image at its full
            // size; the stream is closed right after decoding.
            BitmapDrawable drawable1 = new BitmapDrawable(BitmapFactory.decodeStream(imageStream));
            try {
                imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Each pick makes a new CollageView using the application context. The photo is set as
            // its background, not its image, and it shares the background view with the main
            // photo's MultiTouchListener.
            final CollageView imgCollageHair = new CollageView(getApplicationContext());

            imgCollageHair.setBackground(drawable1);

            imgCollageHair.setOnTouchListener(new MultiTouchListener(ivBackgroundImageView));
            // The empty listener does nothing when clicked; setting it marks the view clickable.
            imgCollageHair.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                }
            });
            imgCollageHair.bringToFront();
            // addView appends the new view as the last child, so it is drawn above the photos
            // already in the canvas.
            rlMainLayout.addView(imgCollageHair);


        }
    }




    /**
     * Called from onAdClosed after every dismissed ad so the next button press can show another
     * one.
     */
    private void requestNewInterstitial() {

        interstitial.loadAd(new AdRequest.Builder().build());

    }


}
