/*
 * Fills each row of the names list with its number, its name, the enabled translations as one text
 * block and a one-letter button per translation. Rows that have a verse also get the verse text,
 * with one part highlighted, and a play button. Row state comes from the PageInfo and from the
 * activity's playingIndex, and clicks are handled by listener objects created for each row.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.QuranDatabase;
import app.model.LanguageEntry;
import app.model.PageInfo;
import app.popup.AppUtils;
import app.ui.AudioPlayer;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

public final class AyahListAdapter implements IFrogoViewAdapter<PageInfo> {
	public final AllahNamesActivity activity;

	public AyahListAdapter(AllahNamesActivity allahNamesActivity) {
		this.activity = allahNamesActivity;
	}

	@Override
	public void setupInitComponent(View view, PageInfo item, int position, FrogoRecyclerNotifyListener<PageInfo> holder) {
		PageInfo pageInfo = item;

		ViewGroup mainLayout = view.findViewById(R.id.mainLayout);
		TextView tvArabic = view.findViewById(R.id.tvArabic);
		TextView tvTranslationText = view.findViewById(R.id.tvTranslationText);

		// Sizes come from the preferences written by the settings dialog, with the same defaults
		// of 30 and 16.
		tvArabic.setTextSize(AppUtils.getIntPref(30, "allah_names_size_name"));
		tvTranslationText.setTextSize(AppUtils.getIntPref(16, "allah_names_size_translation"));

		TextView tvIndex = view.findViewById(R.id.tvIndex);
		View ayahLayout = view.findViewById(R.id.loAyah);
		int surah = pageInfo.startPage;
		int initialOrder = pageInfo.order;
		String name = pageInfo.name;

		// Both numbers must be set; the loader leaves -1 when surah_ayah was missing or could not
		// be parsed.
		if (surah != -1 && pageInfo.pageCount != -1) {

			ayahLayout.setVisibility(View.VISIBLE);
			ayahLayout.setOnClickListener(new AllahNameAyahClickListener(pageInfo));
			TextView tvAyah = view.findViewById(R.id.tvAyah);
			String ayah = QuranDatabase.getVerseArabicText(pageInfo.startPage, pageInfo.pageCount);

			// Highlight the marked section, or else the name itself, inside the verse
			if (pageInfo.title != null && !pageInfo.title.isEmpty() && !pageInfo.title.equalsIgnoreCase("x")) {
				// A title of "x" counts as no title. Every exact occurrence is wrapped in a
				// colored font tag before the HTML is parsed, so a title that does not occur
				// leaves the verse plain.
				ayah = ayah.replace(pageInfo.title, "<font color=\"#BD493C\">" + pageInfo.title + "</font>");
			} else if (ayah.contains(name)) {
				ayah = ayah.replace(name, "<font color=\"#BD493C\">" + name + "</font>");
			}

			Spanned sp = Html.fromHtml(ayah);
			tvAyah.setText(sp);

			ImageView btnPlay = view.findViewById(R.id.btnPlayer);
			// Reset first because row views are reused by the RecyclerView.
			btnPlay.setImageResource(R.drawable.ic_play);

			// playingIndex is a list position, so it is compared with this row's position. The icon is stop for the playing row, play when
			// the verse file is downloaded, and download otherwise.
			if (activity.playingIndex == position) {
				btnPlay.setImageResource(R.drawable.ic_stop);
			} else {

				if (AudioPlayer.isAyahFileDownloaded(pageInfo.startPage, pageInfo.pageCount, "Abd Al-Basit Mujawwad")) {
					btnPlay.setImageResource(R.drawable.ic_play);
				} else {
					btnPlay.setImageResource(R.drawable.ic_file_download);
				}

			}

			btnPlay.setOnClickListener(new AllahNamePlayClickListener(this, btnPlay, pageInfo));

		} else {
			ayahLayout.setVisibility(View.GONE);
		}

		View btnCopy = view.findViewById(R.id.ivCopy);
		btnCopy.setOnClickListener(new AllahNameCopyClickListener(pageInfo, tvTranslationText));

		mainLayout.setOnClickListener(new AllahNameImageClickListener(this, pageInfo));

		LinearLayout linearLayout = view.findViewById(R.id.loButtons);
		// Cleared so that a reused row view does not keep the previous row's buttons.
		linearLayout.removeAllViews();

		ArrayList<LanguageEntry> languageEntries = pageInfo.verses;

		for (LanguageEntry languageEntry : languageEntries) {

			if (!languageEntry.isLanguageEnabled()) {
				continue;
			}

			LinearLayout layout = (LinearLayout) ((Activity) AppUtils.context).getLayoutInflater().inflate(R.layout.single_image_allah_names, null);
			layout.setOnClickListener(new AllahNameTranslationClickListener(this, pageInfo, languageEntry));
			TextView textView = layout.findViewById(R.id.tvTranslation);
			// Each button shows only the first character of the language name.
			textView.setText(languageEntry.language.substring(0, 1));
			linearLayout.addView(layout);

		}

		tvArabic.setText(name);
		tvTranslationText.setText("");

		StringBuilder stringBuilder = new StringBuilder("");

		// Each enabled translation adds a grey heading with the language name, then its text and a
		// blank line; two languages give heading, text, blank line, heading, text, blank line.
		for (LanguageEntry languageEntry : languageEntries) {

			if (!languageEntry.isLanguageEnabled()) {
				continue;
			}

			stringBuilder.append("<font color=\"#808080\">").append(languageEntry.language).append("</font>").append("<br>");
			stringBuilder.append(languageEntry.text).append("<br>").append("<br>");

		}

		CharSequence text = Html.fromHtml(stringBuilder.toString());
		tvTranslationText.setText(text);
		tvIndex.setText(Integer.toString(initialOrder));

		tvIndex.setVisibility(View.VISIBLE);
		// Number 0 hides the index but keeps its space in the layout.
		if (initialOrder == 0) {
			tvIndex.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void onItemClicked(PageInfo item) {

	}

	@Override
	public void onItemLongClicked(PageInfo item) {

	}

}
