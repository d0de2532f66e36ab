/*
 * Runs the store screen. onCreate binds the inflated layout by hand and starts a background thread
 * that waits for the store data; the screen then fills a product list, a promoted carousel and a
 * horizontal tag list. State lives in public static fields (binding, items, the adapters and the
 * saved scroll states), so the scroll listeners, the loader and the updater reach it directly.
 * onCreate must run first, because refreshBasketCount and refreshUi use binding, and refreshUi
 * also passes the two adapters that onCreate creates. Each time refreshUi rebuilds the lists, it
 * restores the scroll positions the listeners saved.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.StoreBinding;

import com.bumptech.glide.Glide;
import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import app.store.ui.ActionButtonClickListener;
import app.store.ui.BasketIconLoadListener;
import app.store.ui.DrawableLoadListener;
import app.store.ui.FilterChipBinder;
import app.store.ui.ProductCardBinder;
import app.store.ui.ProductOrderComparator;
import app.store.ui.StoreState;

import app.model2.LastRead;

import app.popup.AppUtils;


import androidx.core.content.ContextCompat;

import app.cloud.ItemListAdapter;
import app.cloud.QuranDatabase;

import com.frogobox.recycler.core.FrogoSingleRv;

import logging.ErrorLogger;


public class StoreActivity extends BaseActivity {

  /**
   * Products shown in the main list. StoreDataLoader replaces this list with the visible subset of
   * StoreState.items before refreshUi runs, so it stays empty while loading.
   */
  public static ArrayList<LastRead> items = new ArrayList<>();
  @SuppressLint("StaticFieldLeak")
  public static StoreBinding binding;
  public static String selectedTag = null;
  /**
   * Layout manager snapshots written by the two scroll listeners. Each stays null until its list
   * first changes scroll state, and then refreshUi skips the restore.
   */
  public static Parcelable itemsLayoutState, lastReadLayoutState;
  /**
   * itemsAdapter binds each product card and lastReadAdapter binds each tag chip. Both are created
   * in onCreate and handed to the lists on every refreshUi call.
   */
  @SuppressLint("StaticFieldLeak")
  public static ProductCardBinder itemsAdapter;
  @SuppressLint("StaticFieldLeak")
  public static FilterChipBinder lastReadAdapter;
  /**
   * Points at the most recently created or resumed store activity, set in both onCreate and
   * onResume.
   */
  @SuppressLint("StaticFieldLeak")
  public static StoreActivity instance;

  /**
   * When basketHasHash(null) is true, the badge is shown with the total basket quantity; otherwise
   * it is hidden and cleared. If opening the database or querying fails, the badge still shows
   * with a count of 0. Exceptions, including a null binding before onCreate, are logged rather
   * than thrown.
   */
  public static void refreshBasketCount() {
    try {
      if (app.azkar.ui.AppUtils.basketHasHash(null)) {
        binding.tvBasketOrderCount.setVisibility(View.VISIBLE);

        // Get the number of orders
        int intNumberOfOrders = 0;
        // ensureOpen is given the store database, its file name and 3. If it returns false, an
        // error message is shown and the count stays 0.
        if (!QuranDatabase.ensureOpen(QuranDatabase.storeDb, "db_store.db", 3))
          app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0644\u06cc\u0633\u062a\u06cc \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u0627\u0646 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        else {
          try {
            @SuppressLint("Recycle") Cursor cursor = QuranDatabase.storeDb.rawQuery(
                "SELECT SUM(" + "quantity" + ") FROM " + "basket" + " ", null);
            // The aggregate query yields a single row, so one move reaches the result. Any
            // exception here is swallowed and the count keeps its 0.
            cursor.moveToNext();
            intNumberOfOrders = cursor.getInt(0);
          } catch (Exception ignored) {
          }
        }

        // The sum is formatted by localizeNumber. For example, basket rows with quantities 1, 2
        // and 4 display 7.
        binding.tvBasketOrderCount.setText(AppUtils.localizeNumber(intNumberOfOrders));
      } else {
        binding.tvBasketOrderCount.setVisibility(View.GONE);
        binding.tvBasketOrderCount.setText("");
      }
    } catch (Exception e) {
      ErrorLogger.log(e);
    }
  }

  /**
   * Rebuilds the store screen from static state: the top banner, the product list, optionally the
   * carousel, and the tag list. It must run on the UI thread after onCreate. StoreUiUpdater calls
   * it with true; passing false leaves the carousel's current content untouched.
   */
  public static void refreshUi(boolean shouldSetCarouselUi) {
    // A null or empty fontName hides the banner outright, without checking the time window.
    if (app.text.AppUtils.fontName == null || app.text.AppUtils.fontName.isEmpty()) {
      binding.loTopBanner.setVisibility(View.GONE);
    } else {
      long currentTime = System.currentTimeMillis();
      // The banner shows only while the current time in milliseconds lies from
      // app.text.AppUtils.startTime to app.text.AppUtils.endTime inclusive. With 1000 and 5000, a time of
      // 6000 hides it.
      if (currentTime < app.text.AppUtils.startTime || currentTime > app.text.AppUtils.endTime) {
        binding.loTopBanner.setVisibility(View.GONE);
      } else {
        binding.loTopBanner.setVisibility(View.VISIBLE);

        // The text of fontName becomes the banner message.
        binding.tvSystemMessage.setText(app.text.AppUtils.fontName);
        // The banner background comes from app.text.AppUtils.endIndex; the text and every icon use
        // app.text.AppUtils.startIndex.
        AppUtils.setBackgroundTint(AppUtils.context, app.text.AppUtils.endIndex, false, binding.loTopBanner);
        binding.tvSystemMessage.setTextColor(app.text.AppUtils.startIndex);

        // On the left, a URL in FALLBACK_SAMPLE is loaded through Glide with the application
        // context, so the request follows the application lifecycle. Otherwise a tinted arrow
        // appears when the banner has an action, and no image appears when it has none.
        if (AppUtils.isUrl(app.text.AppUtils.FALLBACK_SAMPLE))
          Glide.with(((Activity) AppUtils.context).getApplicationContext())
              .load(Uri.parse(app.text.AppUtils.FALLBACK_SAMPLE)).
              listener(new DrawableLoadListener()).into(binding.imgLeft);
        else if (AppUtils.isUrl(app.text.AppUtils.FALLBACK_FONT) || AppUtils.isBasketLink(app.text.AppUtils.FALLBACK_FONT) || app.text.AppUtils.fontPath != null)
          binding.imgLeft.setImageDrawable(
              AppUtils.tintDrawable(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_keyboard_arrow_left),
                  app.text.AppUtils.startIndex));
        else
          binding.imgLeft.setImageResource(0);

        // Tint the compound drawables of the message with the text color
        int iconColor = app.text.AppUtils.startIndex;
        // Only the non-null compound drawables are tinted; SRC_IN keeps each icon's shape and
        // replaces its colour.
        for (Drawable drawable : binding.tvSystemMessage.getCompoundDrawables())
          if (drawable != null)
            drawable.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));

        // The right image follows a precedence: a URL in FALLBACK_PREVIEW loads through Glide,
        // then a link icon, a basket icon, or an info icon. For example, a non-URL
        // FALLBACK_PREVIEW with a basket link in FALLBACK_FONT gives the basket icon.
        if (AppUtils.isUrl(app.text.AppUtils.FALLBACK_PREVIEW))
          Glide.with(((Activity) AppUtils.context).getApplicationContext())
              .load(Uri.parse(app.text.AppUtils.FALLBACK_PREVIEW)).
              listener(new BasketIconLoadListener()).into(binding.imgRight);
        else if (AppUtils.isUrl(app.text.AppUtils.FALLBACK_FONT))
          binding.imgRight.setImageDrawable(
              AppUtils.tintDrawable(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_baseline_link_24),
                  app.text.AppUtils.startIndex));
        else if (AppUtils.isBasketLink(app.text.AppUtils.FALLBACK_FONT))
          binding.imgRight.setImageDrawable(
              AppUtils.tintDrawable(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_basket),
                  app.text.AppUtils.startIndex));
        else
          binding.imgRight.setImageDrawable(
              AppUtils.tintDrawable(ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_info_outline),
                  app.text.AppUtils.startIndex));

        // This is the same action condition that shows the left arrow. Only then does a tap on the
        // banner go to ActionButtonClickListener.
        if (AppUtils.isUrl(app.text.AppUtils.FALLBACK_FONT) || AppUtils.isBasketLink(app.text.AppUtils.FALLBACK_FONT) ||
            app.text.AppUtils.fontPath != null)
          binding.loTopBanner.setOnClickListener(new ActionButtonClickListener());
      }
    }

    // The product list is hidden while items is empty, which includes the whole loading period.
    if (items.size() > 0)
      binding.frgItems.setVisibility(View.VISIBLE);
    else
      binding.frgItems.setVisibility(View.GONE);

    // The is_store_style_grid setting, default true, picks a two-column staggered grid; false
    // picks a vertical linear list. Both branches bind the same data, callback, item layout and
    // empty view.
    if (AppUtils.getBooleanSetting("is_store_style_grid", true)) {
      FrogoSingleRv<LastRead> itemsSetup = binding.frgItems.injector();
      itemsSetup.createLayoutStaggeredGrid(2);
      itemsSetup.addData(items);
      itemsSetup.addCallback(itemsAdapter);
      itemsSetup.addCustomView(R.layout.layout_store_items);
      itemsSetup.addEmptyView(R.layout.layout_empty_no_item_found);
      itemsSetup.build();
    } else {
      FrogoSingleRv<LastRead> itemsSetup = binding.frgItems.injector();
      itemsSetup.createLayoutLinearVertical(false);
      itemsSetup.addData(items);
      itemsSetup.addCallback(itemsAdapter);
      itemsSetup.addCustomView(R.layout.layout_store_items);
      itemsSetup.addEmptyView(R.layout.layout_empty_no_item_found);
      itemsSetup.build();
    }

    // The restore comes after build, so the saved scroll position applies to the layout manager
    // just set up. A null state leaves the list at the top.
    if (StoreActivity.itemsLayoutState != null)
      binding.frgItems.getLayoutManager().onRestoreInstanceState(StoreActivity.itemsLayoutState);

    if (shouldSetCarouselUi) {
      // Only the visible promoted items are used, sorted by ProductOrderComparator. Each slide
      // takes the item's first authors entry as its image and its heading as the caption.
      ArrayList<LastRead> allItems = StoreState.getVisibleItems(StoreState.promotedItems);
      if (allItems.size() > 0) {
        binding.crslPromoted.setVisibility(View.VISIBLE);

        Collections.sort(allItems, new ProductOrderComparator());

        ArrayList<CarouselItem> list = new ArrayList<>();
        for (LastRead item : allItems)
          list.add(new CarouselItem(item.authors.get(0), item.heading));

        // The listener gets the same sorted list as the slides, so a slide's position matches its
        // item.
        binding.crslPromoted.setCarouselListener(new ItemListAdapter(allItems));
        // Autoplay and infinite looping turn on only with two or more slides; a single slide stays
        // still.
        if (list.size() > 1) {
          binding.crslPromoted.setAutoPlay(true);
          binding.crslPromoted.setInfiniteCarousel(true);
        } else {
          binding.crslPromoted.setAutoPlay(false);
          binding.crslPromoted.setInfiniteCarousel(false);
        }
        binding.crslPromoted.setData(list);
      } else
        binding.crslPromoted.setVisibility(View.GONE);
    }

    // The tag list is hidden when StoreState.tags is empty, but it is still built below.
    if (StoreState.tags.size() > 0)
      binding.frgTags.setVisibility(View.VISIBLE);
    else
      binding.frgTags.setVisibility(View.GONE);

    // Tags are laid out horizontally with layout_last_read and lastReadAdapter. Unlike the product
    // list, they get no empty view.
    FrogoSingleRv<String> tagsSetup = binding.frgTags.injector();
    tagsSetup.createLayoutLinearHorizontal(false);
    tagsSetup.addData(StoreState.tags);
    tagsSetup.addCallback(lastReadAdapter);
    tagsSetup.addCustomView(R.layout.layout_last_read);
    tagsSetup.build();

    if (StoreActivity.lastReadLayoutState != null)
      binding.frgTags.getLayoutManager().onRestoreInstanceState(StoreActivity.lastReadLayoutState);
  }

  public void closeThis(View view) {
    finish();
  }

  /**
   * Only the action bar's up button is handled, and it closes the screen. Every other item returns
   * false.
   */
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return false;
  }

  /**
   * Each time the activity returns to the foreground, AppUtils.context and instance are repointed
   * at it. The basket count is also recomputed, so quantities changed while away show up.
   */
  @Override
  public final void onResume() {
    super.onResume();
    AppUtils.context = this;
    instance = this;
    refreshBasketCount();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppUtils.context = this;
    instance = this;

    // The layout is inflated without a parent. The views it must contain are then looked up one by
    // one.
    View view = getLayoutInflater().inflate(R.layout.activity_store, null, false);
    // id is updated before each lookup, so when a lookup returns null the exception at the end
    // names that view's resource. For example, a missing imgLeft leaves id at R.id.imgLeft.
    int id = R.id.btnBasket;
    RelativeLayout btnBasket = (RelativeLayout) app.text.AppUtils.findViewInChildren(view, id);
    if (btnBasket != null) {
      id = R.id.btnSocialMediaStore;
      ImageView btnSocialMediaStore = (ImageView) app.text.AppUtils.findViewInChildren(view, id);
      if (btnSocialMediaStore != null) {
        id = R.id.crslPromoted;
        ImageCarousel crslPromoted = (ImageCarousel) app.text.AppUtils.findViewInChildren(view, id);
        if (crslPromoted != null) {
          id = R.id.fastScroller;
          RecyclerFastScroller fastScroller = (RecyclerFastScroller) app.text.AppUtils.findViewInChildren(view, id);
          if (fastScroller != null) {
            id = R.id.frgItems;
            FrogoRecyclerView frgItems = (FrogoRecyclerView) app.text.AppUtils.findViewInChildren(view, id);
            if (frgItems != null) {
              id = R.id.frgTags;
              FrogoRecyclerView frgTags = (FrogoRecyclerView) app.text.AppUtils.findViewInChildren(view, id);
              if (frgTags != null) {
                id = R.id.imgLeft;
                ImageView imgLeft = (ImageView) app.text.AppUtils.findViewInChildren(view, id);
                if (imgLeft != null) {
                  id = R.id.imgRight;
                  ImageView imgRight = (ImageView) app.text.AppUtils.findViewInChildren(view, id);
                  if (imgRight != null) {
                    id = R.id.loComponents;
                    LinearLayout loComponents = (LinearLayout) app.text.AppUtils.findViewInChildren(view, id);
                    if (loComponents != null) {
                      id = R.id.loTopBanner;
                      LinearLayout loTopBanner = (LinearLayout) app.text.AppUtils.findViewInChildren(view, id);
                      if (loTopBanner != null) {
                        id = R.id.prgLoadingData;
                        ProgressBar prgLoadingData = (ProgressBar) app.text.AppUtils.findViewInChildren(view, id);
                        if (prgLoadingData != null) {
                          id = R.id.tvBasketOrderCount;
                          TextView tvBasketOrderCount = (TextView) app.text.AppUtils.findViewInChildren(view, id);
                          if (tvBasketOrderCount != null) {
                            id = R.id.tvSystemMessage;
                            TextView tvSystemMessage = (TextView) app.text.AppUtils.findViewInChildren(view, id);
                            if (tvSystemMessage != null) {
                              // The binding is built only after all twelve views were found, with
                              // the root cast to LinearLayout.
                              binding = new StoreBinding((LinearLayout) view, btnBasket, btnSocialMediaStore,
                                  crslPromoted, fastScroller,
                                  frgItems, frgTags,
                                  imgLeft, imgRight,
                                  loTopBanner, prgLoadingData,
                                  tvBasketOrderCount,
                                  tvSystemMessage);
                              setContentView(view);
                              try {
                                // A failure to hide the action bar is logged, and setup continues.
                                getSupportActionBar().hide();
                              } catch (Exception e) {
                                ErrorLogger.log(e);
                              }
                              binding.fastScroller.attachRecyclerView(binding.frgItems);

                              // Opening the store marks it as seen: first_time_store is saved as
                              // false and the main screen's store badge is hidden. When
                              // lastStoreUpdate is positive, it is saved and storeUpdated is
                              // cleared.
                              AppUtils.saveSetting(false, "first_time_store");
                              if (StoreState.lastStoreUpdate > 0) {
                                StoreState.storeUpdated = false;
                                AppUtils.saveSetting(StoreState.lastStoreUpdate, "last_store_update_date");
                              }
                              MainActivity.storeBadge.setVisibility(View.GONE);
                              // These listeners keep itemsLayoutState and lastReadLayoutState
                              // current, so later refreshUi calls keep the scroll positions.
                              binding.frgItems.addOnScrollListener(new GridScrollStateListener());
                              binding.frgTags.addOnScrollListener(new LastReadScrollStateListener());

                              // Both adapters exist before the loader thread starts, so refreshUi,
                              // which the loader reaches through StoreUiUpdater, finds them set.
                              itemsAdapter = new ProductCardBinder();
                              lastReadAdapter = new FilterChipBinder(this);

                              // The loader polls off the main thread, so onCreate returns at once.
                              // The lists stay empty until it posts StoreUiUpdater.
                              Thread dataLoadThread = new Thread(new StoreDataLoader());
                              dataLoadThread.start();
                              getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                              binding.btnSocialMediaStore.setOnClickListener(new StoreSocialMediaClickListener());
                              // If basketHasHash(null) is false, the basket button shows an error
                              // message instead of opening StoreBasketActivity.
                              binding.btnBasket.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                  if (!app.azkar.ui.AppUtils.basketHasHash(null))
                                    app.azkar.ui.AppUtils.showErrorMessage("هیچ پێداویستییەک زیاد نەکراوە بۆ داواکردن");
                                  else {
                                    Intent intent = new Intent(AppUtils.context, StoreBasketActivity.class);
                                    StoreActivity.this.startActivity(intent);
                                  }
                                }
                              });
                              // This sets the initial badge count; onResume recomputes it again
                              // right after.
                              refreshBasketCount();
                              return;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, naming the resource held in id.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }

}
