/*
 * Collects the views of a RelativeLayout panel: title and subtitle text, a FrogoRecyclerView, an
 * icon, three labels, a controls LinearLayout, an IndicatorSeekBar and a footer. The constructor
 * stores each reference once in a final field, and getRoot returns the RelativeLayout root for
 * attaching.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.warkiz.widget.IndicatorSeekBar;

import layoutbinding.LayoutBinding;

public final class SeekBarPanelBinding implements LayoutBinding {
  public final RelativeLayout root;

  public final TextView titleView;

  public final TextView subtitleView;

  public final FrogoRecyclerView list;

  public final ImageView icon;

  public final TextView labelA;

  public final TextView labelB;

  public final TextView labelC;

  public final LinearLayout controls;

  public final IndicatorSeekBar seekBar;

  public final LinearLayout footer;

  /**
   * Arguments are positional and several share the TextView type, so swapping titleView,
   * subtitleView or labelA to labelC still compiles and binds the wrong view.
   */
  public SeekBarPanelBinding(
      RelativeLayout rootView,
      TextView titleView,
      TextView subtitleView,
      FrogoRecyclerView list,
      ImageView icon,
      TextView labelA,
      TextView labelB,
      TextView labelC,
      LinearLayout controls,
      IndicatorSeekBar seekBar,
      LinearLayout footer) {
    this.root = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.list = list;
    this.icon = icon;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.controls = controls;
    this.seekBar = seekBar;
    this.footer = footer;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
