/*
 * Exercises the catalogue document screen and the customer profile screen against the stub server.
 * In the download test the shadow download manager records the requests, and complete() does the
 * manager's work: it copies the file from the server URL into the request's destination and
 * broadcasts completion, so the test decides the order in which downloads finish. The profile
 * tests wait for replies with pumpUntil, drive the edit sheet's spinners and the location picker
 * result, then check the record saved on the server. The last test sends its calls through a proxy
 * that fails the profile call.
 */
package com.lannebex.rally.orderform.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.AppTestBase;
import com.lannebex.rally.orderform.adapter.DownloadedAdapter;
import com.schibstedspain.leku.LocationPickerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** Catalogue documents (list, download, open) and the profile with its edit. */
public class DocsAndProfileJobsTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Finds the server's customer record by mobile number, failing the test when none matches.
     */
    private JSONObject customer(String mobile) {
        for (JSONObject c : server.customers()) if (c.optString("cust_mobile").equals(mobile)) return c;
        throw new AssertionError("no customer " + mobile);
    }

    @Test
    public void documentsAreListedDownloadedIntoDownloadsAndOpened() throws Exception {
        signIn("9000000002");
        // Grants both storage permissions before the screen starts, so the app's permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MyDocsActiivty docs = Robolectric.setupActivity(MyDocsActiivty.class);
        final RecyclerView rows = docs.findViewById(R.id.mydocs_recycerview);
        pumpUntil("the documents", () -> rows.getChildCount() == 2);
        assertTrue(texts(rows).containsAll(Arrays.asList("Rally Catalogue 2025.pdf", "Price List.pdf")));

        View row = rows.getChildAt(0);
        row.performClick();
        // A click on a document not yet downloaded queues a download and shows that row's progress
        // bar.
        assertEquals(View.VISIBLE, row.findViewById(R.id.d_progress).getVisibility());
        rows.getChildAt(1).performClick();   // a second download at the same time
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(2, downloads.getRequestCount());
        // Request ids are not known in advance, so the lowest existing id is found by scanning up
        // from 0; the other request is taken to be id + 1.
        long id = 0;
        while (downloads.getRequest(id) == null) id++;
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        // The download URL shares the server's base address, with /files/ and the document's file
        // name in place of /api.
        assertEquals(server.apiUrl().replace("/api", "/files/catalogue-2025.pdf"), request.getUri().toString());
        // Files go to the app's own external Downloads folder, named by the document title.
        File file = new File(docs.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Rally Catalogue 2025.pdf");
        assertEquals(file.getPath(), request.getDestination().getPath());

        // the second finishes first: only its own row takes it
        complete(downloads, id + 1);
        File second = new File(docs.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Price List.pdf");
        // The finished Price List opens at once, while the first row keeps its progress bar.
        assertEquals(provided(second), nextStarted(docs).getData());
        assertEquals(View.VISIBLE, row.findViewById(R.id.d_progress).getVisibility());

        complete(downloads, id);
        Intent opened = nextStarted(docs);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(provided(file), opened.getData());   // a content Uri that the viewer may read
        assertEquals(View.GONE, row.findViewById(R.id.d_progress).getVisibility());

        // A second click on a downloaded document opens the saved file without a new request, so
        // the count stays 2.
        row.performClick();
        assertEquals(provided(file), nextStarted(docs).getData());
        assertEquals(2, downloads.getRequestCount());
    }

    /** What the download manager does: fetch the file into place, then report it done. */
    private void complete(ShadowDownloadManager downloads, long id) throws Exception {
        // Files.copy fails if the destination already exists, so each id is completed only once.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, new File(request.getDestination().getPath()).toPath());
        }
        // The status is set before the broadcast, and pumpFor(50) lets the app's receiver handle
        // it on the main looper.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        pumpFor(50);
    }

    private Uri provided(File file) {
        // The expected Uri comes from the same FileProvider authority the adapter uses, so it
        // equals what the opened intent carries.
        return FileProvider.getUriForFile(app, DownloadedAdapter.AUTHORITY, file);
    }

    @Test
    public void profileShowsTheCustomerOnTheMapAndSavesAnEdit() {
        signIn("9000000002");
        final Profile_Activity profile = Robolectric.setupActivity(Profile_Activity.class);
        pumpUntil("the profile", () -> text(profile, R.id.profile_username).equals("Anand Stores"));
        assertEquals("9000000002", text(profile, R.id.profile_desc));
        assertEquals("4 Temple Street, Jayanagar", text(profile, R.id.p_address));
        assertEquals("Karnataka", text(profile, R.id.p_state));
        assertEquals("Bengaluru", text(profile, R.id.p_city));
        assertEquals("560041", text(profile, R.id.p_pincode));
        // The map's first child carries a description holding the marker position at five decimal
        // places, such as 12.92990, 77.58380.
        final View map = ((ViewGroup) profile.findViewById(R.id.google_map)).getChildAt(0);
        pumpUntil("the marker", () -> String.valueOf(map.getContentDescription()).contains("at 12.92990, 77.58380"));
        // Waits for the four state names before the sheet is opened, since its state spinner lists
        // them.
        pumpUntil("the states and cities", () -> profile.state_names.size() == 4);

        profile.findViewById(R.id.profile_edit).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        Spinner state = sheet.findViewById(R.id.reg_state);
        Spinner city = sheet.findViewById(R.id.reg_city);
        // Pumping lets the sheet's spinners settle on the profile's current state and city.
        pumpFor(100);
        assertEquals("Karnataka", state.getSelectedItem());
        assertEquals("Bengaluru", city.getSelectedItem());
        // Index 2 is Tamil Nadu; the city list changes with the state, so the earlier Bengaluru
        // choice no longer passes.
        state.setSelection(2);
        pumpFor(100);
        assertEquals("Tamil Nadu", state.getSelectedItem());
        sheet.findViewById(R.id.p_edit).performClick();
        assertEquals("Select City ", ShadowToast.getTextOfLatestToast());   // Bengaluru is not in Tamil Nadu
        city.setSelection(2);
        pumpFor(100);
        assertEquals("Coimbatore", city.getSelectedItem());
        ((EditText) sheet.findViewById(R.id.p_name)).setText("Anand Stores & Co");

        sheet.findViewById(R.id.p_location).performClick();
        Intent picker = nextStarted(profile);
        assertEquals(LocationPickerActivity.class.getName(), picker.getComponent().getClassName());
        // Delivers the picker result directly: latitude, longitude, address and zip code fill the
        // sheet, and the address shows in its field.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("latitude", 11.0168)
                .putExtra("longitude", 76.9558).putExtra("location_address", "7 Cross Cut Road")
                .putExtra("zipcode", "641012"));
        assertEquals("7 Cross Cut Road", ((EditText) sheet.findViewById(R.id.reg_address)).getText().toString());

        // Saving sends the edit, and the name on screen changes once the reply arrives. The server
        // record then holds each new value, with the coordinates stored as text.
        sheet.findViewById(R.id.p_edit).performClick();
        pumpUntil("the saved profile", () -> text(profile, R.id.profile_username).equals("Anand Stores & Co"));
        JSONObject saved = customer("9000000002");
        assertEquals("Anand Stores & Co", saved.optString("cust_name"));
        assertEquals("7 Cross Cut Road", saved.optString("cust_address"));
        assertEquals("641012", saved.optString("pin"));
        assertEquals("11.0168", saved.optString("lat"));
        assertEquals("76.9558", saved.optString("lon"));
        assertEquals("Tamil Nadu", text(profile, R.id.p_state));
        assertEquals("Coimbatore", text(profile, R.id.p_city));
        pumpUntil("the new marker", () -> String.valueOf(map.getContentDescription()).contains("at 11.01680, 76.95580"));
    }

    @Test
    public void profileThatFailedToLoadStillTakesAStateInTheSheet() throws Exception {
        signIn("9000000002");
        // Routes every call through a proxy that answers an error for the profile method and
        // forwards the rest, so the states still load while the profile does not.
        startProxy(new String[]{"profile"});
        Profile_Activity profile = Robolectric.setupActivity(Profile_Activity.class);
        pumpUntil("the states and cities", () -> profile.state_names.size() == 4);
        profile.findViewById(R.id.profile_edit).performClick();
        Spinner state = ShadowDialog.getLatestDialog().findViewById(R.id.reg_state);
        // Picking a state must still work with no loaded profile to preselect from.
        state.setSelection(2);
        pumpFor(100);
        assertEquals("Tamil Nadu", state.getSelectedItem());
    }
}
