package com.dev.hazhanjalal.tafseerinoor.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.MotionEvent;

import com.google.firebase.auth.FirebaseAuth;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.azkar.ui.AppUtils;
import app.model2.LastRead;
import app.store.ui.StoreState;
import app.store.ui.StoreTestBase;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StoreBasketActivityTest extends StoreTestBase {

    static void add(String xid, int quantity) {
        LastRead item = StoreState.items.get(xid).copy();
        item.ayah = quantity;
        item.note = "";   // as the product dialog's empty note field gives
        AppUtils.insertBasketItem(item);
    }

    /** Store basket button -> basket: rows and totals with delivery, +/- and remove, then the order asks for login and a phone number. */
    @Test
    public void basketRowsTotalsAndOrderSteps() throws Exception {
        Activity store = openStore(start(STORE));
        AppUtils.deleteBasketItem(null);
        add("p1", 2);
        add("p2", 1);
        StoreActivity.binding.btnBasket.performClick();
        StoreBasketActivity basket = follow(store);
        assertEquals("58,000 \u062f.\u0639", basket.tvTotalPrice.getText().toString());   // 2 x 25,000 + 5,000 + Erbil 3,000

        press(row(basket.frgBasket, "Tasbih").findViewById(R.id.btnPlus));
        assertEquals(2, basket("quantity", "p2"));
        assertEquals("63,000 \u062f.\u0639", basket.tvTotalPrice.getText().toString());
        press(row(basket.frgBasket, "Tasbih").findViewById(R.id.btnMinus));
        assertEquals(1, basket("quantity", "p2"));
        press(row(basket.frgBasket, "Tasbih").findViewById(R.id.btnPlus), MotionEvent.ACTION_CANCEL);   // a cancelled hold stops as a release does
        Thread.sleep(700);
        AppStart.settle();
        assertEquals(2, basket("quantity", "p2"));
        press(row(basket.frgBasket, "Tasbih").findViewById(R.id.btnMinus));

        row(basket.frgBasket, "Mushaf").findViewById(R.id.prdRemove).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnConfirm);
        assertEquals(-1, basket("quantity", "p1"));
        assertEquals("8,000 \u062f.\u0639", basket.tvTotalPrice.getText().toString());

        basket.findViewById(R.id.btnSubmitOrder).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.etPassword));   // login first
        FirebaseAuth.getInstance().signInWithEmailAndPassword(newAccount(), "secret1");
        basket.findViewById(R.id.btnSubmitOrder).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.etPhone));      // then the phone number
    }
}
