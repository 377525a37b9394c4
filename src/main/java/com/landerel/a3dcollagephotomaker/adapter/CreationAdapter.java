/*
 * Feeds a list view with saved image paths. Every cell is a square ImageView half the screen wide,
 * and Glide loads the cell's path into it. The adapter keeps the caller's list object itself, so
 * the cells follow that list's size and contents.
 */
package com.landerel.a3dcollagephotomaker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The cells of My Creations: one saved image each.
 */
public class CreationAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<String> imagePaths;

    public CreationAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An item's id is just its position, so ids change when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A cell is created only when there is no recycled view. A recycled cell already has its
        // size and scale type, and the Glide load below replaces its old picture.
        if (imageView == null) {
            imageView = new ImageView(activity);
            // Half the screen width: on a 1080-pixel-wide screen every cell is 540 by 540 pixels.
            int size = activity.getResources().getDisplayMetrics().widthPixels / 2;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(activity).load(imagePaths.get(position)).into(imageView);
        return imageView;
    }
}
