// Stand-in for org.imaginativeworld.whynotimagecarousel.ImageCarousel of the WhyNotImageCarousel
// library (JitPack only): a horizontal pager of images (loaded with Glide, as the library does) with
// optional captions, dot indicator, auto-play and wrap-around, reporting clicks to a CarouselListener.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageCarousel extends FrameLayout {

    /** Page count used for wrap-around; the middle is where paging starts. */
    private static final int INFINITE_COUNT = Integer.MAX_VALUE / 2;

    private final List<CarouselItem> data = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout indicator;
    private final Adapter adapter = new Adapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CarouselListener carouselListener;
    private boolean showIndicator = true;
    private boolean showCaption = true;
    private boolean infiniteCarousel = true;
    private boolean autoPlay = false;
    private long autoPlayDelay = 3000;
    private ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_CROP;

    private final Runnable autoPlayer = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && data.size() > 1) {
                next();
                handler.postDelayed(this, autoPlayDelay);
            }
        }
    };

    public ImageCarousel(Context context) {
        this(context, null);
    }

    public ImageCarousel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) updateIndicator();
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    public void setData(List<CarouselItem> items) {
        data.clear();
        data.addAll(items);
        adapter.notifyDataSetChanged();
        rebuildIndicator();
        layoutManager.scrollToPosition(startPosition());
        updateIndicator();
        restartAutoPlay();
    }

    public void addData(List<CarouselItem> items) {
        data.addAll(items);
        adapter.notifyDataSetChanged();
        rebuildIndicator();
        updateIndicator();
    }

    public void setCarouselListener(CarouselListener listener) {
        carouselListener = listener;
    }

    public CarouselListener getCarouselListener() {
        return carouselListener;
    }

    public void setShowIndicator(boolean show) {
        showIndicator = show;
        indicator.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean getShowIndicator() {
        return showIndicator;
    }

    public void setShowCaption(boolean show) {
        showCaption = show;
        adapter.notifyDataSetChanged();
    }

    public void setInfiniteCarousel(boolean infinite) {
        int current = getCurrentPosition();
        infiniteCarousel = infinite;
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPosition(infinite && !data.isEmpty() ? startPosition() + current : Math.max(current, 0));
    }

    public boolean getInfiniteCarousel() {
        return infiniteCarousel;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartAutoPlay();
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlayDelay(long delayMillis) {
        autoPlayDelay = delayMillis;
        restartAutoPlay();
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageScaleType = scaleType;
        adapter.notifyDataSetChanged();
    }

    /** Index of the shown slide in the data, or -1 without data. */
    public int getCurrentPosition() {
        if (data.isEmpty()) return -1;
        int adapterPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) adapterPosition = layoutManager.findFirstVisibleItemPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) adapterPosition = startPosition();
        return adapterPosition % data.size();
    }

    public void next() {
        if (data.isEmpty()) return;
        int adapterPosition = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
        int target = adapterPosition + 1;
        if (target >= adapter.getItemCount()) target = 0;
        recyclerView.smoothScrollToPosition(target);
    }

    public void previous() {
        if (data.isEmpty()) return;
        int adapterPosition = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
        int target = adapterPosition - 1;
        if (target < 0) target = adapter.getItemCount() - 1;
        recyclerView.smoothScrollToPosition(target);
    }

    private int startPosition() {
        if (!infiniteCarousel || data.isEmpty()) return 0;
        int middle = INFINITE_COUNT / 2;
        return middle - middle % data.size();
    }

    private void restartAutoPlay() {
        handler.removeCallbacks(autoPlayer);
        if (autoPlay && data.size() > 1 && isAttachedToWindow()) handler.postDelayed(autoPlayer, autoPlayDelay);
    }

    private void rebuildIndicator() {
        indicator.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
    }

    private void updateIndicator() {
        int current = getCurrentPosition();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == current ? 1f : 0.4f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayer);
        super.onDetachedFromWindow();
    }

    private final class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        final class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView caption;

            Holder(FrameLayout root, ImageView image, TextView caption) {
                super(root);
                this.image = image;
                this.caption = caption;
            }
        }

        @Override
        public int getItemCount() {
            if (data.isEmpty()) return 0;
            return infiniteCarousel ? INFINITE_COUNT : data.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout root = new FrameLayout(parent.getContext());
            root.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView image = new ImageView(parent.getContext());
            root.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView caption = new TextView(parent.getContext());
            caption.setTextColor(Color.WHITE);
            caption.setBackgroundColor(Color.parseColor("#66000000"));
            caption.setGravity(Gravity.CENTER);
            caption.setPadding(dp(8), dp(4), dp(8), dp(4));
            root.addView(caption, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            return new Holder(root, image, caption);
        }

        @Override
        public void onBindViewHolder(Holder holder, int adapterPosition) {
            final int position = adapterPosition % data.size();
            final CarouselItem item = data.get(position);
            holder.image.setScaleType(imageScaleType);
            if (item.getImageUrl() != null) {
                Object model = item.getImageUrl();
                Map<String, String> headers = item.getHeaders();
                if (headers != null && !headers.isEmpty()) {
                    LazyHeaders.Builder builder = new LazyHeaders.Builder();
                    for (Map.Entry<String, String> e : headers.entrySet()) builder.addHeader(e.getKey(), e.getValue());
                    model = new GlideUrl(item.getImageUrl(), builder.build());
                }
                Glide.with(holder.image).load(model).into(holder.image);
            } else if (item.getImageDrawable() != null) {
                holder.image.setImageResource(item.getImageDrawable());
            } else {
                holder.image.setImageDrawable(null);
            }
            boolean hasCaption = showCaption && item.getCaption() != null && !item.getCaption().isEmpty();
            holder.caption.setVisibility(hasCaption ? VISIBLE : GONE);
            holder.caption.setText(item.getCaption());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carouselListener != null) carouselListener.onClick(position, item);
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (carouselListener != null) carouselListener.onLongClick(position, item);
                    return true;
                }
            });
        }
    }
}
