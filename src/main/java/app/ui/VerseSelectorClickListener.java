/*
 * Opens a list dialog of the given items and, once one is picked, fills a content view with the
 * text that choice stands for. Indices below the number of loaded translations pick a
 * QuranDatabase translation record. The next five pick the Arabic text and then four fixed
 * translations. The pick is written to the caller through one-element arrays. The content panel is
 * shown, the empty panel is hidden, the label is set, and the content's line count is sized to the
 * text.
 */
package app.ui;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.noor.tafseer.mod.R;

import java.util.ArrayList;

import app.cloud.QuranDatabase;
import app.itemlist.ItemListDialog;
import app.itemlist.ItemSelectListener;
import app.itemlist.ItemTextProvider;
import app.model.DatabaseRecord;
import app.popup.AppUtils;

public final class VerseSelectorClickListener implements View.OnClickListener {
    public final Context context;
    public final ArrayList items;
    public final TextView label;
    /**
     * These one-element arrays let the caller read the choice after the dialog closes. Each pick
     * stores its index in selectedOne and resets the other two to -1.
     */
    public final int[] selectedOne;
    public final int[] selectedTwo;
    public final int[] selectedThree;
    public final TextView contentView;
    public final View contentPanel;
    public final View emptyPanel;
    /**
     * fontSize and mode are passed unchanged to every QuranDatabase text getter below.
     */
    public final int fontSize;
    public final int mode;

    public VerseSelectorClickListener(Context context, ArrayList items, TextView label, int[] selectedOne, int[] selectedTwo,
                               int[] selectedThree, TextView contentView, View contentPanel, View emptyPanel,
                               final int fontSize, final int mode) {
        this.context = context;
        this.items = items;
        this.label = label;
        this.selectedOne = selectedOne;
        this.selectedTwo = selectedTwo;
        this.selectedThree = selectedThree;
        this.contentView = contentView;
        this.contentPanel = contentPanel;
        this.emptyPanel = emptyPanel;
        this.fontSize = fontSize;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        ItemListDialog dialogList = new ItemListDialog(this.context);
        dialogList.addItems(this.items);
        dialogList.textProvider = new ItemTextProvider() {
            @Override
            public CharSequence getItemText(int position) {
                // Each item is cast to CharSequence, so items must hold values such as Strings.
                return (CharSequence) items.get(position);
            }
        };
        dialogList.selectedText = label.getText().toString();
        dialogList.setSearchEnabled(false);
        dialogList.setTitle("كێشە هەیە لە");
        dialogList.itemSelectListener = new ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The index is read from the listener's own position field, and the label text
                // later comes from its text field.
                selectedOne[0] = this.position;
                selectedTwo[0] = -1;
                selectedThree[0] = -1;

                // The default typeface is set first so that an earlier Arabic pick does not leave
                // the Arabic font on translation text.
                contentView.setTypeface(AppUtils.getDefaultTypeface());
                contentPanel.setVisibility(View.VISIBLE);
                emptyPanel.setVisibility(View.GONE);
                String chosenText;

                // For example, with 3 translations loaded, index 2 is the third record, index 3 is
                // case 0 (Arabic), index 7 is case 4, and index 8 or higher gives empty text.
                if (this.position < QuranDatabase.translations.size()) {
                    DatabaseRecord record = QuranDatabase.translations.get(this.position);
                    chosenText = QuranDatabase.getVerseText(record, fontSize, mode, false);
                } else {
                    switch (this.position - QuranDatabase.translations.size()) {
                        case 0:
                            chosenText = QuranDatabase.getVerseArabicText(fontSize, mode);
                            contentView.setTypeface(AppUtils.getArabicTypeface());
                            break;
                        case 1:
                            chosenText = QuranDatabase.getRamanTranslation(fontSize, mode);
                            break;
                        case 2:
                            chosenText = QuranDatabase.getAsanTranslation(fontSize, mode);
                            break;
                        case 3:
                            chosenText = QuranDatabase.getPuxtaTranslation(fontSize, mode);
                            break;
                        case 4:
                            chosenText = QuranDatabase.getSanahiTranslation(fontSize, mode);
                            break;
                        default:
                            chosenText = "";
                    }
                }

                // Text that contains both "<" and ">" is parsed as HTML, and any other text is set
                // as plain text.
                boolean isHtml = chosenText.contains("<") && chosenText.contains(">");
                if (isHtml) {
                    contentView.setText(Html.fromHtml(chosenText));
                } else {
                    contentView.setText(chosenText);
                }

                int lines = chosenText.split("\r\n|\r|\n").length;
                // The text is split on CRLF, CR or LF. A single line shorter than 60 characters
                // keeps 1 line. Anything else gets 4 lines, for example one 100-character line or
                // three short lines.
                int totalLines = (lines < 2 && chosenText.length() < 60) ? lines : 4;
                contentView.setLines(totalLines);

                label.setText(this.text);
            }
        };

        // The four colours are resolved from app resources through AppUtils.context and set on the
        // dialog before showList.
        int textColor = ContextCompat.getColor(AppUtils.context, R.color.modeTextColor);
        int cardBgColor = ContextCompat.getColor(AppUtils.context, R.color.modeBackgroundColorLighter);
        int selectedCardColor = ContextCompat.getColor(AppUtils.context, R.color.colorBlueChosen);
        int selectedTextColor = ContextCompat.getColor(AppUtils.context, R.color.white);
        dialogList.textColor = textColor;
        dialogList.cardBackgroundColor = cardBgColor;
        dialogList.selectedCardColor = selectedCardColor;
        dialogList.selectedTextColor = selectedTextColor;
        dialogList.showList();
    }
}
