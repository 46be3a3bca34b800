/*
 * Checks the guards under the distributor's jobs: which refusal each add form gives for each
 * missing field, and how the customer list copes when one of its start-up requests fails. The form
 * tests fill fields one at a time and record the toast after every tap on add, so the refusals
 * show the order in which fields are checked. The start-up test keeps one proxy running and, on
 * each pass, changes which method fails, then checks the empty view, the wait dialog and the three
 * loaded lists.
 */
package com.lannebex.rally.orderform.customermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.LayoutAddCustomerBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The rules the distributor's jobs rest on: what the add forms refuse, and the list's start-up chain. */
public class DistributorRulesTest extends DistributorTestBase {

    @Test
    public void addCustomerFormRefusesEachRequiredFieldLeftEmpty() {
        // A route must exist so that the route spinner has an entry, making "Select SalesMans"
        // reachable as a refusal.
        post("method", "addroute", "id", "1", "session", session(), "rname", "North");
        CustomerList2 screen = Robolectric.buildActivity(CustomerList2.class).setup().get();
        pumpUntil("the customers", () -> screen.binding.customersRecycerview.getAdapter() != null);
        screen.binding.addCustomer.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        settle();
        LayoutAddCustomerBinding form = screen.layoutAddCustomerBinding;

        List<String> refusals = new ArrayList<>();
        // Each run taps add and records the latest toast, so the list grows by one refusal per
        // attempt.
        Runnable add = () -> {
            form.cAdd.performClick();
            refusals.add(toast());
        };
        add.run();
        form.cName.setText("Lakshmi Traders");
        add.run();
        form.cAddress.setText("9 Sayyaji Rao Road");
        add.run();
        choose(form.cState, "Karnataka");
        choose(form.cCity, "Mysuru");
        // Choosing both the state and the city clears the city refusal. The next refusal is the
        // pincode.
        add.run();
        form.cPincode.setText("570001");
        add.run();
        form.cLocation.performClick();
        // The location pick is fed back as a RESULT_OK result with coordinates and an address.
        // This clears "Select Location" and leaves payment as the next refusal.
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent()
                .putExtra("latitude", 12.3).putExtra("longitude", 76.6)
                .putExtra("location_address", "9 Sayyaji Rao Road").putExtra("zipcode", "570001"));
        add.run();
        form.cPayment.setText("15 days");
        add.run();
        choose(form.cRoute, "North");
        add.run();
        // Changing the state to Kerala drops the Mysuru pick, so the last attempt is refused on
        // the city again, even with every other field filled.
        choose(form.cState, "Kerala");   // Mysuru is not in Kerala
        add.run();
        assertEquals("[Enter  Customer Name, Enter Address, Select City , Enter PinCode, Select Location, "
                + "Enter Payment, Select Route , Select SalesMans, Select City ]", refusals.toString());
        // The server still holds its 4 starting customers and the sheet stays open, so no refused
        // attempt was sent.
        assertEquals(4, server.customers().size());
        assertTrue(sheet.isShowing());
    }

    @Test
    public void addRouteFormRefusesAnEmptyOrTakenName() {
        post("method", "addroute", "id", "1", "session", session(), "rname", "North");
        RoutesActivity screen = Robolectric.buildActivity(RoutesActivity.class).setup().get();
        pumpUntil("the routes", () -> screen.binding.routesRecycerview.getAdapter() != null);
        screen.binding.addRoute.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        settle();
        sheet.findViewById(R.id.c_add).performClick();
        // The exact text has two spaces after "Enter".
        assertEquals("Enter  Route Name", toast());

        ((TextView) sheet.findViewById(R.id.r_name)).setText("north");
        sheet.findViewById(R.id.c_add).performClick();
        // The lowercase "north" passes the form's own check. Its refusal arrives later in the
        // server's answer, so the test waits for the toast instead of reading it at once.
        pumpUntil("the server's refusal", () -> "Route already exists".equals(toast()));
        assertTrue(sheet.isShowing());
        assertEquals(1, server.routes().size());
    }

    /**
     * Routes, executives, locations, then customers: an error answer from any one step still ends
     * with the list (or, when the customers fail, the empty view) and no wait dialog left open.
     */
    @Test
    public void customerListStartsUpWhicheverStepAnswersAnError() throws Exception {
        post("method", "addroute", "id", "1", "session", session(), "rname", "North");
        // The one-element array is handed to startProxy once. Each pass writes the method to fail
        // into its only slot, so a single proxy serves all four passes.
        String[] failing = new String[1];
        startProxy(failing);
        for (String step : new String[]{"listroute", "listexec", "list_city_state", "listcompany"}) {
            failing[0] = step;
            CustomerList2 screen = Robolectric.buildActivity(CustomerList2.class).setup().get();
            // Either outcome ends the wait: the empty view when the customers fail, or Anand
            // Stores' row when any other step fails.
            pumpUntil("the list after a failing " + step, () -> screen.binding.nodataLl.getVisibility() == View.VISIBLE
                    || rows(screen.binding.customersRecycerview).contains("Anand Stores"));
            // Only a failing listcompany leaves the empty view showing. With routes, executives or
            // locations failing, the customer list still loads.
            assertEquals(step, step.equals("listcompany"), screen.binding.nodataLl.getVisibility() == View.VISIBLE);
            assertFalse(step, ShadowDialog.getLatestDialog().isShowing());
            // Each name list stays filled unless its own step failed. For example, when listroute
            // fails, route_names lacks North, while executive_names and state_names are still
            // filled.
            assertEquals(step, !step.equals("listroute"), screen.route_names.contains("North"));
            assertEquals(step, !step.equals("listexec"), screen.executive_names.contains("Ravi Kumar"));
            assertEquals(step, !step.equals("list_city_state"), screen.state_names.contains("Karnataka"));
        }
    }
}
