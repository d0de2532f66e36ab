/*
 * Builds and shows a full-screen, top-anchored dialog for one word of an ayah: its irab text, a
 * surah and position header, root letters, a play control, the ayah's words laid out in two rows,
 * and two corpus counts. The counts come from COUNT queries on the word-by-word database: one for
 * entries sharing the root, one for entries whose arabic columns match the word list. Each count's
 * row is hidden when the count is missing, zero or the query fails. A one-slot MediaPlayer array
 * is shared by the play control and the dismiss listener. One ChapterListController drives both
 * the same-root row and the load-more text.
 */
package app.ui;

import android.app.Dialog;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cloud.QuranDatabase;
import app.cloud.WordByWordRepository;
import app.model.AyahItem;
import app.model.Bookmark;
import app.model.WordRecord;
import app.popup.AppUtils;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.google.android.flexbox.FlexboxLayout;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class WordOpenClickListener implements View.OnClickListener {

    public final AyahItem ayah;

    public WordOpenClickListener(AyahItem ayah) {
        this.ayah = ayah;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);
        dialog.setContentView(R.layout.show_word_by_word_single);
        TextView tvInfoSurah = (TextView) dialog.findViewById(R.id.tvInfoSurah);
        TextView tvRoot = (TextView) dialog.findViewById(R.id.tvRoot);
        TextView tvLoadMore = (TextView) dialog.findViewById(R.id.tvLoadMore);
        TextView tvIrab = (TextView) dialog.findViewById(R.id.tvIrab);
        if (!ayah.irab.isEmpty()) {
            // Each parenthesised span is wrapped in a font tag, and each span between U+FD3F and
            // U+FD3E is re-bracketed as {…} in a second font tag. Each U+060C then becomes a line
            // break starting a new dash item. The tags use | for their quotes and the last replace
            // turns every | into a quote, so a | in the irab text itself also becomes one.
            tvIrab.setText(Html.fromHtml(("- " + ayah.irab).replaceAll("\\((.+?)\\)", "<font color=|#27ae60|>($1)</font>").replaceAll("\\\ufd3f(.+?)\\\ufd3e", "<font color=|#e74c3c|>{$1}</font>").replace("\u060c", "<br>- ").replace("|", "\"")));
            try {
                // Any exception from the font lookup is ignored, and the view keeps its current
                // typeface.
                tvIrab.setTypeface(AppUtils.fonts.get("hafs_bold").typeface);
            } catch (Exception ignored) {
            }
        } else {
            tvIrab.setText("[\u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5]");
            tvIrab.setTypeface(AppUtils.fonts.get("bahij_regular").typeface);
        }
        tvInfoSurah.setText(ayah.surahNumber + " " + QuranDatabase.getSurahArabicName(ayah.surahNumber) + " \u0626\u0627\u06cc\u06d5\u062a\u06cc " + ayah.ayahNumber + " \u0648\u0634\u06d5\u06cc " + ayah.wordNumber);
        dialog.findViewById(R.id.btnClose).setOnClickListener(new DialogCancelClickListener(dialog));
        if (ayah.rootLetters.isEmpty()) {
            dialog.findViewById(R.id.loRoot).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.loRoot).setVisibility(View.VISIBLE);
            tvRoot.setText(ayah.rootLetters);
        }
        tvRoot.setTypeface(AppUtils.fonts.get("hafs_bold").typeface);
        View loPlayAudio = dialog.findViewById(R.id.loPlayAudio);
        ImageView vPlayButton = (ImageView) dialog.findViewById(R.id.vPlayButton);
        vPlayButton.setImageResource(R.drawable.ic_play);
        // A one-element array, so the audio listener can swap in a new player and the dismiss
        // listener still reaches whichever player is current.
        MediaPlayer[] players = {new MediaPlayer()};
        loPlayAudio.setOnClickListener(new WordAudioClickListener(vPlayButton, players, ayah));
        dialog.setOnDismissListener(new StopPlayerOnDismissListener(players));
        FlexboxLayout flxEachWord = (FlexboxLayout) dialog.findViewById(R.id.flxEachWord);
        FlexboxLayout flxEachWordExplanation = (FlexboxLayout) dialog.findViewById(R.id.flxEachWordExplanation);
        flxEachWord.removeAllViews();
        flxEachWordExplanation.removeAllViews();
        // Walks wordCount entries of words. Entries with a null or empty title are left out of
        // both flex rows, and each kept word is added once per row with different flags.
        for (int i = 0; i < ayah.wordCount; i++) {
            Bookmark bookmark = ayah.words.get(i);
            if (bookmark.title != null && !bookmark.title.isEmpty()) {
                NavigationHelper.addWordView(bookmark, flxEachWord, i, ayah.words, true, 25);
                NavigationHelper.addWordView(bookmark, flxEachWordExplanation, i, ayah.words, false, 2);
            }
        }
        LinearLayout loSameWord = (LinearLayout) dialog.findViewById(R.id.loSameWord);
        LinearLayout loSameRoot = (LinearLayout) dialog.findViewById(R.id.loSameRoot);
        TextView tvCountSameRoot = (TextView) dialog.findViewById(R.id.tvCountSameRoot);
        LinkedHashMap<Long, WordRecord> wordIndex = WordByWordRepository.wordTypeCache;
        // Stays -1 when the database cannot be opened, the ayah has no root or the query throws,
        // which hides the same-root row below.
        int rootCount = -1;
        if (!QuranDatabase.ensureOpen(QuranDatabase.wordByWordDb, "db_word_by_word.db", 3)) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u0634\u06d5 \u0648\u0634\u06d5 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else if (ayah.root != null) {
            String query = "     SELECT COUNT(*) as counter " + " FROM " + "quran_corpus " + " WHERE root=?";
            try {
                Cursor c = QuranDatabase.wordByWordDb.rawQuery(query, new String[]{ayah.root});
                // COUNT(*) always returns exactly one row, so a single moveToNext reaches the
                // result.
                c.moveToNext();
                rootCount = c.getInt(c.getColumnIndex("counter"));
            } catch (Exception ignored) {
            }
        }
        // A zero count hides the row just as a failed lookup does.
        if (rootCount > 0) {
            tvCountSameRoot.setText(AppUtils.toDisplayText(rootCount) + " \u062c\u0627\u0631");
        } else {
            loSameRoot.setVisibility(View.GONE);
        }
        TextView tvCountSameWord = (TextView) dialog.findViewById(R.id.tvCountSameWord);
        boolean ready = QuranDatabase.ensureOpen(QuranDatabase.wordByWordDb, "db_word_by_word.db", 3);
        int sameWordCount = -1;
        if (!ready) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u0634\u06d5 \u0648\u0634\u06d5 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            String sameWordQuery = "     SELECT COUNT(*) as counter " + " FROM " + "quran_corpus " + " WHERE ";
            ArrayList<String> sameWordArgs = new ArrayList<>();
            for (int i = 0; i < ayah.words.size(); i++) {
                String word = ayah.words.get(i).url;
                boolean hasWord = word != null && !word.isEmpty();
                // Adds one condition per word position: column arabicN uses =? with the word's url
                // as the argument, or IS NULL when the url is null or empty. Words with urls a,
                // empty, b give arabic1=? AND arabic2 IS NULL AND arabic3=? with arguments a and
                // b, keeping placeholders and arguments in step.
                sameWordQuery += (i > 0 ? " AND " : " ") + " arabic" + (i + 1) + (hasWord ? "=? " : " IS NULL ");
                if (hasWord) {
                    sameWordArgs.add(word);
                }
            }
            try {
                Cursor c = QuranDatabase.wordByWordDb.rawQuery(sameWordQuery, sameWordArgs.toArray(new String[0]));
                c.moveToNext();
                sameWordCount = c.getInt(c.getColumnIndex("counter"));
            } catch (Exception ignored) {
            }
        }
        if (sameWordCount > 0) {
            tvCountSameWord.setText(AppUtils.toDisplayText(sameWordCount) + " \u062c\u0627\u0631");
        } else {
            loSameWord.setVisibility(View.GONE);
        }
        loSameWord.setOnClickListener(new TafseerSpeakListener(ayah));
        // This list goes to the controller together with the progress bar, the load-more text and
        // the recycler view, which starts hidden.
        final ArrayList chapters = new ArrayList<>();
        ChapterViewBinder chapterItemView = new ChapterViewBinder();
        FrogoRecyclerView frgSameWords = (FrogoRecyclerView) dialog.findViewById(R.id.frgSameWords);
        frgSameWords.setVisibility(View.GONE);
        ProgressBar loading = (ProgressBar) dialog.findViewById(R.id.prgs);
        final ChapterListController loader = new ChapterListController(chapters, loading, ayah, tvLoadMore, frgSameWords, chapterItemView);
        // The same-root row and the load-more text act on the same controller, so they share its
        // list and state.
        loSameRoot.setOnClickListener(new ChapterReloadListener(loader));
        tvLoadMore.setOnClickListener(new ActionClickListener2(loader));
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.TOP;
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        // The enter-from-top animation is applied only when the animation setting is on, which is
        // its default.
        if (AppUtils.getBoolean("is_animation_enabled", true)) {
            wmlp.windowAnimations = R.style.enterFromTop;
        }
        int height = wmlp.height;

        // Caps the window height at 400 only when the height read from the attributes exceeds it;
        // smaller or negative special values are left as they are.
        if (height > 400) {
            dialog.getWindow().setLayout(wmlp.width, 400);
        }
        dialog.show();
    }
}
