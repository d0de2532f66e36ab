package com.dev.hazhanjalal.tafseerinoor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import app.cloud.QuranDatabase;

@RunWith(RobolectricTestRunner.class)
public class BookmarkSearchCommentActivityTest {

    @Test
    public void searchFromMainMenuOpensResultsThenReader() throws Exception {
        Activity main = AppStart.launch();
        shadowOf(main).clickMenuItem(R.id.menu_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtSearch)).setText("الله");
        dialog.findViewById(R.id.btnSearch).performClick();
        assertEquals("الله", QuranDatabase.getSearchHistory().get(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        System.out.println("CLAUSE " + intent.getStringExtra("search_clause"));
        Activity results = Robolectric.buildActivity(BookmarkSearchCommentActivity.class, intent).setup().get();
        AppStart.settle();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        System.out.println("COUNT " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
        list.measure(0, 0); list.layout(0, 0, 720, 1280);
        list.getChildAt(0).findViewById(R.id.mainLayout).performClick();
        Intent reader = shadowOf(results).getNextStartedActivity();
        assertEquals(AyahListActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(112, reader.getIntExtra("selected_surah", 0));
    }
}
