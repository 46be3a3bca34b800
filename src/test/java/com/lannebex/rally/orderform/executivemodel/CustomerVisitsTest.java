/*
 * Drives CustomerList and the screens it opens under Robolectric, after signing in as an
 * executive, and checks what the test server or the local database recorded. Shared helpers grant
 * permissions and fake a GPS fix, open the list and wait for its data, find a row by company name,
 * and walk a visit from the not-visited icon through the camera request to a submitted photo. The
 * tests cover visits sent online or stored offline and sent later, a customer added through the
 * location picker, the map of customers with its not-found dialog, and a directions intent. Calls
 * follow the screens' order: submitPhoto needs the intent that startVisit returned.
 */
package com.lannebex.rally.orderform.executivemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.OfflineDataBase;
import com.lannebex.rally.orderform.activities.CameraXActivity;
import com.lannebex.rally.orderform.activities.CustomerList;
import com.lannebex.rally.orderform.activities.Map_CustomersList;
import com.schibstedspain.leku.LocationPickerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Jobs 4, 5, 6 and 9 from the executive's customer list (CustomerList): visits, a new customer,
 * the customers on a map and directions.
 */
public class CustomerVisitsTest extends ExecutiveTestBase {

    /** Camera, storage and location allowed, and a GPS fix at the given place. */
    static void allowAndLocate(double lat, double lon) {
        // Permissions are granted on the application's shadow, so every activity built afterwards
        // sees them as allowed. Both providers are enabled, so the list can take a position from
        // either one.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // A call with both coordinates zero enables the providers but simulates no fix, so (0, 0)
        // cannot stand for a real place here. Every call in this file passes 12.93, 77.58, and a
        // visit reports that back as "12.93 77.58".
        if (lat != 0 || lon != 0) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            shadowOf(manager).simulateLocation(fix);
        }
    }

    /** CustomerList once its customers and, online, the distributors behind "Add Customer" are loaded. */
    static CustomerList openList(boolean online) {
        // setup() runs create, start and resume, but the loads that follow finish later. The list
        // is returned only once pumpUntil sees the adapter set and, when online is true, the
        // add-customer menu item visible. Offline callers wait only for the adapter.
        CustomerList list = Robolectric.buildActivity(CustomerList.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.CL_listview);
        Menu menu = shadowOf(list).getOptionsMenu();
        pumpUntil("the customers", () -> rows.getAdapter() != null
                && (!online || menu.findItem(R.id.menu_add_customer).isVisible()));
        return list;
    }

    /** A pull on the list, as the swipe gesture makes it. */
    private static SwipeRefreshLayout pull(CustomerList list) throws Exception {
        SwipeRefreshLayout pull = list.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading that field
        // by reflection lets the test fire the same onRefresh that a swipe would. If the library
        // renames the field, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, as the gesture does. A caller can then tell that the
        // refresh has ended when isRefreshing turns false: offline it is false at once, and online
        // the caller waits for it.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        return pull;
    }

    /**
     * Scans every adapter position through row() and returns the first row whose company name
     * equals name exactly. A name that is not found fails the test with an AssertionError instead
     * of returning null.
     */
    static View customer(CustomerList list, String name) {
        RecyclerView rows = list.findViewById(R.id.CL_listview);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (((TextView) row.findViewById(R.id.CL_CompanyName)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    /** "Not visited" ▸ Yes: the list asks CameraXActivity for a photo. */
    private static Intent startVisit(CustomerList list, String name) {
        customer(list, name).findViewById(R.id.i_notvisited).performClick();
        // The click opens a confirmation AlertDialog, taken as the latest dialog shown. Its
        // positive button accepts the visit.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work that starts the camera, so nextStarted can
        // read that intent. The class-name check fails the test at once if the list started any
        // other activity.
        ShadowLooper.idleMainLooper();
        Intent camera = nextStarted(list);
        assertEquals(CameraXActivity.class.getName(), camera.getComponent().getClassName());
        return camera;
    }

    /** The photo CameraXActivity would return, handed to the list, and the preview submitted. */
    private static void submitPhoto(CustomerList list, Intent camera, File photo) {
        // receiveResult calls the list's onActivityResult with RESULT_OK and the photo File under
        // the extra "file". The preview dialog this opens is then the latest dialog.
        shadowOf(list).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("file", photo));
        Dialog preview = ShadowDialog.getLatestDialog();
        // The preview loads the photo with ImageView.setImageURI, which this host cannot decode (no
        // ImageDecoder for files); the photo is shown in it as a device would.
        ((ImageView) preview.findViewById(R.id.vp_pic)).setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
        preview.findViewById(R.id.vp_submit).performClick();
    }

    private static File photoFile() throws Exception {
        // The photo is written to the app's external pictures directory, which is created if it is
        // absent. A 16 by 16 ARGB bitmap saved as JPEG at quality 90 is a small real image that
        // BitmapFactory can decode in submitPhoto. Each call overwrites the same IMG_visit.jpg.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "IMG_visit.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    @Test
    public void visitsOnlineAndOffline() throws Exception {
        signInExecutive();
        allowAndLocate(12.93, 77.58);
        CustomerList list = openList(true);
        // a refused camera request opens no camera
        list.onRequestPermissionsResult(CustomerList.CAMERAX_REQUEST, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1, -1});
        assertNull(shadowOf(list).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.CL_listview);
        // Two customers belong to this executive. Typing "city" narrows the adapter to one row,
        // and clearing the box must bring both back.
        assertEquals(2, rows.getAdapter().getItemCount());
        ((EditText) list.findViewById(R.id.CL_search)).setText("city");
        assertEquals(1, rows.getAdapter().getItemCount());
        ((EditText) list.findViewById(R.id.CL_search)).setText("");
        // Before any visit the row shows the not-visited icon. After the server records a visit,
        // the same row switches to the visited icon.
        assertEquals(View.VISIBLE, customer(list, "Anand Stores").findViewById(R.id.i_notvisited).getVisibility());

        Intent camera = startVisit(list, "Anand Stores");
        // CameraXActivity's own start: this host has no camera, so it says so and takes no photo
        CameraXActivity cameraX = Robolectric.buildActivity(CameraXActivity.class, camera).setup().get();
        // String.valueOf turns the null of a run with no toast yet into text, so the wait cannot
        // throw. startsWith accepts more text after the message, while the capture click must give
        // exactly "Camera not available".
        pumpUntil("the camera to fail", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Camera not available"));
        cameraX.findViewById(R.id.camera_capture).performClick();
        assertEquals("Camera not available", ShadowToast.getTextOfLatestToast());

        // The photo is handed back as if the camera had returned it, even though CameraXActivity
        // took none above.
        submitPhoto(list, camera, photoFile());
        pumpUntil("the visit", () -> server.visits().size() == 1);
        JSONObject visit = server.visits().get(0);
        // The visit carries the customer's id and the simulated fix; lat and lng joined with a
        // space give "12.93 77.58".
        assertEquals(customerId("Anand Stores"), visit.optString("cust_id"));
        assertEquals("12.93 77.58", visit.optString("lat") + " " + visit.optString("lng"));
        pumpUntil("the list to show the visit", () ->
                customer(list, "Anand Stores").findViewById(R.id.i_visited).getVisibility() == View.VISIBLE);

        // offline: the cached list (one row per customer after two online loads), a visit kept on the phone
        ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so that it can be restored later. Setting it to null makes
        // the connectivity manager report no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        CustomerList offline = openList(false);
        assertFalse(pull(offline).isRefreshing());   // the cache is read at once
        assertEquals(2, ((RecyclerView) offline.findViewById(R.id.CL_listview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, customer(offline, "Anand Stores").findViewById(R.id.i_visited).getVisibility());
        File photo = photoFile();
        submitPhoto(offline, startVisit(offline, "City Traders"), photo);
        // The offline visit is written to OfflineDataBase with the customer's id and the photo's
        // path, and the server still holds only the first visit.
        Cursor stored = new OfflineDataBase(offline).getOfflienVisitData();
        assertEquals(1, stored.getCount());
        stored.moveToFirst();
        assertEquals(customerId("City Traders"), stored.getString(stored.getColumnIndexOrThrow("Cust_id")));
        assertEquals(photo.getPath(), stored.getString(stored.getColumnIndexOrThrow("Photo")));
        stored.close();
        assertEquals(1, server.visits().size());

        // online again: the stored visit is sent with the list's load, and its row dropped
        shadowOf(cm).setActiveNetworkInfo(network);
        CustomerList back = openList(true);
        pumpUntil("the stored visit", () -> server.visits().size() == 2);
        visit = server.visits().get(1);
        assertEquals(customerId("City Traders"), visit.optString("cust_id"));
        assertEquals("12.93 77.58", visit.optString("lat") + " " + visit.optString("lng"));
        pumpUntil("the list to show it", () ->
                customer(back, "City Traders").findViewById(R.id.i_visited).getVisibility() == View.VISIBLE);
        assertEquals(0, new OfflineDataBase(back).getOfflienVisitData().getCount());
    }

    @Test
    public void addACustomerFromTheList() throws Exception {
        signInExecutive();
        allowAndLocate(12.93, 77.58);
        CustomerList list = openList(true);
        // The pull reloads the list's data. The test waits for the refresh to end and then a
        // further 300 ms, so that the city count checked below would show any entries doubled by
        // the second load.
        SwipeRefreshLayout reload = pull(list);
        pumpUntil("the reload", () -> !reload.isRefreshing());
        pumpFor(300);   // the states and cities, then the distributors
        list.onOptionsItemSelected(shadowOf(list).getOptionsMenu().findItem(R.id.menu_add_customer));
        // The add-customer sheet is a dialog. Its location field starts empty, and pressing Add
        // with no name shows the name prompt, the first of the checks that must pass before any
        // request.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();   // the sheet's bindings fill it before anything is typed
        assertEquals("", ((TextView) sheet.findViewById(R.id.c_location)).getText().toString());
        sheet.findViewById(R.id.c_add).performClick();
        // The expected toast has two spaces between "Enter" and "Customer" and is matched exactly.
        assertEquals("Enter  Customer Name", ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.c_name)).setText("Lakshmi Bag House");
        ((EditText) sheet.findViewById(R.id.c_altno)).setText("9000000021");
        choose(sheet.findViewById(R.id.c_state), "Karnataka");
        choose(sheet.findViewById(R.id.c_city), "Hubballi");
        // Tapping the location field starts LocationPickerActivity. The test fills its fields by
        // the view ids 1 to 4, then pressing back and returnResult hand the picked place to the
        // sheet.
        sheet.findViewById(R.id.c_location).performClick();
        LocationPickerActivity picker = open(list, LocationPickerActivity.class);
        ((EditText) picker.findViewById(1)).setText("15.3647");
        ((EditText) picker.findViewById(2)).setText("75.1240");
        ((EditText) picker.findViewById(3)).setText("Koppikar Road, Hubballi");
        ((EditText) picker.findViewById(4)).setText("580020");
        picker.onBackPressed();
        returnResult(picker);
        // The coordinates come back as numbers, so "75.1240" shows as 75.124 without the trailing
        // zero. The street fills the address field, and the pin reaches the request separately as
        // "580020".
        assertEquals("15.3647,75.124", ((TextView) sheet.findViewById(R.id.c_location)).getText().toString());
        assertEquals("Koppikar Road, Hubballi", ((TextView) sheet.findViewById(R.id.c_address)).getText().toString());
        Spinner city = sheet.findViewById(R.id.c_city);
        // Choosing Tamil Nadu after a city was picked refills the city spinner with that state's
        // entries. The count 3 is checked so that any entries doubled by the earlier reload would
        // be caught.
        choose(sheet.findViewById(R.id.c_state), "Tamil Nadu");
        assertEquals(3, city.getCount());   // its two cities, once each after the reload
        sheet.findViewById(R.id.c_add).performClick();
        assertEquals("Select City ", ShadowToast.getTextOfLatestToast());   // Hubballi is not in Tamil Nadu
        choose(sheet.findViewById(R.id.c_state), "Karnataka");
        choose(city, "Hubballi");
        sheet.findViewById(R.id.c_add).performClick();
        assertEquals("Select Distributor", ShadowToast.getTextOfLatestToast());
        choose(sheet.findViewById(R.id.c_distributer), "Sri Ganesh Distributors");
        sheet.findViewById(R.id.c_add).performClick();
        // Four customers exist before, so success shows as a fifth server customer at index 4. It
        // carries the name, the address and pin, the coordinates, the chosen distributor's id as
        // mid, and the executive's user id first in execs.
        pumpUntil("the new customer", () -> server.customers().size() == 5);

        JSONObject added = server.customers().get(4);
        assertEquals("Lakshmi Bag House", added.optString("cust_name"));
        assertEquals("Koppikar Road, Hubballi 580020", added.optString("cust_address") + " " + added.optString("pin"));
        assertEquals("15.3647 75.124", added.optString("lat") + " " + added.optString("lon"));
        assertEquals(customerId("Sri Ganesh Distributors"), added.optString("mid"));
        assertEquals(login.optString("userid"), added.optJSONArray("execs").optString(0));
        // The sheet closes and the success toast follows once the server answers.
        pumpUntil("the sheet to close", () -> !sheet.isShowing());
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the entry with this text in a spinner, as a tap in its drop-down does. */
    private static void choose(Spinner spinner, String text) {
        // Items are compared with String.equals, so the adapter must hold the displayed strings
        // themselves. The first matching entry wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                pumpFor(50);   // the spinner reports the pick when it lays out, as a tap does
                return;
            }
        }
        throw new AssertionError("no " + text + " in the spinner");
    }

    @Test
    public void customersOnAMap() throws Exception {
        signInExecutive();
        allowAndLocate(12.93, 77.58);
        CustomerList list = openList(true);
        // The maps menu item starts Map_CustomersList. The progress bar turning GONE marks the
        // markers as placed, and the map view's content description lists the customers' names,
        // which is what the check reads.
        list.onOptionsItemSelected(shadowOf(list).getOptionsMenu().findItem(R.id.menu_maps));
        Map_CustomersList map = open(list, Map_CustomersList.class);
        View progress = map.findViewById(R.id.map_progressbar);
        pumpUntil("the markers", () -> progress.getVisibility() == View.GONE);
        String shown = String.valueOf(map.findViewById(R.id.map).getContentDescription());
        assertTrue(shown, shown.contains("Anand Stores") && shown.contains("City Traders"));

        // with no customer left for the executive: the "not found" dialog, which closes the map
        JSONObject distributor = server.signIn("9000000001");
        // The dealerstatus calls run as the distributor returned by signIn, with each customer's
        // id under ofid and status "0".
        for (String name : new String[]{"Anand Stores", "City Traders"}) {
            callAs(distributor, "dealerstatus", "ofid", customerId(name), "status", "0");
        }
        Map_CustomersList empty = Robolectric.buildActivity(Map_CustomersList.class).setup().get();
        // getLatestDialog returns null until a dialog has been shown, so the condition checks for
        // null before calling isShowing.
        pumpUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Customers Not Found", ((TextView) none.findViewById(android.R.id.message)).getText().toString());
        none.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the finish started by the button run before isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void directionsToACustomer() {
        signInExecutive();
        allowAndLocate(12.93, 77.58);
        CustomerList list = openList(true);
        // The directions icon starts a view intent whose daddr is the customer's coordinates, here
        // 12.3106,76.6520. The intent is addressed to the maps app's package.
        customer(list, "City Traders").findViewById(R.id.i_directions).performClick();
        Intent maps = nextStarted(list);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?daddr=12.3106,76.6520", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }
}
