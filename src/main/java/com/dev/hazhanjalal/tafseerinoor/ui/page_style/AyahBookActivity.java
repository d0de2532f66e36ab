/*
 * Displays either a surah PDF or a custom PDF in a PDFView, and adds page navigation through a
 * seek bar, a jump-to-page dialog, an options menu and a next-surah button. onCreate picks the
 * mode from intent extras. Surah mode loads a stored file with vertical swiping and AyahBook
 * listeners. Custom mode loads an asset or a file with horizontal swiping and fallback listeners.
 * Fields are public because external listener classes and the static helpers read and change them.
 * The menu field is set only in onCreateOptionsMenu, and updateBookmarkIcon relies on it.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.github.barteksc.pdfviewer.PDFView;
import com.noor.tafseer.mod.R;

import java.io.File;
import java.util.Locale;

import app.callback.Callback;
import app.cloud.QuranDatabase;
import datasource.FileDataSource;
import app.ui.NavigationHelper;
import app.ui.AudioPlayer;
import app.ui.DialogHelper;
import app.pellemex.AyahBookFallbackListener;
import app.pellemex.AyahBookListener;
import app.pellemex.BookTapListener;
import app.pellemex.BookTapTargetListener;
import app.pellemex.BookTouchListener;
import logging.ErrorLogger;
import app.ayah.AyahItem;
import app.pdf.AssetPdfLoader;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

public class AyahBookActivity extends AppCompatActivity {
	/**
	 * Zero-based first page; adding one to it gives the first ayah number passed to the audio and
	 * jump dialogs.
	 */
	public static final int START_INDEX = 0;
	public PDFView pdfView;
	public SeekBar pageSeekBar;
	public LinearLayout seekLayout;
	public TextView pageNumberView, nextLabel, prevLabel;
	/**
	 * Holds the plain surah title, without a ".pdf" suffix, or the custom path; substring checks
	 * on it for "bargi_kteb" and "tajwid" decide which surah-only features are disabled.
	 */
	public String bookPath = "";
	/**
	 * Zero-based page to open, taken from the "selected_page" extra.
	 */
	public int selectedPage = 0;
	/**
	 * uniqueTitle gains a ".pdf" suffix in surah mode and is null in custom mode, which hides
	 * bookmark items. nextSurahTitle stays null when the surah is last in the list or is not
	 * found.
	 */
	public String uniqueTitle, nextSurahTitle;
	public Menu menu;
	public LinearLayout nextSurahLayout;
	/**
	 * An empty string means surah mode; it starts non-null so the isEmpty and contains checks
	 * below never meet null.
	 */
	public String customPdfPath = "";
	/**
	 * Current render mode, flipped by the menu_dark item.
	 */
	public boolean nightMode;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ayah_book);
		if (AppUtils.isKeepScreenOn()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// "custom_pdf" is checked first for the path, while the loader further down checks
		// "custom_pdf_from_file" on its own to choose a file source over an asset source.
		if (getIntent().hasExtra("custom_pdf")) {
			customPdfPath = getIntent().getStringExtra("custom_pdf");
			uniqueTitle = null;
			nextSurahTitle = null;
			bookPath = customPdfPath;
		} else if (getIntent().hasExtra("custom_pdf_from_file")) {
			customPdfPath = getIntent().getStringExtra("custom_pdf_from_file");
			uniqueTitle = null;
			nextSurahTitle = null;
			bookPath = customPdfPath;
		}
		nightMode = AppUtils.isNightMode();
		// The transliteration PDF always starts in day mode, whatever the stored preference.
		if (customPdfPath.contains("kurdish_transliteration")){
			nightMode = false;
		}
		pageSeekBar = findViewById(R.id.skBar);
		pdfView = findViewById(R.id.pdfView);
		seekLayout = findViewById(R.id.loSeek);
		pageNumberView = findViewById(R.id.pageNumber);
		nextLabel = findViewById(R.id.lblNext);
		prevLabel = findViewById(R.id.lblPrev);
		nextSurahLayout = findViewById(R.id.loNextSurah);

		if (customPdfPath.isEmpty()) { // not custom pdf
			String uniqueTitleFromIntent = getIntent().getStringExtra("unique_title");
			uniqueTitle = uniqueTitleFromIntent;
			bookPath = uniqueTitleFromIntent;

			// Linear search of MainActivity.surahItems for the current title; a match at index 4
			// sets nextSurahTitle from index 5, and a match at the last index leaves it null.
			for (int i = 0; i < MainActivity.surahItems.size(); i++) {
				if (MainActivity.surahItems.get(i).uniqueTitle.equals(uniqueTitle)) {
					if (i != MainActivity.surahItems.size() - 1) {
						nextSurahTitle = MainActivity.surahItems.get(i + 1).uniqueTitle;
					}
					break;
				}
			}
				// Opens a fresh activity for the next surah and finishes this one, so back
				// navigation skips the surah just left; updateNextSurahVisibility decides when the
				// layout can be tapped.
				nextSurahLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(AyahBookActivity.this, AyahBookActivity.class);
						intent.putExtra("unique_title", nextSurahTitle);
						startActivity(intent);
						finish();
					}
				});


			// uniqueTitle becomes the file name used for loading, while bookPath keeps the bare
			// title for database lookups and setTitle.
			if (!uniqueTitle.endsWith(".pdf")) {
				uniqueTitle = uniqueTitle + ".pdf";
			}
			// Titles that do not start with "bargi_kteb" get a fixed Arabic prefix before the
			// surah name.
			if (!uniqueTitle.startsWith("bargi_kteb")) {
				setTitle("سورة " + AppUtils.getSurahTitle(bookPath));
			} else {
				setTitle(AppUtils.getSurahTitle(bookPath));
			}
		}
		// An explicit "title" extra overrides any title set above, in both modes.
		if (getIntent().hasExtra("title")) {
			setTitle(getIntent().getStringExtra("title"));
		}
		// show the first-open book info
		if (AppUtils.getBoolean("isFirstBookOpen", true)) {
			// for rtl language swap "next" and "prev" transition labels
			if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
				String prev = prevLabel.getText().toString();
				prevLabel.setText(nextLabel.getText().toString());
				nextLabel.setText(prev);
			}

			// The panel stays until hideFirstInfo clears the stored flag, so it appears only on
			// the first opening.
			RelativeLayout loFirstInfo = findViewById(R.id.loFirstOpenInfo);
			loFirstInfo.setVisibility(View.VISIBLE);
		}

		selectedPage = getIntent().getIntExtra("selected_page", START_INDEX);

		if (customPdfPath.isEmpty()) {
			File file = BackupFileUtils.backupFile("pdf", uniqueTitle);
			// The page set by defaultPage is zero-based; one AyahBookListener instance handles
			// load and a second handles page changes.
			PDFView.Configurator configurator = pdfView.fromSource(new FileDataSource(file, 3));
			configurator.swipeHorizontal(false);
			configurator.enableSwipe(true);
			configurator.defaultPage(selectedPage);
			configurator.enableAnnotationRendering(true);
			configurator.pageFling(true);
			configurator.pageSnap(true);
			configurator.autoSpacing(true);
			configurator.onLoad(new AyahBookListener(this));
			configurator.onTap(new BookTouchListener(this));
			configurator.onPageChange(new AyahBookListener(this));
			configurator.load();
		} else {
			// A file source serves PDFs chosen from storage; otherwise customPdfPath names an
			// asset. Custom PDFs always open at the first page and swipe horizontally.
			PDFView.Configurator configurator = pdfView.fromSource(getIntent().hasExtra("custom_pdf_from_file") ? new FileDataSource(new File(customPdfPath), 3) : new AssetPdfLoader(customPdfPath, 0));
			configurator.swipeHorizontal(true);
			configurator.enableSwipe(true);
			configurator.defaultPage(START_INDEX);
			configurator.enableAnnotationRendering(true);
			configurator.pageFling(true);
			configurator.pageSnap(true);
			configurator.autoSpacing(true);
			configurator.onLoad(new AyahBookFallbackListener(this));
			configurator.onTap(new BookTapListener(this));
			configurator.onPageChange(new AyahBookFallbackListener(this));
			configurator.load();
		}

		pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress maps straight to a zero-based page. fromUser is ignored, so a progress
				// change set from code also jumps.
				pdfView.jumpTo(progress, false);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Tints only the thumb orange, leaving the track untouched.
		pageSeekBar.getThumb().setColorFilter(Color.parseColor("#f39c12"), PorterDuff.Mode.SRC_IN);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_ayah_book, menu);
		this.menu = menu;
		if (AppUtils.isNightMode()) {
			// Item index 2 is the day/night toggle; the icon follows the stored preference and
			// shows the mode a tap would switch to.
			menu.getItem(2).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_day_mode));
		} else {
			menu.getItem(2).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_night_mode));
		}
		// The jump-to-ayah item is hidden for tajwid books and asset-based custom PDFs.
		if (bookPath.contains("tajwid") || getIntent().hasExtra("custom_pdf")) {
			this.menu.findItem(R.id.menu_jump_main).setVisible(false);
		} else {
			this.menu.findItem(R.id.menu_jump_main).setVisible(true);
		}
		return true;
	}

	@Override
	public final void onDestroy() {
		try {
			// Books with no surah record skip history logging, and super.onDestroy still runs
			// before the early return.
			if (bookPath.contains("bargi_kteb") || bookPath.contains("tajwid") || getIntent().hasExtra("custom_pdf")) {
				super.onDestroy();
				return;
			}
			// Stores the zero-based current page with a timestamp under the surah number, then
			// reloads MainActivity's lists so the last-read entry reflects it; any exception is
			// logged so super.onDestroy is still reached.
			QuranDatabase.insertEvent(System.currentTimeMillis(), QuranDatabase.getSurahNumberByTitle(bookPath), pdfView.getCurrentPage(), 4);
			MainActivity.reloadLastRead();
			MainActivity.reloadSurahList();
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_tafseer:
				break;
			case R.id.menu_audio:
				// Audio starts at ayah 1 of the surah looked up from bookPath.
				AudioPlayer.showAudioDialog(QuranDatabase.getSurahNumberByTitle(bookPath), START_INDEX + 1, false, true, false);
				break;
			case R.id.menu_jump_main:
				if (bookPath.contains("bargi_kteb") || bookPath.contains("tajwid")) {
					// Books with no surah number use the first verse of page 1 as the dialog's
					// starting point.
					AyahItem firstItem = QuranDatabase.getPageVerses(1, true).get(START_INDEX);
					NavigationHelper.showJumpToAyahDialog(firstItem.surah, firstItem.ayahNumber, AppUtils.context);
				} else {
					NavigationHelper.showJumpToAyahDialog(QuranDatabase.getSurahNumberByTitle(bookPath), START_INDEX + 1, AppUtils.context);
				}
				break;
			case R.id.menu_bookmark_book:
				if (bookPath.contains("bargi_kteb") || bookPath.contains("tajwid")) {
					return false;
				} else {
					// The message is chosen before toggling: an already bookmarked page gets the
					// removal message, because the toggle then removes it. updateBookmarkIcon
					// re-reads the new state afterwards.
					if (QuranDatabase.isBookmarked(QuranDatabase.getSurahNumberByTitle(bookPath), pdfView.getCurrentPage())) {
						app.azkar.ui.AppUtils.showErrorMessage("لادرا لە خوازراوەكان");
					} else {
						app.azkar.ui.AppUtils.showSuccessMessage("زیادكرا بۆ خوازراوەكان");
					}
					int surahNumber = QuranDatabase.getSurahNumberByTitle(bookPath);
					int pageSelected = pdfView.getCurrentPage();

					QuranDatabase.toggleEventForType(AppUtils.getCurrentMode(), surahNumber, pageSelected);
					updateBookmarkIcon();
				}
				break;
			case R.id.menu_dark:
				// The renderer and the field are flipped together so later toggles stay in step.
				if (nightMode) {
					pdfView.setNightMode(false);
					nightMode = false;
				} else {
					pdfView.setNightMode(true);
					nightMode = true;
				}
				if (nightMode) {
					menu.getItem(2).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_day_mode));
				} else {
					menu.getItem(2).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_night_mode));
				}

				// jump away and back so the current page is redrawn
				int page = pdfView.getCurrentPage();
				pdfView.jumpTo(0, false);
				pdfView.jumpTo(page, false);
				break;
			case android.R.id.home:
				finish();
				break;
			default:
				// Unhandled items return false so the framework can handle them.
				return false;
		}
		return true;
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	/**
	 * Returns at once when "taptarget_show_book_info" is false. It builds eight targets and shows
	 * them one by one in the order listed. The rect targets sit at mid-height; on a 1080x1920
	 * screen the next-page target spans x 880–980 and y 960–1060. Any exception while building or
	 * starting the sequence is logged and not thrown.
	 */
	public static void showTapTargetTutorial(AyahBookActivity activity) {
		if (!AppUtils.getBoolean("taptarget_show_book_info", true)) return;
		try {
			TapTarget jumpTarget = AppUtils.createRectTarget(
					new Rect(
							0,
							AppUtils.getScreenHeight() / 2,
							100,
							AppUtils.getScreenHeight() / 2 + 100),
					"گەڕانەوە بۆ پەڕەی پێشوو",
					"دەست بدە لە چەپی پەڕەكە بۆ گەڕانەوە بۆ پەڕەی پێشوو (یاخودپەنجە بخشێنە)",
					ContextCompat.getDrawable(activity, R.drawable.ic_keyboard_arrow_left));

			TapTarget nexTarget = AppUtils.createRectTarget(
					new Rect(
							AppUtils.getScreenWidth() - 200,
							AppUtils.getScreenHeight() / 2,
							AppUtils.getScreenWidth() - 100,
							AppUtils.getScreenHeight() / 2 + 100),
					"ڕۆشتن بۆ پەڕەی داهاتوو",
					"دەست بدە لە ڕاستی پەڕەكە بۆ ڕۆشتن بۆ پەڕەی داهاتوو (یاخود پەنجە بخشێنە)",
					ContextCompat.getDrawable(activity, R.drawable.ic_keyboard_arrow_right));

			TapTarget optionTarget = AppUtils.createRectTarget(
					new Rect(
							AppUtils.getScreenWidth() / 2,
							AppUtils.getScreenHeight() / 2,
							AppUtils.getScreenWidth() / 2 + 100,
							AppUtils.getScreenHeight() / 2 + 100),
					"پڕاوپركردنی پەڕە",
					"دەست بدە لە ناوەڕاستی پەڕەكە بۆ پڕاوپڕ كردنی پەڕە یاخود بۆ گێڕانەوەی بۆ باری ئاسایی.",
					ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen));

			TapTarget tapNearTarget = AppUtils.createRectTarget(
					new Rect(
							AppUtils.getScreenWidth() / 2,
							AppUtils.getScreenHeight() / 2,
							AppUtils.getScreenWidth() / 2 + 100,
							AppUtils.getScreenHeight() / 2 + 100),
					"نزیك كردنەوە",
					"ئەتوانیت دووجار دەست بدەیت لە شاشەكە بۆ نزیك كردنەوە (یاخود قرنوچك گرتن بە دوو پەنجە)",
					ContextCompat.getDrawable(activity, R.drawable.ic_zoom_in));

			TapTarget pageSeekTarget = AppUtils.createViewTarget(
					activity.pageSeekBar,
					"پەڕاندنی پەڕە",
					"دەتوانیت لەڕێگەی ئەم بەشەی خوارەوە بچیت بۆ پەڕەكانی تر ",
					ContextCompat.getDrawable(activity, R.drawable.ic_hdr_strong));

			TapTarget pageNumTarget = AppUtils.createViewTarget(
					activity.pageNumberView,
					"پەڕاندنی پەڕە",
					"یاخود لە ڕێگەی بەشی ڕاستەوە ژمارەی پەڕەكە بنووسیت",
					ContextCompat.getDrawable(activity, R.drawable.ic_format_list_numbered));

			TapTarget audioTarget = AppUtils.createViewTarget(
					activity.findViewById(R.id.menu_audio),
					"لێدانی دەنگ",
					"لەم بەشەوە ئەتوانیت گوێ بگریت لە قورئانی پیرۆز بە دەنگی چەندین قورئان خوێن (یەكجار داگرتنی ئەوێت بۆ کاركردن بەبێ ئینتەرنێت).",
					ContextCompat.getDrawable(activity, R.drawable.ic_audiotrack));

			TapTarget bookmarkTarget = AppUtils.createMenuViewTarget(
					activity.findViewById(R.id.menu_bookmark_book),
					"هەڵگرتن",
					"ئەتوانیت لێرەوە ئەم پەڕە هەڵگریت. لە پەڕەی سەرەكی نیشان دەدرێیتەوە لە چ پەڕەیەكیت لە خوێندنەوەدا.");

			TapTargetSequence sequence = new TapTargetSequence(activity);
			sequence.targets(
					jumpTarget,
					nexTarget,
					optionTarget,
					tapNearTarget,
					pageSeekTarget,
					pageNumTarget,
					audioTarget,
					bookmarkTarget
			).listener(new BookTapTargetListener()).start();

		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Later uses of AppUtils.context, such as menu icons and colours, depend on it pointing
		// at this activity.
		AppUtils.context = this;
		// Bookmark state is re-read 500 ms after every resume through AppUtils.postDelayed, and
		// afterwards reflects the page then shown.
		AppUtils.postDelayed(500, new Callback() {
			@Override
			public void execute() {
				updateBookmarkIcon();
			}
		});
	}

	/**
	 * Menu items 0 and 1 are addressed by position, so reordering the menu resource changes which
	 * items this hides. A bookmarked page turns the page number red and shows the flat bookmark
	 * icon; otherwise it shows blue and the outlined icon.
	 */
	public final void updateBookmarkIcon() {
		if (uniqueTitle == null || bookPath.contains("bargi_kteb") || bookPath.contains("tajwid")) {
			menu.getItem(0).setVisible(false);
			menu.getItem(1).setVisible(false);
		} else {
			menu.getItem(0).setVisible(true);
			menu.getItem(1).setVisible(true);
			if (QuranDatabase.isBookmarked(QuranDatabase.getSurahNumberByTitle(bookPath), pdfView.getCurrentPage())) {
				AppUtils.applyTextColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen), pageNumberView);
				if (menu != null) {
					menu.getItem(1).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_bookmark_flat));
				}
			} else {
				AppUtils.applyTextColor(ContextCompat.getColor(AppUtils.context, R.color.colorBlueChosen), pageNumberView);
				if (menu != null) {
					menu.getItem(1).setIcon(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_bookmark_border));
				}
			}
		}
	}

	/**
	 * Shows the button only on the last page, when the page index equals getPageCount() minus one,
	 * and only when a next surah exists and its PDF file is present. For a 5-page PDF that is page
	 * index 4. Custom, bargi_kteb and tajwid books leave the visibility unchanged.
	 */
	public static void updateNextSurahVisibility(AyahBookActivity activity) {
		if (activity.uniqueTitle == null || activity.bookPath.contains("bargi_kteb") || activity.bookPath.contains("tajwid")) {
		} else if (activity.nextSurahTitle == null || activity.pdfView.getCurrentPage() != activity.pdfView.getPageCount() - 1 || !BackupFileUtils.fileExists("pdf", activity.nextSurahTitle+".pdf")) {
			activity.nextSurahLayout.setVisibility(View.GONE);
		} else {
			if (activity.pdfView.getCurrentPage() == activity.pdfView.getPageCount() - 1) {
				activity.nextSurahLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public void hideFirstInfo(View view) {
		view.setVisibility(View.GONE);
		// Persists the flag that onCreate reads, so the first-open panel is not shown again.
		AppUtils.saveBoolean(false, "isFirstBookOpen");
	}

	public void jumpToPage(View view) {
		// The range shown to the user is 1-based, from 1 to the page count.
		String message = "ژمارەی ئەو پەڕە بنووسە ئەتەوێت سەردانی بكەیت.\nلە نێوان [1-" + pdfView.getPageCount() + "]";
		String hintMessage = "لە نێوان [1-" + pdfView.getPageCount() + "]";

		Callback ok = new Callback() {
			@Override
			public void onConfirm() {
				int pageNumber;
				try {
					// The dialog's entered text arrives as the callback's result; non-numeric
					// input ends the callback without moving.
					pageNumber = Integer.parseInt((String) result);
				} catch (NumberFormatException e) {
					return;
				}
				// Converts the 1-based entry to a zero-based index, so entering 12 jumps with
				// animation to page index 11.
				pdfView.jumpTo(pageNumber - 1, true);
			}
		};

		DialogHelper.showInputDialog(this, getDrawable(R.drawable.ic_goto_page), ok, "ڕۆشتن بۆ پەڕە", message, hintMessage, true);
	}

}
