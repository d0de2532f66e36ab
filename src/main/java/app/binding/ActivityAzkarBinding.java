package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.warkiz.widget.IndicatorSeekBar;

import layoutbinding.LayoutBinding;

/**
 * Views of activity_azkar_expanded, looked up by AzkarExpandedActivity.
 */
public final class ActivityAzkarBinding implements LayoutBinding {
    public final RelativeLayout root;
    public final ImageView btnHideDisplay;
    public final ImageView btnPlayer;
    public final SwitchCompat chkPlayAll;
    public final FrogoRecyclerView frgAzkars;
    public final ImageView imgRepeat;
    public final LinearLayout loAudioPlayer;
    public final LinearLayout loRepeat;
    public final IndicatorSeekBar skSeek;
    public final TextView tvAudioName;
    public final TextView tvPlayerTime;

    public ActivityAzkarBinding(RelativeLayout root, ImageView btnHideDisplay, ImageView btnPlayer, SwitchCompat chkPlayAll,
                                FrogoRecyclerView frgAzkars, ImageView imgRepeat, LinearLayout loAudioPlayer, LinearLayout loRepeat,
                                IndicatorSeekBar skSeek, TextView tvAudioName, TextView tvPlayerTime) {
        this.root = root;
        this.btnHideDisplay = btnHideDisplay;
        this.btnPlayer = btnPlayer;
        this.chkPlayAll = chkPlayAll;
        this.frgAzkars = frgAzkars;
        this.imgRepeat = imgRepeat;
        this.loAudioPlayer = loAudioPlayer;
        this.loRepeat = loRepeat;
        this.skSeek = skSeek;
        this.tvAudioName = tvAudioName;
        this.tvPlayerTime = tvPlayerTime;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
