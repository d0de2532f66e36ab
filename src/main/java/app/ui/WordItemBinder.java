/*
 * FrogoRecyclerView binder for word entries of an ayah. On each bind it picks a stop or play icon
 * by checking whether the shared first player is playing this entry's wordNumber. It sets the
 * play-button and row click listeners, fills the index and root texts, and applies the hafs_bold
 * typeface. It then rebuilds two flexbox rows of word views from the item's words. The adapter's
 * item click and long-click callbacks do nothing, so all clicks go through the listeners set
 * during binding.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.AyahItem;
import app.popup.AppUtils;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.google.android.flexbox.FlexboxLayout;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

public final class WordItemBinder implements IFrogoViewAdapter<AyahItem> {
    public final MediaPlayer[] players;
    /**
     * Element 0 holds the number compared with each item's wordNumber to decide which row shows
     * the stop icon.
     */
    public final int[] playingAyahs;
    public final int ayahIndex;
    public final int surahIndex;
    public final FrogoRecyclerView recyclerView;

    public WordItemBinder(MediaPlayer[] players, int[] playingAyah, FrogoRecyclerView recyclerView, int surahIndex, int ayahIndex) {
        this.players = players;
        this.playingAyahs = playingAyah;
        this.recyclerView = recyclerView;
        this.surahIndex = surahIndex;
        this.ayahIndex = ayahIndex;
    }


    @Override
    public final void setupInitComponent(View itemView, AyahItem ayahItem, int position, FrogoRecyclerNotifyListener<AyahItem> itemHolder) {
        TextView tvRoot = itemView.findViewById(R.id.tvRoot);
        TextView mainWord = itemView.findViewById(R.id.tvMainWord);
        TextView ayahIndex = itemView.findViewById(R.id.tvIndex);
        ImageView vPlayButton = itemView.findViewById(R.id.vPlayButton);
        View mainLayout = itemView.findViewById(R.id.mainLayout);
        // The stop icon needs all three conditions: a player exists, it is playing, and the
        // recorded number equals this wordNumber. Every other row gets play.
        if (players[0] != null && players[0].isPlaying() && playingAyahs[0] == ayahItem.wordNumber) {
            vPlayButton.setImageResource(R.drawable.ic_stop);
        } else {
            vPlayButton.setImageResource(R.drawable.ic_play);
        }
        vPlayButton.setOnClickListener(new WordPlayClickListener(this, ayahItem, vPlayButton, position));
        mainLayout.setOnClickListener(new WordOpenClickListener(ayahItem));
        ayahIndex.setText(AppUtils.convertDigits(Integer.valueOf(ayahItem.wordNumber)));
        // Visibility is set in both branches because a recycled row may still carry the state from
        // the item it last showed.
        if (ayahItem.root.isEmpty())
            itemView.findViewById(R.id.loRoot).setVisibility(View.GONE);
        else {
            itemView.findViewById(R.id.loRoot).setVisibility(View.VISIBLE);
            tvRoot.setText(ayahItem.root);
        }
        tvRoot.setTypeface(AppUtils.fonts.get("hafs_bold").typeface);
        mainWord.setTypeface(AppUtils.fonts.get("hafs_bold").typeface);
        FlexboxLayout flxEachWord = itemView.findViewById(R.id.flxEachWord);
        FlexboxLayout flxEachWordExplanation = itemView.findViewById(R.id.flxEachWordExplanation);
        // Cleared first because a recycled view still holds the word views added for its previous
        // item.
        flxEachWord.removeAllViews();
        flxEachWordExplanation.removeAllViews();

        // Bounded by wordCount, not words.size(). Words with a null or empty title are skipped.
        // Each kept word is added twice: with true into the word row and with false into the
        // explanation row.
        for (int j = 0; j < ayahItem.wordCount; j++) {
            ArrayList<app.model.Bookmark> list = ayahItem.words;
            app.model.Bookmark wordPos = list.get(j);
            if (wordPos.title != null && !wordPos.title.isEmpty()) {
                NavigationHelper.addWordView(wordPos, flxEachWord, j, list, true, 0);
                NavigationHelper.addWordView(wordPos, flxEachWordExplanation, j, list, false, 0);
            }
        }
    }


    @Override
    public final void onItemClicked(AyahItem data) {

    }

    @Override
    public final void onItemLongClicked(AyahItem data) {

    }
}
