package cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.noor.tafseer.mod.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.azkar.ui.AppUtils;
import app.model2.LastRead;
import app.store.ui.BasketUtils;
import app.store.ui.StoreState;
import app.store.ui.StoreTestBase;

@RunWith(RobolectricTestRunner.class)
public class SubmitOrderCallbackTest extends StoreTestBase {

    /** The order document: profile, delivery, state 0 and one product entry per basket row; the basket empties. */
    @Test
    public void orderDocument() throws Exception {
        openStore(start(STORE));
        String email = newAccount();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1");
        AppUtils.deleteBasketItem(null);
        LastRead item = StoreState.items.get("p1").copy();
        item.setTags(new String[]{"Blue"});
        item.note = "gift";
        item.ayah = 2;
        AppUtils.insertBasketItem(item);
        app.popup.AppUtils.saveString("Duhok", "basket_page_last_city");
        app.popup.AppUtils.saveString("Street 1", "basket_page_full_address");
        // what the IP lookup (LocationSyncTask) puts in before the order is sent
        BasketUtils.params.put("ip_address", "10.0.0.1");
        BasketUtils.params.put("location", "Erbil, IQ");

        new SubmitOrderCallback().run();
        AppStart.settle();

        DocumentSnapshot order = null;
        for (DocumentSnapshot d : CloudManager.firestore.collection("store").get().getResult().getDocuments())
            if (email.equals(d.get("email"))) order = d;
        assertEquals(0L, ((Number) order.get("state")).longValue());
        assertEquals(Boolean.TRUE, order.get("is_visible"));
        assertEquals("Duhok", order.get("_city"));
        assertEquals("Street 1", order.get("_address"));
        assertEquals("10.0.0.1", order.get("ip_address"));
        Map<?, ?> product = (Map<?, ?>) ((List<?>) order.get("products")).get(0);
        assertEquals("Mushaf", product.get("_title"));
        assertEquals("p1:Blue:gift", product.get("custom_hash"));
        assertEquals(25000L, ((Number) product.get("price_at_order")).longValue());
        assertEquals(2L, ((Number) product.get("quantity")).longValue());
        assertEquals("[Blue]", String.valueOf(product.get("options")));
        assertFalse(AppUtils.basketHasHash(null));
    }
}
