/*
 * Shows the images saved in a folder named after the app in external storage as a grid, rebuilding
 * it on every resume. getImages fills the shared static list Glob.IMAGEALLARY, asking for storage
 * read permission first on API 23 and later. The screen then switches between an empty placeholder
 * and the grid, sorts the list into reverse natural order and binds it to CreationAdapter. Tapping
 * an item opens Activity_DisplayImage with the item's position. Back and the back icon return to
 * MainActivity, through an interstitial ad when one is loaded.
 */
package com.landerel.a3dcollagephotomaker.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.landerel.a3dcollagephotomaker.R;
import com.landerel.a3dcollagephotomaker.Stickers.Glob;
import com.landerel.a3dcollagephotomaker.Utils.models.Const;
import com.landerel.a3dcollagephotomaker.adapter.CreationAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Collections;

public class activity_MyCreation extends Activity {

    private static final int MY_REQUEST_CODE = 5;
    private GridView gridviewImagelist;
    private ImageView ivback,ivnoImage;
    private CreationAdapter creationAdapter;
    private InterstitialAd interstitial;
    /**
     * Id of the action waiting for the ad to close. It is set by the back icon and by Back, and
     * read in onAdClosed; the default 0 matches no case.
     */
    private int id;
    /** Set once the storage request is denied or cancelled, so onResume doesn't ask again. */
    private boolean permissionDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);
        // The banner only loads when a network is available. Otherwise it is set to GONE, so it
        // takes up no layout space.
        if (Const.isNetworkAvailable(this)) {
            AdView adViewb = findViewById(R.id.adViewb);
            adViewb.loadAd(new AdRequest.Builder().build());
        } else {
            AdView adView = findViewById(R.id.adViewb);
            adView.setVisibility(View.GONE);
        }

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_inter));
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // After the ad, the task is cleared so MainActivity starts fresh, and this screen
                // is finished. A new ad is then requested whichever id was set.
                switch (id) {
                    case R.id.ivback:
                        Intent i = new Intent(activity_MyCreation.this, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                        break;
                }
                requestNewInterstitial();
            }
        });
    }

    @Override
    protected void onResume() {
        // All list and view setup sits in onResume, so the grid is rebuilt from the folder each
        // time the screen returns to the front.
        super.onResume();


        ivnoImage=findViewById(R.id.ivNoImage);
        gridviewImagelist = findViewById(R.id.creationImageList);
        getImages();

        // The check reads the shared list as it stands. When permission is missing, fetchImage
        // does not run and the list is not cleared here, so it keeps whatever an earlier load left
        // in it.
        if(Glob.IMAGEALLARY.size() <= 0){
            ivnoImage.setVisibility(View.VISIBLE);
            gridviewImagelist.setVisibility(View.GONE);
        }else{
            ivnoImage.setVisibility(View.GONE);
            gridviewImagelist.setVisibility(View.VISIBLE);
        }

        ivback = findViewById(R.id.ivback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before show() so onAdClosed runs the back navigation once the ad is
                // dismissed.
                id = R.id.ivback;
                if (interstitial != null && interstitial.isLoaded())
                    interstitial.show();
                else {
                    Intent i1 = new Intent(activity_MyCreation.this, MainActivity.class);
                    i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i1);
                }
            }
        });

        // Sorting and then reversing leaves the shared list in descending natural order of its
        // elements.
        Collections.sort(Glob.IMAGEALLARY);
        Collections.reverse(Glob.IMAGEALLARY);

        // The adapter is given the shared static list itself.
        creationAdapter = new CreationAdapter(this, Glob.IMAGEALLARY);
        gridviewImagelist.setAdapter(creationAdapter);

        gridviewImagelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(activity_MyCreation.this, Activity_DisplayImage.class);
                i.putExtra("position", position);
                startActivity(i);
            }
        });
    }


    private void getImages() {
        // Before API 23, storage permission is granted at install, so the folder is read directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fetchImage();
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                fetchImage();
            } else if (!permissionDenied && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
            }
        }
    }

    private void fetchImage() {

        // The shared list is emptied before Glob.listAllImages scans the folder, so each scan
        // starts from an empty list.
        Glob.IMAGEALLARY.clear();
        Glob.listAllImages(new File(android.os.Environment.getExternalStorageDirectory(), getApplicationContext().getString(R.string.app_name)));
    }


    @Override
    public void onBackPressed() {
        // Back does not call super. It takes the same route as the back icon, but unlike the ad
        // path it does not finish this screen when no ad is shown.
        id = R.id.ivback;
        if (interstitial != null && interstitial.isLoaded())
            interstitial.show();
        else {
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE:
                // A denied or cancelled request (empty results) is not repeated while this
                // screen lives, so the prompt can't keep coming back.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchImage();
                } else {
                    permissionDenied = true;
                }
                break;
        }
    }

    /**
     * An interstitial is shown once per load, so each close requests the next one.
     */
    private void requestNewInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
