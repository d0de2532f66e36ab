/*
 * Handles the result of a query for stored backups. The progress dialog is dismissed first in
 * every case. On success with documents, each document's "user_data" field is Base64-decoded as
 * UTF-8 into a SearchHit's tag, and its id is parsed as the timestamp. Each backup is then listed
 * in a picker labelled by date and size, and a pick is handed to BackupDeleteHandler. An empty
 * result shows an info message naming the backup account, and a failed query is logged and shown
 * as an error.
 */
package cloud;

import android.util.Base64;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.noor.tafseer.mod.R;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Set;

import app.cloud.BackupDeleteHandler;
import app.cloud.ItemListAdapter;
import app.itemlist.ItemListDialog;
import app.model.SearchHit;
import app.ui.DialogHelper;
import app.popup.AppUtils;
import logging.ErrorLogger;

public final class BackupListListener implements OnCompleteListener<QuerySnapshot> {
    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        DialogHelper.dismissProgress();
        if (task.isSuccessful()) {
            if (task.getResult().getDocuments().size() > 0) {
                // Keyed by the display label so BackupDeleteHandler can map a picked label back to
                // its SearchHit, with insertion order kept. Two backups that format to the same
                // label collapse into one entry.
                LinkedHashMap map = new LinkedHashMap<>();
                for (int i = 0; i < task.getResult().getDocuments().size(); i++) {
                    DocumentSnapshot document = task.getResult().getDocuments().get(i);
                    // A document whose id is not a plain number makes the Long.parseLong call
                    // below throw NumberFormatException, which ends the whole listing.
                    String userData = document.get("user_data").toString();
                    SearchHit backup = new SearchHit();
                    Charset charset;
                    backup.tag = new String(Base64.decode(userData, 0), charset = StandardCharsets.UTF_8);
                    // The document id holds the backup time in milliseconds
                    backup.timestamp = Long.parseLong(document.getId());
                    // Size is the UTF-8 byte length of the decoded tag divided by 1000, so a
                    // 2500-byte tag shows as "2.50 KB". The %,.2f format adds grouping separators
                    // for large sizes, and localizeDigits is applied to the whole label.
                    map.put(AppUtils.localizeDigits(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss a").format(new Date(backup.timestamp)) + " ["
                            + String.format("%,.2f", Double.valueOf(backup.tag.getBytes(charset).length / 1000.0)) + " KB]"),
                            backup);
                }
                // The label list copies the map keys in map order, so list positions match the
                // order the query returned.
                ArrayList list = new ArrayList<>();
                for (String key : (Set<String>) map.keySet()) {
                    list.add(key);
                }
                ItemListDialog picker = new ItemListDialog<>(AppUtils.context);
                picker.addItems(list);
                // The title places CloudManager.backupLimit, in localized digits, between two
                // fixed text pieces.
                picker.setTitle("\u0644\u06cc\u0633\u062a\u06cc \u0643\u06c6\u062a\u0627 " + AppUtils.localizeDigits(CloudManager.backupLimit)
                        + " \u0647\u06d5\u06b5\u06af\u06cc\u0631\u0627\u0648");
                // Together with hiding btnClose below, this removes both the back-press and the
                // close-button way of leaving the list.
                picker.dialog.setCancelable(false);
                picker.textProvider = new ItemListAdapter(list);
                picker.itemSelectListener = new BackupDeleteHandler(map);
                picker.textColor = ContextCompat.getColor(AppUtils.context, R.color.modeTextColor);
                picker.cardBackgroundColor = ContextCompat.getColor(AppUtils.context, R.color.modeBackgroundColorLighter);
                picker.selectedCardColor = ContextCompat.getColor(AppUtils.context, R.color.colorBlueChosen);
                picker.selectedTextColor = ContextCompat.getColor(AppUtils.context, R.color.white);
                picker.dialog.findViewById(R.id.btnClose).setVisibility(View.GONE);
                picker.showList();
            } else {
                // The account from getBackupAccount follows a line break, and a null account is
                // printed as "null" by string concatenation.
                app.azkar.ui.AppUtils.showInfoMessage("\u0647\u06cc\u0686 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc\u06cc\u06d5\u06a9 \u067e\u06ce\u0634\u062a\u0631 \u0647\u06d5\u06b5\u0646\u06d5\u06af\u06cc\u0631\u0627\u0648\u06d5 \u0628\u06c6 \n"
                        + CloudManager.getBackupAccount());
            }
        } else {
            // The failure is logged, and its message is appended to a fixed error text for the
            // user.
            ErrorLogger.log(task.getException());
            app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627.\n"
                    + task.getException().getMessage());
        }
    }
}
