/*
 * Shows a dialog with a searchable vertical list. addItems fills allItems and filteredItems,
 * showList builds the recycler adapter around ItemRowBinder and opens the dialog, and a
 * SearchTextWatcher rebuilds filteredItems and filterIndexMap on every edit. Row text comes from
 * textProvider by allItems index, and textAt maps a filtered position back through filterIndexMap.
 * Set textProvider, the selection fields and the colors before showList, because binding reads
 * them.
 */
package app.itemlist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.AppUtils;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ItemListDialog<T>
{
	public final Context context;
	public final Dialog dialog;
	public final View clearButton;
	public final FrogoRecyclerView recyclerView;
	public ItemRowBinder adapter;
	/**
	 * filteredItems is what the recycler shows; allItems keeps every added item, and its indices
	 * are what textProvider receives.
	 */
	public final ArrayList<T> filteredItems= new ArrayList();
	public final ArrayList<T> allItems= new ArrayList();
	public final int highlightColor;
	public int  cardBackgroundColor;
	public int  selectedCardColor;
	public int  leftIconTint;
	public int  selectedIconTint;
	public int  selectedTextColor;
	public int  textColor;

	public ItemSelectListener itemSelectListener;
	public boolean dismissOnClick= true;
	public boolean caseInsensitive= true;
	public Bitmap selectedBitmap;
	public Bitmap leftBitmap;
	public String query;
	public String selectedText= null;
	public boolean scrollEnabled= true;
	/**
	 * -1 means no row is selected; 0 or more scrolls to that row and highlights it while no query
	 * is active.
	 */
	public int selectedPosition= -1;
	public ItemTextProvider textProvider;
	public Parcelable scrollState;
	/**
	 * Maps a position in filteredItems to the index of the same item in allItems; it is cleared
	 * whenever the query becomes empty.
	 */
	public final HashMap<Integer, Integer> filterIndexMap= new HashMap();
	
	public ItemListDialog(Context context)
	{
		this.context = context;
		dialog = new Dialog(context, R.style.alert);
		dialog.setContentView(R.layout.hx_show_item_list);
		View btnClose = dialog.findViewById(R.id.btnClose);
		recyclerView = dialog.findViewById(R.id.frgItemList);
		LinearLayout fullDialogLayout = dialog.findViewById(R.id.fullDialogLayout);
		EditText etBookSearch = dialog.findViewById(R.id.etBookSearch);
		clearButton = dialog.findViewById(R.id.btnClearSearchText);
		// Starts hidden because the search field starts empty; the watcher shows or hides it as
		// text changes.
		clearButton.setVisibility(View.INVISIBLE);
		clearButton.setOnClickListener(new ClearSearchListener(etBookSearch));
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
				@Override
				public final void onScrollStateChanged(RecyclerView p2, int p1)
				{
					// Saved on each scroll-state change so the watcher can restore the same offset
					// after it rebuilds the adapter.
					Parcelable state = p2.getLayoutManager().onSaveInstanceState();
					scrollState= state;
				}
			}
		);
		itemSelectListener = null;
		setSearchEnabled(true);
		highlightColor = ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen);
		cardBackgroundColor = ContextCompat.getColor(AppUtils.context, R.color.colorBlackTransparent);
		selectedCardColor = ContextCompat.getColor(AppUtils.context, R.color.colorBlueChosen);
		leftIconTint = ContextCompat.getColor(context, R.color.colorBlackDark);
		selectedIconTint = ContextCompat.getColor(context, R.color.colorBlackDark);
		selectedTextColor = ContextCompat.getColor(context, R.color.white);
		textColor = ContextCompat.getColor(context, R.color.white);
		scrollEnabled = true;
		selectedText = null;
		selectedPosition = -1;
		dismissOnClick = true;
		btnClose.setOnClickListener(new View.OnClickListener(){
				@Override
				public final void onClick(View p1)
				{
					dialog.dismiss();
				}
			});
	}
	/**
	 * When a query has shrunk the list, pos is a filtered position and is mapped to its allItems
	 * index; otherwise pos is used as given. Example: items A, B, C with a query matching only C
	 * give filteredItems [C] and a map of 0 to 2, so textAt(0) asks the provider for index 2. When
	 * every item matches, the sizes are equal and the map is skipped. A missing key gives an error
	 * text, and a null provider gives "".
	 */
	public static String textAt(ItemListDialog dialog, int pos)
	{
		if (dialog.textProvider != null)
		{
			if (dialog.filteredItems != null)
			{
				if (dialog.allItems != null)
				{
					if (dialog.filteredItems.size() != dialog.allItems.size())
					{
						boolean mEmpty = dialog.filterIndexMap.isEmpty();
						if (!mEmpty)
						{
							if (dialog.filterIndexMap.containsKey(Integer.valueOf(pos)))
							{
								return dialog.textProvider.getItemText(((Integer)dialog.filterIndexMap.get(Integer.valueOf(pos)))).toString();
							}
							else {
								return "* Issue Occurred.";
							}
						}
					}
					return dialog.textProvider.getItemText(pos).toString();
				}
			}
		}
		return "";
	}
	
	
	public final void setSearchEnabled(boolean enable)
	{
		caseInsensitive = true;
		ViewGroup loSearch = dialog.findViewById(R.id.loSearch);
		EditText etBookSearch = dialog.findViewById(R.id.etBookSearch);
		if (enable)
		{
			loSearch.setVisibility(View.VISIBLE);
			etBookSearch.addTextChangedListener(new SearchTextWatcher(this, etBookSearch));
		}
		else
		{
			loSearch.setVisibility(View.GONE);
			query = null;
			etBookSearch.addTextChangedListener(null);	
		}
	}
	
	/**
	 * Adds the items to both lists so they stay the same length, which textAt's size test relies
	 * on.
	 */
	public final void addItems(ArrayList<T> items)
	{
		filteredItems.addAll(items);
		allItems.addAll(items);
	}
	public final void setTitle(String title)
	{
		TextView tvTitle = dialog.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
	}
	public final void showList()
	{
		adapter = new ItemRowBinder();
		recyclerView.setItemViewCacheSize(filteredItems.size());
		FrogoSingleRv<T> listAdapter = recyclerView.injector();

		listAdapter.addData(filteredItems);
		listAdapter.addCallback(adapter);
		listAdapter.createLayoutLinearVertical(false);
		listAdapter.addCustomView(R.layout.hx_layout_item_list);
		listAdapter.addEmptyView(R.layout.hx_no_data_found);
		listAdapter.build();
		if (scrollEnabled)
		{
			if (selectedText != null && !selectedText.isEmpty())
			{
				// Asks the provider with the filtered index, which equals the allItems index while
				// the list is unfiltered; the first equal text wins and provider exceptions are
				// skipped.
				for (int idx= 0; idx < filteredItems.size(); idx++)
				{
					try
					{
						if ((textProvider != null ? textProvider.getItemText(idx).toString(): "").equals(selectedText))
						{
							recyclerView.scrollToPosition(idx);
							break;
						}
					}
					catch (Exception e)
					{}
				}
			}
			// Runs after the text search, so a selectedPosition decides the final scroll.
			if (selectedPosition >= 0)
			{
				recyclerView.scrollToPosition(selectedPosition);
			}
		}
			
		dialog.show();
	}
	
	// Binds one row and gives the row listeners access to this dialog.
	public final class ItemRowBinder implements IFrogoViewAdapter<T>
	{
		public final ItemListDialog<T> owner = ItemListDialog.this;

		@Override
		public final void setupInitComponent(View p1, T item, int index, FrogoRecyclerNotifyListener<T> holder)
		{
			CardView topLayout = p1.findViewById(R.id.topLayout);
			// Background, text color and typeface are reset on every bind, because a reused view
			// may still carry another row's selected style.
			topLayout.setCardBackgroundColor(cardBackgroundColor);
			topLayout.setOnClickListener(new ItemClickListener(this, index, item));;
			topLayout.setOnLongClickListener(new ItemLongClickListener(this, index, item));
			TextView tvItem = p1.findViewById(R.id.tvItem);
			String text;
			if (textProvider != null)
			{
				text = textAt(owner, index);
			}
			else
			{
				text = "* be sure to call [setItemTextProvider] to provide text for items.";
			}
			tvItem.setText(text);
			tvItem.setTextColor(textColor);
			if (query != null && !query.isEmpty())
			{
				if (caseInsensitive ? text.toLowerCase().contains(query.toLowerCase()): text.contains(query))
				{
					String highlight = "";
					if (caseInsensitive)
					{
						// Replaces each match in the lowercased text with a font tag that holds
						// the query as typed; the color drops its alpha byte, so 0xFFE53935
						// becomes "ffe53935" and then "e53935". The row therefore shows lowercased
						// text.
						highlight = text.toLowerCase().replaceAll(Pattern.quote(query.toLowerCase()), Matcher.quoteReplacement("<font color=\"" + "#" + Integer.toHexString(highlightColor).substring(2) + "\">" + query + "</font>"));
					}

					tvItem.setText(Html.fromHtml(highlight));
				}
			}
			tvItem.setTypeface(tvItem.getTypeface(), Typeface.NORMAL);
			ImageView btnLeft = p1.findViewById(R.id.btnLeft);
			// Cleared first so a reused view does not keep another row's icon.
			btnLeft.setImageBitmap(null);
			// If either bitmap is set the slot is used; with only selectedBitmap it is made
			// invisible, so it keeps its space and rows stay aligned.
			if (leftBitmap != null || selectedBitmap != null)
			{
				btnLeft.setVisibility(View.VISIBLE);
				if (leftBitmap != null)
				{
					btnLeft.setImageBitmap(leftBitmap);
					AppUtils.tintImage(leftIconTint, btnLeft);
				}
				else btnLeft.setVisibility(View.INVISIBLE);
			}
			// Matching by position counts only while no query is active, because index counts
			// filtered rows; a matching selectedText selects a row in any case.
			if ((index == selectedPosition && (query == null || query.isEmpty()))|| (selectedText != null && !selectedText.isEmpty() && text.equals(selectedText)))
			{
				topLayout.setCardBackgroundColor(selectedCardColor);
				tvItem.setTextColor(selectedTextColor);
				tvItem.setTypeface(tvItem.getTypeface(), Typeface.BOLD);
				if (selectedBitmap != null)
				{
					btnLeft.setVisibility(View.VISIBLE);
					AppUtils.tintImage(selectedIconTint, btnLeft);
					btnLeft.setImageBitmap(selectedBitmap);
				}
			    else if (leftBitmap != null)
				{
					btnLeft.setVisibility(View.VISIBLE);
					btnLeft.setImageBitmap(leftBitmap);
				}
				else btnLeft.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Clicks go through the listeners set during binding, so these do nothing.
		 */
		@Override
		public final void onItemClicked(T p1)
		{
		}
		
		@Override
		public final void onItemLongClicked(T p1)
		{
		}
		
	}
	
}
