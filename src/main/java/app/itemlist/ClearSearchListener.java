/*
 * Empties the search field on click, which makes the search watcher restore the full list.
 */
package app.itemlist;

import android.view.View;
import android.widget.EditText;

public final class ClearSearchListener implements View.OnClickListener
{
	public final EditText editText;

	public ClearSearchListener(EditText et)
	{
		this.editText = et;
	}

	@Override
	public final void onClick(View p1)
	{
		editText.setText("");
	}
}
