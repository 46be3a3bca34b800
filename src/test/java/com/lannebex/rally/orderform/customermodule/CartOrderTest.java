/*
 * Exercises the customer's cart, order booking and order history against the test server. fillCart
 * adds a bag in two colours and two lunch boxes through the addtocart call, and openCart waits
 * until MyCart shows both its rows and its totals. The tests then edit lines, book the cart into
 * an order and its PO, or sort several orders into MyOrders' three tabs. tab and tabs read the
 * order ids that each tab's list shows, finding tabs by their fragment's type argument. Amounts
 * are compared as the screen formats them, with a rupee sign and one decimal.
 */
package com.lannebex.rally.orderform.customermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.activities.DownloadedFilesActivity;
import com.lannebex.rally.orderform.activities.MyOrders;
import com.lannebex.rally.orderform.activities.OrderedDetails;
import com.lannebex.rally.orderform.activities.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The customer's cart (MyCart), placing the order, and the customer's orders (MyOrders). */
public class CartOrderTest extends CustomerTestBase {

    /**
     * The bag's colour split: 6 Red and 4 Navy Blue make up its count of 10, each colour with an
     * MOQ of 2.
     */
    static final String RED6_NAVY4 = "[{\"id\":\"1\",\"color_name\":\"Red\",\"count\":\"6\",\"moq\":\"2\"},"
            + "{\"id\":\"2\",\"color_name\":\"Navy Blue\",\"count\":\"4\",\"moq\":\"2\"}]";

    /** The bag (10 at the offer rate 610, in two colours) and 2 lunch boxes (480). */
    void fillCart() {
        // Product 1 is added with is_applicable set and the offer amount 610; product 3 sends no
        // such flag and is priced at 480.
        call("addtocart", "pid", "1", "count", "10", "is_applicable", "1", "applicable_amount", "610",
                "selected_colors", RED6_NAVY4);
        call("addtocart", "pid", "3", "count", "2", "applicable_amount", "480");
    }

    MyCart openCart() {
        MyCart cart = Robolectric.buildActivity(MyCart.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.cart_recyclerview);
        // the rows come with one reply, the totals with the cart read again after it
        pumpUntil("the cart and its totals", () -> rows.getAdapter() != null
                && !total(cart, R.id.service_new_price_total).equals("₹ 0.0"));
        return cart;
    }

    static String total(MyCart cart, int id) {
        // The trimmed text of a totals view, so surrounding spaces don't affect the comparison.
        return ((TextView) cart.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void cartEditsCountsNotesAndLinesAndKeepsTheTotals() {
        fillCart();
        // A third line, product 5 at 24 x 120, so three separately rounded GST amounts are summed.
        call("addtocart", "pid", "5", "count", "24", "applicable_amount", "120");
        MyCart cart = openCart();
        RecyclerView rows = cart.findViewById(R.id.cart_recyclerview);
        assertEquals(3, rows.getAdapter().getItemCount());
        // 10 x 610 + 2 x 480 + 24 x 120 = 9940; GST 12% 732 + 18% 173 (172.8) + 12% 346 (345.6)
        assertEquals("₹ 9940.0", total(cart, R.id.service_new_price_total));
        // Each line's GST is rounded on its own before summing: 732 + 173 + 346 = 1251, and 9940 +
        // 1251 = 11191.
        assertEquals("₹ 1251.0", total(cart, R.id.tax_amount));
        assertEquals("₹ 11191.0", total(cart, R.id.grandtotal));
        // The first row lists each colour name with its count.
        assertTrue(texts(row(rows, 0)).containsAll(Arrays.asList("Red", "6", "Navy Blue", "4")));
        // a line opens its product to view, recommending the other lines of the cart
        row(rows, 0).performClick();
        // The row's click starts ProductDetails, built here from that intent.
        ProductDetails bag = Robolectric.buildActivity(ProductDetails.class, delivered(nextStarted(cart))).setup().get();
        // Opened from the cart, the product is view only: its bottom bar is hidden, and the other
        // two cart lines are recommended.
        assertEquals(View.GONE, bag.findViewById(R.id.bottom_ll).getVisibility());
        assertEquals(2, ((RecyclerView) bag.findViewById(R.id.d_recomened_recycerview)).getAdapter().getItemCount());

        row(rows, 1).findViewById(R.id.cart_increment).performClick();   // MOQ 0 steps by 1
        pumpUntil("the new count", () -> server.cartLines().get(1).optString("count").equals("3"));
        // Going from 2 to 3 lunch boxes adds 480 plus GST. GST grows from 173 (172.8) to 259
        // (259.2), a rise of 86, so 11191 + 566 = 11757.
        pumpUntil("the totals", () -> total(cart, R.id.grandtotal).equals("₹ 11757.0"));

        row(rows, 2).findViewById(R.id.cart_count).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.count_value)).setText("36");
        sheet.findViewById(R.id.count_add).performClick();
        pumpUntil("the typed count", () -> server.cartLines().get(2).optString("count").equals("36"));

        // The note dialog's positive button saves the text onto that line on the server.
        row(rows, 2).findViewById(R.id.itemlistPN).performClick();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) note.findViewById(R.id.edittextnote)).setText("blue zips");
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pumpUntil("the note", () -> server.cartLines().get(2).optString("note").equals("blue zips"));

        // Delete asks for confirmation; the server loses the line first and the list shrinks
        // after.
        row(rows, 0).findViewById(R.id.cart_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pumpUntil("the bag removed", () -> server.cartLines().size() == 2);
        pumpUntil("two rows", () -> rows.getAdapter().getItemCount() == 2);
        // Row 0 is now the lunch box line.
        assertFalse(texts(row(rows, 0)).contains("Red"));   // a line without colours shows none
        // 3 x 480 + 36 x 120 = 5760; GST 259 (259.2) + 518 (518.4)
        pumpUntil("the totals without the bag", () -> total(cart, R.id.grandtotal).equals("₹ 6537.0"));
        // The subtotal covers only the two remaining lines.
        assertEquals("₹ 5760.0", total(cart, R.id.service_new_price_total));
    }

    @Test
    public void bookingSendsTheOrderEmptiesTheCartAndSavesThePO() {
        fillCart();
        MyCart cart = openCart();
        pumpFor(200);   // the profile the order header needs
        // Booking opens a sheet for an order note. Confirming sends the order, and the wait ends
        // when the cart starts its next screen.
        cart.findViewById(R.id.ts_booknow).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.order_note)).setText("deliver before noon");
        sheet.findViewById(R.id.order_confirm).performClick();
        pumpUntil("the order", () -> shadowOf(cart).peekNextStartedActivity() != null);

        JSONObject order = server.orders().get(0);
        assertEquals("deliver before noon", order.optString("note"));
        // Bill-to and ship-to both take the customer's profile address.
        assertEquals("4 Temple Street, Jayanagar", order.optString("billto"));
        assertEquals("4 Temple Street, Jayanagar", order.optString("shipto"));
        // The colours go as one string of name - count pairs, with a comma before, between and
        // after them.
        assertEquals(",Red - 6,Navy Blue - 4,", order.optJSONArray("lines").optJSONObject(0).optString("color"));
        // The line keeps the offer price 610 it was added with.
        assertEquals("610", order.optJSONArray("lines").optJSONObject(0).optString("price"));
        // 6100 + 960, GST 732 + 173
        assertEquals("7965", order.optString("order_amount"));
        pumpUntil("the cart emptied", () -> server.cartLines().isEmpty());
        assertTrue(cart.isFinishing());

        // The next screen is the PO page for order 1001, the id the server gives the first order.
        Intent po = nextStarted(cart);
        assertEquals(WebViewActivity.class.getName(), po.getComponent().getClassName());
        assertEquals("1001", po.getStringExtra("order_id"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, po).setup().get();
        TextView status = page.findViewById(R.id.web_status);
        // The page reports in its status text that the PO has been saved.
        pumpUntil("the PO saved", () -> status.getText().toString().startsWith("PO saved"));

        // Storage permissions are granted before the folder screen lists the saved files.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        DownloadedFilesActivity folder = Robolectric.setupActivity(DownloadedFilesActivity.class);
        RecyclerView files = folder.findViewById(R.id.docs_recycerview);
        // The only row holds the file PO_ plus the order id.
        assertEquals("[PO_1001.pdf]", texts(row(files, 0)).toString());
    }

    /** The list of MyOrders' tab 0 (Pending), 1 (Cancelled) or 2 (Sent). */
    static RecyclerView tab(MyOrders orders, int type) {
        for (Fragment tab : orders.getSupportFragmentManager().getFragments()) {
            // Matched by the type argument rather than by position, since the fragment manager's
            // order is not relied on.
            if (tab.getArguments().getInt("type") == type) {
                return tab.getView().findViewById(R.id.myorders_recylerview);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The order ids each tab shows. */
    static List<List<String>> tabs(MyOrders orders) {
        List<List<String>> out = new ArrayList<>();
        for (int type = 0; type < 3; type++) {
            RecyclerView list = tab(orders, type);
            List<String> ids = new ArrayList<>();
            // A tab whose adapter is not set yet yields no ids instead of failing.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                ids.add(((TextView) row(list, i).findViewById(R.id.MO_ordeid)).getText().toString());
            }
            out.add(ids);
        }
        return out;
    }

    @Test
    public void myOrdersSortsByTabSearchesAndOpensLinesPoAndSavedPos() throws Exception {
        order("3", "2", "480");                       // 1001 pending
        order("3", "1", "480", "4", "1", "899");      // 1002 jacket out of stock, refused below
        order("5", "12", "120");                      // 1003 sent by the distributor
        order("5", "12", "120");                      // 1004 cancelled whole by the distributor
        call("update_approval_prod", "rsid", server.approvals().get(0).optString("rsid"), "answer", "0");
        // The distributor's actions need the distributor's login, so the customer's is kept and
        // put back afterwards.
        JSONObject customer = login;
        login = server.signIn("9000000001");
        String line = server.orders().get(2).optJSONArray("lines").optJSONObject(0).optString("order_detid");
        // Status 1 on 1003's only line marks it sent; status 2 on 1004's only line cancels it.
        call("updateorderstatus", "oid", "1003", "jsondata", "{\"Data\":[{\"item_id\":\"" + line + "\",\"status\":\"1\"}]}");
        line = server.orders().get(3).optJSONArray("lines").optJSONObject(0).optString("order_detid");
        call("updateorderstatus", "oid", "1004", "jsondata", "{\"Data\":[{\"item_id\":\"" + line + "\",\"status\":\"2\"}]}");
        login = customer;

        // Type 0 opens MyOrders on its first tab.
        MyOrders orders = Robolectric.buildActivity(MyOrders.class, new Intent().putExtra("type", 0)).setup().get();
        ViewPager pages = orders.findViewById(R.id.myorders_viewpager);
        // All three tab fragments must exist before tabs can read them.
        pumpUntil("the orders", () -> pages.getAdapter() != null && orders.getSupportFragmentManager().getFragments().size() == 3);
        // Newest first within each tab. 1002 appears under both Pending and Cancelled, since one
        // of its lines is pending and the other refused.
        assertEquals("[[OrderId : 1002, OrderId : 1001], [OrderId : 1004, OrderId : 1002], [OrderId : 1003]]", tabs(orders).toString());
        View waiting = row(tab(orders, 0), 1);   // 1001: its delivery progress shows
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.relativelayoutStatus).getVisibility());
        assertEquals("Delivery Pending", ((TextView) waiting.findViewById(R.id.MO_status)).getText().toString());

        Menu menu = shadowOf(orders).getOptionsMenu();
        SearchView search = (SearchView) menu.findItem(R.id.menu_item_search).getActionView();
        // The search narrows the list to matching order ids; the empty query then restores every
        // row.
        search.setQuery("1001", false);
        assertEquals("[OrderId : 1001]", tabs(orders).get(0).toString());
        search.setQuery("", false);

        // the cancelled tab's order: its lines in their status colours, and its PO
        pages.setCurrentItem(1);
        // Its rows are 1004 first, then 1002.
        RecyclerView cancelled = tab(orders, 1);
        assertEquals("", ((TextView) row(cancelled, 0).findViewById(R.id.MO_status)).getText().toString());   // 1004: nothing delivered
        // The details button starts OrderedDetails with the order's id under orderid.
        row(cancelled, 1).findViewById(R.id.MO_details).performClick();
        Intent details = nextStarted(orders);
        assertEquals("1002", details.getStringExtra("orderid"));
        OrderedDetails lines = Robolectric.buildActivity(OrderedDetails.class, details).setup().get();
        ListView list = lines.findViewById(R.id.OD_listview);
        pumpUntil("the lines", () -> list.getAdapter() != null);
        View pending = list.getAdapter().getView(0, null, list);
        View refused = list.getAdapter().getView(1, null, list);
        assertEquals("Rain Jacket", ((TextView) refused.findViewById(R.id.product_name)).getText().toString());
        // Each line's marker colour follows its status: blue for the pending line, red for the
        // refused one.
        assertEquals(lines.getColor(R.color.blue), ((ColorDrawable) pending.findViewById(R.id.view).getBackground()).getColor());
        assertEquals(lines.getColor(R.color.colorRed), ((ColorDrawable) refused.findViewById(R.id.view).getBackground()).getColor());

        // The download link opens the order's PO page under the server's files path, in place of
        // the api path.
        row(cancelled, 1).findViewById(R.id.download_ll).performClick();
        Intent po = nextStarted(orders);
        assertEquals(WebViewActivity.class.getName(), po.getComponent().getClassName());
        assertEquals(server.apiUrl().replace("/api", "/files/po/1002.html"), po.getStringExtra("url"));

        // the folder lists the saved POs, newest first; a row opens its PDF
        File downloads = orders.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Modification times are set out of name order, so the folder's newest-first sort must
        // give 1003, 1002, 1001.
        String[] names = {"PO_1001.pdf", "PO_1003.pdf", "PO_1002.pdf"};
        long[] saved = {1000000, 3000000, 2000000};
        for (int i = 0; i < names.length; i++) {
            File pdf = new File(downloads, names[i]);
            // Empty files are enough, since only names and times are listed.
            new FileOutputStream(pdf).close();
            assertTrue(pdf.setLastModified(saved[i]));
        }
        orders.onOptionsItemSelected(menu.findItem(R.id.menu_item_folder));
        shadowOf(orders.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        DownloadedFilesActivity folder = Robolectric.buildActivity(DownloadedFilesActivity.class, nextStarted(orders)).setup().get();
        RecyclerView files = folder.findViewById(R.id.docs_recycerview);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < files.getAdapter().getItemCount(); i++) {
            shown.addAll(texts(row(files, i)));
        }
        assertEquals("[PO_1003.pdf, PO_1002.pdf, PO_1001.pdf]", shown.toString());
        // A row opens its PDF through a view intent typed application/pdf.
        row(files, 0).performClick();
        Intent viewer = nextStarted(folder);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }
}
