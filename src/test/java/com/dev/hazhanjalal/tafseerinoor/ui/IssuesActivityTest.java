package com.dev.hazhanjalal.tafseerinoor.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import app.store.ui.StoreTestBase;
import cloud.CloudManager;

@RunWith(RobolectricTestRunner.class)
public class IssuesActivityTest extends StoreTestBase {

    static Map<String, Object> issue(int surah, int ayah, String note) {
        Map<String, Object> map = new HashMap<>();
        map.put("surah", surah);
        map.put("ayah", ayah);
        map.put("selStart", 0);
        map.put("selEnd", 4);
        map.put("issueIn", "Raman");
        map.put("issuePosition", 1);
        map.put("note", note);
        map.put("isFixed", false);
        map.put("time", System.currentTimeMillis());
        return map;
    }

    /** A long press on the ayah sheet's report row opens the reports in "issues"; the check box marks one fixed, a row opens its ayah. */
    @Test
    public void listToggleFixedAndOpenAyah() throws Exception {
        Activity main = start(null);
        for (DocumentSnapshot d : CloudManager.firestore.collection("issues").get().getResult().getDocuments())
            d.getReference().delete();
        CloudManager.firestore.collection("issues").document("a").set(issue(112, 2, "missing letter"));
        CloudManager.firestore.collection("issues").document("b").set(issue(1, 5, "wrong word here"));
        app.ui.NavigationHelper.showAyahBottomSheet(112, 2, null, false);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.loReportIssue).performLongClick();
        IssuesActivity issues = follow(main);
        assertEquals(2, IssuesActivity.issues.size());
        assertEquals("b", IssuesActivity.issuesByLocation.get("Raman").get(1).key);
        TextView status = issues.findViewById(R.id.tvStatus);
        assertEquals("[2]", status.getText().toString().substring(0, 3));

        row(issues.findViewById(R.id.frgList), "missing letter").findViewById(R.id.imgIcon).performClick();
        AppStart.settle();
        assertEquals(Boolean.TRUE, CloudManager.firestore.collection("issues").document("a").get().getResult().get("isFixed"));
        assertEquals(true, IssuesActivity.issues.get(0).fixed);

        clickRow(issues.findViewById(R.id.frgList), "wrong word here");
        Intent open = Shadows.shadowOf(issues).getNextStartedActivity();
        assertEquals(AyahListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("selected_surah", 0));
        assertEquals(5, open.getIntExtra("selected_ayah", 0));
    }
}
