package app.store.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.google.android.flexbox.FlexboxLayout;
import com.noor.tafseer.mod.R;

import app.model2.SearchQuery;

public final class OptionClickListener implements View.OnClickListener {

    public final SearchQuery item;
    public final FlexboxLayout layout;
    public final CompoundButton button;
    public final int color;
    public final String[] choices;
    public final int index;

    public OptionClickListener(SearchQuery item, FlexboxLayout flFlexTags, CompoundButton button, int color, String[] selections, int i) {
        this.item = item;
        this.layout = flFlexTags;
        this.button = button;
        this.color = color;
        this.choices = selections;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        if (!item.exactMatch) {
            for (int i2 = 0; i2 < layout.getChildCount(); i2++) {
                View v = layout.getChildAt(i2);
                if (v instanceof CompoundButton) {
                    CompoundButton cb = (RadioButton) v;
                    cb.setChecked(false);
                    StoreItemDialog.tintButton(
                            cb,
                            R.drawable.ic_radiobutton_unchecked,
                            cb.getButtonTintList().getColorForState(new int[]{android.R.attr.state_enabled},
                                    cb.getButtonTintList().getDefaultColor())
                    );
                }
            }
            button.setChecked(true);
            StoreItemDialog.tintButton(button, R.drawable.ic_radiobutton_checked, color);
            choices[index] = button.getText().toString();
        } else {
            if (!button.isChecked()) {
                StoreItemDialog.tintButton(button, R.drawable.ic_checkbox_unchecked,
                        button.getButtonTintList().getColorForState(new int[]{android.R.attr.state_enabled},
                                button.getButtonTintList().getDefaultColor()));
            } else {
                StoreItemDialog.tintButton(button, R.drawable.ic_checkbox_checked,
                        button.getButtonTintList().getColorForState(new int[]{android.R.attr.state_enabled},
                                button.getButtonTintList().getDefaultColor()));
            }
            StringBuilder builder = new StringBuilder(":");
            for (int i = 0; i < layout.getChildCount(); i++) {
                View v = layout.getChildAt(i);
                if (v instanceof CheckBox) {
                    CompoundButton cb2 = (CheckBox) v;
                    if (cb2.isChecked()) {
                        builder.append(":" + cb2.getText());
                    }
                }
            }
            if (builder.toString().length() == 1) {
                choices[index] = null;
            } else {
                choices[index] = builder.toString().replace("::", "");
            }
        }

    }
}
