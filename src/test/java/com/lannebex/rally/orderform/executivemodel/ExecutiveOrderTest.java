/*
 * Signs in as an executive and places two orders for a party under Robolectric, checking each
 * screen's steps and then the order the test server recorded. The first goes through
 * TakeOrderActivity's party sheet and field checks, OrderNowActivity and ProductDetails into the
 * local cart, then MyCart. It ends with the PO opened in WebViewActivity and the local cart and
 * party preference cleared. The second builds a SalesOrder through PartyDetails, SelectParty,
 * QiuckEntry and ItemList, each returning its result to the screen that opened it. It then checks
 * the per-rate GST totals, the placed lines and one download request.
 */
package com.lannebex.rally.orderform.executivemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.activities.WebViewActivity;
import com.lannebex.rally.orderform.customermodule.LocalDatabase;
import com.lannebex.rally.orderform.customermodule.MyCart;
import com.lannebex.rally.orderform.customermodule.OrderNowActivity;
import com.lannebex.rally.orderform.customermodule.ProductDetails;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Job 2: an order for a party through the catalogue, from TakeOrderActivity to the PO; job 3: a
 * quick-entry order from SalesOrder.
 */
public class ExecutiveOrderTest extends ExecutiveTestBase {

    @Test
    public void orderForAPartyThroughTheCatalogue() {
        signInExecutive();
        Context app = RuntimeEnvironment.getApplication();
        TakeOrderActivity take = Robolectric.buildActivity(TakeOrderActivity.class).setup().get();
        // The test reads take.customers directly; this executive has two parties. Pressing Next
        // without a pick shows the party prompt.
        pumpUntil("the parties", () -> take.customers.size() == 2);
        take.findViewById(R.id.next).performClick();
        assertEquals("Select Party", ShadowToast.getTextOfLatestToast());

        // the party sheet, searched; searching again after a pick still starts from every party
        take.findViewById(R.id.p_name).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.f_search)).setText("city");
        RecyclerView parties = sheet.findViewById(R.id.filter_recycerview);
        assertEquals(1, parties.getAdapter().getItemCount());
        // Picking the one filtered row and pressing done fills the name, mobile and bill-to from
        // City Traders.
        row(parties, 0).performClick();
        sheet.findViewById(R.id.reg_done).performClick();
        assertEquals("City Traders", ((TextView) take.findViewById(R.id.p_name)).getText().toString());
        assertEquals("9000000003", ((TextView) take.findViewById(R.id.p_num)).getText().toString());
        assertEquals("88 Sayyaji Rao Road", ((TextView) take.findViewById(R.id.p_bill_to)).getText().toString());
        take.findViewById(R.id.p_name).performClick();
        assertEquals(2, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.filter_recycerview))
                .getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) take.findViewById(R.id.p_num)).setText("");
        take.findViewById(R.id.next).performClick();
        assertEquals("Enter Party mobile", ShadowToast.getTextOfLatestToast());
        ((EditText) take.findViewById(R.id.p_num)).setText("9000000003");
        ((EditText) take.findViewById(R.id.p_ship_to)).setText("Godown 4, Mysuru");
        ((EditText) take.findViewById(R.id.p_transporter)).setText("VRL Logistics");
        take.findViewById(R.id.next).performClick();
        assertEquals("9000000003", PreferenceUtil.getData("partynum", app));

        // the party's products, one of them into the local cart
        OrderNowActivity products = open(take, OrderNowActivity.class);
        RecyclerView list = products.findViewById(R.id.products_recylerview);
        // Six products are listed, and nothing reaches the server while items only go into the
        // local cart.
        pumpUntil("the products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        assertTrue(server.orders().isEmpty());
        row(list, 2).performClick();
        ProductDetails details = open(products, ProductDetails.class);
        assertEquals("Lunch Box 3 Tier", ((TextView) details.findViewById(R.id.d_title)).getText().toString());
        // Two increments lead to the quantity 3 found on the placed line. Adding to the cart
        // finishes ProductDetails and leaves one row in LocalDatabase's pending orders.
        details.findViewById(R.id.cart_increment).performClick();
        details.findViewById(R.id.cart_increment).performClick();
        details.findViewById(R.id.d_add_to_cart).performClick();
        assertTrue(details.isFinishing());
        assertEquals(1, localCartLines(app));

        // the cart, booked for the party
        products.onOptionsItemSelected(shadowOf(products).getOptionsMenu().findItem(R.id.menu_item_order));
        MyCart cart = open(products, MyCart.class);
        assertEquals("City Traders", ((TextView) cart.findViewById(R.id.party_name)).getText().toString());
        cart.findViewById(R.id.ts_booknow).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.order_note)).setText("Deliver before Monday");
        note.findViewById(R.id.order_confirm).performClick();
        pumpUntil("the order", () -> cart.isFinishing());

        List<JSONObject> orders = server.orders();
        assertEquals(1, orders.size());
        JSONObject order = orders.get(0);
        // The recorded order carries the party's id and the executive's user id as placed_by. It
        // also holds the bill-to from the party, the ship-to and transporter typed on
        // TakeOrderActivity, and the note. Its one line is quantity 3 at price 480.
        assertEquals(customerId("City Traders"), order.optString("cust_id"));
        assertEquals(login.optString("userid"), order.optString("placed_by"));
        assertEquals("88 Sayyaji Rao Road", order.optString("billto"));
        assertEquals("Godown 4, Mysuru", order.optString("shipto"));
        assertEquals("VRL Logistics", order.optString("transporter"));
        assertEquals("Deliver before Monday", order.optString("note"));
        JSONObject line = order.optJSONArray("lines").optJSONObject(0);
        assertEquals("3", line.optString("quantity"));
        assertEquals("480", line.optString("price"));

        // The cart then starts WebViewActivity with the server's order id. Both the local cart and
        // the "partyid" preference end up empty.
        Intent po = nextStarted(cart);
        assertEquals(WebViewActivity.class.getName(), po.getComponent().getClassName());
        assertEquals(order.optString("orderid"), po.getStringExtra("order_id"));
        assertEquals(0, localCartLines(app));
        assertEquals("", PreferenceUtil.getData("partyid", app));
    }

    @Test
    public void quickEntryOrderForAParty() {
        signInExecutive();
        SalesOrder order = Robolectric.buildActivity(SalesOrder.class).setup().get();
        // Editing items before a party is chosen is refused with "Partyname is Empty".
        order.findViewById(R.id.saleItemedit).performClick();
        assertEquals("Partyname is Empty", ShadowToast.getTextOfLatestToast());

        // the party: PartyDetails, SelectParty with search, then reopened to change the transporter
        order.findViewById(R.id.SalesorderPartNameEdit).performClick();
        PartyDetails party = open(order, PartyDetails.class);
        party.findViewById(R.id.partydetailsedit).performClick();
        SelectParty select = open(party, SelectParty.class);
        ListView parties = select.findViewById(R.id.SPlistview);
        pumpUntil("the parties", () -> parties.getAdapter() != null);
        ((EditText) select.findViewById(R.id.SPSsearch)).setText("anand");
        assertEquals(1, parties.getAdapter().getCount());
        // getView builds a fresh row for position 0 of the filtered list, and clicking it stands
        // for a tap on Anand Stores. returnResult passes SelectParty's result back to
        // PartyDetails, which fills the bill-to.
        parties.getAdapter().getView(0, null, parties).performClick();
        returnResult(select);
        assertEquals("4 Temple Street, Jayanagar", ((TextView) party.findViewById(R.id.BillTo)).getText().toString());
        ((EditText) party.findViewById(R.id.shipTo)).setText("Back entrance");
        party.findViewById(R.id.PartDetailsSave).performClick();
        returnResult(party);
        assertEquals("Anand Stores", ((TextView) order.findViewById(R.id.partynameTextview)).getText().toString());
        order.findViewById(R.id.SalesorderPartNameEdit).performClick();
        party = open(order, PartyDetails.class);
        // Reopening PartyDetails shows the ship-to saved earlier, so the second save changes only
        // the transporter. Both values reach the placed order.
        assertEquals("Back entrance", ((TextView) party.findViewById(R.id.shipTo)).getText().toString());
        ((EditText) party.findViewById(R.id.transporter)).setText("KPN Parcel");
        party.findViewById(R.id.PartDetailsSave).performClick();
        returnResult(party);
        String partyId = customerId("Anand Stores");
        // Quick Entry from the order itself: its picks become the order's items
        order.findViewById(R.id.quickentybutton).performClick();
        QiuckEntry entry = open(order, QiuckEntry.class);
        // QiuckEntry receives the party's id as the "partyid" extra.
        assertEquals(partyId, entry.getIntent().getStringExtra("partyid"));
        RecyclerView firstPicks = entry.findViewById(R.id.Quickentry_recycerview);
        pumpUntil("the products", () -> firstPicks.getAdapter() != null);
        row(firstPicks, 1).findViewById(R.id.quickentry_increment).performClick();   // bottle, MOQ 6
        assertEquals("6", ((TextView) row(firstPicks, 1).findViewById(R.id.product_selected_qty)).getText().toString());
        entry.findViewById(R.id.QuickEntrySave).performClick();
        returnResult(entry);
        // Saving returns the picks to SalesOrder, whose item total reads " 6".
        assertEquals(" 6", ((TextView) order.findViewById(R.id.SalesOrderTotalItemsTextview)).getText().toString());

        // more items: ItemList shows the bottle and adds through QiuckEntry
        order.findViewById(R.id.saleItemedit).performClick();
        ItemList items = open(order, ItemList.class);
        items.findViewById(R.id.NewEntry).performClick();
        entry = open(items, QiuckEntry.class);
        RecyclerView products = entry.findViewById(R.id.Quickentry_recycerview);
        pumpUntil("the products", () -> products.getAdapter() != null);
        row(products, 2).findViewById(R.id.quickentry_increment).performClick();   // lunch box, no MOQ
        row(products, 2).findViewById(R.id.quickentry_increment).performClick();
        tap(row(products, 4).findViewById(R.id.offers_recycerview), 0);            // pouch: 48 at 110
        assertEquals("48", ((TextView) row(products, 4).findViewById(R.id.product_selected_qty)).getText().toString());
        entry.findViewById(R.id.QuickEntrySave).performClick();
        returnResult(entry);

        // the colour split is required before Done
        RecyclerView chosen = items.findViewById(R.id.itemlist_recycerview);
        // The three rows are the bottle, the lunch box and the pouch, in that order. Done is
        // refused until the bottle's colour quantities add up to its 6.
        assertEquals(3, chosen.getAdapter().getItemCount());
        assertEquals("Steel Water Bottle 1L", ((TextView) row(chosen, 0).findViewById(R.id.itemlistPname)).getText().toString());
        items.findViewById(R.id.ItemListDone).performClick();
        assertEquals("Steel Water Bottle 1L colors count are not matching", ShadowToast.getTextOfLatestToast());
        RecyclerView colours = row(chosen, 0).findViewById(R.id.d_colors_recycerview);
        row(colours, 0).findViewById(R.id.cart_increment).performClick();          // Silver 6
        items.findViewById(R.id.ItemListDone).performClick();
        returnResult(items);

        // totals with GST per rate, then the order is confirmed
        assertEquals(" 56", ((TextView) order.findViewById(R.id.SalesOrderTotalItemsTextview)).getText().toString());
        // Gross 8160 = 6 × 320 for the bottle + 2 × 480 for the lunch box + 48 × 110 for the
        // pouch, that is 1920 + 960 + 5280. The items total 56 = 6 + 2 + 48.
        assertEquals(8160f, number(order, R.id.SalesOrderGrossValue), 0.01);
        assertEquals(633.6f, number(order, R.id.gsttwelvepersent), 0.01);          // 5280 at 12 %
        assertEquals(518.4f, number(order, R.id.gsteighteenpersent), 0.01);        // 1920 + 960 at 18 %
        // The grand total adds both GST amounts to the gross: 8160 + 633.6 + 518.4 = 9312.
        assertEquals(9312f, number(order, R.id.grandtotal), 0.01);
        order.findViewById(R.id.SalesorderSave).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog places the order and finishes SalesOrder.
        pumpUntil("the order", order::isFinishing);

        JSONObject placed = server.orders().get(0);
        assertEquals(partyId, placed.optString("cust_id"));
        assertEquals("KPN Parcel", placed.optString("transporter"));
        assertEquals("Back entrance", placed.optString("shipto"));
        JSONObject bottle = placed.optJSONArray("lines").optJSONObject(0);
        JSONObject pouch = placed.optJSONArray("lines").optJSONObject(2);
        // The bottle line carries its colour split as the text ",Silver - 6,Blue - 0,", and the
        // pouch line the offer's 48 at 110.
        assertEquals(Arrays.asList("6", "320", ",Silver - 6,Blue - 0,"), Arrays.asList(bottle.optString("quantity"),
                bottle.optString("price"), bottle.optString("color")));
        assertEquals(Arrays.asList("48", "110"), Arrays.asList(pouch.optString("quantity"), pouch.optString("price")));
        assertEquals("9313", placed.optString("order_amount"));                    // the server rounds tax per line
        DownloadManager downloads = (DownloadManager) order.getSystemService(Context.DOWNLOAD_SERVICE);
        // One DownloadManager request is enqueued after the order is placed.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    private static int localCartLines(Context app) {
        // Counts LocalDatabase's pending order rows. The finally block closes the cursor whether
        // or not getCount throws.
        Cursor lines = new LocalDatabase(app).getPendingOrderData();
        try {
            return lines.getCount();
        } finally {
            lines.close();
        }
    }

    private static float number(Activity screen, int id) {
        // Labels such as " 56" carry a leading space, so the text is trimmed before
        // Float.parseFloat. A label that is not a number throws NumberFormatException and fails
        // the test.
        return Float.parseFloat(((TextView) screen.findViewById(id)).getText().toString().trim());
    }
}
