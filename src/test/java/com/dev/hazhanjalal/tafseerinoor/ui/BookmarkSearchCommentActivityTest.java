package com.dev.hazhanjalal.tafseerinoor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.ui.AyahBottomSheetTest;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Search results, bookmarks and notes, each reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkSearchCommentActivityTest {

    /** Shows the list the intent asks for; returns it laid out. */
    private static RecyclerView open(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(BookmarkSearchCommentActivity.class, intent).setup().get();
        AppStart.settle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AyahBottomSheetTest.row(list, 0);
        return list;
    }

    @Test
    public void searchFromMainMenuOpensResultsThenReader() throws Exception {
        Activity main = AppStart.launch();
        shadowOf(main).clickMenuItem(R.id.menu_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.txtSearch);
        field.setText("الصمد");
        dialog.findViewById(R.id.btnSearch).performClick();
        assertEquals("الصمد", QuranDatabase.getSearchHistory().get(0));
        RecyclerView results = open(shadowOf(main).getNextStartedActivity());
        assertEquals(1, results.getAdapter().getItemCount());
        results.getChildAt(0).findViewById(R.id.mainLayout).performClick();
        Intent reader = shadowOf((Activity) AppUtils.context).getNextStartedActivity();
        assertEquals(AyahListActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(112, reader.getIntExtra("selected_surah", 0));
        assertEquals(2, reader.getIntExtra("selected_ayah", 0));
        // the saved term is offered again: a tap puts it back into the field
        field.setText("");
        TextView saved = AyahBottomSheetTest.row((RecyclerView) dialog.findViewById(R.id.frgMySearches), 0).findViewById(R.id.tvText);
        saved.performClick();
        assertEquals("الصمد", field.getText().toString());
    }

    @Test
    public void drawerBookmarksListTheBookmarkedVerses() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        QuranDatabase.toggleEventForType(AppUtils.ViewMode.LIST, 113, 2);
        MainActivity.navigationView.getMenu().performIdentifierAction(4, 0);
        RecyclerView bookmarks = open(shadowOf(main).getNextStartedActivity());
        assertEquals(1, bookmarks.getAdapter().getItemCount());
        assertTrue(((TextView) bookmarks.getChildAt(0).findViewById(R.id.lblAyah)).getText().toString().startsWith("مِن شَرِّ"));
    }

    @Test
    public void drawerNotesListTheNotedVerses() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        QuranDatabase.updateNote(108, 3, "a note on this verse");
        MainActivity.navigationView.getMenu().performIdentifierAction(5, 0);
        RecyclerView notes = open(shadowOf(main).getNextStartedActivity());
        assertEquals(1, notes.getAdapter().getItemCount());
        assertTrue(((TextView) notes.getChildAt(0).findViewById(R.id.lblNote)).getText().toString().contains("a note on this verse"));
    }
}
