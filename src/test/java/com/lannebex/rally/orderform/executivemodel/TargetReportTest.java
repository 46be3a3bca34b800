/*
 * Tests the executive's target report over a chosen date range and the detail lists its totals
 * open. placeOrderAndVisit sets up today's work on the server: one three-line order whose lines a
 * distributor account updates, and one visit. chooseRange drives the range dialog and its two date
 * pickers, and is reused by ExecutiveRulesTest together with text and totals. The test narrows the
 * range to yesterday through today, presses Show and checks the totals and the day row. Each total
 * then opens DailyReportDetails through open(), which asserts which screen was started, and the
 * test checks the header, the range and the search filtering.
 */
package com.lannebex.rally.orderform.executivemodel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/** Job 7: the target report over a chosen range, and its detail lists. */
public class TargetReportTest extends ExecutiveTestBase {

    /**
     * Today's work of the executive, made on the server: one order for Anand Stores whose three
     * lines the distributor leaves pending, sends and cancels, and a visit to City Traders.
     */
    void placeOrderAndVisit() throws Exception {
        // login must already be set by signInExecutive, since every call here is made as that
        // executive.
        String anand = customerId("Anand Stores");
        callAs(login, "insertorder", "custid", anand, "jsondata", "{\"PartyID\":\"" + anand + "\",\"Data\":["
                + "{\"item_name\":\"Classic School Bag\",\"item_id\":1,\"Qty\":\"2\",\"Rate\":\"650\"},"
                + "{\"item_name\":\"Steel Water Bottle 1L\",\"item_id\":2,\"Qty\":\"6\",\"Rate\":\"320\"},"
                + "{\"item_name\":\"Lunch Box 3 Tier\",\"item_id\":3,\"Qty\":\"1\",\"Rate\":\"480\"}]}");
        // Takes the first order on the server, which is only this order when nothing else has been
        // placed.
        JSONObject order = server.orders().get(0);
        JSONArray lines = order.optJSONArray("lines");
        // The distributor's update names lines by their order_detid under the key item_id. The
        // third line gets no update and stays as placed.
        callAs(server.signIn("9000000001"), "updateorderstatus", "oid", order.optString("orderid"), "jsondata",
                "{\"Data\":[{\"item_id\":\"" + lines.optJSONObject(0).optString("order_detid") + "\",\"status\":\"1\"},"
                        + "{\"item_id\":\"" + lines.optJSONObject(1).optString("order_detid") + "\",\"status\":\"2\"}]}");
        // The visit is created with fixed coordinates and a photo, for a second customer, so the
        // visit list can be told apart from the order lines.
        callAs(login, "v_create", "execid", login.optString("userid"), "custid", customerId("City Traders"),
                "lat", "12.31", "lng", "76.65", "photo", "iVBORw0KGgoAAAANSUhEUg==");
    }

    /** Opens the range picker from the report and chooses both ends with its date pickers. */
    static void chooseRange(TargetActivity report, Calendar from, Calendar to) {
        // The from field opens the range dialog, which holds a From and a To entry, each opening
        // its own date picker.
        report.findViewById(R.id.from_ll).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog range = (AlertDialog) ShadowDialog.getLatestDialog();
        for (Calendar day : new Calendar[]{from, to}) {
            // Ends are told apart by reference: passing one Calendar as both from and to would set
            // From twice and never To.
            withText(range.getWindow().getDecorView(), day == from ? "From: " : "To: ").performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Calendar months and DatePicker months both count from 0, so the values pass through
            // unchanged.
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The range is applied only when the range dialog is confirmed, after both ends are set.
        range.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A depth-first search in child order that returns the first TextView whose text starts with
     * the prefix, or null if none does.
     */
    private static View withText(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Sent, cancelled, pending, visits and total orders as the report shows them. */
    static String totals(TargetActivity report) {
        // The order of these five fields is the one every totals assertion in these tests is
        // written against.
        return text(report, R.id.o_sent) + " " + text(report, R.id.o_cancelled) + " " + text(report, R.id.o_pending)
                + " " + text(report, R.id.o_no_visit) + " " + text(report, R.id.o_total_orders);
    }

    @Test
    public void reportTotalsAndTheirDetails() throws Exception {
        signInExecutive();
        placeOrderAndVisit();
        TargetActivity report = Robolectric.buildActivity(TargetActivity.class).setup().get();
        RecyclerView days = report.findViewById(R.id.targets_recycerview);
        pumpUntil("the report", () -> days.getAdapter() != null);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday through today covers the order and the visit made today.
        chooseRange(report, yesterday, Calendar.getInstance());
        String shown = new SimpleDateFormat("dd MMM yyyy").format(yesterday.getTime());
        assertEquals(shown, text(report, R.id.from_date));
        report.findViewById(R.id.t_show).performClick();
        // Waits until the latest dialog has been dismissed, which is when the reload has finished.
        pumpUntil("the report", () -> !((Dialog) ShadowDialog.getLatestDialog()).isShowing());
        // One line each is sent, cancelled and pending, there is one visit, and the three lines
        // make one order.
        assertEquals("1 1 1 1 1", totals(report));
        assertEquals(1, days.getAdapter().getItemCount());
        View day = row(days, 0);
        assertEquals(new SimpleDateFormat("dd MMM, EEE", Locale.getDefault()).format(Calendar.getInstance().getTime()),
                ((TextView) day.findViewById(R.id.t_date)).getText().toString());
        // All the work is from today, so there is a single day row with a count of 1.
        assertEquals("1", ((TextView) day.findViewById(R.id.t_count)).getText().toString());

        // each total opens its detail list, over the same range, with search
        report.findViewById(R.id.o_sent).performClick();
        // Checks that the tap started DailyReportDetails, then builds that screen with the started
        // intent.
        DailyReportDetails sent = open(report, DailyReportDetails.class);
        RecyclerView rows = sent.findViewById(R.id.daily_recycerview);
        pumpUntil("the sent lines", () -> rows.getAdapter() != null);
        assertEquals("Sent", text(sent, R.id.header_title));
        // The detail screen shows the range chosen on the report, not its default.
        assertEquals(shown + " - " + new SimpleDateFormat("dd MMM yyyy").format(Calendar.getInstance().getTime()),
                text(sent, R.id.date_range));
        assertEquals(Arrays.asList("Anand Stores", "Classic School Bag"), Arrays.asList(
                ((TextView) row(rows, 0).findViewById(R.id.item_partyname)).getText().toString(),
                ((TextView) row(rows, 0).findViewById(R.id.item_name)).getText().toString()));
        // Only the bag line was sent.
        assertEquals(1, rows.getAdapter().getItemCount());

        report.findViewById(R.id.o_no_visit).performClick();
        DailyReportDetails visits = open(report, DailyReportDetails.class);
        RecyclerView visited = visits.findViewById(R.id.daily_recycerview);
        pumpUntil("the visits", () -> visited.getAdapter() != null);
        assertEquals("City Traders", ((TextView) row(visited, 0).findViewById(R.id.item_partyname)).getText().toString());
        ((EditText) visits.findViewById(R.id.search)).setText("anand");
        // No visit party contains "anand", so the search leaves no rows.
        assertEquals(0, visited.getAdapter().getItemCount());
        ((EditText) visits.findViewById(R.id.search)).setText("city");
        // "city" finds "City Traders", so the search ignores case.
        assertEquals(1, visited.getAdapter().getItemCount());
    }
}
