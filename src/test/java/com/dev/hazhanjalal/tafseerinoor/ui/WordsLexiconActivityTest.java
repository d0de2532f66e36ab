package com.dev.hazhanjalal.tafseerinoor.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.AyahBottomSheetTest;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lexicon from the main screen's "lexicon" button: search, open a word, search the Quran for it. */
@RunWith(RobolectricTestRunner.class)
public class WordsLexiconActivityTest {

    @Test
    public void searchedWordOpensAndSearchesTheQuran() throws Exception {
        Activity main = AppStart.launch();
        MainActivity.menuItems.get("lexicon").view.performClick();
        Activity lexicon = Robolectric.buildActivity(WordsLexiconActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.settle();
        ((EditText) lexicon.findViewById(R.id.etSearch)).setText("ناس");
        AppStart.settle();
        RecyclerView list = lexicon.findViewById(R.id.frgList);
        assertEquals(1, list.getAdapter().getItemCount());
        AyahBottomSheetTest.row(list, 0).findViewById(R.id.mainLayout).performClick();
        Dialog word = ShadowDialog.getLatestDialog();
        // content is an encoded column: shown as the stand-in decoder returns it
        assertEquals("sample entry 4", ((TextView) word.findViewById(R.id.tvContent)).getText().toString());
        word.findViewById(R.id.btnSearch).performClick();
        Intent search = shadowOf(lexicon).getNextStartedActivity();
        assertEquals(BookmarkSearchCommentActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("ناس", search.getStringExtra("search_text"));
    }
}
