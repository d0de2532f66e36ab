package com.dev.hazhanjalal.tafseerinoor.ui.settings;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.noor.tafseer.mod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.cloud.QuranDatabase;
import app.popup.AppUtils;

/** The settings screen (drawer "settings"): page styles, and the way into the audio and backup screens. */
@RunWith(RobolectricTestRunner.class)
public class RekxstnActivityTest {

    @Before
    public void setUp() {
        AppUtils.context = RuntimeEnvironment.getApplication();
        new QuranDatabase(AppUtils.context);
    }

    @Test
    public void pickingAStyleSetsTheViewModeAndButtonsOpenTheirScreens() {
        RekxstnActivity activity = Robolectric.buildActivity(RekxstnActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.frgPageStyle);
        assertEquals(5, grid.getAdapter().getItemCount());

        // row 1 is the book (PDF) style
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mainLayout).performClick();
        assertEquals(AppUtils.ViewMode.BOOK, AppUtils.getViewMode());

        activity.findViewById(R.id.btnAudioManager).performClick();
        assertEquals(AudioQariListActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnOnlineBackup).performClick();
        assertEquals(BackupRestoreActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
