/*
 * Shows the last-read positions in a RecyclerView, one row per TimeRange in items. Binding draws a
 * border coloured by bookmark state and a label whose format follows AppUtils.getViewMode(). It
 * also attaches an AyahClickListener for that position, which reads the same items list when
 * tapped. The label and the click target both read minutes and seconds according to the current
 * mode.
 */
package app.lastread;

import app.model.TimeRange;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cloud.QuranDatabase;

import com.noor.tafseer.mod.R;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import app.popup.AppUtils;

import logging.ErrorLogger;

public final class LastReadAdapter extends RecyclerView.Adapter {
    /**
     * Must be assigned before the RecyclerView asks for a count, since getItemCount dereferences
     * it directly.
     */
    public ArrayList<TimeRange> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArrayList<TimeRange> items = this.items;
        View rowView = ((LastReadViewHolder) viewHolder).rowView;
        try {
            TextView tvText = (TextView) rowView.findViewById(R.id.tvText);
            View mainLayout = (LinearLayout) rowView.findViewById(R.id.mainLayout);
            // mutate() gives this row its own drawable copy, so changing the 5-pixel stroke colour
            // does not recolour other rows that share the same background resource.
            if (QuranDatabase.isBookmarked((items.get(position)).minutes, (items.get(position)).seconds)) {
                int color = ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen);
                GradientDrawable mainLayoutBackground = (GradientDrawable) mainLayout.getBackground().mutate();
                mainLayoutBackground.setStroke(5, color);
            } else {
                int color2 = ContextCompat.getColor(AppUtils.context, R.color.colorPrimary);
                GradientDrawable mainLayoutBackground2 = (GradientDrawable) mainLayout.getBackground().mutate();
                mainLayoutBackground2.setStroke(5, color2);
            }
            // A new listener per bind captures the current adapter position, so recycled rows open
            // the entry they now show.
            mainLayout.setOnClickListener(new AyahClickListener(this, position));
            Typeface bahijRegular = ResourcesCompat.getFont(AppUtils.context, R.font.bahij_regular);
            tvText.setTypeface(bahijRegular);
            if (AppUtils.getViewMode() == AppUtils.ViewMode.LIST) {
                // LIST label is surah name, a colon, then the formatted ayah number.
                tvText.setText(QuranDatabase.getSurahArabicName((items.get(position)).minutes) + ":" + AppUtils.formatNumber((items.get(position)).seconds));
            } else if (AppUtils.getViewMode() == AppUtils.ViewMode.MUS_HAF) {
                StringBuilder sb = new StringBuilder();
                // The surah-name prefix appears only when seconds is from 1 to 113; for example
                // seconds 0 and minutes 12 gives just "پ " followed by the formatted 12.
                sb.append(items.get(position).seconds > 0 && items.get(position).seconds < 114 ? QuranDatabase.getSurahArabicName((items.get(position)).seconds) + " | " : "");
                sb.append("پ ");
                sb.append(AppUtils.formatNumber((items.get(position)).minutes));
                tvText.setText(sb.toString());
            } else if (AppUtils.getViewMode() == AppUtils.ViewMode.BOOK) {
                // The stored page is shown plus one, so a stored 0 is displayed as page 1.
                tvText.setText(QuranDatabase.getSurahArabicName((items.get(position)).minutes) + ":پ" + AppUtils.formatNumber((items.get(position)).seconds + 1));
            }
        } catch (Exception e) {
            // Any failure while binding is logged and swallowed, leaving the row with whatever was
            // set before the exception.
            ErrorLogger.log(e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_last_read_main_only, parent, false);
        LastReadViewHolder lastReadViewHolder = new LastReadViewHolder(rowView);
        lastReadViewHolder.rowView = rowView;
        return lastReadViewHolder;
    }

    public static final class LastReadViewHolder extends RecyclerView.ViewHolder {
        public View rowView;

        public LastReadViewHolder(View view) {
            super(view);
        }
    }
}
