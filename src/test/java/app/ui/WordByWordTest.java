package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Word-by-word from the words icon of a verse row in the list reader. */
@RunWith(RobolectricTestRunner.class)
public class WordByWordTest {

    @Test
    public void wordsOfAVerseOpenOneWordWithItsRootAndForms() throws Exception {
        Activity reader = AyahBottomSheetTest.openReader(1);
        AyahBottomSheetTest.row((RecyclerView) reader.findViewById(R.id.rvAyahList), 0).findViewById(R.id.vAyahWords).performClick();
        RecyclerView words = ShadowDialog.getLatestDialog().findViewById(R.id.frgCorpus);
        assertEquals(4, words.getAdapter().getItemCount());
        View second = AyahBottomSheetTest.row(words, 1);
        assertEquals(1, ((ViewGroup) second.findViewById(R.id.flxEachWord)).getChildCount()); // its one filled segment
        second.findViewById(R.id.mainLayout).performClick();
        Dialog word = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) word.findViewById(R.id.tvCountSameRoot)).getText().toString().startsWith("3"));
        word.findViewById(R.id.tvLoadMore).performClick();
        AppStart.settle();
        RecyclerView forms = word.findViewById(R.id.frgSameWords);
        assertEquals(View.VISIBLE, forms.getVisibility());
        assertEquals(2, forms.getAdapter().getItemCount());
    }
}
