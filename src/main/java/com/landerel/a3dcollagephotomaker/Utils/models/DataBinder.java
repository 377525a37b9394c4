/*
 * Builds the grid chooser's data: a new list of six Grid3D entries, one per drawable grid_1 to
 * grid_6, in that order.
 */
package com.landerel.a3dcollagephotomaker.Utils.models;

import com.landerel.a3dcollagephotomaker.R;
import com.landerel.a3dcollagephotomaker.Stickers.Grid3D;

import java.util.ArrayList;

public class DataBinder {

    /**
     * The app's grid layouts, in a fixed order.
     */
    public static ArrayList<Grid3D> fetchGrid3dData() {
        // A new list is built on every call, so a caller can change its copy without affecting the
        // next caller.
        ArrayList<Grid3D> grids = new ArrayList<>();
        for (int thumbnail : new int[]{R.drawable.grid_1, R.drawable.grid_2, R.drawable.grid_3,
                R.drawable.grid_4, R.drawable.grid_5, R.drawable.grid_6}) {
            grids.add(new Grid3D(thumbnail));
        }
        return grids;
    }
}
