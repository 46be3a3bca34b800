package com.lannebex.rally.orderform.customermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.fragments.MyOrdersFrag;
import com.lannebex.rally.orderform.models.Product;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The rules under the customer's cart and orders: totals, order tabs, and what is refused. */
public class CartRulesTest extends CustomerTestBase {

    @Test
    public void totalsRoundEachLineAndItsGstAndChargeTheOfferRate() {
        // 3 x 99.50 = 298.5 -> 299, GST 12% 35.88 -> 36
        call("addtocart", "pid", "5", "count", "3", "rprice", "99.5", "applicable_amount", "99.5");
        // an offer line is charged at its rate: 10 x 610 = 6100 (not 6500), GST 12% 732
        call("addtocart", "pid", "1", "count", "10", "rprice", "650", "is_applicable", "1", "applicable_amount", "610");
        // 3 x 899 = 2697, GST 5% 134.85 -> 135
        call("addtocart", "pid", "4", "count", "3", "applicable_amount", "899");
        MyCart cart = Robolectric.buildActivity(MyCart.class).setup().get();
        pumpUntil("the totals", () -> CartOrderTest.total(cart, R.id.grandtotal).equals("₹ 9999.0"));
        assertEquals("₹ 9096.0", CartOrderTest.total(cart, R.id.service_new_price_total));
        assertEquals("₹ 903.0", CartOrderTest.total(cart, R.id.tax_amount));

        // the booked order carries the same figures
        pumpFor(200);
        cart.findViewById(R.id.ts_booknow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.order_confirm).performClick();
        pumpUntil("the order", () -> server.orders().size() == 1);
        assertEquals("9999", server.orders().get(0).optString("order_amount"));
        assertEquals("903", server.orders().get(0).optString("tax"));

        // a party's cart on the phone counts a line that has no GST: 2 x 120 = 240
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.saveData("type", "2", app);
        Product box = new Product(app);
        String[] fields = {"3", "Lunch Box 3 Tier", "", "Kitchen", "100", "120", "", "0", "2"};
        box.setP_id(fields[0]);
        box.setTitle(fields[1]);
        box.setImage(fields[2]);
        box.setPro_cat(fields[3]);
        box.setW_price(fields[4]);
        box.setR_price(fields[5]);
        box.setGst(fields[6]);
        box.setMoq(fields[7]);
        box.setCount(fields[8]);
        new LocalDatabase(app).insertPendingOrder(box, 0, "0");
        MyCart party = Robolectric.buildActivity(MyCart.class).setup().get();
        assertEquals("₹ 240.0", CartOrderTest.total(party, R.id.grandtotal));
    }

    static HashMap<String, String> order(String id, int count, int sent, int cancelled, int pending) {
        HashMap<String, String> row = new HashMap<>();
        String[] keys = {"ordered_id", "placed_on", "amount", "party_name", "status", "pdf_url", "p_count", "p_sent",
                "p_notsent", "p_pending"};
        String[] values = {id, "2025-01-06", "100", "Anand Stores", "0", "", "" + count, "" + sent, "" + cancelled, "" + pending};
        for (int i = 0; i < keys.length; i++) {
            row.put(keys[i], values[i]);
        }
        return row;
    }

    @Test
    public void orderTabsFilterOnTheLineCounts() {
        ArrayList<HashMap<String, String>> orders = new ArrayList<>(Arrays.asList(
                order("all-sent", 3, 3, 0, 0),
                order("mixed", 3, 1, 1, 1),
                order("all-cancelled", 2, 0, 2, 0),
                order("sent-and-cancelled", 2, 1, 1, 0),
                order("waiting", 2, 0, 0, 2)));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        List<String> shown = new ArrayList<>();
        for (int type = 0; type < 3; type++) {
            MyOrdersFrag tab = MyOrdersFrag.newInstance(orders, type, 1);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            RecyclerView list = tab.getView().findViewById(R.id.myorders_recylerview);
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                ids.add(((TextView) row(list, i).findViewById(R.id.MO_ordeid)).getText().toString().replace("OrderId : ", ""));
            }
            shown.add(ids.toString());
        }
        // Pending: any line pending; Cancelled: any line cancelled; Sent: every line sent
        assertEquals("[[mixed, waiting], [mixed, all-cancelled, sent-and-cancelled], [all-sent]]", shown.toString());
    }

    @Test
    public void addToCartRefusesColoursThatDontMakeUpTheCount() {
        ProductDetails bag = Robolectric.buildActivity(ProductDetails.class, productIntent("School Bag")).setup().get();
        bag.findViewById(R.id.d_add_to_cart).performClick();
        assertEquals("Count is 0", ShadowToast.getTextOfLatestToast());

        // with the offer of 10, the colours (steps of 2) may not pass 10 and must reach it
        tap(bag.findViewById(R.id.d_offers_recycerview), 0);
        RecyclerView colours = bag.findViewById(R.id.d_colors_recycerview);
        for (int i = 0; i < 3; i++) {
            row(colours, 0).findViewById(R.id.cart_increment).performClick();
        }
        bag.findViewById(R.id.d_buy_now).performClick();
        assertEquals("Selected Qty is not Matching with Color Count", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            row(colours, 2).findViewById(R.id.cart_increment).performClick();
        }
        assertEquals("Max reached", ShadowToast.getTextOfLatestToast());
        assertEquals("ADD CART (10)", ((TextView) bag.findViewById(R.id.d_add_to_cart)).getText().toString());
        pumpFor(100);
        assertTrue(server.cartLines().isEmpty());
        assertFalse(bag.isFinishing());

        // counter mode: stepping down to nothing orders the MOQ
        ProductDetails pouch = Robolectric.buildActivity(ProductDetails.class, productIntent("Pencil Pouch")).setup().get();
        pouch.findViewById(R.id.cart_decrement).performClick();
        assertEquals("0", ((TextView) pouch.findViewById(R.id.cart_count)).getText().toString());
        // a typed count below the MOQ steps down to nothing, not below it
        pouch.findViewById(R.id.counter_ll).performClick();
        Dialog typed = ShadowDialog.getLatestDialog();
        ((EditText) typed.findViewById(R.id.count_value)).setText("5");
        typed.findViewById(R.id.count_add).performClick();
        pouch.findViewById(R.id.cart_decrement).performClick();
        assertEquals("0", ((TextView) pouch.findViewById(R.id.cart_count)).getText().toString());
        pouch.findViewById(R.id.d_add_to_cart).performClick();
        pumpUntil("the pouch in the cart", pouch::isFinishing);
        assertEquals("12", server.cartLines().get(0).optString("count"));
    }

    @Test
    public void bookingRefusesLinesWhoseColoursDontAddUpAndStepsBelowTheMoqAskToRemove() {
        MyCart empty = Robolectric.buildActivity(MyCart.class).setup().get();
        pumpFor(300);
        empty.findViewById(R.id.ts_booknow).performClick();
        assertEquals("Order is Empty", ShadowToast.getTextOfLatestToast());

        call("addtocart", "pid", "1", "count", "10", "selected_colors", CartOrderTest.RED6_NAVY4);
        call("addtocart", "pid", "5", "count", "12");
        MyCart cart = Robolectric.buildActivity(MyCart.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.cart_recyclerview);
        pumpUntil("the cart", () -> rows.getAdapter() != null);
        pumpFor(200);
        // one colour taken down in the cart: 4 + 4 no longer make the 10 ordered
        RecyclerView split = row(rows, 0).findViewById(R.id.d_colors_recycerview);
        row(split, 0).findViewById(R.id.cart_decrement).performClick();
        cart.findViewById(R.id.ts_booknow).performClick();
        assertEquals("Classic School Bag colors count are not matching", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.order_confirm) != null).count());

        // the pouch at its MOQ (12): one step down asks to remove the line; "No" keeps it
        row(rows, 1).findViewById(R.id.cart_decrement).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("DO YOU WANT TO REMOVE", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        pumpFor(200);
        assertEquals("12", server.cartLines().get(1).optString("count"));
        assertTrue(server.orders().isEmpty());
    }
}
