package com.lannebex.rally.orderform.customermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.activities.MyOrders;
import com.lannebex.rally.orderform.customermodule.fragments.CustomerHomeFrag;
import com.lannebex.rally.orderform.models.Product;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The customer home (CustomerDashBoard3) and the screens it opens directly. */
public class CustomerHomeTest extends CustomerTestBase {

    private CustomerDashBoard3 openHome() {
        CustomerDashBoard3 home = Robolectric.buildActivity(CustomerDashBoard3.class).setup().get();
        RecyclerView products = home.findViewById(R.id.products_recycerview);
        pumpUntil("the home lists", () -> products.getAdapter() != null
                && home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return home;
    }

    @Test
    public void homeShowsBannersListsBadgeAndTheCustomersDrawer() {
        call("addtocart", "pid", "3", "count", "2");
        CustomerDashBoard3 home = openHome();
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.slider)).getChildAt(0);
        pumpUntil("the banners", () -> slides.getAdapter() != null && slides.getAdapter().getCount() == 2);
        RecyclerView arrivals = home.findViewById(R.id.new_arrivals_recycerview);
        RecyclerView products = home.findViewById(R.id.products_recycerview);
        assertEquals(3, arrivals.getAdapter().getItemCount());
        assertEquals(6, products.getAdapter().getItemCount());

        NavigationView nav = home.findViewById(R.id.nav_view);
        pumpUntil("the profile", () -> ((TextView) nav.getHeaderView(0).findViewById(R.id.p_name)).getText().length() > 0);
        assertEquals("Anand Stores", ((TextView) nav.getHeaderView(0).findViewById(R.id.p_name)).getText().toString());
        assertTrue(nav.getMenu().findItem(R.id.menu_myorders).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.menu_customers).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.menu_recieved).isVisible());
        nav.getMenu().performIdentifierAction(R.id.menu_myorders, 0);
        Intent orders = nextStarted(home);
        assertEquals(MyOrders.class.getName(), orders.getComponent().getClassName());
        assertEquals(0, orders.getIntExtra("type", -1));

        Menu menu = shadowOf(home).getOptionsMenu();
        TextView badge = menu.findItem(R.id.menu_mycart).getActionView().findViewById(R.id.cart_badge);
        pumpUntil("the cart badge", () -> badge.getText().toString().equals("1"));
        assertEquals(View.VISIBLE, menu.findItem(R.id.menu_notifications).getActionView()
                .findViewById(R.id.dot_badge).getVisibility());

        int barWidth = home.getWindow().getDecorView().getWidth();
        for (int icon : new int[]{R.id.menu_mycart, R.id.menu_notifications}) {
            View action = menu.findItem(icon).getActionView();
            int[] at = new int[2];
            action.getLocationOnScreen(at);
            assertTrue("icon beside the open search box", action.getWidth() > 0 && at[0] + action.getWidth() <= barWidth);
        }
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setQuery("bottle", false);
        assertEquals(1, products.getAdapter().getItemCount());

        menu.findItem(R.id.menu_mycart).getActionView().performClick();
        assertEquals(MyCart.class.getName(), nextStarted(home).getComponent().getClassName());

        // a distributor sees the management entries
        login = signIn("9000000001");
        NavigationView distributorNav = openHome().findViewById(R.id.nav_view);
        assertTrue(distributorNav.getMenu().findItem(R.id.menu_customers).isVisible());
        assertTrue(distributorNav.getMenu().findItem(R.id.menu_recieved).isVisible());
    }

    @Test
    public void bannerTapOpensThatProduct() {
        CustomerDashBoard3 home = openHome();
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.slider)).getChildAt(0);
        pumpUntil("the first slide", () -> slides.getChildCount() > 0);
        slides.getChildAt(0).performClick();
        pumpUntil("the product", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = nextStarted(home);
        assertEquals(ProductDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("from_type", 0));
        ProductDetails details = Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
        assertEquals("Classic School Bag", ((TextView) details.findViewById(R.id.d_title)).getText().toString());
    }

    @Test
    public void showAllOpensProductsWithCategoryAndSearch() {
        CustomerDashBoard3 home = openHome();
        home.findViewById(R.id.newarrivals_showall).performClick();
        Intent arrivalsIntent = nextStarted(home);
        assertEquals(1, arrivalsIntent.getIntExtra("type", 0));
        OrderNowActivity arrivals = Robolectric.buildActivity(OrderNowActivity.class, arrivalsIntent).setup().get();
        RecyclerView arrivalRows = arrivals.findViewById(R.id.newarrivals_recycerview);
        pumpUntil("new arrivals", () -> arrivalRows.getAdapter() != null);
        assertEquals("New Arrivals", arrivals.getSupportActionBar().getTitle().toString());
        assertEquals(3, arrivalRows.getAdapter().getItemCount());

        home.findViewById(R.id.products_showall).performClick();
        OrderNowActivity browse = Robolectric.buildActivity(OrderNowActivity.class, nextStarted(home)).setup().get();
        RecyclerView rows = browse.findViewById(R.id.products_recylerview);
        pumpUntil("products", () -> rows.getAdapter() != null);
        assertEquals(6, rows.getAdapter().getItemCount());
        Spinner categories = browse.findViewById(R.id.category_spinner);
        assertEquals("Bags", categories.getItemAtPosition(1));
        categories.setSelection(1);
        pumpFor(50);
        assertEquals(2, rows.getAdapter().getItemCount());
        ((TextView) browse.findViewById(R.id.product_search)).setText("pouch");
        assertEquals(1, rows.getAdapter().getItemCount());
        row(rows, 0).performClick();
        Intent open = nextStarted(browse);
        assertEquals("Pencil Pouch", ((Product) open.getParcelableExtra("data")).getTitle());
    }

    @Test
    public void outOfStockPopupTakesEachAnswerAndCloses() {
        order("4", "2", "899");
        order("4", "1", "899");
        CustomerDashBoard3 home = openHome();
        pumpUntil("the popup", () -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView rows = popup.findViewById(R.id.outofstock_recyerview);
        assertEquals(2, rows.getAdapter().getItemCount());

        row(rows, 0).findViewById(R.id.os_yes).performClick();
        pumpUntil("the first answer", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(popup.isShowing());
        row(rows, 0).findViewById(R.id.os_no).performClick();
        pumpUntil("the popup to close", () -> !popup.isShowing());

        assertEquals("1", server.approvals().get(0).optString("answer"));
        assertEquals("0", server.approvals().get(1).optString("answer"));
        // "No" cancels that order's line
        assertEquals("2", server.orders().get(1).optJSONArray("lines").optJSONObject(0).optString("o_status"));
    }

    @Test
    public void homeKeepsWorkingWithoutAStoreAndADownloadedUpdateAsksToRestart() {
        // onStart asked Play Core for an update; with no store the check fails and nothing shows
        CustomerDashBoard3 home = openHome();
        pumpFor(300);
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.products_recycerview)).getAdapter().getItemCount());

        // onStart takes its manager from the factory, so the store's offer can't be faked; from
        // the accepted offer on, the app's own listener and manager field carry the flow
        FakeAppUpdateManager store = new FakeAppUpdateManager(home);
        home.appUpdateManager = store;
        store.registerListener(home.listener);
        store.setUpdateAvailable(2);
        store.startUpdateFlowForResult(store.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, home, 400);
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        pumpFor(100);
        View window = home.getWindow().getDecorView();
        assertTrue(texts(window).contains("An update has just been downloaded."));
        window.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(store.isInstallSplashScreenVisible());
    }

    @Test
    public void dashboardMadeAgainKeepsOneHome() {
        CustomerDashboard dash = Robolectric.buildActivity(CustomerDashboard.class).setup().recreate().get();
        assertEquals(1, dash.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomerHomeFrag).count());
    }
}
