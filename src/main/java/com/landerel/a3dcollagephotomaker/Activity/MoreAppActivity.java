/*
 * Shows a page of other apps with rotating icons and selected labels, and turns taps into store
 * visits or an exit to the launcher. ClickApp acts as one shared click handler that picks an
 * action from the tapped view's id. The exit button opens the home screen and finishes this
 * screen. The rate button opens this app's own store page. Each of the nine app tiles opens the
 * store page for the package name held in its tag. Store pages are opened by loadRateUs.
 */
package com.landerel.a3dcollagephotomaker.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.landerel.a3dcollagephotomaker.R;

public class MoreAppActivity extends Activity {
    private Animation am1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more);

        // A single Animation instance is started on all nine icons, so they share one timeline and
        // rotate together.
        am1 = AnimationUtils.loadAnimation(this, R.anim.rotate_my);

        findViewById(R.id.ivApp1).startAnimation(am1);
        findViewById(R.id.ivApp2).startAnimation(am1);
        findViewById(R.id.ivApp3).startAnimation(am1);
        findViewById(R.id.ivApp4).startAnimation(am1);
        findViewById(R.id.ivApp5).startAnimation(am1);
        findViewById(R.id.ivApp6).startAnimation(am1);
        findViewById(R.id.ivApp7).startAnimation(am1);
        findViewById(R.id.ivApp8).startAnimation(am1);
        findViewById(R.id.ivApp9).startAnimation(am1);

        // A TextView only runs a marquee while selected, so this lets labels whose layout sets
        // marquee ellipsizing scroll.
        findViewById(R.id.tvApp1).setSelected(true);
        findViewById(R.id.tvApp2).setSelected(true);
        findViewById(R.id.tvApp3).setSelected(true);
        findViewById(R.id.tvApp4).setSelected(true);
        findViewById(R.id.tvApp5).setSelected(true);
        findViewById(R.id.tvApp6).setSelected(true);
        findViewById(R.id.tvApp7).setSelected(true);
        findViewById(R.id.tvApp8).setSelected(true);
        findViewById(R.id.tvApp9).setSelected(true);
    }

    public void ClickApp(View v) {
        switch (v.getId()) {
            // Sends a HOME intent so the launcher comes to the front, then finishes this screen.
            case R.id.btnExit:
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;

            case R.id.btnRateUs:
                loadRateUs(getApplicationContext().getPackageName());
                break;

            case R.id.llApp1:
            case R.id.llApp2:
            case R.id.llApp3:
            case R.id.llApp4:
            case R.id.llApp5:
            case R.id.llApp6:
            case R.id.llApp7:
            case R.id.llApp8:
            case R.id.llApp9:
                // Each tile's tag must hold a package name; a tile without a tag makes toString()
                // throw.
                loadRateUs(v.getTag().toString());
                break;
        }
    }

    /**
     * Appends the package to a store details URL and opens it with ACTION_VIEW. If no installed
     * app can handle it, a long toast is shown and the exception goes no further.
     */
    private void loadRateUs(String pckg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id=" + pckg));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen, returning to whatever started it.
        finish();
    }
}
