/*
 * Stores one customer and one visit in OfflineDataBase and reads each back through its cursors. It
 * then checks that clear() drops the visits but keeps the customers.
 */
package com.lannebex.rally.orderform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The offline store of the executive's visit screen: cached customers and visits made offline. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDataBaseTest {

    @Test
    public void customersAndVisitsAreStoredForOfflineUse() {
        // Each Robolectric test gets a new application, so the store starts empty and each count
        // below is exactly 1.
        OfflineDataBase db = new OfflineDataBase(RuntimeEnvironment.getApplication());
        HashMap<String, String> customer = new HashMap<>();
        customer.put("comp_id", "12");
        customer.put("comp_name", "Sharma Traders");
        customer.put("comp_num", "9800000001");
        customer.put("comp_address", "Main Road");
        customer.put("visit", "0");
        customer.put("lat", "28.61");
        customer.put("lon", "77.20");
        // An insert result above 0 counts as a stored row.
        assertTrue(db.insertCustomer(customer) > 0);

        Cursor c = db.getOfflienCustomers();
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // Map keys and column names differ: comp_name is read back as Comp_name and lon as Lang.
        assertEquals("Sharma Traders", c.getString(c.getColumnIndexOrThrow("Comp_name")));
        assertEquals("77.20", c.getString(c.getColumnIndexOrThrow("Lang")));
        c.close();

        // The second argument, 12, is the value the Cust_id column returns below.
        assertTrue(db.insertVisit("5", "12", "28.61", "77.20", "base64photo") > 0);
        c = db.getOfflienVisitData();
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("12", c.getString(c.getColumnIndexOrThrow("Cust_id")));
        // The visit date is not passed to insertVisit, so only its presence is checked.
        assertTrue(c.getString(c.getColumnIndexOrThrow("Date")).length() > 0);
        c.close();

        db.clear();
        c = db.getOfflienVisitData();
        assertEquals(0, c.getCount());
        c.close();
        c = db.getOfflienCustomers();
        assertEquals("clear() keeps the cached customers", 1, c.getCount());
        c.close();
    }
}
