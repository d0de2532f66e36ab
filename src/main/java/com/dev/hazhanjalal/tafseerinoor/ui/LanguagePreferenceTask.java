package com.dev.hazhanjalal.tafseerinoor.ui;

import app.model.LanguageEntry;
import app.popup.AppUtils;

/**
 * Stores b as the language's enabled flag, under a key formed from "allah_name_lang_" and the
 * language code.
 */
public final class LanguagePreferenceTask extends l.b_2 {
	private final LanguageEntry lang;

	public LanguagePreferenceTask(LanguageEntry lang) {
		this.lang = lang;
	}

	@Override
	public void g() {
		AppUtils.saveBooleanPref((Boolean) b, v.e_2.d("allah_name_lang_", lang.code));
	}
}
