package com.lannebex.rally.orderform.customermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.activities.GalleryView;
import com.lannebex.rally.orderform.activities.ImageDisplayActivity;
import com.lannebex.rally.orderform.customermodule.fragments.CustomerNewArrivalsFrag;
import com.lannebex.rally.orderform.customermodule.fragments.ProductsFrag;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Product details and adding to the cart, for the signed-in customer. */
public class CustomerCatalogueTest extends CustomerTestBase {

    private ProductDetails open(String title) {
        return Robolectric.buildActivity(ProductDetails.class, productIntent(title)).setup().get();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.addAll(texts(row(list, i)));
        }
        return out;
    }

    @Test
    public void detailsShowPicturesOffersColoursAndTheZoomableImage() {
        ProductDetails bag = open("School Bag");
        View screen = bag.findViewById(android.R.id.content);
        assertEquals("Classic School Bag", text(screen, R.id.d_title));
        assertEquals(View.GONE, bag.findViewById(R.id.imageview_details).getVisibility());
        RecyclerView pictures = bag.findViewById(R.id.attachment_recyclerview);
        assertEquals(2, pictures.getAdapter().getItemCount());
        List<String> offers = rowTexts(bag.findViewById(R.id.d_offers_recycerview));
        assertTrue(offers.toString(), offers.contains("10 pcs") && offers.contains("₹ 590"));
        List<String> colours = rowTexts(bag.findViewById(R.id.d_colors_recycerview));
        assertTrue(colours.toString(), colours.contains("Red") && colours.contains("Navy Blue") && colours.contains("Black"));
        // the other product of the same category is recommended
        assertEquals(View.VISIBLE, bag.findViewById(R.id.recomended_ll).getVisibility());
        assertEquals("[Pencil Pouch, ₹ 120]", rowTexts(bag.findViewById(R.id.d_recomened_recycerview)).toString());

        row(pictures, 0).performClick();
        Intent gallery = nextStarted(bag);
        assertEquals(GalleryView.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) gallery.getSerializableExtra("data")).size());
        Robolectric.buildActivity(GalleryView.class, gallery).setup();

        // a product without attachments shows its picture, which opens zoomable
        ProductDetails box = open("Lunch Box");
        assertEquals(View.VISIBLE, box.findViewById(R.id.imageview_details).getVisibility());
        assertEquals(View.GONE, box.findViewById(R.id.attachment_ll).getVisibility());
        box.findViewById(R.id.imageview_details).performClick();
        Intent zoom = nextStarted(box);
        assertEquals(ImageDisplayActivity.class.getName(), zoom.getComponent().getClassName());
        ImageDisplayActivity image = Robolectric.buildActivity(ImageDisplayActivity.class, zoom).setup().get();
        assertEquals("Lunch Box 3 Tier", image.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void addsColoursWithAnOfferAndATypedCountToTheCart() throws Exception {
        // colour mode: an offer sets the count, the colours (steps of the MOQ, 2) must make it up
        ProductDetails bag = open("School Bag");
        tap(bag.findViewById(R.id.d_offers_recycerview), 0);
        assertEquals("10", text(bag.findViewById(android.R.id.content), R.id.cart_count));
        RecyclerView colours = bag.findViewById(R.id.d_colors_recycerview);
        for (int i = 0; i < 3; i++) {
            row(colours, 0).findViewById(R.id.cart_increment).performClick();
        }
        for (int i = 0; i < 2; i++) {
            row(colours, 1).findViewById(R.id.cart_increment).performClick();
        }
        assertEquals("ADD CART (10)", text(bag.findViewById(android.R.id.content), R.id.d_add_to_cart));
        bag.findViewById(R.id.d_add_to_cart).performClick();
        pumpUntil("the bag in the cart", bag::isFinishing);
        JSONObject line = server.cartLines().get(0);
        assertEquals("1", line.optString("pid"));
        assertEquals("10", line.optString("count"));
        assertEquals("1", line.optString("is_applicable"));
        assertEquals("610", line.optString("applicable_amount"));
        JSONArray split = new JSONArray(line.optString("selected_colors"));
        assertEquals("Red 6, Navy Blue 4, Black 0", split.getJSONObject(0).optString("color_name") + " "
                + split.getJSONObject(0).optString("count") + ", " + split.getJSONObject(1).optString("color_name") + " "
                + split.getJSONObject(1).optString("count") + ", " + split.getJSONObject(2).optString("color_name") + " "
                + split.getJSONObject(2).optString("count"));

        // counter mode: starts at the MOQ (12), steps by it, and takes a typed count
        ProductDetails pouch = open("Pencil Pouch");
        View screen = pouch.findViewById(android.R.id.content);
        assertEquals("12", text(screen, R.id.cart_count));
        pouch.findViewById(R.id.cart_increment).performClick();
        assertEquals("24", text(screen, R.id.cart_count));
        pouch.findViewById(R.id.cart_decrement).performClick();
        assertEquals("12", text(screen, R.id.cart_count));
        pouch.findViewById(R.id.counter_ll).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.count_value)).setText("30");
        sheet.findViewById(R.id.count_add).performClick();
        assertEquals("30", text(screen, R.id.cart_count));
        pouch.findViewById(R.id.d_buy_now).performClick();
        pumpUntil("the pouch in the cart", pouch::isFinishing);
        line = server.cartLines().get(1);
        assertEquals("5", line.optString("pid"));
        assertEquals("30", line.optString("count"));
        assertEquals("0", line.optString("is_applicable"));
    }

    @Test
    public void productListsLeftBeforeAnErrorReplyLetItGo() throws Exception {
        startProxy(new String[]{"listproduct_sp"});
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        for (Fragment list : new Fragment[]{new ProductsFrag(), new CustomerNewArrivalsFrag()}) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
        }
        pumpFor(1000);
    }
}
