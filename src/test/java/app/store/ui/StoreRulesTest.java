package app.store.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.azkar.ui.AppUtils;
import app.model2.LastRead;
import app.model2.SearchQuery;
import app.popup.RemoteConfigManager;

@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest extends StoreTestBase {

    /** store_data parsing: cities, tags, options (required / multi choice), promotion, visibility, order. */
    @Test
    public void storeDataParsing() throws Exception {
        start(STORE);
        assertEquals(5000, StoreState.cities.get("Duhok").count);
        assertEquals("[books, misc]", StoreState.tags.toString());
        SearchQuery colour = StoreState.items.get("p1").sections.get(0);
        assertTrue(colour.includeTranslation);
        assertFalse(colour.exactMatch);
        assertEquals("[Red #ff0000, Blue]", colour.tags.toString());
        assertEquals(30000, StoreState.items.get("p1").surah);
        assertEquals("[p2]", StoreState.promotedItems.keySet().toString());
        ArrayList<LastRead> visible = StoreState.getVisibleItems(StoreState.items);
        assertEquals("Tasbih", visible.get(0).heading);
        assertEquals(2, visible.size());
        assertEquals("ab", RemoteConfigManager.joinJsonStrings("[\"a\",null,\"b\"]"));
        assertEquals("", RemoteConfigManager.joinJsonStrings("not json"));
    }

    /** Basket rows: the hash is xid:options:note; the same hash adds quantities, another note is a new row; remove by hash. */
    @Test
    public void basketHashAndQuantities() throws Exception {
        start(STORE);
        AppUtils.deleteBasketItem(null);
        LastRead item = StoreState.items.get("p1").copy();
        item.setTags(new String[]{"Red", null, "Blue"});
        item.note = "wrap";
        item.ayah = 2;
        assertEquals("p1:Red:Blue:wrap", item.toDisplayText());
        AppUtils.insertBasketItem(item);
        AppUtils.insertBasketItem(item);
        assertEquals(4, basket("quantity", "p1:Red:Blue:wrap"));
        item.ayah = -1;
        AppUtils.updateBasketQuantity(item);
        assertEquals(3, basket("quantity", "p1:Red:Blue:wrap"));

        LastRead other = StoreState.items.get("p1").copy();
        other.ayah = 1;
        other.note = "";
        AppUtils.insertBasketItem(other);
        ArrayList<?> rows = AppUtils.loadBasket();
        assertEquals(2, rows.size());
        assertEquals("[Red, Blue]", ((LastRead) rows.get(0)).tags.toString());
        assertEquals(3, ((LastRead) rows.get(0)).ayah);

        AppUtils.deleteBasketItem("p1:Red:Blue:wrap");
        assertEquals(-1, basket("quantity", "p1:Red:Blue:wrap"));
        assertTrue(AppUtils.basketHasHash("p1"));
    }
}
