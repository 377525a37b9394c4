/*
 * A RecyclerView adapter showing each Grid3D thumbnail in a square cell. The cell's side is the
 * screen width divided by the layout manager's span count. setLayoutManager must therefore be
 * called before the first view holder is created.
 */
package com.landerel.a3dcollagephotomaker.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landerel.a3dcollagephotomaker.Stickers.Grid3D;

import java.util.ArrayList;

/**
 * Shows each grid layout's thumbnail in a square cell sized from the layout manager's span count.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {
    private final Activity activity;
    private final ArrayList<Grid3D> grids;
    /**
     * Read only for its span count, when cells are sized.
     */
    private GridLayoutManager layoutManager;

    public GridImageAdapter(Activity activity, ArrayList<Grid3D> grids) {
        this.activity = activity;
        this.grids = grids;
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(activity);
        // For example, 1080 pixels across 2 spans gives 540-pixel cells.
        int size = activity.getResources().getDisplayMetrics().widthPixels / layoutManager.getSpanCount();
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // FIT_CENTER keeps the whole thumbnail visible inside the square, letterboxing it if
        // needed.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(grids.get(position).thumbnail);
    }

    @Override
    public int getItemCount() {
        return grids.size();
    }

    /**
     * A holder with no extra fields; its item view is the ImageView itself.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView itemView) {
            super(itemView);
        }
    }
}
