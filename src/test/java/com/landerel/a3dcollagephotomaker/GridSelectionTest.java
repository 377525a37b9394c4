/*
 * Robolectric tests of the grid chooser screen. The first checks the title and a two-column
 * RecyclerView whose cells are half the list's width and show the same thumbnails, in the same
 * order, as DataBinder.fetchGrid3dData. The second checks that both the Up button and Back start
 * MainActivity.
 */
package com.landerel.a3dcollagephotomaker;

import static com.landerel.a3dcollagephotomaker.Helpers.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.landerel.a3dcollagephotomaker.Activity.GridSelectionActivity;
import com.landerel.a3dcollagephotomaker.Activity.MainActivity;
import com.landerel.a3dcollagephotomaker.Stickers.Grid3D;
import com.landerel.a3dcollagephotomaker.Utils.models.DataBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Native graphics mode lets sameAs compare the real pixels of decoded thumbnails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridSelectionTest {

    @Test
    public void showsTheTitleAndEveryGridInTwoColumns() {
        GridSelectionActivity activity = Robolectric.setupActivity(GridSelectionActivity.class);
        assertEquals(activity.getString(R.string.GridSelectionActivity_Title),
                ((TextView) activity.findViewById(R.id.tvTittle)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.SelectedImage_recyclerView);
        // The adapter sizes its cells by this span count, so two columns means half-width cells.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        List<Grid3D> grids = DataBinder.fetchGrid3dData();
        // The adapter covers every grid DataBinder returns, not only the ones laid out on screen.
        assertEquals(grids.size(), list.getAdapter().getItemCount());
        // Only the cells actually laid out are checked, in order against the same list.
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView cell = (ImageView) list.getChildAt(i);
            // With the list as wide as the screen, the adapter's screen width over 2 spans equals
            // the list's width over 2.
            assertEquals(list.getWidth() / 2, cell.getWidth());
            Bitmap thumbnail = BitmapFactory.decodeResource(activity.getResources(), grids.get(i).thumbnail);
            assertEquals(true, ((BitmapDrawable) cell.getDrawable()).getBitmap().sameAs(thumbnail));
        }
        // More than two cells laid out means the loop checked beyond the first row.
        assertEquals(true, list.getChildCount() > 2);
    }

    @Test
    public void upAndBackReturnToMain() {
        GridSelectionActivity activity = Robolectric.setupActivity(GridSelectionActivity.class);
        // Up (android.R.id.home) must start MainActivity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        started(activity, MainActivity.class);
        // Back must start it again; every started call takes the next launch in turn.
        activity.onBackPressed();
        started(activity, MainActivity.class);
    }
}
