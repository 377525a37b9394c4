/*
 * Checks MainActivity's navigation by clicking its grid and creations buttons and then pressing
 * back, on one activity instance. After each step it checks through Helpers.started that the given
 * activity class was started. Back is expected to open MoreAppActivity rather than simply close
 * the screen.
 */
package com.landerel.a3dcollagephotomaker;

import static com.landerel.a3dcollagephotomaker.Helpers.started;

import com.landerel.a3dcollagephotomaker.Activity.GridSelectionActivity;
import com.landerel.a3dcollagephotomaker.Activity.MainActivity;
import com.landerel.a3dcollagephotomaker.Activity.MoreAppActivity;
import com.landerel.a3dcollagephotomaker.Activity.activity_MyCreation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheirScreensAndBackOpensMoreApps() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnGrids).performClick();
        started(main, GridSelectionActivity.class);
        main.findViewById(R.id.btnCreations).performClick();
        started(main, activity_MyCreation.class);
        // Back must start MoreAppActivity; a plain finish with no started activity would fail the
        // check on the next line.
        main.onBackPressed();
        started(main, MoreAppActivity.class);
    }
}
