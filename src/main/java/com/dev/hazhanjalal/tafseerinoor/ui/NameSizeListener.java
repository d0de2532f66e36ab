/*
 * Previews the name text size on the given label while the seek bar moves, and saves the final
 * value under allah_names_size_name only when the touch ends. The rows and the settings dialog
 * read it back with a default of 30.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.widget.TextView;

import app.popup.AppUtils;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public final class NameSizeListener implements OnSeekChangeListener {
	private final TextView tvName;

	public NameSizeListener(TextView textView) {
		tvName = textView;
	}

	@Override
	public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

	}

	@Override
	public void onSeeking(SeekParams seekParams) {
		this.tvName.setTextSize(seekParams.progress);
	}

	@Override
	public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
		AppUtils.saveIntPref(indicatorSeekBar.getProgress(), "allah_names_size_name");
	}
}
