package com.dev.hazhanjalal.tafseerinoor.ui;

import android.widget.TextView;

import app.popup.AppUtils;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Previews the translation size on the dialog label and saves the bar's progress under the key the
 * adapter reads, with default 16.
 */
public final class TranslationSizeListener implements ie.e_2 {
	private final TextView tvTranslation;

	public TranslationSizeListener(TextView textView) {
		tvTranslation = textView;
	}

	@Override
	public void a() {

	}

	@Override
	public void c(ie.g_2 seekParams) {
		this.tvTranslation.setTextSize(seekParams.a);
	}

	@Override
	public void g(IndicatorSeekBar indicatorSeekBar) {
		AppUtils.saveIntPref(indicatorSeekBar.getProgress(), "allah_names_size_translation");
	}
}
