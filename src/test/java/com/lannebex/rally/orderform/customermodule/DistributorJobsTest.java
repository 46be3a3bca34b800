/*
 * Drives the distributor's screens end to end against the test server, and checks both what each
 * screen shows and what the server then holds. Each test builds an activity with Robolectric,
 * waits with pumpUntil until the server's answer reaches the views, acts through clicks, spinners
 * and popup menus, and then reads the server's records back through lookups such as customer and
 * executive. The helpers at the bottom wrap the UI steps that span more than one call: the
 * salesman dialog, the line-status spinner, each order tab's list, a row's menu anchor and the
 * pull-to-refresh.
 */
package com.lannebex.rally.orderform.customermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityCustomerDetailsBinding;
import com.lannebex.rally.oderform.databinding.ActivityCustomerList2Binding;
import com.lannebex.rally.oderform.databinding.ActivityExecutiveListBinding;
import com.lannebex.rally.oderform.databinding.ActivityRoutesBinding;
import com.lannebex.rally.oderform.databinding.LayoutAddCustomerBinding;
import com.lannebex.rally.orderform.activities.OrderedDetails;
import com.lannebex.rally.orderform.activities.WebViewActivity;
import com.lannebex.rally.orderform.fragments.MyOrdersFrag;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.util.List;

/** The distributor's jobs from its drawer, one test each, on the server stand-in. */
public class DistributorJobsTest extends DistributorTestBase {

    @Test
    public void customersAreListedAddedEditedBlockedAndActivated() throws Exception {
        // The route is created through the server before the screen starts, so the route spinner
        // has an entry. Its returned id is kept because the customer's stored route is that id,
        // not the name.
        String north = post("method", "addroute", "id", "1", "session", session(), "rname", "North").optString("id");
        CustomerList2 screen = Robolectric.buildActivity(CustomerList2.class).setup().get();
        ActivityCustomerList2Binding list = screen.binding;
        pumpUntil("the customers", () -> rows(list.customersRecycerview).contains("Anand Stores"));

        // Opening the add form and settling lets its spinners fill from the lists the screen
        // loaded at start-up before choose looks for entries.
        screen.binding.addCustomer.performClick();
        settle();
        LayoutAddCustomerBinding form = screen.layoutAddCustomerBinding;
        form.cName.setText("Lakshmi Traders");
        choose(form.cState, "Karnataka");
        choose(form.cCity, "Mysuru");
        form.cLocation.performClick();
        // The location tap starts a picker. Feeding its result back as RESULT_OK, with
        // coordinates, address and zipcode extras, fills the form as a returned pick would.
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent()
                .putExtra("latitude", 12.3).putExtra("longitude", 76.6)
                .putExtra("location_address", "9 Sayyaji Rao Road").putExtra("zipcode", "570001"));
        form.cAltno.setText("9000000099");
        form.cPayment.setText("15 days");
        choose(form.cRoute, "North");
        // Position 1 in the salesman dialog is expected to be the executive the server stores as
        // id 6, the id asserted in the customer's execs below.
        pickSalesman(form.cSalesman, 1);
        form.cAdd.performClick();
        // A started activity is the sign that the add reached the server and the screen moved on
        // to the new customer's details. Its cust_id must then equal the id the server gave.
        pumpUntil("the new customer's details", () -> shadowOf(screen).peekNextStartedActivity() != null);
        JSONObject added = customer("Lakshmi Traders");
        assertEquals(added.optString("cust_id"), nextStarted(screen).getStringExtra("cust_id"));
        // Joining the fields with "|" puts every mismatch into one failure message. The expected
        // value traces back to the picked location (12.3, 76.6, zipcode 570001), the typed mobile
        // and payment, the route id from above, and executive 6.
        assertEquals("9 Sayyaji Rao Road|570001|12.3|76.6|9000000099|15 days|" + north + "|[\"6\"]",
                added.optString("cust_address") + "|" + added.optString("pin") + "|" + added.optString("lat") + "|"
                        + added.optString("lon") + "|" + added.optString("cust_mobile1") + "|"
                        + added.optString("payment") + "|" + added.optString("route") + "|" + added.optJSONArray("execs"));
        // a second add starts with nothing picked
        screen.binding.addCustomer.performClick();
        // The first refusal on a fresh form with only a name and address is the city, so the state
        // and city picked for Lakshmi Traders did not carry over. The toast text is matched
        // exactly, including its trailing space.
        settle();
        screen.layoutAddCustomerBinding.cName.setText("Second Shop");
        screen.layoutAddCustomerBinding.cAddress.setText("1 Main Road");
        screen.layoutAddCustomerBinding.cAdd.performClick();
        assertEquals("Select City ", toast());

        // a pull on the list shows the new customer; the search narrows the list
        refresh(list.swipeRefreshLayout);
        // The pull-to-refresh is the only path here that reloads the list, so the new customer's
        // row appears only after it.
        pumpUntil("the refreshed list", () -> rows(list.customersRecycerview).contains("Lakshmi Traders"));
        // an edit closed unsaved leaves its route unpicked for the next customer's edit (Anand has none)
        pickMenu(option(list.customersRecycerview, "Lakshmi Traders"), "Edit");
        settle();
        // The edit dialog is closed with its back button and nothing is saved. Anand Stores' edit
        // then refuses with "Select Route", with no trailing space, unlike the add form's route
        // refusal.
        ShadowDialog.getLatestDialog().findViewById(R.id.back).performClick();
        pickMenu(option(list.customersRecycerview, "Anand Stores"), "Edit");
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.c_add).performClick();
        assertEquals("Select Route", toast());
        // The search "laksh" leaves exactly one row, so the filter matches a lowercase fragment
        // against "Lakshmi Traders".
        list.search.setText("laksh");
        assertEquals(1, list.customersRecycerview.getAdapter().getItemCount());

        pickMenu(option(list.customersRecycerview, "Lakshmi Traders"), "Edit");
        Dialog edit = ShadowDialog.getLatestDialog();
        settle();
        // Switching the state to Kerala drops the Mysuru city pick, so saving refuses on the city
        // until Karnataka is chosen again.
        choose(edit.findViewById(R.id.c_state), "Kerala");   // Mysuru is not in Kerala
        edit.findViewById(R.id.c_add).performClick();
        assertEquals("Select City ", toast());
        choose(edit.findViewById(R.id.c_state), "Karnataka");
        ((TextView) edit.findViewById(R.id.c_payment)).setText("Cash");
        // The current adapter is captured before saving. After the edit the screen installs a new
        // adapter object, and that identity change is the only signal that the list has reloaded.
        RecyclerView.Adapter<?> shown = list.customersRecycerview.getAdapter();
        edit.findViewById(R.id.c_add).performClick();
        pumpUntil("the edit", () -> customer("Lakshmi Traders").optString("payment").equals("Cash"));
        pumpUntil("the list reloaded after the edit", () -> list.customersRecycerview.getAdapter() != shown);
        // The stored city is compared as the server's id for it, and the route must still be the
        // North route's id after the edit.
        assertEquals("3|" + north, customer("Lakshmi Traders").optString("ccity") + "|"
                + customer("Lakshmi Traders").optString("route"));

        pickMenu(option(list.customersRecycerview, "Lakshmi Traders"), "Block");
        // The customer row shows "Block" after blocking. The executive list shows "Blocked"
        // instead, and each check matches its own screen's text.
        pumpUntil("the blocked row", () -> texts(row(list.customersRecycerview, "Lakshmi Traders")).contains("Block"));
        assertEquals("0", customer("Lakshmi Traders").optString("status"));
        pickMenu(option(list.customersRecycerview, "Lakshmi Traders"), "Activate");
        pumpUntil("the active row", () -> texts(row(list.customersRecycerview, "Lakshmi Traders")).contains("Active"));
        assertEquals("1", customer("Lakshmi Traders").optString("status"));

        pickMenu(option(list.customersRecycerview, "Lakshmi Traders"), "Directions");
        // The directions intent carries the customer's stored coordinates, 12.3 and 76.6 from the
        // location pick, as a maps destination.
        assertEquals("http://maps.google.com/maps?daddr=12.3,76.6", nextStarted(screen).getDataString());
    }

    @Test
    public void customerDetailsShowItsExecutivesAndTakeASubDealer() {
        // The screen reads the customer to show from the "cust_id" extra. Customer 3 is City
        // Traders, with two executives and no sub-dealers yet.
        CustomerDetails screen = Robolectric.buildActivity(CustomerDetails.class,
                new Intent().putExtra("cust_id", "3")).setup().get();
        ActivityCustomerDetailsBinding details = screen.binding;
        pumpUntil("the details", () -> details.cdName.getText().toString().equals("City Traders"));
        assertEquals("15 days credit", details.cdPayment.getText().toString());
        List<String> executives = rows(details.salesmanRecycerview);
        assertTrue(executives.toString(), executives.contains("Ravi Kumar") && executives.contains("Suresh Naik"));
        // The empty view for sub-dealers is visible before any is added. This is the starting
        // state the add below changes.
        assertEquals(View.VISIBLE, details.subdealersNodata.getVisibility());

        details.addSubdealer.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        settle();
        ((TextView) sheet.findViewById(R.id.d_name)).setText("Ramesh");
        ((TextView) sheet.findViewById(R.id.d_mobile)).setText("9000000031");
        sheet.findViewById(R.id.c_add).performClick();
        pumpUntil("the sub-dealer in the details", () -> rows(details.subdealersRecycerview).contains("Ramesh"));
        // The server's first sub-dealer must be linked to customer 3, the one whose details were
        // open. The sheet must also close once the add succeeds.
        JSONObject sub = server.subDealers().get(0);
        assertEquals("3|9000000031", sub.optString("cust_id") + "|" + sub.optString("mobile"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void executivesAreEditedWithAPhotoBlockedAndActivated() throws Exception {
        // Storage permissions are granted up front, so the photo pick below goes ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExecutiveList screen = Robolectric.buildActivity(ExecutiveList.class).setup().get();
        ActivityExecutiveListBinding list = screen.binding;
        pumpUntil("the executives", () -> rows(list.executivesRecycerview).contains("Suresh Naik"));

        pickMenu(option(list.executivesRecycerview, "Suresh Naik"), "Edit");
        Dialog edit = ShadowDialog.getLatestDialog();
        pumpFor(300);
        ((TextView) edit.findViewById(R.id.e_name)).setText("Suresh N");
        ((TextView) edit.findViewById(R.id.e_mobile)).setText("9000000022");
        edit.findViewById(R.id.pic).performClick();
        Uri photo = Uri.parse("content://gallery/photos/7");
        // Registering the PNG stream under the content URI makes the content resolver return those
        // bytes when the screen opens the returned photo.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new FileInputStream("stubs/server/files/avatar-1.png"));
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent().setData(photo));
        edit.findViewById(R.id.e_add).performClick();
        pumpUntil("the edited row", () -> rows(list.executivesRecycerview).contains("Suresh N"));
        JSONObject suresh = executive("6");
        assertEquals("9000000022", suresh.optString("exec_mobile"));
        // The photo field must point into the server's uploads path, which shows the picked image
        // was sent along with the edit.
        assertTrue(suresh.optString("photo"), suresh.optString("photo").contains("/files/uploads/"));

        pickMenu(option(list.executivesRecycerview, "Suresh N"), "Block");
        pumpUntil("the blocked row", () -> texts(row(list.executivesRecycerview, "Suresh N")).contains("Blocked"));
        assertEquals("0", executive("6").optString("status"));
        pickMenu(option(list.executivesRecycerview, "Suresh N"), "Activate");
        pumpUntil("the active row", () -> texts(row(list.executivesRecycerview, "Suresh N")).contains("Active"));
        assertEquals("1", executive("6").optString("status"));
    }

    @Test
    public void routesAreAddedSearchedAndRenamed() {
        // No route is added before this screen starts, so the list first settles into its empty
        // view.
        RoutesActivity screen = Robolectric.buildActivity(RoutesActivity.class).setup().get();
        ActivityRoutesBinding list = screen.binding;
        pumpUntil("the empty list", () -> list.nodataLl.getVisibility() == View.VISIBLE);
        for (String name : new String[]{"North", "South"}) {
            list.addRoute.performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            settle();
            ((TextView) sheet.findViewById(R.id.r_name)).setText(name);
            sheet.findViewById(R.id.c_add).performClick();
            // Each add waits for its row, so South is added only after North is shown. This fixes
            // the order the server stores them in.
            pumpUntil("the route " + name, () -> rows(list.routesRecycerview).contains(name));
        }
        // "sou" matches "South", so the route search also ignores case. The search is cleared
        // again so that North's row exists for the edit.
        list.search.setText("sou");
        assertEquals("[South]", rows(list.routesRecycerview).toString());
        list.search.setText("");

        pickMenu(option(list.routesRecycerview, "North"), "Edit");
        Dialog edit = ShadowDialog.getLatestDialog();
        settle();
        ((TextView) edit.findViewById(R.id.r_name)).setText("North East");
        edit.findViewById(R.id.c_add).performClick();
        pumpUntil("the renamed route", () -> rows(list.routesRecycerview).contains("North East"));
        // The rename changes the first stored route in place. "North East" stays at index 0 ahead
        // of South and is not appended.
        assertEquals("North East|South", server.routes().get(0).optString("route_name") + "|"
                + server.routes().get(1).optString("route_name"));
    }

    @Test
    public void receivedOrderLinesAreSetAndBothSidesSeeTheStatuses() throws Exception {
        // The order is placed as the customer signed in with that number, using its own session,
        // for customer id 2. The distributor then sees it as received.
        JSONObject shop = server.signIn("9000000002");
        JSONArray lines = new JSONArray();
        // Three lines with item ids 1 to 3, quantity 2 and rate 100 each. Line positions 0 to 2
        // below follow this order.
        for (int p = 1; p <= 3; p++) {
            lines.put(new JSONObject().put("item_id", String.valueOf(p)).put("Qty", 2).put("Rate", 100));
        }
        String order = post("method", "insertorder", "id", "2", "session", shop.optString("session"), "custid", "2",
                "jsondata", new JSONObject().put("Data", lines).put("DeliveryDate", "2025-03-01")
                        .put("BillToAdd", "Jayanagar").put("ShipToAdd", "Jayanagar").toString()).optString("order id");

        RecievedOrders orders = Robolectric.buildActivity(RecievedOrders.class).setup().get();
        // The pending tab's fragment, its view and its list adapter each appear later, so all
        // three are checked in turn before the list is read.
        pumpUntil("the received orders", () -> orders.pending_frag != null && orders.pending_frag.getView() != null && tab(orders.pending_frag).getAdapter() != null);
        View row = row(tab(orders.pending_frag), "OrderId : " + order);
        // The download button opens the web view with the PDF named after the order id, for
        // example "PO_" + id + ".pdf".
        row.findViewById(R.id.download_ll).performClick();
        Intent po = nextStarted(orders);
        assertEquals(WebViewActivity.class.getName(), po.getComponent().getClassName());
        assertEquals("PO_" + order + ".pdf", po.getStringExtra("name"));
        row.findViewById(R.id.MO_details).performClick();

        // The details screen is built from the intent the details button started, so it receives
        // whatever extras the row passed.
        RecievedOrderDetails details = Robolectric.buildActivity(RecievedOrderDetails.class, nextStarted(orders)).setup().get();
        pumpUntil("the order's lines", () -> details.recyclerView.getAdapter() != null);
        // The result is discarded. The call only lays out and binds the line rows so that
        // setStatus can reach them by child position.
        rows(details.recyclerView);
        setStatus(details.recyclerView, 1, "Sent");
        setStatus(details.recyclerView, 2, "Cancel");
        assertEquals(View.VISIBLE, details.update.getVisibility());
        details.update.performClick();
        // The update is seen as done when the screen finishes itself.
        pumpUntil("the update", details::isFinishing);
        JSONArray held = server.orders().get(0).optJSONArray("lines");
        assertEquals("012", held.getJSONObject(0).optString("o_status") + held.getJSONObject(1).optString("o_status")
                + held.getJSONObject(2).optString("o_status"));

        // reopened: the order is pending and cancelled in part, and not wholly sent
        RecievedOrders again = Robolectric.buildActivity(RecievedOrders.class).setup().get();
        pumpUntil("the tabs", () -> again.sent_frag != null && again.sent_frag.getView() != null);
        List<String> pending = rows(tab(again.pending_frag));
        assertTrue(pending.toString(), pending.contains("OrderId : " + order));
        assertTrue(rows(tab(again.notsent_frag)).contains("OrderId : " + order));
        // With one line still pending, the order is listed under pending and not-sent, while the
        // sent tab shows only its empty view.
        assertEquals(View.VISIBLE, again.sent_frag.getView().findViewById(R.id.nodatafoun_ll).getVisibility());

        // the customer's own view of the order colours each line by its status
        signIn("9000000002");
        OrderedDetails own = Robolectric.buildActivity(OrderedDetails.class,
                new Intent().putExtra("orderid", order)).setup().get();
        ListView ownLines = own.findViewById(R.id.OD_listview);
        pumpUntil("the customer's lines", () -> ownLines.getAdapter() != null);
        // The colours line up with o_status 0, 1 and 2 from above: blue for the untouched line,
        // green for the sent one, red for the cancelled one.
        int[] colours = {R.color.blue, R.color.colorGreenT, R.color.colorRed};
        for (int i = 0; i < 3; i++) {
            // Each line view is built straight from the adapter, so the check does not depend on
            // the list having laid out its children.
            View line = ownLines.getAdapter().getView(i, null, ownLines);
            assertEquals(ContextCompat.getColor(own, colours[i]),
                    ((ColorDrawable) line.findViewById(R.id.view).getBackground()).getColor());
        }
    }

    /** Ticks the executive at this position in the salesman dialog and closes it. */
    private static void pickSalesman(Spinner salesman, int position) {
        // The spinner's click opens a list dialog. Ticking the item by position and pressing the
        // positive button applies the choice, and settle delivers the callbacks.
        salesman.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Touches a line's status spinner, as a person does, and picks the status. */
    private static void setStatus(RecyclerView lines, int position, String status) {
        // The line is reached by child position, so the list must already be laid out (see the
        // rows call before this is used).
        Spinner spinner = lines.getChildAt(position).findViewById(R.id.spinner_status);
        // A down event at (1, 1) reaches the spinner before the selection, in the same order as a
        // finger tap. choose then sets and settles the entry.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        choose(spinner, status);
    }

    private static RecyclerView tab(MyOrdersFrag tab) {
        // Each order tab's fragment holds its own list under the same id, so one lookup serves the
        // pending, not-sent and sent tabs.
        return tab.getView().findViewById(R.id.myorders_recylerview);
    }

    private static View option(RecyclerView list, String text) {
        // The row is found by its text, and its option view is the anchor that pickMenu taps to
        // open the menu.
        return row(list, text).findViewById(R.id.item_option);
    }

    /** What a pull on the list does. */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection and calling onRefresh runs the screen's refresh without a drag gesture.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    private JSONObject customer(String name) {
        // The server's records are read again on each call, so a lookup made after a save sees the
        // saved values. The first customer with the exact name wins.
        for (JSONObject c : server.customers()) {
            if (c.optString("cust_name").equals(name)) {
                return c;
            }
        }
        // Ending with an AssertionError makes a missing customer fail the test with the name it
        // looked for.
        throw new AssertionError("the server holds no customer " + name);
    }

    private JSONObject executive(String id) {
        // Ids are compared as strings, matching the JSON field exec_id, for example "6".
        for (JSONObject e : server.executives()) {
            if (e.optString("exec_id").equals(id)) {
                return e;
            }
        }
        throw new AssertionError("the server holds no executive " + id);
    }
}
