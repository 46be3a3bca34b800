/*
 * Exercises LocalDatabase's pending-order table through a full cycle: inserting products, changing
 * a line's quantity and note, deleting lines, clearing the table and recreating it on upgrade. The
 * product helper builds Product objects with fixed prices and only the id, count and MOQ varying.
 * The row helper scans getPendingOrderData for a P_ID and hands back the cursor left on that row,
 * which the caller reads and then closes.
 */
package com.lannebex.rally.orderform.customermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.models.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The executive's local cart: add, change quantity and note, delete one, clear. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    /**
     * Only the id, count and MOQ vary between products. The count-to-MOQ rule below depends on
     * these two values.
     */
    private Product product(String id, String count, String moq) {
        Product p = new Product(RuntimeEnvironment.getApplication());
        p.setP_id(id);
        p.setTitle("Item " + id);
        p.setImage("");
        p.setPro_cat("Bags");
        p.setW_price("100");
        p.setR_price("120.50");
        p.setGst("18");
        p.setMoq(moq);
        p.setCount(count);
        return p;
    }

    /**
     * The cursor returned is left on the matching row and is closed by the caller. If no row
     * matches, it is closed here and null is returned.
     */
    private Cursor row(LocalDatabase db, String id) {
        Cursor c = db.getPendingOrderData();
        while (c.moveToNext()) {
            if (c.getString(c.getColumnIndexOrThrow("P_ID")).equals(id)) {
                return c;
            }
        }
        c.close();
        return null;
    }

    @Test
    public void cartLinesAreAddedChangedDeletedAndCleared() {
        LocalDatabase db = new LocalDatabase(RuntimeEnvironment.getApplication());
        Product first = product("7", "1", "6");
        ArrayList<ColorModel> colors = new ArrayList<>();
        ColorModel red = new ColorModel();
        red.setId("3");
        red.setColor_name("Red");
        red.setCount("6");
        colors.add(red);
        first.setSelected_colors(colors);
        // The product carries one selected colour. The stored line must keep that colour and
        // IS_APPLICABLE must read 1.
        db.insertPendingOrder(first, 1, "95");
        db.insertPendingOrder(product("8", "4", "2"), 0, "0");

        Cursor c = row(db, "7");
        // Product 7 has a count of 1 and an MOQ of 6, so the stored count is 6. Product 8 has a
        // count of 4 and an MOQ of 2, and keeps its 4.
        assertEquals("a count of 1 falls back to the MOQ", "6", c.getString(c.getColumnIndexOrThrow("Count")));
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("IS_APPLICABLE")));
        assertTrue(c.getString(c.getColumnIndexOrThrow("SELECTED_COLORS")).contains("Red"));
        c.close();
        c = row(db, "8");
        assertEquals("4", c.getString(c.getColumnIndexOrThrow("Count")));
        c.close();

        // The update methods return how many rows they changed: 1 for the stored id 7, and 0 for
        // the absent id 99.
        assertEquals(1, db.updateQuanty(7, 12, 0, "0"));
        assertEquals(1, db.updateNote(7, "deliver by Friday"));
        assertEquals(0, db.updateNote(99, "nothing"));
        c = row(db, "7");
        assertEquals("12", c.getString(c.getColumnIndexOrThrow("Count")));
        assertEquals("deliver by Friday", c.getString(c.getColumnIndexOrThrow("NOTE")));
        c.close();

        // adding the same product again replaces its row
        db.insertPendingOrder(product("7", "3", "0"), 0, "0");
        c = db.getPendingOrderData();
        assertEquals(2, c.getCount());
        c.close();

        // The first delete reports true. A second delete of the same product finds nothing and
        // reports false.
        assertTrue(db.deleteCartItem(product("8", "1", "0")));
        assertFalse(db.deleteCartItem(product("8", "1", "0")));
        db.deleteSingleRow(7);
        c = db.getPendingOrderData();
        assertEquals(0, c.getCount());
        c.close();

        db.insertPendingOrder(product("9", "2", "0"), 0, "0");
        db.clear();
        c = db.getPendingOrderData();
        assertEquals(0, c.getCount());
        c.close();

        // an app update that raises the version makes the table again
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        db.insertPendingOrder(product("9", "2", "0"), 0, "0");
        c = db.getPendingOrderData();
        assertEquals(1, c.getCount());
        c.close();
    }
}
