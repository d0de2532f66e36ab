/*
 * Binds each ReaderPage row of a Frogo recycler list: numbers it, fills the collection, Kurdish,
 * Arabic, English and source text, colours quoted and bracketed Arabic runs through HTML, and
 * wires the row's English toggle, share and image buttons. Item clicks and long clicks do nothing.
 */
package app.handlers;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.AhadithForAyahActivity;
import com.noor.tafseer.mod.R;

import app.binding.LinearRecyclerBinding;
import app.model.ReaderPage;
import app.popup.AppUtils;
import androidx.core.content.ContextCompat;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;

public final class AyahItemBinder implements IFrogoViewAdapter<ReaderPage> {
    @Override
    public void setupInitComponent(android.view.View view, ReaderPage item, int position, FrogoRecyclerNotifyListener<ReaderPage> holder) {
        view.findViewById(R.id.mainLayout);
        TextView txtIndex = view.findViewById(R.id.tvIndex);
        // Positions are 0-based, so row 0 is labelled 1 in Kurdish digits.
        txtIndex.setText(AppUtils.toKurdishDigits(position + 1));
        TextView lblSurah = view.findViewById(R.id.lblCollection);
        lblSurah.setText(item.surahName);
        TextView txtArabic = view.findViewById(R.id.tvArabic);
        TextView txtKurdish = view.findViewById(R.id.tvKurdish);
        // Null or empty Kurdish text falls back to a fixed placeholder message.
        if (item.kurdish != null && !item.kurdish.isEmpty()) txtKurdish.setText(item.kurdish);
        else txtKurdish.setText("[وەرگێڕانی کوردی لە ئێستا بەردەست نییە]");
        
        String text = item.arabic;
        LinearRecyclerBinding binding = AhadithForAyahActivity.binding;
        // Any double quote makes the base Arabic colour grey; the quoted runs are then recoloured
        // to the normal text colour by the markup below.
        if (text.contains("\"")) { txtArabic.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.gray)); }
        else { txtArabic.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor)); }
        // Attribute quotes are written as | so the next patterns cannot match the inserted markup,
        // then every | becomes a quote; the original quotes survive as |$1|. substring(2) drops
        // the alpha pair, so opaque 0xFF212121 becomes #212121.
        String mod = text.replaceAll("\"(.+?)\"", "<font color=|#" + Integer.toHexString(ContextCompat.getColor(AppUtils.context, R.color.modeTextColor)).substring(2) + "|>|$1|</font>");
        // Parenthesised and braced runs turn red with their brackets kept; lazy matching pairs
        // each opener with the nearest closer.
        mod = mod.replaceAll("\\((.+?)\\)", "<font color=|#e74c3c|>($1)</font>");
        mod = mod.replaceAll("\\{(.+?)\\}", "<font color=|#e74c3c|>{$1}</font>");
        mod = mod.replace("|", "\"");
        txtArabic.setText(android.text.Html.fromHtml(mod));
        
        TextView txtEnglish = view.findViewById(R.id.tvEnglish);
        // English starts hidden; the btnEnglish toggle shows it, and ShareAyahListener includes it
        // only while it is visible.
        txtEnglish.setVisibility(android.view.View.GONE);
        txtEnglish.setText(item.english);
        TextView txtSource = view.findViewById(R.id.tvSource);
        txtSource.setText(item.transliteration);
        
        view.findViewById(R.id.btnEnglish).setOnClickListener(new ToggleVisibilityListener(txtEnglish));
        view.findViewById(R.id.btnCopy).setOnClickListener(new ShareAyahListener(item, txtEnglish));
        view.findViewById(R.id.btnToImage).setOnClickListener(new OpenImageListener(item));
    }
    @Override public void onItemClicked(ReaderPage item) {}
    @Override public void onItemLongClicked(ReaderPage item) {}
}
