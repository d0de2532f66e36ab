package app.store.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.ErrorLogger;
import app.model2.LastRead;
import app.model2.SearchQuery;
import app.popup.AppUtils;
import app.popup.PopupMessage;
import app.ui.NavigationHelper;
import androidx.core.content.ContextCompat;
import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public final class StoreItemDialog {

    public static void showPrice(int quantity, int unitPrice, TextView tvTotalPrice) {
        int price = (quantity) * (unitPrice);
        String text = AppUtils.toLocalDigits(String.format("%,d \u062f.\u0639", price));
        tvTotalPrice.setText(text);
    }

    public static void tintButton(CompoundButton button, int idBtnDrawable, int color) {
        AppUtils.applyButtonTint(
                AppUtils.withTintColor(
                        ContextCompat.getDrawable(AppUtils.context, idBtnDrawable).getConstantState().newDrawable(),
                        color),
                "r",
                button
        );
    }


    public static void show(LastRead item) {
        final Dialog dialog = new Dialog(AppUtils.context, R.style.alert_transparent);
        dialog.setContentView(R.layout.show_store_item);
        final String[] selections = new String[item.sections.size()];

        LinearLayout loOptions = (LinearLayout) dialog.findViewById(R.id.loOptions);
        if (item.sections.size() > 0) {
            loOptions.setVisibility(View.VISIBLE);
            loOptions.removeAllViews();
            for (int i = 0; i < item.sections.size(); i++) {
                SearchQuery value = item.sections.get(i);
                FlexboxLayout flFlexTags = new FlexboxLayout(AppUtils.context, null);
                flFlexTags.setFlexDirection(1);
                flFlexTags.setFlexWrap(1);
                FlexboxLayout.LayoutParams flLp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flLp.setMargins(AppUtils.dpToPx(5), AppUtils.dpToPx(5), AppUtils.dpToPx(10), AppUtils.dpToPx(5));
                flFlexTags.setBackground(ContextCompat.getDrawable(AppUtils.context, R.drawable.round_corner));
                AppUtils.tintViews(AppUtils.context,
                        R.color.modeBackgroundColorLighter, true, flFlexTags);
                flFlexTags.setLayoutParams(flLp);


                TextView title = new TextView(AppUtils.context);
                FlexboxLayout.LayoutParams inellp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                inellp.setMargins(AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10));
                title.setTypeface(AppUtils.fonts.get("nrt_bold").typeface);
                title.setLayoutParams(inellp);
                title.setText(value.title);
                title.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
                if (value.includeTranslation) {
                    title.append("*");
                    title.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedChosen));
                    title.setOnClickListener(new InfoClickListener(value));
                }
                flFlexTags.addView(title);

                for (int i2 = 0; i2 < value.tags.size(); i2++) {
                    CompoundButton button = value.exactMatch ? new CheckBox(AppUtils.context) : new RadioButton(AppUtils.context);
                    button.setChecked(false);
                    button.setButtonDrawable(null);
                    FlexboxLayout.LayoutParams inellp1 = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    inellp1.setMargins(AppUtils.dpToPx(5), AppUtils.dpToPx(5), AppUtils.dpToPx(5), AppUtils.dpToPx(5));
                    button.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));

                    int color = ContextCompat.getColor(AppUtils.context, R.color.modeTextColor);
                    String filter = value.tags.get(i2);
                    // an option may carry its own #RRGGBB colour tag
                    if (filter.contains("#")) {
                        Pattern pat = Pattern.compile("(#[A-Fa-f0-9]{6})");
                        Matcher mat = pat.matcher(filter);
                        String tex = null;

                        if (mat.find()) {
                            tex = mat.group(1);
                            filter = filter.replaceAll("(#[A-Fa-f0-9]{6})", "");
                        }
                        String[] phrases = new String[]{filter.trim().replaceAll("\\s\\s+", " ").trim(), tex != null ? tex.trim() : null};
                        filter = phrases[0] != null ? phrases[0] : filter;
                        color = phrases[1] != null ? Color.parseColor(phrases[1]) :
                                (value.filter != null && !value.filter.isEmpty() ? Color.parseColor(value.filter) : ContextCompat.getColor(AppUtils.context, R.color.modeTextColor));
                    } else {
                        color = value.filter != null && !value.filter.isEmpty() ? Color.parseColor(value.filter) : color;
                    }

                    if (value.exactMatch) {
                        tintButton(button, R.drawable.ic_checkbox_unchecked, color);
                    } else {
                        tintButton(button, R.drawable.ic_radiobutton_unchecked, color);
                    }
                    button.setCompoundDrawablePadding(AppUtils.dpToPx(5));
                    button.setText(filter);
                    ColorStateList colors = new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_enabled},
                                    new int[]{android.R.attr.state_enabled}
                            },
                            new int[]{Color.BLACK, color}
                    );
                    button.setButtonTintList(colors);
                    button.setPadding(AppUtils.dpToPx(5), AppUtils.dpToPx(5), AppUtils.dpToPx(5), AppUtils.dpToPx(5));
                    button.setBackground(ContextCompat.getDrawable(AppUtils.context, R.drawable.round_corner_highlight));
                    AppUtils.tintViews(AppUtils.context,
                            R.color.modeBackgroundColorDarker, true, button);
                    button.setLayoutParams(inellp1);
                    button.setOnClickListener(new OptionClickListener(value, flFlexTags, button, color, selections, i));
                    button.setOnLongClickListener(new FlexboxChipClearListener(flFlexTags, value, selections, i));
                    flFlexTags.addView(button);
                }
                loOptions.addView(flFlexTags);
            }
        } else {
            loOptions.setVisibility(View.GONE);
        }

        ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(item.heading);

        TextView tvDescription = (TextView) dialog.findViewById(R.id.tvDescription);
        if (item.subtitle != null && !item.subtitle.isEmpty()) {
            tvDescription.setText(item.subtitle);
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setVisibility(View.GONE);
        }

        ImageCarousel carousel = (ImageCarousel) dialog.findViewById(R.id.crsl);
        ArrayList<CarouselItem> list = new ArrayList<CarouselItem>();
        for (String author : item.authors) {
            list.add(new CarouselItem(author));
        }

        carousel.setCarouselListener(new CarouselListener() {
            @Override
            public void onLongClick(int i, CarouselItem carouselItem) {

            }

            @Override
            public void onClick(int position, CarouselItem carouselItem) {
                NavigationHelper.showPopupMessage(new PopupMessage(item.authors.get(position)));
            }
        });
        carousel.setData(list);
        if (list.size() > 1) {
            carousel.setAutoPlay(true);
            carousel.setInfiniteCarousel(true);
        } else {
            carousel.setAutoPlay(false);
            carousel.setInfiniteCarousel(false);
        }


        TextView tvQuantity = (TextView) dialog.findViewById(R.id.tvQuantity);
        tvQuantity.setText("1");
        TextView tvTotalPrice = (TextView) dialog.findViewById(R.id.tvTotalPrice);

        View btnPlus = dialog.findViewById(R.id.btnPlus);
        View btnMinus = dialog.findViewById(R.id.btnMinus);

        btnPlus.setOnTouchListener(new IncrementTouchListener(tvQuantity, item, tvTotalPrice));
        btnMinus.setOnTouchListener(new DecrementTouchListener(tvQuantity, item, tvTotalPrice));

        View btnAddToBasket = dialog.findViewById(R.id.btnAddToBasket);

        TextView tvPrice = (TextView) dialog.findViewById(R.id.tvPrice);

        if (item.surah >= 0) {
            String htmlString = AppUtils.toLocalDigits(String.format("<strike>%,d</strike> %,d \u062f.\u0639", item.surah, item.page));
            tvPrice.setText(Html.fromHtml(htmlString));
        } else {
            String textPrice = AppUtils.toLocalDigits(String.format("%,d \u062f.\u0639", item.page));
            tvPrice.setText(textPrice);
        }

        EditText etNote = (EditText) dialog.findViewById(R.id.etNote);

        LinearLayout loOrderSection = (LinearLayout) dialog.findViewById(R.id.loOrderSection);
        TextView tvCannotOrder = (TextView) dialog.findViewById(R.id.tvCannotOrder);

        if (item.visible && StoreState.globalAvailableToOrder) {
            loOrderSection.setVisibility(View.VISIBLE);
            tvCannotOrder.setVisibility(View.GONE);
        } else {
            loOrderSection.setVisibility(View.GONE);
            tvCannotOrder.setVisibility(View.VISIBLE);
            if (!item.visible) {
                tvCannotOrder.append("\u0628\u06c6 \u0626\u06d5\u0645 \u067e\u06ce\u062f\u0627\u0648\u06cc\u0633\u062a\u06cc\u06cc\u06d5");
            }

            TextView tvAddToBasket = (TextView) dialog.findViewById(R.id.tvAddToBasket);
            ImageView imgAddToBasket = (ImageView) dialog.findViewById(R.id.imgAddToBasket);
            tvAddToBasket.setText("\u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5");
            imgAddToBasket.setImageResource(R.drawable.ic_remove_circle);
            AppUtils.tintViews(AppUtils.context,
                    R.color.colorRedChosen, true, btnAddToBasket);
        }

        if (item.hidden) {
            loOrderSection.setVisibility(View.GONE);
            tvCannotOrder.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvTotalPrice.setVisibility(View.GONE);

            dialog.findViewById(R.id.inpNote).setVisibility(View.GONE);
        }

        btnAddToBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.hidden) {
                    app.azkar.ui.AppUtils.showErrorMessage("\u0628\u06c6 \u062f\u0627\u0648\u0627\u06a9\u0631\u062f\u0646 \u0646\u06cc\u06cc\u06d5");
                    return;
                }

                if (!item.visible || !StoreState.globalAvailableToOrder) {
                    app.azkar.ui.AppUtils.showErrorMessage("\u0644\u06d5 \u0626\u06ce\u0633\u062a\u0627\u062f\u0627 \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u06cc\u06d5 \u0626\u06d5\u0645 \u067e\u06ce\u062f\u0627\u0648\u06cc\u0633\u062a\u06cc\u06cc\u06d5.");
                    return;
                }

                try {
                    StringBuilder choosenTags = new StringBuilder("");
                    for (int i = 0; i < item.sections.size(); i++) {
                        if (item.sections.get(i).includeTranslation && selections[i] == null) {
                            choosenTags.append(item.sections.get(i).title + "\n");
                        }
                    }
                    if (!choosenTags.toString().isEmpty()) {
                        app.azkar.ui.AppUtils.showErrorMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0647\u06d5\u06b5\u0628\u0698\u0627\u0631\u062f\u0646 \u0626\u06d5\u0646\u062c\u0627\u0645 \u0628\u062f\u06d5 \u0628\u06c6 \u0626\u06d5\u0645\u0627\u0646\u06d5 :\n" + choosenTags.toString().trim());
                        return;
                    }

                    LastRead copy = item.copy();
                    copy.setTags(selections);
                    copy.ayah = Integer.parseInt(tvQuantity.getText().toString());
                    copy.note = etNote.getText().toString();

                    app.azkar.ui.AppUtils.insertBasketItem(copy);

                    app.azkar.ui.AppUtils.showInfoMessage("\u0632\u06cc\u0627\u062f\u06a9\u0631\u0627 \u0628\u06c6 \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u0627\u0646");
                    dialog.dismiss();
                } catch (Exception ignored) {
                    ErrorLogger.log(ignored);
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StoreActivity.refreshBasketCount();
            }
        });

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.copyFrom(dialog.getWindow().getAttributes());

        if (AppUtils.getBoolean("is_animation_enabled", true)) {
            wmlp.windowAnimations = R.style.enterFromBottom;
        }

        showPrice(Integer.parseInt(AppUtils.toLocalDigits(tvQuantity.getText().toString())), item.page, tvTotalPrice);
        dialog.show();
    }

}
