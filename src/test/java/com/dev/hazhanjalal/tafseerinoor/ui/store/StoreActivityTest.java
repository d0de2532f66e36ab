package com.dev.hazhanjalal.tafseerinoor.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.popup.AppUtils;
import app.store.ui.StoreTestBase;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest extends StoreTestBase {

    /** Store button -> first-visit notice -> store: visible products newest first, tag filter, social links. */
    @Test
    public void storeShowsVisibleProductsNewestFirst() throws Exception {
        Activity store = openStore(start(STORE));
        assertTrue(store instanceof StoreActivity);
        assertFalse(AppUtils.getBoolean("first_time_store", true));
        assertEquals(2, StoreActivity.items.size());
        assertEquals("Tasbih", StoreActivity.items.get(0).heading);
        View root = store.getWindow().getDecorView();
        assertNotNull(withText(root, "Mushaf"));
        assertNull(withText(root, "Hidden"));

        clickRow(StoreActivity.binding.frgTags, "books");
        assertEquals(1, StoreActivity.items.size());
        assertEquals("Mushaf", StoreActivity.items.get(0).heading);
        clickRow(StoreActivity.binding.frgTags, "books");
        assertEquals(2, StoreActivity.items.size());

        StoreActivity.binding.btnSocialMediaStore.performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.openInsta));
    }
}
