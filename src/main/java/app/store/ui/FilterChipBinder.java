/*
 * Binds one tag chip in the store's filter row and attaches a FilterChipClickListener for its tag.
 * The chip's look depends on the shared StoreActivity.selectedTag. The chip whose text equals it
 * shows the close icon, a green tint and white text. Every other chip, and every chip when nothing
 * is selected, gets the outline background and no icon.
 */
package app.store.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;
import com.noor.tafseer.mod.R;

import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import app.popup.AppUtils;

public final class FilterChipBinder implements IFrogoViewAdapter<String> {
    public final StoreActivity activity;

    public FilterChipBinder(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setupInitComponent(View holderView, String data, int position, FrogoRecyclerNotifyListener<String> holder) {
        String val = data;
        LinearLayout container = holderView.findViewById(R.id.mainLayout);
        container.setOnClickListener(new FilterChipClickListener(this, val));
        TextView tvText = holderView.findViewById(R.id.tvText);
        ImageView imgCheck = holderView.findViewById(R.id.img);
        imgCheck.setImageResource(R.drawable.ic_close);
        tvText.setText(val);
        // The text color is reset on every bind, so a reused view that last showed the selected
        // chip does not keep white text.
        tvText.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
        if (StoreActivity.selectedTag == null) {
            imgCheck.setVisibility(View.GONE);
            container.setBackgroundResource(R.drawable.round_corner_outline);
        } else if (val.equals(StoreActivity.selectedTag)) {
            imgCheck.setVisibility(View.VISIBLE);
            AppUtils.tintViews(AppUtils.context,
                    R.color.colorGreenChosen, true, new View[] {container});
            tvText.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.white));
        } else {
            imgCheck.setVisibility(View.GONE);
            container.setBackgroundResource(R.drawable.round_corner_outline);
        }
    }

    /**
     * Chip clicks go through the listener on mainLayout, so these callbacks do nothing.
     */
    @Override
    public void onItemClicked(String data) { }

    @Override
    public void onItemLongClicked(String data) { }
}
