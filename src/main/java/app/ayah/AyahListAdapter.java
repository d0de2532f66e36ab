/*
 * Binds a static, shared list of AyahItem rows into RecyclerView rows, and gives the fast scroller
 * a label for each position. onBindViewHolder reads the item at a position and, on the first ayah
 * of a surah, looks up surah details through QuranDatabase. It renders the Arabic text, with
 * tajweed spans if enabled, joins the translation entries, and attaches click listeners that carry
 * the item and its position. Those listeners write back into the same static ayahs list and call
 * updateBookmarkIcon, so positions must stay aligned with that list for the icons to match the
 * data.
 */
package app.ayah;

import android.database.Cursor;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.noor.tafseer.mod.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

import app.cloud.QuranDatabase;
import logging.ErrorLogger;
import app.popup.AppUtils;
import app.popup.TajweedHighlighter;
import app.ui.AudioPlayer;

public final class AyahListAdapter extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {
    /**
     * Shared by the adapter and the click listeners, which index into it by adapter position; it
     * must be assigned before the RecyclerView asks for getItemCount.
     */
    public static ArrayList<AyahItem> ayahs;

    /**
     * Restyles the label and icon from the bookmarked flag of the item at position: when set,
     * white text on the colorRedChosen tint with the flat icon; otherwise the mode text colour, a
     * transparent tint and the bordered icon. Binding and both bookmark listeners call it, so
     * every path gives the same look.
     */
    public static void updateBookmarkIcon(final int position, final TextView surahLabel, final ImageView bookmarkIcon) {
        if (ayahs.get(position).bookmarked) {
            surahLabel.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.colorWhiteLight));
            AppUtils.setBackgroundTint(AppUtils.context, R.color.colorRedChosen, true, surahLabel);
            bookmarkIcon.setImageResource(R.drawable.ic_bookmark_flat);
        } else {
            surahLabel.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
            AppUtils.setBackgroundTint(AppUtils.context, android.R.color.transparent,true, surahLabel);
            bookmarkIcon.setImageResource(R.drawable.ic_bookmark_border);
        }
    }

    @Override
    public String getSectionName(final int position) {
        // The fast-scroll bubble shows only the ayah number, e.g. "7" for the row of ayah 7.
        return String.format("%d", ayahs.get(position).ayahNumber);
    }

    @Override
    public int getItemCount() {
        return ayahs.size();
    }

    /**
     * Rebuilds every part of the row on each call, because a recycled row keeps whatever its
     * previous binding set; each branch below therefore sets both the shown and the hidden state.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        String menu;
        final View rowView = ((AyahViewHolder) holder).rowView;
        final ViewGroup container = rowView.findViewById(R.id.mainLayout);
        final AyahItem ayah = ayahs.get(position);
        final ViewGroup mainBackground = rowView.findViewById(R.id.mBackground);
        final LinearLayout loInside = rowView.findViewById(R.id.loInside);
        final TextView surahLabel = rowView.findViewById(R.id.lblNumberSura);
        final TextView arabicLabel = rowView.findViewById(R.id.lblTextArabic);
        final TextView translateLabel = rowView.findViewById(R.id.tvTranslate);
        final TextView hNote = rowView.findViewById(R.id.lblNote);
        final TextView tvNextSurah = rowView.findViewById(R.id.tvNextSurah);
        final View vHasHadith = rowView.findViewById(R.id.vHasHadith);
        // The listener is replaced on every bind so it points at the current item, not the one the
        // recycled row last showed.
        rowView.findViewById(R.id.vAyahWords).setOnClickListener(new AyahWordsClickListener(ayah));
        // The hadith marker and its listener appear only when at least one hadith is linked; a
        // count of zero hides the marker.
        if (ayah.hadithCount > 0) {
            vHasHadith.setVisibility(View.VISIBLE);
            vHasHadith.setOnClickListener(new HadithClickListener(ayah));
        }
        else {
            vHasHadith.setVisibility(View.GONE);
        }

        final TextView surahName = rowView.findViewById(R.id.surahName);
        final TextView ayahNumber = rowView.findViewById(R.id.ayahNumber);
        final TextView surahNumber = rowView.findViewById(R.id.surahNumber);
        final TextView bismillah = rowView.findViewById(R.id.bismilah);
        final ImageView imgPlace = rowView.findViewById(R.id.imgPlace);
        final TextView pageInfo = rowView.findViewById(R.id.lblPageNumber);
        final ViewGroup loTopBar = rowView.findViewById(R.id.loTopbar);

        // The top bar is tinted when this row's clampZoom value differs from the previous row's.
        // For example, if rows 3 and 4 give different clamped values, row 4 gets the yellow tint;
        // otherwise it gets the other colour value.
        final int ayahPage = QuranDatabase.clampZoom(ayah.page);
        // Position 0 has no previous row to compare with, so the tint is not set here for it.
        if (position > 0) {
            if (ayahPage != QuranDatabase.clampZoom(ayahs.get(position - 1).page)) {
                AppUtils.setBackgroundTint(AppUtils.context, ContextCompat.getColor(AppUtils.context, R.color.colorYellowChosen10p), false, loTopBar);
            } else {
                AppUtils.setBackgroundTint(AppUtils.context, 0xf000000, false, loTopBar);
            }
        }

        // The label joins the raw page number with the clamped value computed above.
        pageInfo.setText("\u067e\u06d5\u0695\u06d5\u06cc " + ayah.page + " | \u062c\u0632\u0621 " + ayahPage);
        final View transliterationInfoForKurdish = rowView.findViewById(R.id.info_for_kurdish_transliteration);
        // The surah header is filled only for the first ayah of a surah. Any exception while
        // reading surah details hides the whole header instead of failing the bind.
        if (ayah.ayahNumber == 1) {
            try {
                loInside.setVisibility(View.VISIBLE);
                // Looks for the translation whose table is kurdish_transliteration.db. The loop
                // stops at the first match, whether or not it is enabled; only an enabled one
                // shows the info banner, the updated badge when isTransliterationUpdated is true,
                // and the click handler.
                for (int i = 0; i < QuranDatabase.translations.size(); i++) {
                    if ("kurdish_transliteration.db".equals(QuranDatabase.translations.get(i).table)) {
                        if (QuranDatabase.isTranslationEnabled(i)) {
                            transliterationInfoForKurdish.setVisibility(View.VISIBLE);
                            if (AppUtils.isTransliterationUpdated()) {
                                rowView.findViewById(R.id.info_for_kurdish_transliteration_updated).setVisibility(View.VISIBLE);
                            } else {
                                rowView.findViewById(R.id.info_for_kurdish_transliteration_updated).setVisibility(View.GONE);
                            }
                            transliterationInfoForKurdish.setOnClickListener(new ActionClickListener());
                        }
                        break;
                    }
                }
                surahName.setText(QuranDatabase.getSurahArabicName(ayah.surah));
                ayahNumber.setText("\u0698. \u0626\u0627\u06cc\u06d5\u062a: " + QuranDatabase.getAyahCount(ayah.surah));
                surahNumber.setText("\u0695\u06cc\u0632\u0628\u06d5\u0646\u062f\u06cc: " + AppUtils.toLocalizedNumber(ayah.surah));
                // Only the first row of the place column is read. Any value other than "makka"
                // (case ignored) picks the Madinah icon. If the query has no row, reading it
                // throws, and the outer catch hides the header.
                Cursor cursor = QuranDatabase.querySurahName(ayah.surah, QuranDatabase.placeColumn);
                cursor.moveToNext();
                final String place = cursor.getString(cursor.getColumnIndex(QuranDatabase.placeColumn));
                // A failed close is only logged, so the place value already read is still used.
                try {
                    cursor.close();
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                if (place.equalsIgnoreCase("makka")) {
                    imgPlace.setImageResource(R.drawable.ic_macca);
                } else {
                    imgPlace.setImageResource(R.drawable.ic_medina);
                }
                // Surahs 1 and 9 get no bismillah line; every other surah shows it with its first
                // ayah.
                if (ayah.surah != 9 && ayah.surah != 1) {
                    bismillah.setVisibility(View.VISIBLE);
                } else {
                    bismillah.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                loInside.setVisibility(View.GONE);
                Log.e("HAHX", "", e);
            }
        } else {
            loInside.setVisibility(View.GONE);
            transliterationInfoForKurdish.setVisibility(View.GONE);
        }
        // The next-surah link appears on the last ayah of every surah except 114, which has no
        // next surah. For example, in a surah with 7 ayahs only ayah 7 shows it.
        if (ayah.surah != 114 && ayah.ayahNumber == (QuranDatabase.getAyahCount(ayah.surah))) {
            tvNextSurah.setVisibility(View.VISIBLE);
            tvNextSurah.setOnClickListener(new NextSurahClickListener(ayah));
        } else {
            tvNextSurah.setVisibility(View.GONE);
        }

        surahLabel.setText(ayah.surah + ":" + ayah.ayahNumber);
        // Tajweed colouring is on unless the preference is off. If highlighting throws, the plain
        // text is set, so the ayah is still shown.
        if (AppUtils.isPreferenceEnabled("showTajweedInListStyle", true)) {
            try {
                final SpannableString sequence = new SpannableString(ayah.arabicText);
                TajweedHighlighter.applyTajweed(AppUtils.context, ayah.arabicText, sequence);
                arabicLabel.setText(sequence);
            } catch (Exception e) {
                arabicLabel.setText(ayah.arabicText);
            }
        } else {
            arabicLabel.setText(ayah.arabicText);
        }
        // Cleared first because the loop below only appends, and a recycled row still holds the
        // previous ayah's translations.
        translateLabel.setText("");
        arabicLabel.setTextSize(AppUtils.getAyahTextSize());
        arabicLabel.setTypeface(AppUtils.getArabicTypeface());
        translateLabel.setTextSize(AppUtils.getTranslationTextSize());
        translateLabel.setTypeface(AppUtils.getTranslationTypeface());
        hNote.setTextSize(AppUtils.getTranslationTextSize());
        hNote.setTypeface(AppUtils.getTranslationTypeface());
        // Each entry adds its localized name, a line break, then its text with newlines turned
        // into <br>, or a fixed placeholder when the text is null or empty. A blank line separates
        // entries but is not added after the last. With two entries the result is name1, text1,
        // blank line, name2, text2.
        for (int i = 0; i < ayah.translations.size(); i++) {
            translateLabel.append(Html.fromHtml(AppUtils.getLocalizedLabel(ayah.translations.get(i).name) + " <br>"));
            if (ayah.translations.get(i).text != null && !ayah.translations.get(i).text.isEmpty()) {
                translateLabel.append(Html.fromHtml(ayah.translations.get(i).text.replace("\n", "<br>")));
            } else {
                translateLabel.append("[\u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5]");
            }
            if (i != ayah.translations.size() - 1) {
                translateLabel.append(Html.fromHtml("<br><br>"));
            }
        }
        // The view is hidden when the joined text is blank, as happens with an empty translations
        // list.
        if (translateLabel.getText().toString().trim().isEmpty()) {
            translateLabel.setVisibility(View.GONE);
        } else {
            translateLabel.setVisibility(View.VISIBLE);
        }
        final ImageView bookmarkIcon = rowView.findViewById(R.id.vBookmark);
        // The bookmark icon gets a listener for this position and is then styled at once from the
        // current flag.
        bookmarkIcon.setOnClickListener(new BookmarkClickListener(ayah, position, surahLabel, bookmarkIcon));
        updateBookmarkIcon(position, surahLabel, bookmarkIcon);

        final ImageView playIcon = rowView.findViewById(R.id.vPlayButton);
        // The per-row play button is shown only when isSelectedQariAudio returns false.
        if (!QuranDatabase.isSelectedQariAudio()) {
            playIcon.setVisibility(View.VISIBLE);
            int currentSurah = ayahs.get(position).surah;
            int currentAyah = ayahs.get(position).ayahNumber;
            // Inside this branch isSelectedQariAudio has just returned false. The icon therefore
            // shows stop only while audio plays and the playing surah and ayah numbers both match
            // this row; otherwise it shows play.
            if (AudioPlayer.isAudioPlaying() &&
                    (QuranDatabase.isSelectedQariAudio() || (AudioPlayer.getPlayingAudioNumber(true) == currentSurah &&
                            AudioPlayer.getPlayingAudioNumber(false) == currentAyah))) {
                playIcon.setImageResource(R.drawable.ic_stop);
            } else {
                playIcon.setImageResource(R.drawable.ic_play);
            }
            playIcon.setOnClickListener(new PlayClickListener(playIcon, position));
        } else {
            playIcon.setVisibility(View.GONE);
        }
        menu = ayah.note;
        // When hidden, the text is also cleared, so a recycled row cannot keep another ayah's
        // note.
        if (menu == null || menu.isEmpty() || hNote.getText().toString().endsWith("null")) {
            hNote.setVisibility(View.GONE);
            hNote.setText("");
        } else {
            hNote.setVisibility(View.VISIBLE);
            // Newlines in the note become <br> breaks under a localized heading, with a blank line
            // after it.
            hNote.setText(Html.fromHtml(AppUtils.getLocalizedLabel("\u0633\u06d5\u0631\u0646\u062c:") + "<br>" + ayah.note.replaceAll("\n", "<br>") + "<br><br>"));
        }
        // Even ayah numbers get the light primary-colour background and odd ones stay transparent,
        // so rows alternate.
        if (ayah.ayahNumber % 2 == 0) {
            mainBackground.setBackgroundColor(ContextCompat.getColor(AppUtils.context, R.color.colorPrimary5p));
        } else {
            mainBackground.setBackgroundColor(Color.TRANSPARENT);
        }

        // Tapping the row body opens the ayah sheet, whose result also updates the bookmark icon
        // through the same position.
        container.setOnClickListener(new ToggleBookmarkClickListener(ayahs.get(position), position, surahLabel, bookmarkIcon));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The row is inflated without attaching it, since RecyclerView attaches rows itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_ayah, parent, false);
        final RecyclerView.ViewHolder holder = new AyahViewHolder(view);
        ((AyahViewHolder) holder).rowView = view;
        return holder;
    }

    /**
     * The constructor does not set rowView, so onCreateViewHolder must assign it before
     * onBindViewHolder reads it.
     */
    public static final class AyahViewHolder extends RecyclerView.ViewHolder {

        public View rowView;

        public AyahViewHolder(final View view) {
            super(view);
        }
    }
}
