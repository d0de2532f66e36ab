/*
 * Handles a pick in an item list of backups by asking for confirmation in a yes/no dialog whose
 * message ends with the picked entry's text. Confirming runs a DeleteBackupTask, which gets this
 * handler, that text and the owning list dialog.
 */
package app.cloud;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.DialogHelper;
import app.itemlist.ItemListDialog;
import app.itemlist.ItemSelectListener;

public final class BackupDeleteHandler extends  ItemSelectListener
{
	/**
	 * Backups keyed by their list text; DeleteBackupRunnable looks up the picked entry here by
	 * that key.
	 */
	public final Map backups;
	public BackupDeleteHandler(LinkedHashMap map)
	{
		backups = map;
	}

	@Override
	public final void onItemSelected(int i)
	{
		ItemListDialog dialog = owner;
		String str = text;
		DialogHelper.showYesNoDialog("\u06af\u06ce\u0695\u0627\u0646\u06d5\u0648\u06d5\u06cc \u062f\u0627\u062a\u0627", "\u062f\u06b5\u0646\u06cc\u0627\u06cc\u062a \u0644\u06d5 \u06af\u06ce\u0695\u0627\u0646\u06d5\u0648\u06d5\u06cc \u062f\u0627\u062a\u0627 \u0628\u06c6 \u0626\u06d5\u0645 \u0628\u06d5\u0631\u0648\u0627\u0631\u06d5 \u061f\n" + str, new DeleteBackupTask(this, str, dialog));
	}
}
