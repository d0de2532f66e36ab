/*
 * Shows a searchable list of names read from the allah_names table, each with its optional verse
 * and the translations whose languages are enabled, and plays either a bundled full recitation or
 * one row's verse file. onCreate binds the views, fills the static languages list, builds names
 * from a database cursor, then reads timestamps from a JSON text file so highlightCurrentAyah can
 * map a playback position to a list row. playingIndex decides what playAudio loads: a negative
 * value picks the raw resource named by the selected_allah_names_audio preference, any other value
 * the row's file from buildAudioUri. The static binding, mediaPlayer and isPanelOpen fields are
 * shared with the static helpers, so onCreate must set binding before any of them run.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import logging.ErrorLogger;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwitchableLayoutBinding;
import app.cloud.QuranDatabase;
import app.handlers.AllahNamesDelayRunnable;
import app.handlers.AudioWatchdogRunnable;
import app.handlers.FilterCheckedListener;
import app.handlers.PlayAudioRunnable;
import app.handlers.TimeLabelResetter;
import app.handlers.TimeLabelUpdater;
import app.model.LanguageEntry;
import app.model.PageInfo;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.ui.AudioPlayer;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.google.android.flexbox.FlexboxLayout;
import com.masoudss.lib.SeekBarOnProgressChanged;
import com.masoudss.lib.WaveformSeekBar;
import com.noor.tafseer.mod.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;
import me.zhanghai.android.fastscroll.PopupStyles;
import me.zhanghai.android.fastscroll.PopupTextProvider;
import org.json.JSONArray;
import org.json.JSONObject;

public class AllahNamesActivity extends AppCompatActivity {

	/**
	 * Display names and codes of the translation languages. Each row copies these entries, and the
	 * code doubles as the name of the database column that holds that language's text.
	 */
	public static final ArrayList<LanguageEntry> languages = new ArrayList<>();
	/**
	 * One player shared by the whole screen; playAudio replaces it on every call and onDestroy
	 * stops it if it is still playing.
	 */
	public static MediaPlayer mediaPlayer;
	/**
	 * Row button currently showing the stop icon; it is set back to the play icon before other
	 * audio starts.
	 */
	public ImageView currentPlayButton = null;
	public AyahListAdapter adapter;
	/**
	 * Static so that hidePanels, highlightCurrentAyah and updateTimeDisplay can reach the views;
	 * it is assigned in onCreate, so those helpers need onCreate to have run first.
	 */
	public static SwitchableLayoutBinding binding;
	/**
	 * True while the bottom panel is shown. Back closes the panel first and finishes the activity
	 * only when it is already hidden.
	 */
	public static boolean isPanelOpen = true;
	/**
	 * -1 selects the full recitation; any other value is the list position of the name whose verse
	 * plays.
	 */
	public int playingIndex = -1;
	/**
	 * Parsed contents of allah_name_timestamp.hjs. It stays null if the file cannot be read, and
	 * the later lookups then fail into the logger.
	 */
	public JSONObject timestamps;
	/**
	 * Start offsets of the names within the selected full recitation, compared against player
	 * positions in milliseconds; highlightCurrentAyah expects them in ascending order.
	 */
	public final ArrayList<Long> ayahTimestamps = new ArrayList<>();
	/**
	 * Layout-manager state saved on each scroll state change; refreshList restores it so that a
	 * rebuilt list keeps its last position.
	 */
	public Parcelable scrollState;
	/**
	 * Rows in _id order. Positions in this list are the indexes used by playingIndex, by the
	 * search and by both timestamp arrays.
	 */
	public ArrayList<PageInfo> names = new ArrayList<>();

	/**
	 * Takes a View so it can serve as a click handler; the view itself is ignored.
	 */
	public void finishThisActivity(@SuppressWarnings("unused") View view) {
		finish();
	}

	/**
	 * Loads path into a new MediaPlayer and into the waveform, then sets the waveform's range to
	 * the clip duration. path must be a Uri for a downloaded file or an Integer raw resource id;
	 * for any other value mediaPlayer keeps whatever it held before. Playback is started only when
	 * playNow is true, on a separate thread through PlayAudioRunnable.
	 */
	public final void playAudio(ImageView btnPlayer, Comparable path, boolean playNow) {

		if (path instanceof Uri) {
			mediaPlayer = MediaPlayer.create(AppUtils.context, (Uri) path);
			((WaveformSeekBar) binding.controls).setSampleFrom((Uri) path);
		} else if (path instanceof Integer) {
			mediaPlayer = MediaPlayer.create(this, (int) path);
			((WaveformSeekBar) binding.controls).setSampleFrom((int) path);
		}

		((WaveformSeekBar) binding.controls).setMaxProgress(mediaPlayer.getDuration());

		// Full recitation: the row controls are hidden, and each timestamp becomes a marker
		// labelled with its index. For example, times 0, 4200 and 9100 give the markers "0", "1"
		// and "2".
		if (playingIndex < 0) {
			binding.artwork.setVisibility(View.GONE);
			binding.nextButton.setVisibility(View.GONE);
			HashMap<Float, String> map = new HashMap<>();
			for (int i = 0; i < ayahTimestamps.size(); i++) {
				map.put((float) ayahTimestamps.get(i), Integer.toString(i));
			}
			((WaveformSeekBar) binding.controls).setMarker(map);
		} else {
			// Single verse: the row controls are shown, and there is one marker at this row's
			// timestamp, labelled with its list position.
			binding.artwork.setVisibility(View.VISIBLE);
			binding.nextButton.setVisibility(View.VISIBLE);
			HashMap<Float, String> map = new HashMap<>();
			map.put((float) names.get(playingIndex).timestamp, playingIndex + "");
			((WaveformSeekBar) binding.controls).setMarker(map);
		}

		// The control switches to the stop icon before the playback thread is launched.
		if (playNow) {
			((ImageView) binding.seekPanel).setImageResource(R.drawable.ic_stop);
			Thread thread = new Thread(new PlayAudioRunnable(AllahNamesActivity.this, btnPlayer));
			thread.start();
		}
	}

	/**
	 * Builds the screen in a fixed order. The views and binding come first, because every listener
	 * and playAudio read binding. The database and languages follow, because the name query needs
	 * them, and names must exist before the timestamp loop writes into them. Last comes an
	 * unplayed load of the full recitation.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Inflated without a parent so each required view can be checked and handed to the binding
		// before setContentView.
		View rootView = getLayoutInflater().inflate(R.layout.activity_allah_names, null, false);
		WaveformSeekBar audioWave = (WaveformSeekBar) app.text.AppUtils.findViewInChildren(rootView, R.id.audioWave);
		ImageView btnDismissSingleName = (ImageView) app.text.AppUtils.findViewInChildren(rootView, R.id.btnDismissSingleName);
		ImageView btnHideDisplay = (ImageView) app.text.AppUtils.findViewInChildren(rootView, R.id.btnHideDisplay);
		ImageView btnMyPosition = (ImageView) app.text.AppUtils.findViewInChildren(rootView, R.id.btnMyPosition);
		ImageView btnPlayer = (ImageView) app.text.AppUtils.findViewInChildren(rootView, R.id.btnPlayer);
		EditText etNamesSearch = (EditText) app.text.AppUtils.findViewInChildren(rootView, R.id.etNamesSearch);
		FrogoRecyclerView frgAllahNames = (FrogoRecyclerView) app.text.AppUtils.findViewInChildren(rootView, R.id.frgAllahNames);
		LinearLayout loAudioPlayer = (LinearLayout) app.text.AppUtils.findViewInChildren(rootView, R.id.loAudioPlayer);
		TextView tvAudioName = (TextView) app.text.AppUtils.findViewInChildren(rootView, R.id.tvAudioName);
		TextView tvPlayerTime = (TextView) app.text.AppUtils.findViewInChildren(rootView, R.id.tvPlayerTime);

		// every bound view must exist in the layout
		int missingId = 0;
		if (audioWave == null) {
			missingId = R.id.audioWave;
		} else if (btnDismissSingleName == null) {
			missingId = R.id.btnDismissSingleName;
		} else if (btnHideDisplay == null) {
			missingId = R.id.btnHideDisplay;
		} else if (btnMyPosition == null) {
			missingId = R.id.btnMyPosition;
		} else if (btnPlayer == null) {
			missingId = R.id.btnPlayer;
		} else if (etNamesSearch == null) {
			missingId = R.id.etNamesSearch;
		} else if (frgAllahNames == null) {
			missingId = R.id.frgAllahNames;
		} else if (loAudioPlayer == null) {
			missingId = R.id.loAudioPlayer;
		} else if (tvAudioName == null) {
			missingId = R.id.tvAudioName;
		} else if (tvPlayerTime == null) {
			missingId = R.id.tvPlayerTime;
		}

		// Only the first missing id in the chain is reported, and the exception ends onCreate
		// before any listener is attached.
		if (missingId != 0) {
			String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
			throw new NullPointerException(message);
		}

		// The layout root must be a RelativeLayout or this cast throws.
		RelativeLayout rootLayout = (RelativeLayout) rootView;
		binding = new SwitchableLayoutBinding(rootLayout, audioWave, btnDismissSingleName, btnHideDisplay, btnMyPosition,
				btnPlayer, frgAllahNames, loAudioPlayer, tvAudioName, tvPlayerTime);
		setContentView(rootLayout);
		getSupportActionBar().hide();

		// Shared context used by the AppUtils calls and by updateTimeDisplay's runOnUiThread;
		// onResume sets it again when the screen returns.
		AppUtils.context = AllahNamesActivity.this;
		try {
			// The database is opened only if it is not open yet. A failure is logged and leaves
			// prayerTimesDb null, which the name loading below checks.
			if (QuranDatabase.prayerTimesDb == null) {
				new QuranDatabase(AppUtils.context);
			}
		} catch (Exception error) {
			ErrorLogger.log(error);
		}

		try {

			// Clearing first stops the static list from growing each time the activity is created.
			// The order here becomes the order of translations in each row and of the switches in
			// the settings dialog.
			languages.clear();
			languages.add(new LanguageEntry("\u0643\u0648\u0631\u062f\u06cc \u0646\u0627\u0648\u06d5\u0646\u062f\u06cc", "sorani"));
			languages.add(new LanguageEntry("\u0628\u0627\u062f\u06cc\u0646\u06cc", "badini"));
			languages.add(new LanguageEntry("\u0626\u06cc\u0646\u06af\u0644\u06cc\u0632\u06cc", "english"));
			languages.add(new LanguageEntry("\u0641\u0627\u0631\u0633\u06cc", "farsi"));

		} catch (Exception ignored) {
		}

		// Fast scroller showing the number and name of each entry
		FastScrollerBuilder fastScroller = new FastScrollerBuilder((FrogoRecyclerView) binding.recyclerView);
		fastScroller.useMd2Style();
		fastScroller.setPopupStyle(PopupStyles.DEFAULT);
		fastScroller.setPopupTextProvider(new PopupTextProvider() {
			@Override
			public String getPopupText(int i) {
				// The number is left out when order is zero or less; order 5 gives "5" followed by
				// a space and the name.
				return String.format("%s %s", names.get(i).order > 0 ? names.get(i).order : "", names.get(i).name);
			}
		});
		fastScroller.build();

		// The same two views as in the binding, looked up again after setContentView.
		FrogoRecyclerView recyclerView = findViewById(R.id.frgAllahNames);
		EditText editText = findViewById(R.id.etNamesSearch);

		// Jumps to the first name matching the query by its text, number or an enabled translation
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				boolean found = false;
				int foundValue = -1;

				// Rows are checked in list order and the loop stops at the first hit. For each row
				// it tries the name as written, then the simplified name, then an exact match of
				// the number after digits are normalized, then the text of the enabled
				// translations.
				for (int i = 0; i < names.size(); i++) {

					if (names.get(i).name.contains(s.toString())) {
						foundValue = i;
						break;
					} else if (AppUtils.simplifyText(names.get(i).name).contains(s.toString())) {
						foundValue = i;
						break;
					} else if (AppUtils.formatNumber(names.get(i).order).equals(AppUtils.normalizeDigits(s.toString()))) {
						foundValue = i;
						break;
					} else {

						for (LanguageEntry lang : names.get(i).verses) {
							if (!lang.isLanguageEnabled())
								continue;

							if (lang.text != null && lang.text.contains(s.toString())) {
								foundValue = i;
								// found carries the inner loop's hit outward so that the outer
								// loop stops as well.
								found = true;
								break;
							}
						}

						if (found)
							break;

					}

				}

				// When nothing matches, the list is left where it is.
				if (foundValue != -1) {
					AppUtils.scrollToPosition(foundValue, (FrogoRecyclerView) binding.recyclerView, names, false, false);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Created before refreshList, which registers it as the row callback.
		adapter = new AyahListAdapter(this);

		ArrayList<PageInfo> pageInfoArrayList = new ArrayList<>();

		// Without the database an error message is shown and names ends up empty, so the list
		// shows its empty view.
		if (QuranDatabase.prayerTimesDb == null) {
			app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
		} else {

			pageInfoArrayList = new ArrayList<>();
			PageInfo pageInfo;
			String query;
			// Rows come in _id order, and the allah_name_ayah timestamps further down are assigned
			// by position, so both must follow the same order.
			query = String.format("SELECT * " + "FROM allah_names " + "ORDER BY _id");
			Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);

			while (cursor.moveToNext()) {

				// The _id is also the number shown for the row.
				int id = cursor.getInt(cursor.getColumnIndex("_id"));
				String name = cursor.getString(cursor.getColumnIndex("arabic"));

				pageInfo = new PageInfo();
				pageInfo.verses = new ArrayList<>();
				// -1 marks a name with no verse; the adapter hides the verse part when either
				// field is -1.
				pageInfo.startPage = -1;
				pageInfo.pageCount = -1;
				pageInfo.timestamp = 0;
				pageInfo.order = id;
				pageInfo.name = name;

				try {
					String s = cursor.getString(cursor.getColumnIndex("surah_ayah"));

					if (s != null && !s.isEmpty()) {
						// surah_ayah holds "surah:ayah"; "2:255" gives startPage 2 and pageCount
						// 255. A missing or colonless value leaves both at -1, and a parse failure
						// leaves at least pageCount at -1, which still hides the verse.
						if (s.contains(":")) {
							String[] arr = s.split(":");
							pageInfo.startPage = Integer.parseInt(arr[0]);
							pageInfo.pageCount = Integer.parseInt(arr[1]);
						}
					}
				} catch (Exception ignored) {
				}

				try {
					// Any failure leaves title unset, and the adapter then highlights the name
					// instead.
					pageInfo.title = cursor.getString(cursor.getColumnIndex("highlight_section"));
				} catch (Exception ignored) {
				}

				// Each row gets its own copies of the language entries, each filled from the
				// column named by its code. Null or blank texts are dropped, so verses lists only
				// the languages this row has text for. An exception stops adding languages for
				// this row but keeps the row itself.
				try {
					for (LanguageEntry lang : languages) {
						LanguageEntry entry = new LanguageEntry(lang.language, lang.code, lang.text);
						entry.text = cursor.getString(cursor.getColumnIndex(entry.code));
						if (entry.text != null) {
							entry.text = entry.text.trim();
						}
						if (entry.text != null && !entry.text.isEmpty()) {
							pageInfo.verses.add(entry);
						}
					}
				} catch (Exception ignored) {
				}

				pageInfoArrayList.add(pageInfo);
			}

		}

		names = pageInfoArrayList;

		// The list is built before the timestamps are read; those later only set fields on the
		// same PageInfo objects.
		refreshList();

		((ImageView) binding.seekPanel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles playback. Stopping leaves the player in the stopped state, so the next
				// tap builds a fresh player through playAudio instead of resuming.
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					((ImageView) binding.seekPanel).setImageResource(R.drawable.ic_play);
					mediaPlayer.stop();
				} else {
					if (currentPlayButton != null) {
						currentPlayButton.setImageResource(R.drawable.ic_play);
					}

					// A negative playingIndex replays the full recitation chosen in preferences;
					// otherwise the selected row's verse file is played.
					if(playingIndex < 0){
						playAudio(null, AppUtils.getResourceId("raw", "allah_name_" + AppUtils.getStringPref("selected_allah_names_audio", "1")), true);
					}else{
						playAudio(currentPlayButton, buildAudioUri(names.get(playingIndex).startPage, names.get(playingIndex).pageCount), true);
					}

					((ImageView) binding.seekPanel).setImageResource(R.drawable.ic_stop);
					mediaPlayer.start();

					// Only the full recitation gets the AudioWatchdogRunnable thread.
					if(playingIndex < 0){
						Thread thread = new Thread(new AudioWatchdogRunnable(AllahNamesActivity.this));
						thread.start();
					}

				}
			}
		});

		// Positions of the names within the full recitation
		try {
			// The file holds one array per recitation, under "allah_name_" plus the preference id,
			// and an "allah_name_ayah" array with one position per name.
			timestamps = new JSONObject(AppUtils.readTextFile("allah_name_timestamp.hjs"));

			try {
				// The list is cleared before it is filled. If the array is missing it stays empty,
				// so no markers are drawn and highlightCurrentAyah always works out -1.
				ayahTimestamps.clear();
				String id = AppUtils.getStringPref("selected_allah_names_audio", "1");
				JSONArray arr = timestamps.getJSONArray("allah_name_" + id);
				for (int i = 0; i < arr.length(); i++) {
					ayahTimestamps.add(arr.getLong(i));
				}
			} catch (Exception error) {
				ErrorLogger.log(error);
			}
		} catch (Exception error) {
			ErrorLogger.log(error);
		}

		// Entry i goes to names[i]. Entries beyond the end of names throw and are logged, while
		// the entries already assigned keep their values.
		try {
			JSONArray arr = timestamps.getJSONArray("allah_name_ayah");
			for (int i = 0; i < arr.length(); i++) {
				long value = arr.getLong(i);
				names.get(i).timestamp = value;
			}
		} catch (Exception error) {
			ErrorLogger.log(error);
		}

		((WaveformSeekBar) binding.controls).setOnProgressChanged(new SeekBarOnProgressChanged() {
			@Override
			public void onProgressChanged(WaveformSeekBar waveformSeekBar, float progress, boolean fromUser) {
			}
		});

		// Row-only controls start hidden because the screen opens on the full recitation.
		binding.artwork.setVisibility(View.GONE);
		binding.nextButton.setVisibility(View.GONE);

		// Switches back to the full recitation: it stops any playback, clears playingIndex,
		// restores the title and icons, and loads the recitation without starting it.
		binding.artwork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				playingIndex = -1;

				if (currentPlayButton != null) {
					currentPlayButton.setImageResource(R.drawable.ic_play);
				}

				binding.artwork.setVisibility(View.GONE);
				binding.nextButton.setVisibility(View.GONE);
				((TextView) binding.spinnerView).setText("\u0646\u0627\u0648\u06d5 \u067e\u06cc\u0631\u06c6\u0632\u06d5\u06a9\u0627\u0646\u06cc \u0627\u0644\u0644\u0647");
				((ImageView) binding.seekPanel).setImageResource(R.drawable.ic_play);
				playAudio(null, AppUtils.getResourceId("raw", "allah_name_" + AppUtils.getStringPref("selected_allah_names_audio", "1")), false);

			}
		});

		// Scrolls back to the row whose verse is playing; this button is visible only while
		// playingIndex points at a row.
		binding.nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					((WaveformSeekBar) binding.controls).getProgress();
				} catch (Exception ignored) {
				}
				AppUtils.scrollToPosition(playingIndex, (FrogoRecyclerView) binding.recyclerView, names, false, false);
			}
		});

		binding.previousButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Toggles the panel. When the panel is hidden it is shown again, and the toggle is
				// first animated back from any sideways slide caused by scrolling.
				if (binding.linearRoot.getVisibility() == View.VISIBLE) {
					hidePanels(AllahNamesActivity.this);

				} else {

					isPanelOpen = true;

					if (binding.previousButton.getTranslationX() != 0) {
						AppUtils.animate(binding.previousButton, "translationX", 0f, 100);
					}

					AppUtils.animate(binding.previousButton, "translationY", 0f, 1000);

					binding.linearRoot.setVisibility(View.VISIBLE);
					AppUtils.animate(binding.linearRoot, "translationY", 0f, 1000);
					AppUtils.animate(binding.previousButton, "rotation", 0f, 10);
				}
			}
		});

		// Slides the panel toggle aside while scrolling down with the panel hidden
		((FrogoRecyclerView) binding.recyclerView).addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int i) {
				// Saved on every scroll state change so that refreshList can restore the latest
				// position.
				Parcelable state = recyclerView.getLayoutManager().onSaveInstanceState();
				scrollState = state;
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				if (binding.linearRoot.getVisibility() != View.VISIBLE) {
					// While the panel is hidden, scrolling down moves the toggle left by three
					// quarters of its width, so a 40 px button moves 30 px. Any other scroll
					// brings it back.
					if (dy > 0) {
						AppUtils.animate(binding.previousButton, "translationX", -(binding.previousButton.getWidth() * 0.75f), 1000);
					} else {
						AppUtils.animate(binding.previousButton, "translationX", 0f, 1000);
					}
				}

			}

		});

		// Loads the full recitation without playing it, so the waveform and its markers appear as
		// soon as the screen opens.
		playAudio(null, AppUtils.getResourceId("raw", "allah_name_" + AppUtils.getStringPref("selected_allah_names_audio", "1")), false);

		isPanelOpen = true;

		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

			@Override
			public void handleOnBackPressed() {

				// With the panel hidden, back closes the screen.
				if (isPanelOpen) {
					hidePanels(AllahNamesActivity.this);
				} else {
					finish();
				}

			}

		});

	}

	/**
	 * Resolves a verse file inside the recitation folder through backupFile. The name is two
	 * zero-padded three-digit numbers run through normalizeDigits, so 2 and 255 give "002255.mp3".
	 * Callers pass a row's startPage and pageCount.
	 */
	public static Uri buildAudioUri(int order, int pageCount) {

		JcPlayerView jcPlayerView = AudioPlayer.player;
		File file = BackupFileUtils.backupFile("mp3/Abd Al-Basit Mujawwad", AppUtils.normalizeDigits(String.format("%03d%03d.mp3", order, pageCount)));

		return Uri.fromFile(file);
	}

	/**
	 * Rebuilds the list adapter from names, with the row layout, an empty view and AyahListAdapter
	 * as the callback, then restores the saved scroll state. adapter must already be set.
	 */
	public final void refreshList() {

		FrogoSingleRv<PageInfo> listAdapter = ((FrogoRecyclerView) binding.recyclerView).injector();

		listAdapter.addCustomView(R.layout.layout_allah_names);
		listAdapter.createLayoutLinearVertical(false);
		listAdapter.addEmptyView(android.R.layout.simple_spinner_item);
		listAdapter.addData(names);
		listAdapter.addCallback(adapter);
		listAdapter.build();

		if (scrollState != null) {
			((FrogoRecyclerView) binding.recyclerView).getLayoutManager().onRestoreInstanceState(scrollState);
		}

	}

	/**
	 * Marks the panel closed at once, rotates the toggle, slides both the toggle and the panel
	 * down by the panel's height, and then starts AllahNamesDelayRunnable on a new thread.
	 */
	public static void hidePanels(AllahNamesActivity allahNamesActivity) {

		isPanelOpen = false;

		AppUtils.animate(binding.previousButton, "rotation", 180f, 10);
		AppUtils.animate(binding.previousButton, "translationY", binding.linearRoot.getHeight(), 1000);
		AppUtils.animate(binding.linearRoot, "translationY", binding.linearRoot.getHeight(), 1000);

		Thread thread = new Thread((new AllahNamesDelayRunnable()));
		thread.start();

	}

	/**
	 * Uses the live player position while audio is playing and the waveform progress otherwise. It
	 * takes the first timestamp greater than that position and steps back one: with timestamps 0,
	 * 4200 and 9100, a position of 5000 stops at index 2 and gives row 1.
	 */
	public static void highlightCurrentAyah(AllahNamesActivity allahNamesActivity) {

		int duration = (int) ((WaveformSeekBar) binding.controls).getProgress();

		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			duration = mediaPlayer.getCurrentPosition();
		}

		// Past the last timestamp the last name is the one playing, so the search starts one past
		// the end before the step back below.
		int foundIndex = allahNamesActivity.ayahTimestamps.size();

		for (int i = 0; i < allahNamesActivity.ayahTimestamps.size(); i++) {
			if (duration < allahNamesActivity.ayahTimestamps.get(i)) {
				foundIndex = i;
				break;
			}
		}

		// A position before the first timestamp gives -1.
		foundIndex -= 1;
		AppUtils.scrollToPosition(foundIndex, (FrogoRecyclerView) binding.recyclerView, allahNamesActivity.names, false, false);
	}

	/**
	 * Splits the waveform progress in milliseconds into whole minutes and seconds, so 125400 gives
	 * 125 seconds, which is 2 and 5. Both updates are posted to the UI thread of AppUtils.context,
	 * so this can run off the main thread but needs that context to be an Activity.
	 */
	public static void updateTimeDisplay(AllahNamesActivity allahNamesActivity) {
		if (((WaveformSeekBar) binding.controls).getProgress() >= 0) {
			int forwardSeconds = (int) (((WaveformSeekBar) binding.controls).getProgress() / 1000);

			int minutes = forwardSeconds / 60;
			int seconds = forwardSeconds % 60;

			((Activity) AppUtils.context).runOnUiThread(new TimeLabelUpdater(minutes, seconds));

		} else {
			((Activity) AppUtils.context).runOnUiThread(new TimeLabelResetter());
		}

	}

	@Override
	public final void onResume() {

		super.onResume();
		// Sets the shared context again in case another screen replaced it while this one was
		// away.
		AppUtils.context = AllahNamesActivity.this;

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// mediaPlayer is static, so it is stopped here to end playback when the screen is
		// destroyed.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}

	}

	/**
	 * Opens a full-screen dialog at the top of the window. Its two seek bars preview and store the
	 * name and translation sizes, with defaults 30 and 16, and each language gets a switch that
	 * stores its enabled flag. Dismissing the dialog calls refreshList so the rows pick up the
	 * changes.
	 */
	public void openAllahNamesConfigDialog(@SuppressWarnings("unused") View view) {

		final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_fullscreen);

		dialog.setContentView(R.layout.show_config_allah_names);

		IndicatorSeekBar nameSize = dialog.findViewById(R.id.skSizeAyah);
		IndicatorSeekBar translationSize = dialog.findViewById(R.id.skSizeTafseer);

		nameSize.setProgress(AppUtils.getIntPref(30, "allah_names_size_name"));
		translationSize.setProgress(AppUtils.getIntPref(16, "allah_names_size_translation"));

		final TextView tvName = dialog.findViewById(R.id.lblSizeAyah);
		final TextView tvTranslation = dialog.findViewById(R.id.lblSizeTafseer);

		// The preview labels start at the stored sizes so that they match the seek bars.
		tvName.setTextSize(AppUtils.getIntPref(30, "allah_names_size_name"));
		tvTranslation.setTextSize(AppUtils.getIntPref(16, "allah_names_size_translation"));

		tvName.setTypeface(ResourcesCompat.getFont(AllahNamesActivity.this, R.font.me_quran));
		tvTranslation.setTypeface(ResourcesCompat.getFont(AllahNamesActivity.this, R.font.bahij_regular));

		nameSize.setOnSeekChangeListener(new NameSizeListener(tvName));
		translationSize.setOnSeekChangeListener(new TranslationSizeListener(tvTranslation));

		FlexboxLayout flexboxLayout = dialog.findViewById(R.id.flexLayout);
		View btnClose = dialog.findViewById(R.id.btnClose);

		btnClose.setOnClickListener(new DismissDialogClickListener(dialog));

		// One switch per translation language
		for (LanguageEntry language : languages) {
			String outputText = language.language;
			boolean filterState = language.isLanguageEnabled();
			// Each switch saves through its own LanguagePreferenceTask, which is bound to this
			// entry.
			LanguagePreferenceTask selectionPreferenceTask = new LanguagePreferenceTask(language);
			final SwitchCompat textView = new SwitchCompat(AppUtils.context, null);
			textView.setSwitchPadding(AppUtils.dpToPx(5));
			textView.setSwitchTypeface(ResourcesCompat.getFont(AppUtils.context, R.font.nrt_regular), R.style.switchStyle);

			FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			textView.setBackground(ContextCompat.getDrawable(AppUtils.context, R.drawable.round_corner_outline));
			params.setMargins(AppUtils.dpToPx(3), AppUtils.dpToPx(3), AppUtils.dpToPx(3), AppUtils.dpToPx(3));
			textView.setPadding(AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10));
			textView.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
			textView.setTextSize(14);
			textView.setText(outputText);
			params.setFlexGrow(1.0f);

			flexboxLayout.addView(textView, params);

			// The checked state is set before the listener is attached, so showing the stored
			// value does not save it again.
			textView.setChecked(filterState);

			// Thumb and track take the primary colors when checked and the mode text colors
			// otherwise.
			ColorStateList thumbStates = new ColorStateList(new int[][]{{android.R.attr.state_checked},

					{-android.R.attr.state_checked}},

					new int[]{ContextCompat.getColor(AppUtils.context, R.color.colorPrimary), ContextCompat.getColor(AppUtils.context, R.color.modeTextColor)});

			textView.setThumbTintList(thumbStates);

			ColorStateList trackStates = new ColorStateList(new int[][]{{android.R.attr.state_checked},

					{-android.R.attr.state_checked}},

					new int[]{ContextCompat.getColor(AppUtils.context, R.color.colorPrimary30p), ContextCompat.getColor(AppUtils.context, R.color.modeTextColorHint)});

			textView.setTrackTintList(trackStates);
			textView.setOnCheckedChangeListener(new FilterCheckedListener(selectionPreferenceTask));

		}

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		wmlp.gravity = Gravity.TOP;

		// The enter animation is used only when the animation preference is on, which is the
		// default.
		if (AppUtils.getBooleanPref("is_animation_enabled", true)) {
			wmlp.windowAnimations = R.style.enterFromTop;
		}

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				refreshList();
			}
		});

		dialog.show();

	}

}
