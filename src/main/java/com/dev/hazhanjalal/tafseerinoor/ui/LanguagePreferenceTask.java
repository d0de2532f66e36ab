package com.dev.hazhanjalal.tafseerinoor.ui;

import app.model.LanguageEntry;
import app.popup.AppUtils;

/**
 * Stores checked as the language's enabled flag, under a key formed from "allah_name_lang_" and the
 * language code.
 */
public final class LanguagePreferenceTask extends app.callback.Callback {
	private final LanguageEntry lang;

	public LanguagePreferenceTask(LanguageEntry lang) {
		this.lang = lang;
	}

	@Override
	public void refresh() {
		AppUtils.saveBooleanPref((Boolean) checked, "allah_name_lang_" + lang.code);
	}
}
