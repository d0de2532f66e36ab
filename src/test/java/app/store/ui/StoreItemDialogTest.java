package app.store.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreItemDialogTest extends StoreTestBase {

    static Dialog openProduct(String title) throws Exception {
        clickRow(StoreActivity.binding.frgItems, title);
        return ShadowDialog.getLatestDialog();
    }

    /** Product card -> dialog: a required option, quantity, note and total; "add" writes the basket row, the same choice adds to it. */
    @Test
    public void addToBasketWritesRowAndAddsQuantity() throws Exception {
        openStore(start(STORE));
        app.azkar.ui.AppUtils.deleteBasketItem(null);
        Dialog dialog = openProduct("Mushaf");
        click(dialog, R.id.btnAddToBasket);
        assertEquals(-1, basket("quantity", "p1:Blue:gift"));   // colour not chosen yet

        withText(dialog.findViewById(R.id.loOptions), "Blue").performClick();
        press(dialog.findViewById(R.id.btnPlus));
        assertEquals("50,000 \u062f.\u0639", ((android.widget.TextView) dialog.findViewById(R.id.tvTotalPrice)).getText().toString());
        press(dialog.findViewById(R.id.btnPlus), MotionEvent.ACTION_CANCEL);   // a cancelled hold stops as a release does
        Thread.sleep(700);
        AppStart.settle();
        assertEquals("75,000 \u062f.\u0639", ((android.widget.TextView) dialog.findViewById(R.id.tvTotalPrice)).getText().toString());
        press(dialog.findViewById(R.id.btnMinus));
        ((EditText) dialog.findViewById(R.id.etNote)).setText("gift");
        click(dialog, R.id.btnAddToBasket);
        assertEquals(2, basket("quantity", "p1:Blue:gift"));

        dialog = openProduct("Mushaf");
        withText(dialog.findViewById(R.id.loOptions), "Blue").performClick();
        ((EditText) dialog.findViewById(R.id.etNote)).setText("gift");
        click(dialog, R.id.btnAddToBasket);
        assertEquals(3, basket("quantity", "p1:Blue:gift"));
        assertEquals("3", StoreActivity.binding.tvBasketOrderCount.getText().toString());
    }
}
