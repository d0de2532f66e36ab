/*
 * Binds each reciter Note to a list row. The name is rendered as HTML, with a colored tag and the
 * current search text highlighted. The row's download, open and delete controls get listeners
 * built from the same Note. The delete button is visible only when the reciter's mp3 folder exists
 * in the backup folder. The search text comes from AudioQariListActivity's static binding, so that
 * binding must be set before rows bind.
 */
package app.audio;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioQariListActivity;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.noor.tafseer.mod.R;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model.Note;
import app.popup.BackupFileUtils;

public final class QariListBinder implements IFrogoViewAdapter<Note> {

    public final AudioQariListActivity activity;

    public QariListBinder(AudioQariListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setupInitComponent(View view, Note qari, int position, FrogoRecyclerNotifyListener<Note> holder) {
        TextView tvQari = view.findViewById(R.id.tvQari);

        String qariId = qari.name;
        // Names that contain the marker phrase get that phrase colored; all other names get a
        // colored suffix appended.
        if (qariId.contains("\u0628\u06ce \u0628\u0686\u0695\u0627\u0646")) {
            qariId = qariId.replaceAll("\u0628\u06ce \u0628\u0686\u0695\u0627\u0646", "<font color=\"#f1c40f\">\u0628\u06ce \u0628\u0686\u0695\u0627\u0646</font>");
        } else {
            qariId += "<font color=\"#1abc9c\"> (\u0626\u0627\u06cc\u06d5\u062a \u0626\u0627\u06cc\u06d5\u062a) </font>";
        }
        // highlight the search text literally
        if (!AudioQariListActivity.binding.etSearch.getText().toString().isEmpty()) {
            // Pattern.quote and Matcher.quoteReplacement keep characters such as . or $ in the
            // query literal: the query a.b wraps only a.b, never axb, and matching is
            // case-sensitive.
            qariId = qariId.replaceAll(Pattern.quote(AudioQariListActivity.binding.etSearch.getText().toString()),
                    Matcher.quoteReplacement("<font color=\"#2ecc71\">" + AudioQariListActivity.binding.etSearch.getText().toString() + "</font>"));
        }
        tvQari.setText(Html.fromHtml(qariId));

        ImageView btnDelete = view.findViewById(R.id.btnDelete);
        ImageView btnDownload = view.findViewById(R.id.btnDownload);
        ViewGroup mainLayout = view.findViewById(R.id.mainLayout);

        btnDownload.setOnClickListener(new DownloadQariClickListener(qari));

        mainLayout.setOnClickListener(new QariItemClickListener(this, qari));

        // Keyed by value, the same folder DeleteQariClickListener removes.
        File subdirectory = BackupFileUtils.backupFile("mp3/" + qari.value, "");

        if (subdirectory.exists()) {
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so rows line up either way.
            btnDelete.setVisibility(View.INVISIBLE);
        }

        // The listener is set even when the button is hidden, but an invisible view gets no
        // clicks.
        btnDelete.setOnClickListener(new DeleteQariClickListener(qari));
    }

    @Override
    public void onItemClicked(Note qari) {

    }

    @Override
    public void onItemLongClicked(Note qari) {

    }
}
