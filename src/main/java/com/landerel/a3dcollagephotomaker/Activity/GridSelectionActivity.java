/*
 * Lists the 3D grid choices from DataBinder.fetchGrid3dData in a two-column RecyclerView, and
 * sends the user back to MainActivity from the toolbar home button or from Back. Leaving can go
 * through an interstitial ad. The handler stores the pressed id, then shows the ad if it has
 * finished loading. The ad listener's onAdClosed reads that id, runs the navigation and requests
 * the next ad. When no ad is loaded, the navigation runs at once.
 */
package com.landerel.a3dcollagephotomaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.landerel.a3dcollagephotomaker.R;
import com.landerel.a3dcollagephotomaker.Stickers.Grid3D;
import com.landerel.a3dcollagephotomaker.Utils.models.DataBinder;
import com.landerel.a3dcollagephotomaker.adapter.GridImageAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class GridSelectionActivity extends AppCompatActivity {
    Activity activity = this;
    RecyclerView recyclerView;
    GridImageAdapter gridImageAdapter;
    GridLayoutManager gridLayoutManager;
    ArrayList<Grid3D> grid3DArrayList = new ArrayList<>();
    private InterstitialAd interstitial;
    /**
     * Id of the action waiting for the ad to close. It is set before show() and read in
     * onAdClosed. Its default of 0 matches no case, so an ad closed without a pending action only
     * leads to a reload.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_selection);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_inter));
        // Loading starts in onCreate so an ad may be ready by the time the user leaves; every
        // show() is guarded by isLoaded().
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Only the home id navigates. CLEAR_TOP with CLEAR_TASK empties the task, so
                // MainActivity becomes its only screen instead of being stacked on this one.
                switch (id) {
                    case android.R.id.home:
                        startActivity(new Intent(GridSelectionActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                }
                // An interstitial is shown once per load, so each close requests a fresh one for
                // the next exit.
                requestNewInterstitial();
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // These three calls turn the toolbar's home slot into an up button with a custom icon; its
        // taps arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_btn_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvTittle = toolbar.findViewById(R.id.tvTittle);
        tvTittle.setText(getResources().getString(R.string.GridSelectionActivity_Title));

        recyclerView = findViewById(R.id.SelectedImage_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        grid3DArrayList.clear();
        // The field is replaced by the list that DataBinder returns, and that list is what the
        // adapter receives.
        grid3DArrayList = DataBinder.fetchGrid3dData();
        gridImageAdapter = new GridImageAdapter(activity, grid3DArrayList);
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the same layout manager instance that is set on the RecyclerView.
        gridImageAdapter.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(gridImageAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for items not handled here lets other menu handlers receive them.
        boolean ret = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                // Recorded before show() so onAdClosed knows which navigation to run after the ad.
                id = android.R.id.home;
                if (interstitial != null && interstitial.isLoaded())
                    interstitial.show();
                else
                    startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;

            default:
                ret = false;
                break;
        }
        return ret;
    }

    private void requestNewInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so this screen is not simply popped. It takes the same
        // ad-then-MainActivity route as the home button.
        id = android.R.id.home;
        if (interstitial != null && interstitial.isLoaded())
            interstitial.show();
        else
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

}
