/*
 * Connects Android layout resource ids and view tags to the binding classes for 32 layouts, as a
 * DataBinderMapper for the androidx data-binding runtime. getDataBinder first turns a resource id
 * into a local number from 1 to 32 through INTERNAL_LAYOUT_ID_LOOKUP. Its switch then picks the
 * binding class once the view's tag equals the expected "layout/<name>_0" string. getLayoutId goes
 * the other way, from tag string back to resource id, through a separate hash map.
 * convertBrIdToString turns a numeric binding-variable id into its name. The resource-id table,
 * the switch and the tag map must all list the same layouts for the two directions to agree.
 */
package com.lannebex.rally.oderform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.databinding.ActivityCustomerDetailsBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityCustomerList2BindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityDailyReportDetailsBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityDownloadedFilesBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityExecutiveListBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityFcmNotificationBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityMyCartBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityMyDocsActiivtyBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityNotificationActiivtyBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityOrderStatusBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityProductDetailsBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityRoutesBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityTakeOrderBindingImpl;
import com.lannebex.rally.oderform.databinding.ActivityTargetBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemCartBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemCartLayoutBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemCustomerBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemDailyOrdersBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemDayTargetBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemDownloadedFilesBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemExecutiveBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemMyDocBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemNotificationBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemOrderProductBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemOutofstockBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemRouteBindingImpl;
import com.lannebex.rally.oderform.databinding.ItemSubDealerBindingImpl;
import com.lannebex.rally.oderform.databinding.LayoutAddCustomerBindingImpl;
import com.lannebex.rally.oderform.databinding.LayoutAddRouteBindingImpl;
import com.lannebex.rally.oderform.databinding.LayoutAddSubDealerBindingImpl;
import com.lannebex.rally.oderform.databinding.LayoutEditProfileBindingImpl;
import com.lannebex.rally.oderform.databinding.LayoutViewVisitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static, filled once during class initialization, and
 * afterwards only read by the lookup methods, so all instances answer alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run without gaps to 32, because SparseIntArray.get returns 0 for
   * a missing key and 0 therefore means "not one of these layouts". Adding a layout takes four
   * changes: the next free number, a put in the static block, a case in the switch, and an entry
   * in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMERDETAILS = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMERLIST2 = 2;

  private static final int LAYOUT_ACTIVITYDAILYREPORTDETAILS = 3;

  private static final int LAYOUT_ACTIVITYDOWNLOADEDFILES = 4;

  private static final int LAYOUT_ACTIVITYEXECUTIVELIST = 5;

  private static final int LAYOUT_ACTIVITYFCMNOTIFICATION = 6;

  private static final int LAYOUT_ACTIVITYMYCART = 7;

  private static final int LAYOUT_ACTIVITYMYDOCSACTIIVTY = 8;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONACTIIVTY = 9;

  private static final int LAYOUT_ACTIVITYORDERSTATUS = 10;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAILS = 11;

  private static final int LAYOUT_ACTIVITYROUTES = 12;

  private static final int LAYOUT_ACTIVITYTAKEORDER = 13;

  private static final int LAYOUT_ACTIVITYTARGET = 14;

  private static final int LAYOUT_ITEMCART = 15;

  private static final int LAYOUT_ITEMCARTLAYOUT = 16;

  private static final int LAYOUT_ITEMCUSTOMER = 17;

  private static final int LAYOUT_ITEMDAILYORDERS = 18;

  private static final int LAYOUT_ITEMDAYTARGET = 19;

  private static final int LAYOUT_ITEMDOWNLOADEDFILES = 20;

  private static final int LAYOUT_ITEMEXECUTIVE = 21;

  private static final int LAYOUT_ITEMMYDOC = 22;

  private static final int LAYOUT_ITEMNOTIFICATION = 23;

  private static final int LAYOUT_ITEMORDERPRODUCT = 24;

  private static final int LAYOUT_ITEMOUTOFSTOCK = 25;

  private static final int LAYOUT_ITEMROUTE = 26;

  private static final int LAYOUT_ITEMSUBDEALER = 27;

  private static final int LAYOUT_LAYOUTADDCUSTOMER = 28;

  private static final int LAYOUT_LAYOUTADDROUTE = 29;

  private static final int LAYOUT_LAYOUTADDSUBDEALER = 30;

  private static final int LAYOUT_LAYOUTEDITPROFILE = 31;

  private static final int LAYOUT_LAYOUTVIEWVISIT = 32;

  /**
   * Keyed by R.layout resource id, with the local numbers above as values. The initial capacity of
   * 32 matches the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Each resource id should be put only once. A second put for the same id replaces the earlier
    // local number, so only the later case would ever be chosen.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_details, LAYOUT_ACTIVITYCUSTOMERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_list2, LAYOUT_ACTIVITYCUSTOMERLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_report_details, LAYOUT_ACTIVITYDAILYREPORTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloaded_files, LAYOUT_ACTIVITYDOWNLOADEDFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_executive_list, LAYOUT_ACTIVITYEXECUTIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fcm_notification, LAYOUT_ACTIVITYFCMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_cart, LAYOUT_ACTIVITYMYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_docs_actiivty, LAYOUT_ACTIVITYMYDOCSACTIIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_actiivty, LAYOUT_ACTIVITYNOTIFICATIONACTIIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_status, LAYOUT_ACTIVITYORDERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_details, LAYOUT_ACTIVITYPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_routes, LAYOUT_ACTIVITYROUTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_order, LAYOUT_ACTIVITYTAKEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_target, LAYOUT_ACTIVITYTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart, LAYOUT_ITEMCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_layout, LAYOUT_ITEMCARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer, LAYOUT_ITEMCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_orders, LAYOUT_ITEMDAILYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_day_target, LAYOUT_ITEMDAYTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_downloaded_files, LAYOUT_ITEMDOWNLOADEDFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_executive, LAYOUT_ITEMEXECUTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_doc, LAYOUT_ITEMMYDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_product, LAYOUT_ITEMORDERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_outofstock, LAYOUT_ITEMOUTOFSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_route, LAYOUT_ITEMROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_dealer, LAYOUT_ITEMSUBDEALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_customer, LAYOUT_LAYOUTADDCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_route, LAYOUT_LAYOUTADDROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_sub_dealer, LAYOUT_LAYOUTADDSUBDEALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_profile, LAYOUT_LAYOUTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_visit, LAYOUT_LAYOUTVIEWVISIT);
  }

  /**
   * Builds the binding for a layout whose root is a single view. An unknown layout id returns
   * null, while a known id with a missing or mismatched tag throws. Callers can therefore tell
   * "not handled by this mapper" apart from a view whose tag does not fit the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_route gives 26 (LAYOUT_ITEMROUTE). Any id not put in the static block
    // gives the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The > 0 guard keeps the tag check away from layouts this mapper does not know. Those ids
    // skip straight to the final return null.
    if(localizedLayoutId > 0) {
      // The resource id alone chooses the binding class. The tag only has to agree with that
      // choice before a binding is constructed.
      final Object tag = view.getTag();
      // A null tag fails here with RuntimeException before the switch, so no case needs its own
      // null branch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. It compares the tag with "layout/<name>_0" and, on a match,
      // builds the matching BindingImpl from the same component and view. Otherwise it throws
      // IllegalArgumentException naming the layout and the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCUSTOMERDETAILS: {
          if ("layout/activity_customer_details_0".equals(tag)) {
            return new ActivityCustomerDetailsBindingImpl(component, view);
          }
          // Reached when the resource id is known but the tag differs, for example a view tagged
          // "layout/item_route_0" passed together with R.layout.activity_customer_details.
          throw new IllegalArgumentException("The tag for activity_customer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERLIST2: {
          if ("layout/activity_customer_list2_0".equals(tag)) {
            return new ActivityCustomerList2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_list2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAILYREPORTDETAILS: {
          if ("layout/activity_daily_report_details_0".equals(tag)) {
            return new ActivityDailyReportDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_report_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADEDFILES: {
          if ("layout/activity_downloaded_files_0".equals(tag)) {
            return new ActivityDownloadedFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_downloaded_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXECUTIVELIST: {
          if ("layout/activity_executive_list_0".equals(tag)) {
            return new ActivityExecutiveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_executive_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFCMNOTIFICATION: {
          if ("layout/activity_fcm_notification_0".equals(tag)) {
            return new ActivityFcmNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fcm_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCART: {
          if ("layout/activity_my_cart_0".equals(tag)) {
            return new ActivityMyCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDOCSACTIIVTY: {
          if ("layout/activity_my_docs_actiivty_0".equals(tag)) {
            return new ActivityMyDocsActiivtyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_docs_actiivty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONACTIIVTY: {
          if ("layout/activity_notification_actiivty_0".equals(tag)) {
            return new ActivityNotificationActiivtyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_actiivty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSTATUS: {
          if ("layout/activity_order_status_0".equals(tag)) {
            return new ActivityOrderStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAILS: {
          if ("layout/activity_product_details_0".equals(tag)) {
            return new ActivityProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTES: {
          if ("layout/activity_routes_0".equals(tag)) {
            return new ActivityRoutesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_routes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKEORDER: {
          if ("layout/activity_take_order_0".equals(tag)) {
            return new ActivityTakeOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTARGET: {
          if ("layout/activity_target_0".equals(tag)) {
            return new ActivityTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_target is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCART: {
          if ("layout/item_cart_0".equals(tag)) {
            return new ItemCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARTLAYOUT: {
          if ("layout/item_cart_layout_0".equals(tag)) {
            return new ItemCartLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cart_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMER: {
          if ("layout/item_customer_0".equals(tag)) {
            return new ItemCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYORDERS: {
          if ("layout/item_daily_orders_0".equals(tag)) {
            return new ItemDailyOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAYTARGET: {
          if ("layout/item_day_target_0".equals(tag)) {
            return new ItemDayTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_day_target is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADEDFILES: {
          if ("layout/item_downloaded_files_0".equals(tag)) {
            return new ItemDownloadedFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_downloaded_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXECUTIVE: {
          if ("layout/item_executive_0".equals(tag)) {
            return new ItemExecutiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_executive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYDOC: {
          if ("layout/item_my_doc_0".equals(tag)) {
            return new ItemMyDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERPRODUCT: {
          if ("layout/item_order_product_0".equals(tag)) {
            return new ItemOrderProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOUTOFSTOCK: {
          if ("layout/item_outofstock_0".equals(tag)) {
            return new ItemOutofstockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_outofstock is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.item_route gives 26, the tag "layout/item_route_0" passes
        // the equals test, and an ItemRouteBindingImpl wrapping that view is returned.
        case  LAYOUT_ITEMROUTE: {
          if ("layout/item_route_0".equals(tag)) {
            return new ItemRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_route is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBDEALER: {
          if ("layout/item_sub_dealer_0".equals(tag)) {
            return new ItemSubDealerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_dealer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDCUSTOMER: {
          if ("layout/layout_add_customer_0".equals(tag)) {
            return new LayoutAddCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDROUTE: {
          if ("layout/layout_add_route_0".equals(tag)) {
            return new LayoutAddRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_route is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDSUBDEALER: {
          if ("layout/layout_add_sub_dealer_0".equals(tag)) {
            return new LayoutAddSubDealerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_sub_dealer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITPROFILE: {
          if ("layout/layout_edit_profile_0".equals(tag)) {
            return new LayoutEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIEWVISIT: {
          if ("layout/layout_view_visit_0".equals(tag)) {
            return new LayoutViewVisitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_view_visit is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every case in the switch either returns or
    // throws.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views. Only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or zero-length array returns null before any table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id table as the single-view overload, with 0 again meaning an unknown
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Indexing views[0] cannot go out of bounds, because the guard above already rejected an
      // empty array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag such as "layout/item_cart_0" to its R.layout id. It returns 0 both
   * for a null tag and for a tag missing from InnerLayoutIdLookup, so 0 is the single "unknown"
   * answer.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here triggers that nested class's static initializer on
    // first use, so its map is filled only once a tag lookup is made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is checked for null before it is unboxed to int. Unboxing an absent key's null would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name: 3 gives "Customer" and 0 gives "_all".
   * SparseArray.get returns null for an id outside 0..11, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one new instance of the androidx base-adapters
   * mapper. The capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder for the variable-name table. Its initializer runs on first access to
   * sKeys, and convertBrIdToString is the only place in this class that reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Ids run without gaps from 0 to 11. A new variable should take the next unused id, because
      // put on an existing key overwrites the name already stored there.
      sKeys.put(0, "_all");
      sKeys.put(1, "Exec");
      sKeys.put(2, "Daily");
      sKeys.put(3, "Customer");
      sKeys.put(4, "Product");
      sKeys.put(5, "MyDoc");
      sKeys.put(6, "SubDealer");
      sKeys.put(7, "Day");
      sKeys.put(8, "Route");
      sKeys.put(9, "Stock");
      sKeys.put(10, "Notification");
      sKeys.put(11, "Profile");
    }
  }

  /**
   * Holder for the tag-to-resource-id map read by getLayoutId. Its keys are the same strings the
   * single-view getDataBinder compares tags against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each tag maps to the resource id that INTERNAL_LAYOUT_ID_LOOKUP sends to the case
      // expecting that same tag. Passing getLayoutId(tag) back into getDataBinder with a view
      // carrying that tag therefore passes the tag check.
      sKeys.put("layout/activity_customer_details_0", com.lannebex.rally.oderform.R.layout.activity_customer_details);
      sKeys.put("layout/activity_customer_list2_0", com.lannebex.rally.oderform.R.layout.activity_customer_list2);
      sKeys.put("layout/activity_daily_report_details_0", com.lannebex.rally.oderform.R.layout.activity_daily_report_details);
      sKeys.put("layout/activity_downloaded_files_0", com.lannebex.rally.oderform.R.layout.activity_downloaded_files);
      sKeys.put("layout/activity_executive_list_0", com.lannebex.rally.oderform.R.layout.activity_executive_list);
      sKeys.put("layout/activity_fcm_notification_0", com.lannebex.rally.oderform.R.layout.activity_fcm_notification);
      sKeys.put("layout/activity_my_cart_0", com.lannebex.rally.oderform.R.layout.activity_my_cart);
      sKeys.put("layout/activity_my_docs_actiivty_0", com.lannebex.rally.oderform.R.layout.activity_my_docs_actiivty);
      sKeys.put("layout/activity_notification_actiivty_0", com.lannebex.rally.oderform.R.layout.activity_notification_actiivty);
      sKeys.put("layout/activity_order_status_0", com.lannebex.rally.oderform.R.layout.activity_order_status);
      sKeys.put("layout/activity_product_details_0", com.lannebex.rally.oderform.R.layout.activity_product_details);
      sKeys.put("layout/activity_routes_0", com.lannebex.rally.oderform.R.layout.activity_routes);
      sKeys.put("layout/activity_take_order_0", com.lannebex.rally.oderform.R.layout.activity_take_order);
      sKeys.put("layout/activity_target_0", com.lannebex.rally.oderform.R.layout.activity_target);
      sKeys.put("layout/item_cart_0", com.lannebex.rally.oderform.R.layout.item_cart);
      sKeys.put("layout/item_cart_layout_0", com.lannebex.rally.oderform.R.layout.item_cart_layout);
      sKeys.put("layout/item_customer_0", com.lannebex.rally.oderform.R.layout.item_customer);
      sKeys.put("layout/item_daily_orders_0", com.lannebex.rally.oderform.R.layout.item_daily_orders);
      sKeys.put("layout/item_day_target_0", com.lannebex.rally.oderform.R.layout.item_day_target);
      sKeys.put("layout/item_downloaded_files_0", com.lannebex.rally.oderform.R.layout.item_downloaded_files);
      sKeys.put("layout/item_executive_0", com.lannebex.rally.oderform.R.layout.item_executive);
      sKeys.put("layout/item_my_doc_0", com.lannebex.rally.oderform.R.layout.item_my_doc);
      sKeys.put("layout/item_notification_0", com.lannebex.rally.oderform.R.layout.item_notification);
      sKeys.put("layout/item_order_product_0", com.lannebex.rally.oderform.R.layout.item_order_product);
      sKeys.put("layout/item_outofstock_0", com.lannebex.rally.oderform.R.layout.item_outofstock);
      sKeys.put("layout/item_route_0", com.lannebex.rally.oderform.R.layout.item_route);
      sKeys.put("layout/item_sub_dealer_0", com.lannebex.rally.oderform.R.layout.item_sub_dealer);
      sKeys.put("layout/layout_add_customer_0", com.lannebex.rally.oderform.R.layout.layout_add_customer);
      sKeys.put("layout/layout_add_route_0", com.lannebex.rally.oderform.R.layout.layout_add_route);
      sKeys.put("layout/layout_add_sub_dealer_0", com.lannebex.rally.oderform.R.layout.layout_add_sub_dealer);
      sKeys.put("layout/layout_edit_profile_0", com.lannebex.rally.oderform.R.layout.layout_edit_profile);
      sKeys.put("layout/layout_view_visit_0", com.lannebex.rally.oderform.R.layout.layout_view_visit);
    }
  }
}
