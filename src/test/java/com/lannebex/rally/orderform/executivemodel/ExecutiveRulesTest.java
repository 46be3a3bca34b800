/*
 * Robolectric checks of three rules the executive's screens keep: how quick entry steps, validates
 * and prices quantities, that a visit can only start once a location fix has arrived, and which
 * range the target report covers. Each test signs in, builds the screen, waits for its server data
 * and then drives views and reads back texts, toasts, dialogs and result intents. The row and tap
 * helpers come from ExecutiveTestBase, and the range and totals helpers are shared with
 * TargetReportTest. The first test also points Utils.mAPI at an address that fails, so that
 * products cannot load.
 */
package com.lannebex.rally.orderform.executivemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.activities.CustomerList;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The rules the executive's jobs rest on: quick-entry quantities, visits needing a fix, report ranges. */
public class ExecutiveRulesTest extends ExecutiveTestBase {

    /**
     * Goes through row(), which lays the list out first so that the holder at this position
     * exists. It returns the shown quantity as text.
     */
    private static String quantity(RecyclerView products, int position) {
        return ((TextView) row(products, position).findViewById(R.id.product_selected_qty)).getText().toString();
    }

    /** Long-press on "+" and a typed quantity, confirmed. */
    private static void type(RecyclerView products, int position, String qty) {
        // A long press on "+" opens the quantity dialog, and that dialog is taken to be the latest
        // one shown.
        row(products, position).findViewById(R.id.quickentry_increment).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.customdailog_edittext)).setText(qty);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm click posted, so the row and any toast are updated before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void quickEntryQuantitiesFollowTheMoqAndOffers() {
        signInExecutive();
        // Quick entry is opened for one seeded customer, identified by its id under "partyid".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QiuckEntry.class)
                .putExtra("partyid", customerId("Anand Stores"));
        QiuckEntry entry = Robolectric.buildActivity(QiuckEntry.class, start).setup().get();
        RecyclerView products = entry.findViewById(R.id.Quickentry_recycerview);
        // Products arrive asynchronously, and the adapter only appears once they have loaded.
        pumpUntil("the products", () -> products.getAdapter() != null);

        // +/- move in MOQ steps (bottle: 6), by one without a MOQ (lunch box), never below 0
        View bottle = row(products, 1);
        // Bottle, MOQ 6: two taps go 0 → 6 → 12, and one decrement brings it back to 6. The row is
        // looked up again before each tap.
        bottle.findViewById(R.id.quickentry_increment).performClick();
        row(products, 1).findViewById(R.id.quickentry_increment).performClick();
        assertEquals("12", quantity(products, 1));
        row(products, 1).findViewById(R.id.quickentry_decrement).performClick();
        assertEquals("6", quantity(products, 1));
        // Lunch box, no MOQ: 0 → 1 → 0, and a second decrement at 0 stays at 0.
        row(products, 2).findViewById(R.id.quickentry_increment).performClick();
        row(products, 2).findViewById(R.id.quickentry_decrement).performClick();
        row(products, 2).findViewById(R.id.quickentry_decrement).performClick();
        assertEquals("0", quantity(products, 2));

        // a typed quantity must be a multiple of the MOQ; without a MOQ any quantity goes
        type(products, 1, "20");
        // 20 = 3×6 + 2 is rejected. The toast must match character for character (no space before
        // the 6), and the quantity keeps its earlier 6.
        assertEquals("Quantity Should be Multiples of6", ShadowToast.getTextOfLatestToast());
        assertEquals("6", quantity(products, 1));
        // 18 = 3×6 is accepted.
        type(products, 1, "18");
        assertEquals("18", quantity(products, 1));
        type(products, 2, "7");
        assertEquals("7", quantity(products, 2));

        // an offer sets its quantity and rate; any later change of quantity drops it again
        tap(row(products, 4).findViewById(R.id.offers_recycerview), 0);
        assertEquals("48", quantity(products, 4));
        assertEquals(View.VISIBLE, row(products, 4).findViewById(R.id.special_offer_applied).getVisibility());
        tap(row(products, 1).findViewById(R.id.offers_recycerview), 0);
        assertEquals("24", quantity(products, 1));
        // 30 = 5×6 passes the MOQ check, and because it changes the quantity the bottle's applied
        // offer is dropped.
        type(products, 1, "30");
        assertEquals(View.GONE, row(products, 1).findViewById(R.id.special_offer_applied).getVisibility());

        entry.findViewById(R.id.QuickEntrySave).performClick();
        // Save puts the products with a quantity into "data" on the result intent. The pouch keeps
        // its offer quantity and rate, while the bottle's rate is the order rate of 320 once its
        // offer was dropped.
        ArrayList<Product> chosen = shadowOf(entry).getResultIntent().getParcelableArrayListExtra("data");
        // Only three products have a quantity above zero.
        assertEquals(3, chosen.size());
        assertEquals(Arrays.asList("Lunch Box 3 Tier", "7", "480"), line(chosen.get(0)));
        assertEquals(Arrays.asList("Pencil Pouch", "48", "110"), line(chosen.get(1)));
        assertEquals(Arrays.asList("Steel Water Bottle 1L", "30", "320"), line(chosen.get(2)));

        // an emptied quantity is asked for again
        type(products, 2, "");
        assertEquals("Enter Quantity", ShadowToast.getTextOfLatestToast());
        assertEquals("7", quantity(products, 2));

        // ItemList opened by name with no items takes what QiuckEntry returns
        ItemList list = Robolectric.buildActivity(ItemList.class, new Intent(start).setClass(entry, ItemList.class)
                .putExtra("activity_name", "SalesOrder")).setup().get();
        // The list is handed back unparcelled, unlike ExecutiveTestBase.returnResult, so ItemList
        // receives these same Product objects.
        shadowOf(list).receiveResult(nextStarted(list), Activity.RESULT_OK, new Intent().putExtra("data", chosen));
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.itemlist_recycerview)).getAdapter().getItemCount());

        // products that failed to load leave nothing to save
        Utils.mAPI = "http://127.0.0.1:1/api";
        QiuckEntry none = Robolectric.buildActivity(QiuckEntry.class, start).setup().get();
        // A failed load gives no state to wait for, so pending work is run for a fixed span
        // instead.
        pumpFor(200);
        none.findViewById(R.id.QuickEntrySave).performClick();
        assertEquals("Select Atleast One Item", ShadowToast.getTextOfLatestToast());
    }

    /** Name, count and the rate charged. */
    private static List<String> line(Product p) {
        // All three values are compared as the strings the Product getters return.
        return Arrays.asList(p.getTitle(), p.getCount(), p.getApplicable_amount());
    }

    @Test
    public void aVisitNeedsALocationFix() {
        signInExecutive();
        // Location is allowed, but no fix is known yet.
        CustomerVisitsTest.allowAndLocate(0, 0);   // no fix known yet
        CustomerList list = CustomerVisitsTest.openList(true);
        // Kept so the test can show that the refused tap opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        CustomerVisitsTest.customer(list, "Anand Stores").findViewById(R.id.i_notvisited).performClick();
        assertEquals("Turn on Location and Try Again!!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(list).getNextStartedActivity());

        // the network fix the list asked for arrives: now the visit is offered
        LocationManager manager = (LocationManager) list.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(12.93);
        fix.setLongitude(77.58);
        // A network-provider fix is delivered to any listener on the manager, and idling the
        // looper lets that callback run before the next tap.
        shadowOf(manager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        CustomerVisitsTest.customer(list, "Anand Stores").findViewById(R.id.i_notvisited).performClick();
        assertEquals("DO YOU WANT TO VISIT", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theReportCoversTheChosenRange() throws Exception {
        signInExecutive();
        String anand = customerId("Anand Stores");
        // The order is placed straight on the server, one line of quantity 1, before the report is
        // built.
        callAs(login, "insertorder", "custid", anand, "jsondata", "{\"PartyID\":\"" + anand
                + "\",\"Data\":[{\"item_id\":3,\"Qty\":\"1\",\"Rate\":\"480\"}]}");
        TargetActivity report = Robolectric.buildActivity(TargetActivity.class).setup().get();
        RecyclerView days = report.findViewById(R.id.targets_recycerview);
        pumpUntil("the report", () -> days.getAdapter() != null);

        // by default: today until a month ahead
        SimpleDateFormat shown = new SimpleDateFormat("dd MMM yyyy");
        Calendar monthAhead = Calendar.getInstance();
        monthAhead.add(Calendar.MONTH, 1);
        assertEquals(shown.format(Calendar.getInstance().getTime()), TargetReportTest.text(report, R.id.from_date));
        assertEquals(shown.format(monthAhead.getTime()), TargetReportTest.text(report, R.id.to_date));
        // Totals read sent, cancelled, pending, visits, total: the one new order is pending and
        // counted once.
        assertEquals("0 0 1 0 1", TargetReportTest.totals(report));

        // a range before today holds nothing; the totals change only when the range is shown
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -2);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_MONTH, -1);
        TargetReportTest.chooseRange(report, from, to);
        assertEquals(shown.format(from.getTime()), TargetReportTest.text(report, R.id.from_date));
        // Choosing a range only changes the shown dates, and the totals stay as they were.
        assertEquals("0 0 1 0 1", TargetReportTest.totals(report));
        report.findViewById(R.id.t_show).performClick();
        // After Show, the range from two months back to yesterday holds neither today's order nor
        // any other, so every total drops to 0.
        pumpUntil("the empty range", () -> TargetReportTest.totals(report).equals("0 0 0 0 0"));
        assertEquals(View.VISIBLE, report.findViewById(R.id.nodata_ll).getVisibility());
        assertFalse(days.isShown());
    }
}
