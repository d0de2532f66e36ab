/*
 * Binds each row of the azan sound list and wires its buttons. Each row shows the name, a
 * separator line for alarm entries, a download or delete button depending on where the sound
 * lives, a pause or play icon depending on what is playing, and a green highlight for the selected
 * azan. The listeners receive the row's QariItem and the list's notify holder, and the select and
 * play listeners also get this binder.
 */
package app.ui;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.noor.tafseer.mod.R;

import app.model.QariItem;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;

public final class QariListBinder implements IFrogoViewAdapter<QariItem> {
    /**
     * Element 0 holds the file name currently playing, and it is read on every bind.
     */
    public final String[] playingUrls;
    public final Dialog dialog;
    public final MediaPlayer[] mediaPlayers;

    public QariListBinder(String[] playingUrls, Dialog dialog, MediaPlayer[] mediaPlayers) {
        this.playingUrls = playingUrls;
        this.dialog = dialog;
        this.mediaPlayers = mediaPlayers;
    }

    @Override
    public void setupInitComponent(View view, QariItem qari, int position, FrogoRecyclerNotifyListener<QariItem> holder) {
        TextView textView = view.findViewById(R.id.tvQari);
        ImageView btnDelete = view.findViewById(R.id.btnDelete);
        ImageView btnDownload = view.findViewById(R.id.btnDownload);
        ImageView btnPlay = view.findViewById(R.id.btnPlay);
        CardView linearLayout = view.findViewById(R.id.topLayout);
        View imgLine = view.findViewById(R.id.imgLine);

        // Entries whose file name contains alarm get the separator line; because rows are
        // recycled, the line is also hidden explicitly for all other entries.
        if (qari.fileName.contains("alarm")) {
            imgLine.setVisibility(View.VISIBLE);
        } else {
            imgLine.setVisibility(View.GONE);
        }

        AzanDownloadAction action = new AzanDownloadAction(qari, holder);

        textView.setText(qari.name);

        // bundled sounds can be neither downloaded nor deleted
        if (!BackupFileUtils.fileExists("azan", qari.fileName) && !BackupFileUtils.isRawResource(qari.fileName)) {
            // A sound that is neither on disk nor bundled offers only download, a bundled sound
            // offers neither button, and a downloaded one offers only delete. INVISIBLE keeps the
            // buttons' space so rows stay aligned.
            btnDownload.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.INVISIBLE);
        } else {
            btnDownload.setVisibility(View.INVISIBLE);
            if (BackupFileUtils.isRawResource(qari.fileName)) {
                btnDelete.setVisibility(View.INVISIBLE);
            } else {
                btnDelete.setVisibility(View.VISIBLE);
            }
        }

        if (playingUrls[0].equals(qari.fileName)) {
            btnPlay.setImageResource(R.drawable.ic_pause);
        } else {
            btnPlay.setImageResource(R.drawable.ic_play);
        }

        ViewGroup mainLayout = view.findViewById(R.id.mainLayout);
        // Both branches set the text color and background, because a recycled view may still carry
        // the other state.
        if (AppUtils.getSelectedAzan().equals(qari.fileName)) {
            textView.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.white));

            AppUtils.applyBackgroundColor(AppUtils.context, R.color.colorGreenChosen, true, mainLayout);
        } else {
            textView.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));

            AppUtils.applyBackgroundColor(AppUtils.context, R.color.modeBackgroundColorLighter, true, mainLayout);
        }

        // New listeners are set on each bind, replacing those left by the view's earlier item.
        mainLayout.setOnClickListener(new AzanSelectClickListener(this, qari, action));
        btnDownload.setOnClickListener(new RunActionClickListener(action));
        btnPlay.setOnClickListener(new AzanAudioClickListener(this, qari, holder));
        btnDelete.setOnClickListener(new AzanSelectClickListener2(qari, holder));
    }

    /**
     * Clicks are handled by the per-view listeners set above, so these adapter-level callbacks do
     * nothing.
     */
    @Override
    public void onItemClicked(QariItem item) {
    }

    @Override
    public void onItemLongClicked(QariItem item) {
    }
}
