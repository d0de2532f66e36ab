/*
 * Binds a list of SurahInfo entries to rows of layout_list_surah and gives the fast-scroll bar a
 * label for each position. Each bind looks up the row's views and fills in the title, ayah count,
 * number and English title. It then sets the place icon and the audio indicator. The current view
 * mode decides which indicators are shown and which click listener the row gets. Each listener is
 * given this adapter and the bound position, and reads items again when it is clicked.
 */
package app.surahlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noor.tafseer.mod.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import app.cloud.QuranDatabase;
import androidx.core.content.res.ResourcesCompat;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import app.ui.AudioPlayer;

import java.util.ArrayList;

public final class SurahAdapter extends RecyclerView.Adapter<SurahAdapter.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Must be set before the RecyclerView asks for the item count. The click listeners also index
     * this list by position.
     */
    public ArrayList<SurahInfo> items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int p1) {
        // The id is the position, so it is not tied to the entry at that position.
        return p1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position gets its own view type, so the RecyclerView pool never hands one row's
        // holder to a different position.
        return position;
    }

    @Override
    public final String getSectionName(int position) {
        // The fast-scroll bubble text, for example number 2 with name N gives "2 N".
        return this.items.get(position).number + " " + this.items.get(position).name;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        
        View rowView = viewHolder.rowView;

        // With recycling off, bound views are not reused, so state set in one bind never leaks
        // into another row.
        viewHolder.setIsRecyclable(false);

        // Views are looked up on every bind; the holder caches only the row root.
        var mainLayout = (ConstraintLayout) rowView.findViewById(R.id.mainLayout);
        var surahTitle = (TextView) rowView.findViewById(R.id.surahTitle);
        var numberOfAya = (TextView) rowView.findViewById(R.id.numberOfAya);
        var index = (TextView) rowView.findViewById(R.id.index);
        var surahTitleEn = (TextView) rowView.findViewById(R.id.surahTitleEn);
        var place = (ImageView) rowView.findViewById(R.id.place);
        var isDownloaded = (ImageView) rowView.findViewById(R.id.isDownloaded);
        
        var indicatorSurahHasAudio = (ImageView) rowView.findViewById(R.id.indicatorSurahHasAudio);
        var indicatorBookmark = (ImageView) rowView.findViewById(R.id.indicatorBookmark);
        var indicatorLastOpened = (ImageView) rowView.findViewById(R.id.indicatorLastOpened);

        surahTitle.setText(this.items.get(position).name);

        // bargi_kteb
        if(this.items.get(position).uniqueTitle.equals("bargi_kteb")){
            place.setImageResource(0);
            numberOfAya.setVisibility(View.INVISIBLE);
            index.setText("0");
            index.setVisibility(View.INVISIBLE);

            // Needs AppUtils.context to be set before binding.
            surahTitle.setTypeface(ResourcesCompat.getFont(AppUtils.context, R.font.nrt_regular));

        } else {
            // Other rows set these views visible explicitly, so every row's visibility is decided
            // during bind.
            isDownloaded.setVisibility(View.VISIBLE);
            numberOfAya.setVisibility(View.VISIBLE);
            index.setVisibility(View.VISIBLE);
            
            // The comparison ignores case. Any place other than "makka" shows the medina icon, and
            // place must not be null.
            if (this.items.get(position).place.equalsIgnoreCase("makka")) {
                place.setImageResource(R.drawable.ic_macca);
            } else {
                place.setImageResource(R.drawable.ic_medina);
            }

        }
        
        // The indicator is hidden when the surah is listed or its audio is available for the
        // selected qari. It is shown only when neither holds. The qari is read only when the first
        // check fails.
        if (AudioPlayer.isAyahListed(this.items.get(position).number)) {
            indicatorSurahHasAudio.setVisibility(View.GONE);
        } else {
            var qari = QuranDatabase.getSelectedQari();
            if (AudioPlayer.isAyahAvailable(this.items.get(position).number, qari)) {
                indicatorSurahHasAudio.setVisibility(View.GONE);
            } else {
                indicatorSurahHasAudio.setVisibility(View.VISIBLE);
            }
        }

        numberOfAya.setText("\u0626\u0627\u06cc\u06d5\u062a: " + this.items.get(position).ayahCount);
        // Joining with "" passes setText a String.
        index.setText("" + this.items.get(position).number);
        
        surahTitleEn.setText(this.items.get(position).titleEn);

        // Click Event
        if (AppUtils.getViewMode() == AppUtils.ViewMode.BOOK) {

                // The file check runs on every bind, so the indicator follows the stored PDFs
                // after the list is reloaded.
                boolean isSurahDownloaded =  BackupFileUtils.fileExists("pdf", this.items.get(position).uniqueTitle + ".pdf");
                if (isSurahDownloaded) {
                    // File exists, therefore don't show the indicator !
                    isDownloaded.setVisibility(View.GONE);
                } else {
                    // File Doesn't exists, therefore do show the indicator !
                    isDownloaded.setVisibility(View.VISIBLE);
                }

            // The listener keeps the position from this bind and reads the entry when clicked.
            mainLayout.setOnClickListener(new SurahBookClickListener(this, position));

        } else if (AppUtils.getViewMode() == AppUtils.ViewMode.LIST) {

            /* Hide all indicator of PageStyle, PDF BOOK */
            indicatorBookmark.setVisibility(View.GONE);
            // List mode shows none of the book indicators.
            indicatorLastOpened.setVisibility(View.GONE);
            isDownloaded.setVisibility(View.GONE);

           mainLayout.setOnClickListener(new SurahListClickListener(this, position));

        } else if (AppUtils.getViewMode() == AppUtils.ViewMode.MUS_HAF) {
            indicatorBookmark.setVisibility(View.GONE);
            indicatorLastOpened.setVisibility(View.GONE);
            isDownloaded.setVisibility(View.GONE);
            // If the mode matches none of the three branches, the row gets no click listener.
            mainLayout.setOnClickListener(new SurahPellemexClickListener(this, position));
        }

    }

    @Override
    public final SurahAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int p2) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        var v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_surah, parent, false);
        var viewHolder = new SurahAdapter.ViewHolder(v);
        final SurahAdapter.ViewHolder finalViewHolder = viewHolder;
        // rowView is the same view as itemView, and bind reads its children through it.
        finalViewHolder.rowView = v;
        return finalViewHolder;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public View rowView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
