/*
 * Copies the text shown in sourceView into targetHolder's searchInput when clicked, so a listed
 * entry refills the search field.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class CopyTextClickListener implements View.OnClickListener {

	public final TextView sourceView;
	public final SearchHistoryAdapter targetHolder;

	public CopyTextClickListener(final SearchHistoryAdapter targetHolder, final TextView sourceView) {
		this.targetHolder = targetHolder;
		this.sourceView = sourceView;
	}


	@Override
	public void onClick(View view) {
		// setText replaces whatever the field already holds rather than appending.
		this.targetHolder.searchInput.setText(this.sourceView.getText());
	}
}
