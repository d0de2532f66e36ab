/*
 * Serves two different layouts through one set of role fields. One is a RelativeLayout form with a
 * waveform seek bar and a FrogoRecyclerView; the other is a LinearLayout form with a player view,
 * a spinner, a switch and a fast-scroll list. Each constructor maps its widgets onto the shared
 * fields and records its form in variant, which getRoot reads to pick the root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.masoudss.lib.WaveformSeekBar;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import layoutbinding.LayoutBinding;

public final class SwitchableLayoutBinding implements LayoutBinding {
    // 0 for the RelativeLayout variant, 1 for the LinearLayout variant.
    public final int variant;

    /**
     * In variant 0 this is the RelativeLayout root; in variant 1 it holds the JcPlayerView
     * instead.
     */
    public final ViewGroup container;
    /**
     * In variant 1 this is the root; in variant 0 it is a LinearLayout passed alongside the root.
     */
    public final LinearLayout linearRoot;

    public final View controls;

    public final ImageView artwork;

    public final ImageView previousButton;

    public final ImageView nextButton;

    public final View seekPanel;

    public final RecyclerView recyclerView;

    public final View spinnerView;

    public final TextView titleView;

    /**
     * In variant 0 the WaveformSeekBar fills controls, an ImageView fills seekPanel and a TextView
     * fills spinnerView, so code using these fields must not assume one form's widget types.
     */
    public SwitchableLayoutBinding(
            RelativeLayout rootView,
            WaveformSeekBar controls,
            ImageView artwork,
            ImageView previousButton,
            ImageView nextButton,
            ImageView seekPanel,
            FrogoRecyclerView recyclerView,
            LinearLayout linearRoot,
            TextView spinnerView,
            TextView titleView) {
        this.variant = 0;
        this.container = rootView;
        this.controls = controls;
        this.artwork = artwork;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.seekPanel = seekPanel;
        this.recyclerView = recyclerView;
        this.linearRoot = linearRoot;
        this.spinnerView = spinnerView;
        this.titleView = titleView;
    }

    /**
     * Unlike variant 0, container here is the player view rather than the root, which is why
     * getRoot returns linearRoot for this form.
     */
    public SwitchableLayoutBinding(
            LinearLayout rootView,
            JcPlayerView container,
            ImageView artwork,
            LinearLayout controls,
            ImageView previousButton,
            ImageView nextButton,
            LinearLayout seekPanel,
            FastScrollRecyclerView recyclerView,
            AppCompatSpinner spinnerView,
            SwitchCompat titleView) {
        this.variant = 1;
        this.linearRoot = rootView;
        this.container = container;
        this.artwork = artwork;
        this.controls = controls;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.seekPanel = seekPanel;
        this.recyclerView = recyclerView;
        this.spinnerView = spinnerView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (RelativeLayout) container;
            default:
                return linearRoot;
        }
    }

}
