/*
 * Opens AudioSurahListActivity for the reciter whose row is tapped, passing the Note's position as
 * selected_qari_id and its name as selected_qari. The binder's activity serves as both the
 * intent's context and its launcher.
 */
package app.audio;

import android.content.Intent;
import android.view.View;

import com.dev.hazhanjalal.tafseerinoor.ui.settings.AudioSurahListActivity;

import app.model.Note;

public final class QariItemClickListener implements View.OnClickListener {

    public final Note qari;
    public final QariListBinder owner;

    public QariItemClickListener(QariListBinder binder, Note qari) {
        this.owner = binder;
        this.qari = qari;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, AudioSurahListActivity.class);
        intent.putExtra("selected_qari_id", qari.position);
        intent.putExtra("selected_qari", qari.name);
        owner.activity.startActivity(intent);
    }
}
