/*
 * Shows the finished image from one of three editors and offers ways to share it. The int extra
 * "key" (default 1) chooses which editor's static path field supplies the file path. That path
 * feeds both the Glide preview and the EXTRA_STREAM file URI of one ACTION_SEND intent, which
 * every share button reuses. Home and back return to MainActivity with the "ToHome" extra, through
 * an interstitial when one is loaded: the click stores its id, and onAdClosed runs the matching
 * navigation and requests the next ad. Home finishes this screen; back does not.
 */
package com.landerel.a3dcollagephotomaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.landerel.a3dcollagephotomaker.R;
import com.landerel.a3dcollagephotomaker.Utils.models.Const;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class activity_Share extends Activity implements View.OnClickListener {
    private ImageView ivHome, ivInstagram, ivWhatsapp, ivFacebook, ivShare, ivBack, ivFinalimg;
    private InterstitialAd interstitial;
    /**
     * Id of the navigation waiting for the ad to close: R.id.home or R.id.ivBack. The default 0
     * matches neither case in onAdClosed.
     */
    private int id;
    private String imguri;
    Intent shareIntent;
    /**
     * Key 1 reads Activity_Grid_threed_Edit, 2 reads activity_collageediting and 3 reads
     * Activity_CubeImageEdit. Any other value leaves imguri null.
     */
    int key;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareimage);
        // The banner loads only with a network available, and is otherwise hidden with GONE.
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
                switch (id) {
                    // Both cases start MainActivity with CLEAR_TOP and "ToHome". Only the home
                    // case finishes this screen, matching the direct path in onClick.
                    case R.id.home:
                        Intent intent = new Intent(activity_Share.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ToHome", true);
                        startActivity(intent);
                        finish();
                        break;
                    case R.id.ivBack:
                        Intent intent1 = new Intent(activity_Share.this, MainActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("ToHome", true);
                        startActivity(intent1);
                        break;
                }
                // A new ad is requested after every close, since each loaded interstitial can be
                // shown once.
                requestNewInterstitial();
            }
        });
        key = getIntent().getIntExtra("key", 1);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // From Lollipop on, the image goes into the view inside the round frame and the simple
        // frame is hidden. Older versions use the plain frame's view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivFinalimg = findViewById(R.id.finalimg);
            findViewById(R.id.simpleFrame).setVisibility(View.GONE);
            findViewById(R.id.roundFrame).setVisibility(View.VISIBLE);
        } else {
            ivFinalimg = findViewById(R.id.MainImg);
            findViewById(R.id.roundFrame).setVisibility(View.GONE);
            findViewById(R.id.simpleFrame).setVisibility(View.VISIBLE);
        }

        if (key == 1) {
            imguri = Activity_Grid_threed_Edit.str_urlShareimg;
        } else if (key == 2) {
          imguri=   activity_collageediting.str_urlShareimg;
        }else if (key == 3) {
            imguri=   Activity_CubeImageEdit.strUrlShareimg;
        }

        // Glide loads the preview straight from the file path string.
        Glide.with(this).load(imguri).into(ivFinalimg);

        // The app buttons call setPackage on this one instance; each tap sets its own package,
        // and the generic share button clears it.
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The stream is a file-scheme URI built from the same path shown in the preview.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imguri)));

        ivHome = findViewById(R.id.home);
        ivHome.setOnClickListener(this);
        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        ivWhatsapp.setOnClickListener(this);
        ivInstagram = findViewById(R.id.ivInstagram);
        ivInstagram.setOnClickListener(this);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);
        ivShare = findViewById(R.id.ivShare);
        ivShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ivWhatsapp:
                try {
                    // setPackage limits the intent to a single app. If that app is missing,
                    // startActivity throws and the catch shows a short toast instead. The package
                    // stays set on the shared intent until another button changes it.
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception exception) {
                    Toast.makeText(this,
                            "WhatsApp doesn't installed",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivInstagram:
                try {
                    // Same pattern as above with a different target package; a failure only shows
                    // a toast.
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception exception) {
                    Toast.makeText(this,
                            "Instagram doesn't installed",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivFacebook:
                try {
                    // Same pattern again; the package set here carries over to any later tap that
                    // does not reset it.
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception exception) {
                    Toast.makeText(this,
                            "Facebook doesn't installed",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivShare:
                // Cleared, so the chooser isn't limited to the app that an earlier tap set.
                shareIntent.setPackage(null);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;

            case R.id.home:
                // Recorded before show() so onAdClosed knows to run the home navigation.
                id = R.id.home;
                if (interstitial != null && interstitial.isLoaded())
                    interstitial.show();
                else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("ToHome", true);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.ivBack:
                // Recorded before show(); in both paths this screen stays on the back stack, since
                // back never calls finish().
                id = R.id.ivBack;
                if (interstitial != null && interstitial.isLoaded())
                    interstitial.show();
                else {
                    Intent intent1 = new Intent(this, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("ToHome", true);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Called from onAdClosed, so an ad is loading again right after one is dismissed.
     */
    private void requestNewInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. It behaves like the back icon, opening MainActivity with
        // "ToHome" and leaving this screen unfinished.
        id = R.id.ivBack;
        if (interstitial != null && interstitial.isLoaded())
            interstitial.show();
        else {
            Intent intent1 = new Intent(this, MainActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("ToHome", true);
            startActivity(intent1);
        }
    }

}
