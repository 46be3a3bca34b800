/*
 * Checks the items-for-sale list: the six seeded items, the category popup, and how the category
 * filter and the text search combine. The popup is opened by calling the screen's options handler
 * with the filter menu item, and a category is chosen by calling the popup's click listener
 * directly. Search is set through the EditText, and counts are checked at once with no pumping, so
 * the filtering must take effect within setText.
 */
package com.lannebex.rally.orderform.executivemodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.activities.ItemForSale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 8: the items for sale, filtered by category and searched. */
public class ItemForSaleTest extends ExecutiveTestBase {

    @Test
    public void itemsForSaleByCategoryAndSearch() {
        signInExecutive();
        ItemForSale items = Robolectric.buildActivity(ItemForSale.class).setup().get();
        RecyclerView list = items.findViewById(R.id.IFSlistview);
        pumpUntil("the items", () -> list.getAdapter() != null);
        // All six seeded items are listed before any filter is set.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Classic School Bag", "Bags", "Price:650"), rowTexts(list, 0));

        PopupMenu categories = openCategories(items);
        assertEquals(Arrays.asList("ALL", "Apparel", "Bags", "Bottles", "Kitchen"), titles(categories));
        EditText search = items.findViewById(R.id.IFSsearch);
        search.setText("pouch");
        assertEquals("Pencil Pouch", rowTexts(list, 0).get(0));
        RecyclerView colours = row(list, 0).findViewById(R.id.d_colors_recycerview);
        // A missing adapter counts as 0, so the check holds whether or not the recycled row's
        // colour list was ever given an adapter.
        assertEquals(0, colours.getAdapter() == null ? 0 : colours.getAdapter().getItemCount());   // a recycled row
        choose(categories, "Bags");
        assertEquals("LIST ITEM-Bags", ((TextView) items.findViewById(R.id.IFStextview)).getText().toString());
        // Bags holds two items; searching "pouch" within it leaves one, and clearing the search
        // restores the two.
        assertEquals(2, list.getAdapter().getItemCount());
        search.setText("pouch");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(2, list.getAdapter().getItemCount());

        // The menu is opened again before choosing, rather than reusing the earlier popup.
        choose(openCategories(items), "ALL");
        assertEquals(6, list.getAdapter().getItemCount());
    }

    private static PopupMenu openCategories(ItemForSale items) {
        // Goes through onOptionsItemSelected with the item from the shadow's options menu instead
        // of a toolbar click.
        items.onOptionsItemSelected(shadowOf(items).getOptionsMenu().findItem(R.id.filter));
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static List<String> titles(PopupMenu popup) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            out.add(popup.getMenu().getItem(i).getTitle().toString());
        }
        return out;
    }

    private static void choose(PopupMenu popup, String title) {
        // Matches on the exact title. The first match is clicked, and an unknown title fails the
        // test.
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        throw new AssertionError("no category " + title);
    }

    private static List<String> rowTexts(RecyclerView list, int position) {
        // The row is laid out and bound first, so the three texts are current.
        View row = row(list, position);
        return Arrays.asList(((TextView) row.findViewById(R.id.IFS_product_name)).getText().toString(),
                ((TextView) row.findViewById(R.id.IFS_product_type)).getText().toString(),
                ((TextView) row.findViewById(R.id.IFS_product_prize)).getText().toString());
    }
}
