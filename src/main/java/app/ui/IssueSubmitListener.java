/*
 * Validates and sends a user's report about a surah and ayah. On click, it stops with an error
 * when the issue text still contains "..." or the note is shorter than eight characters. Otherwise
 * it shows a progress title and collects the issue text, positions, surah, ayah, note, ids, time,
 * app version and account contacts into a map. It then adds that map to the "issues" collection of
 * the cloud store, with the dialog dismissed through the completion callback.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import app.callback.Callback;
import app.cloud.BackupRestoreListener;
import cloud.CloudManager;
import app.popup.AppUtils;
import logging.ErrorLogger;

import static app.azkar.ui.AppUtils.showErrorMessage;

public final class IssueSubmitListener implements View.OnClickListener {

	public final Dialog dialog;
	public final int surahNumber;
	public final int ayahNumber;
	/**
	 * One-element arrays read at index 0 only on click, so code holding the same arrays can change
	 * the values after this listener is built.
	 */
	public final int[] selStarts;
	public final int[] selEnds;
	public final int[] issuePositions;
	public final EditText noteField;
	public final TextView issueInView;

	public IssueSubmitListener(final TextView issueInView, final EditText noteField, final int surahNumber, final int ayahNumber,
							   final int[] selStarts, final int[] selEnds, final int[] issuePositions, final Dialog dialog) {
		this.issueInView = issueInView;
		this.noteField = noteField;
		this.surahNumber = surahNumber;
		this.ayahNumber = ayahNumber;
		this.selStarts = selStarts;
		this.selEnds = selEnds;
		this.issuePositions = issuePositions;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {

		if (this.issueInView.getText().toString().contains("...")) {
			showErrorMessage("\u062a\u0643\u0627\u06cc\u06d5 \u062f\u06cc\u0627\u0631\u06cc \u0628\u0643\u06d5 \u0643\u06ce\u0634\u06d5\u06a9\u06d5 \u0644\u06d5 \u0686 \u0628\u06d5\u0634\u06ce\u0643\u062f\u0627\u06cc\u06d5");
			return;
		}

		// Length is counted before trimming and includes spaces: a seven-character note is
		// rejected, and an eight-character one passes.
		if (this.noteField.getText().toString().length() < 8) {
			showErrorMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0628\u06d5 \u0695\u0648\u0648\u0646\u06cc \u0626\u0627\u0645\u0627\u0698\u06d5 \u0628\u062f\u06d5 \u0643\u06ce\u0634\u06d5\u06cc \u0686\u06cc\u06cc\u06d5.");
			return;
		}

		DialogHelper.showProgressTitle("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5");
		DialogHelper.updateMessage("\u0646\u0627\u0631\u062f\u0646\u06cc \u0643\u06ce\u0634\u06d5");

		// report issue
		int selStart = this.selStarts[0];
		int selEnd = this.selEnds[0];
		String issueIn = this.issueInView.getText().toString();
		int issuePosition = this.issuePositions[0];
		String note = this.noteField.getText().toString();
		// onComplete is handed to BackupRestoreListener for the write; this click handler never
		// dismisses the dialog itself.
		Callback onComplete = new Callback() {
			@Override
			public void execute() {
				dialog.dismiss();
			}
		};

		HashMap<String, Object> map = new HashMap<>();
		map.put("issueIn", issueIn);
		map.put("issuePosition", issuePosition);
		map.put("surah", this.surahNumber);
		map.put("ayah", this.ayahNumber);
		map.put("selStart", selStart);
		// Every new report is stored with isFixed set to false.
		map.put("isFixed", Boolean.FALSE);
		map.put("selEnd", selEnd);
		map.put("note", note);
		String installationId = CloudManager.installationId;
		// _fid is added only when an installation id exists.
		if (installationId != null) {
			map.put("_fid", installationId);
		}
		String messagingToken = CloudManager.messagingToken;
		if (messagingToken != null) {
			map.put("_msg_token", messagingToken);
		}
		map.put("_msg_token", CloudManager.messagingToken);
		// Submission time in milliseconds since the epoch.
		map.put("time", System.currentTimeMillis());
		map.put("app_version_name", AppUtils.getVersionName());
		map.put("app_version_code", AppUtils.getVersionCode());
		// Email and phone are included only when the signed-in account has them.
		if (CloudManager.hasEmail()) {
			map.put("email", CloudManager.auth.getCurrentUser().getEmail());
		}
		if (CloudManager.hasPhoneNumber()) {
			map.put("phone", CloudManager.getPhoneNumber());
		}

		try {
			// Errors thrown while starting the write are logged here; the write's outcome goes to
			// the completion listener.
			CloudManager.firestore.collection("issues").add(map).addOnCompleteListener(new BackupRestoreListener(onComplete));
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
