/*
 * Binds ayah search, bookmark and comment results to cards in a fast-scrolling list. Items live in
 * a static list shared by all adapter instances. Each bind reads the item's mode, filled in from
 * the current view mode when absent, to choose which labels and page image to show. Items whose
 * hadithText starts with "search-" carry the query, and each part of it is wrapped in red font
 * tags in the ayah and tafseer text before that text is rendered as HTML. Clicking a card hands
 * its item to ResultClickListener.
 */
package results;

import android.graphics.ColorMatrixColorFilter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.BookmarkSearchCommentActivity;
import com.noor.tafseer.mod.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import androidx.core.content.ContextCompat;

import app.cloud.QuranDatabase;

import java.util.ArrayList;
import java.util.Objects;

import logging.ErrorLogger;

import app.ayah.AyahItem;

import app.tafseer.TafseerEntry;

import app.popup.AppUtils;

public final class SearchResultAdapter extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {
  /**
   * This list is shared by every adapter instance and must be set before the list asks for counts
   * or binds rows.
   */
  public static ArrayList<AyahItem> items;
  /**
   * The flag flips after each bind that completes, so card colours alternate in the order rows are
   * bound, not by position.
   */
  public static boolean alternateRow = true;

  @Override
  public String getSectionName(int i) {
    // For an item in surah 2, ayah 255, this gives the surah's Arabic name followed by "255".
    return String.format("%s %s", QuranDatabase.getSurahArabicName(items.get(i).surah), items.get(i).ayahNumber);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder mainViewHolder, int position) {

    View holder = ((ResultViewHolder) mainViewHolder).rootView;
    final AyahItem item = items.get(position);

    TextView lblSurahInfo = holder.findViewById(R.id.lblSurahInfo);
    TextView lblDate = holder.findViewById(R.id.lblDate);
    TextView lblAyah = holder.findViewById(R.id.lblAyah);
    TextView lblNote = holder.findViewById(R.id.lblNote);
    TextView lblTranslation = holder.findViewById(R.id.lblTranslation);
    ImageView imgPage = holder.findViewById(R.id.imgPage);
    LinearLayout mainLayout = holder.findViewById(R.id.mainLayout);

    TextView finalLblAyah = lblAyah;
    TextView finalLblNote = lblNote;
    // A missing mode is filled in from the current view mode and stored on the item. Later binds
    // keep that mode even if the view mode changes.
    if (item.mode == null) {
      item.mode = AppUtils.getViewMode();
    }

    try {

      mainLayout.setOnClickListener(new ResultClickListener(item));

      // The layout is chosen by the view mode's position in its enum.
      switch (item.mode.ordinal()) {
        // Ordinal 0 shows the translations and hides the page image. The label gives the surah
        // name and the surah and ayah numbers in Arabic digits.
        case 0: {

          imgPage.setVisibility(View.GONE);
          lblTranslation.setVisibility(View.VISIBLE);

          lblSurahInfo.setText(String.format("سورة %s:%s ئایەتی %s", QuranDatabase.getSurahArabicName(item.surah), AppUtils.toArabicDigits(item.surah), AppUtils.toArabicDigits(item.ayahNumber)));
        }
        break;
        case 1: {

          // For search results the label names the surah and ayah. Otherwise ayahNumber is shown
          // as a one-based page, so 0 displays as 1.
          if (item.hadithText != null && item.hadithText.startsWith("search-")) {
            lblSurahInfo.setText(String.format("سورة %s:%s ئایەتی %s", QuranDatabase.getSurahArabicName(item.surah), AppUtils.toArabicDigits(item.surah), AppUtils.toArabicDigits(item.ayahNumber)));
          } else {
            lblSurahInfo.setText(String.format("سورة %s پەڕەی %s", QuranDatabase.getSurahArabicName(item.surah), AppUtils.toArabicDigits(item.ayahNumber + 1)));
          }

          imgPage.setVisibility(View.GONE);
          finalLblAyah.setVisibility(View.VISIBLE);
          lblTranslation.setVisibility(View.GONE);
          finalLblNote.setVisibility(View.GONE);
        }
        break;
        case 2: {

          lblTranslation.setVisibility(View.GONE);
          finalLblNote.setVisibility(View.GONE);
          // While bookmarks are listed, the page image is looked up by the item's surah value and
          // shown in grayscale in night mode. Otherwise the ayah text and a page-and-ayah label
          // are shown.
          if (BookmarkSearchCommentActivity.mode.equalsIgnoreCase("getBookmarks")) {
            imgPage.setVisibility(View.VISIBLE);
            Objects.toString(QuranDatabase.getPageDrawable(item.surah));
            imgPage.setImageDrawable(QuranDatabase.getPageDrawable(item.surah));
            if (AppUtils.isNightMode()) {
              imgPage.setColorFilter(new ColorMatrixColorFilter(AppUtils.grayscaleMatrix));
            }
            lblSurahInfo.setText(String.format("پەڕەی %s", AppUtils.toArabicDigits(item.page)));
          } else {
            finalLblAyah.setVisibility(View.VISIBLE);
            lblSurahInfo.setText(String.format("پەڕەی %s | ئایەتی %s", AppUtils.toArabicDigits(item.page), AppUtils.toArabicDigits(item.ayahNumber)));
          }
        }
        break;
      }

      // Items with no hadithText, or search items, get a red bookmark icon when the ayah is
      // bookmarked. Any other hadithText is shown on the date line.
      if (item.hadithText == null || item.hadithText.isEmpty() || item.hadithText.startsWith("search-")) {
        if (QuranDatabase.isBookmarked(item.surah, item.ayahNumber)) {
          AppUtils.setTextDrawable(lblSurahInfo, R.drawable.ic_bookmark_small_red);
          lblSurahInfo.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen));
        } else {
          AppUtils.setTextDrawable(lblSurahInfo, 0);
          lblSurahInfo.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColorHint));
        }
        lblDate.setVisibility(View.GONE);
      } else {
        lblDate.setVisibility(View.VISIBLE);
        lblDate.setText(item.hadithText);
        lblSurahInfo.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColorHint));
      }

      if (item.hadithText != null && item.hadithText.startsWith("search-")) {
        // The query is normalized and split at question marks, Arabic or Latin, so "a؟b" gives the
        // parts "a" and "b", each highlighted on its own.
        String query = AppUtils.normalizeQuery(item.hadithText.replace("search-", ""));
        query = query.replace("؟", "?");
        final String[] queryList = query.split("\\?");
        boolean matched = false;

        for (String q : queryList) {
          // A part found in the Arabic text is wrapped in red there. The first part found only in
          // the transliteration replaces arabicText with the highlighted transliteration, treating
          // the part as a regular expression. Later such parts are highlighted inside that
          // replaced text.
          if (item.arabicText.contains(q)) {
            item.arabicText = item.arabicText.replace(q, "<font color=\"red\">" + q + "</font>");
          } else if (item.transliteration.contains(q)) {
            if (matched) {
              item.arabicText = item.arabicText.replace(q, "<font color=\"red\">" + q + "</font>");
            } else {
              item.arabicText = item.transliteration.replaceAll(q, "<font color=\"red\">" + q + "</font>");
              matched = true;
            }
          }
        }
      }

      // The text is parsed as HTML only when it contains both angle brackets, as it does after
      // highlighting. Plain text is set directly.
      if (item.arabicText != null && item.arabicText.contains("<") && item.arabicText.contains(">")) {
        finalLblAyah.setText(Html.fromHtml(item.arabicText));
      } else {
        finalLblAyah.setText(item.arabicText);
      }
      if (item.note != null && (!item.note.isEmpty() || !finalLblNote.getText().toString().endsWith("null"))) {
        finalLblNote.setVisibility(View.VISIBLE);
        finalLblNote.setText(Html.fromHtml(AppUtils.getLocalizedLabel("سەرنج:") + "<br>" + item.note.replaceAll("\n", "<br>")));
      } else {
        finalLblNote.setVisibility(View.GONE);
      }
      // Each tafseer entry becomes a grey name, a line break and its text, with a blank line
      // between entries.
      final ArrayList<TafseerEntry> tafseerList = item.translations;
      if (tafseerList == null) {
        lblTranslation.setVisibility(View.GONE);
      } else {
        lblTranslation.setVisibility(View.VISIBLE);
        lblTranslation.setText("");
        for (int i = 0; i < tafseerList.size(); i++) {
          lblTranslation.append(Html.fromHtml("<font color=\"#808080\">" + tafseerList.get(i).name + " </font>  <br> " + tafseerList.get(i).text));
          if (i != tafseerList.size() - 1) {
            lblTranslation.append(Html.fromHtml("<br><br>"));
          }
        }
      }
      StringBuffer tafseerText = new StringBuffer();
      if (tafseerList == null) {
        lblTranslation.setVisibility(View.GONE);
      } else {
        lblTranslation.setVisibility(View.VISIBLE);
        lblTranslation.setText("");
        for (int i = 0; i < tafseerList.size(); i++) {
          tafseerText.append("<font color=\"#808080\">" + tafseerList.get(i).name + " </font>  <br> " + tafseerList.get(i).text);
          if (i != tafseerList.size() - 1) {
            tafseerText.append("<br><br>");
          }
        }
      }

      // Highlighting here runs on the combined tafseer HTML and uses normalizeQueryPattern instead
      // of normalizeQuery. The result replaces the label's text.
      if (item.hadithText != null && item.hadithText.startsWith("search-")) {
        String query = AppUtils.normalizeQueryPattern(item.hadithText.replaceAll("search-", ""));
        query = query.replace("؟", "?");
        final String[] queryList = query.split("\\?");

        for (String q : queryList) {
          tafseerText = new StringBuffer(tafseerText.toString().replace(q, "<font color=\"red\">" + q + "</font>"));
        }
      }
      if (tafseerText.toString().contains("<") && tafseerText.toString().contains(">")) {
        lblTranslation.setText(Html.fromHtml(tafseerText.toString()));
      } else {
        lblTranslation.setText(tafseerText.toString());
      }

      CardView cardView = holder.findViewById(R.id.cardMain);

      if (alternateRow) {
        cardView.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.colorPrimary5p));
      } else {
        cardView.setCardBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.modeBackgroundColorLighter));
      }

      alternateRow = !alternateRow;

    } catch (Exception e) {
      // A failure anywhere in binding is logged and skips the rest of the try block, but the font
      // settings below are still applied.
      ErrorLogger.log(e);
    }

    // These calls run outside the try block, so every bound row gets the current text sizes and
    // typefaces.
    lblAyah.setTextSize(AppUtils.getPrimaryTextSize());
    lblAyah.setTypeface(AppUtils.getPrimaryTypeface());
    lblTranslation.setTextSize(AppUtils.getSecondaryTextSize());
    lblTranslation.setTypeface(AppUtils.getSecondaryTypeface());
    lblNote.setTextSize(AppUtils.getSecondaryTextSize());
    lblNote.setTypeface(AppUtils.getSecondaryTypeface());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The row is inflated without attaching it to the parent, because RecyclerView attaches rows
    // itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bookmark_search_comment, parent, false);
    ResultViewHolder vh = new ResultViewHolder(view);
    // rootView is the inflated card, which onBindViewHolder later searches for its labels.
    vh.rootView = view;

    return vh;
  }

  public static final class ResultViewHolder extends RecyclerView.ViewHolder {

    public View rootView;

    public ResultViewHolder(View itemView) {
      super(itemView);
    }
  }
}
