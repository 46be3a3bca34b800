/*
 * Runs the customer home screen. On create it reads the stored user type to decide which drawer
 * entries show, then asks the shared MyViewModel for the profile name, products, banner images and
 * out-of-stock items, and fills each view as its LiveData delivers. Products feed two lists, new
 * arrivals and all products, and the all-products adapter is the one both search boxes filter. The
 * options menu carries a cart badge and a notification dot, refreshed from dashboard counts when
 * the menu is built and on every restart. On each start it checks Play for a flexible in-app
 * update and offers a restart once the download is done, and back must be pressed twice within
 * five seconds to leave.
 */
package com.lannebex.rally.orderform.customermodule;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.InternetConnection;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.activities.Login;
import com.lannebex.rally.orderform.activities.MyDocsActiivty;
import com.lannebex.rally.orderform.activities.MyOrders;
import com.lannebex.rally.orderform.activities.NotificationActiivty;
import com.lannebex.rally.orderform.activities.Profile_Activity;
import com.lannebex.rally.orderform.adapter.ItemAdapter;
import com.lannebex.rally.orderform.adapter.OutofStockAdapter;
import com.lannebex.rally.orderform.interfaces.OnAdapterChangeListner;
import com.lannebex.rally.orderform.models.BannerModel;
import com.lannebex.rally.orderform.models.OutofStockModel;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.models.ProfileModel;
import com.lannebex.rally.orderform.utils.SliderImagesAdapter;
import com.lannebex.rally.orderform.utils.UniversalImageLoadingService;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.HashMap;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

/**
 * Implements OnAdapterChangeListner so the out-of-stock adapter can call onAdapterPositionChange
 * when its list shrinks, which lets the activity close the dialog it owns.
 */
public class CustomerDashBoard3 extends AppCompatActivity implements OnAdapterChangeListner {

    DrawerLayout drawer;
    NavigationView navigationView;
    RecyclerView new_arrivals_recycerview, product_recycerview;
    TextView new_showall, products_showall;
    LinearLayout new_arrival_ll, products_ll;
    ProgressBar progressBar;
    EditText et_search;
    Slider slider;

    /**
     * Products flagged as new arrivals, a subset of all_products, shown in the horizontal list;
     * appended to on each product delivery.
     */
    ArrayList<Product> new_arravals_data = new ArrayList<>();
    ItemAdapter newa_arrivals_adapter, products_adapter;
    /**
     * Every delivered product; backs products_adapter, so both search filters act on this list.
     */
    ArrayList<Product> all_products = new ArrayList<>();
    MyViewModel viewModel;
    /**
     * Parsed from the stored "type" and "sub_type" preferences; only the pair 1 and 1 unhides the
     * customers, executives, received and routes drawer entries.
     */
    int type, ctype;
    LocalDatabase localDatabase;
    /**
     * Banners in delivery order; a tapped slide's index picks its banner straight from here, so
     * this list must stay aligned with the image URLs given to the slider.
     */
    ArrayList<BannerModel> banner_data = new ArrayList<>();

    /**
     * Cart badge text view, assigned only once the options menu is inflated and null before that,
     * which bindCount checks.
     */
    TextView textCartItemCount;
    ImageView dot_pic;
    Menu menu;

    /**
     * True for 5000 ms after a first back press; a second press inside that window leaves the
     * screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Request code passed to the update flow and matched again in onActivityResult.
     */
    private static final int MY_REQUEST_CODE = 400;
    /**
     * Recreated on each onStart; the previous instance stays here only so its listener can be
     * unregistered first.
     */
    AppUpdateManager appUpdateManager;
    private static final String TAG = "Res_InApp";
    /**
     * Full-screen out-of-stock dialog; replaced each time out-of-stock data arrives and dismissed
     * from onAdapterPositionChange.
     */
    Dialog dialog;
    OutofStockAdapter outofStockAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_dash_board3);

        // The home button shows the menu icon and opens the drawer through the android.R.id.home
        // case in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_menu);
        getSupportActionBar().setTitle("Rally");
        getSupportActionBar().setIcon(R.drawable.logo);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        new_arrivals_recycerview = findViewById(R.id.new_arrivals_recycerview);
        new_showall = findViewById(R.id.newarrivals_showall);
        new_arrival_ll = findViewById(R.id.new_arrivals_ll);
        product_recycerview = findViewById(R.id.products_recycerview);
        products_showall = findViewById(R.id.products_showall);
        products_ll = findViewById(R.id.products_ll);
        progressBar = findViewById(R.id.progressBar);
        et_search = findViewById(R.id.search_products);
        slider = findViewById(R.id.slider);


        viewModel = new ViewModelProvider(this).get(MyViewModel.class);

        localDatabase = new LocalDatabase(getApplicationContext());

        // "type" is parsed with no empty check, so it must be stored as an integer string;
        // "sub_type" may be empty and then counts as 0.
        type = Integer.parseInt(PreferenceUtil.getData("type", getApplicationContext()));
        if (!PreferenceUtil.getData("sub_type", getApplicationContext()).equals("")) {
            ctype = Integer.parseInt(PreferenceUtil.getData("sub_type", getApplicationContext()));
        } else {
            ctype = 0;
        }
        // Worked case: type 1 with sub_type 1 shows the four staff entries; type 1 with an empty
        // sub_type gives ctype 0 and hides them.
        if (type == 1 && ctype == 1) {
            navigationView.getMenu().findItem(R.id.menu_customers).setVisible(true);
            navigationView.getMenu().findItem(R.id.menu_executives).setVisible(true);
            navigationView.getMenu().findItem(R.id.menu_recieved).setVisible(true);
            navigationView.getMenu().findItem(R.id.menu_routes).setVisible(true);
        } else {
            navigationView.getMenu().findItem(R.id.menu_customers).setVisible(false);
            navigationView.getMenu().findItem(R.id.menu_executives).setVisible(false);
            navigationView.getMenu().findItem(R.id.menu_recieved).setVisible(false);
            navigationView.getMenu().findItem(R.id.menu_routes).setVisible(false);

        }
        // Each of these loads registers its own LiveData observer and fills only its own views, so
        // the order of the calls does not tie one view to another's data.
        LoadProfile();
        getProducts();
        handleScrollImages();
        hanldeOutofStock();


        // Both show-all buttons open OrderNowActivity and differ only in the type extra, 2 here
        // for products and 1 below for new arrivals.
        products_showall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomerDashBoard3.this, OrderNowActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        new_showall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomerDashBoard3.this, OrderNowActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });


        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_catalogue:
                        startActivity(new Intent(CustomerDashBoard3.this, MyDocsActiivty.class).putExtra("type", 2));
                        break;
                    case R.id.menu_profile:
                        startActivity(new Intent(CustomerDashBoard3.this.getApplicationContext(), Profile_Activity.class));
                        break;
                    case R.id.menu_myorders:
                        startActivity(new Intent(CustomerDashBoard3.this, MyOrders.class).putExtra("type", 0));
                        break;
                    case R.id.menu_customers:
                        startActivity(new Intent(CustomerDashBoard3.this.getApplicationContext(), CustomerList2.class));
                        break;
                    case R.id.menu_executives:
                        startActivity(new Intent(CustomerDashBoard3.this.getApplicationContext(), ExecutiveList.class));
                        break;
                    case R.id.menu_routes:
                        startActivity(new Intent(CustomerDashBoard3.this.getApplicationContext(), RoutesActivity.class));
                        break;
                    case R.id.menu_recieved:
                        startActivity(new Intent(CustomerDashBoard3.this.getApplicationContext(), RecievedOrders.class));
                        break;
                    case R.id.menu_logout:
                        logOut();
                        break;
                }
                // The drawer closes after any item, logout included while its confirm dialog
                // shows, and returning true marks the item as handled.
                drawer.closeDrawer(GravityCompat.START);
                return true;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // products_adapter exists only after a non-empty product delivery, so typing
                // before then filters nothing.
                if (products_adapter != null) {
                    products_adapter.filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Shows the out-of-stock list only if the device is online at this moment; called from
     * onCreate alone, so without a connection the check is not repeated on this screen.
     */
    private void hanldeOutofStock() {
        if (InternetConnection.checkConnection(getApplicationContext())) {
            viewModel.getOutofStock(getApplicationContext()).observe(this, new Observer<ArrayList<OutofStockModel>>() {
                @Override
                public void onChanged(ArrayList<OutofStockModel> outofStockModels) {
                    // Null or empty data shows no dialog; each non-empty delivery builds a new
                    // dialog and adapter and overwrites both fields, which onAdapterPositionChange
                    // later reads.
                    if (outofStockModels != null && outofStockModels.size() > 0) {
                        dialog = new Dialog(CustomerDashBoard3.this, android.R.style.Theme_Black);
                        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                        View view = inflater.inflate(R.layout.layout_outof_stock, null);
                        RecyclerView recyclerView = view.findViewById(R.id.outofstock_recyerview);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        // The activity is passed as the change listener so the adapter can report
                        // removals back to onAdapterPositionChange.
                        outofStockAdapter = new OutofStockAdapter(CustomerDashBoard3.this, outofStockModels, CustomerDashBoard3.this);
                        recyclerView.setAdapter(outofStockAdapter);
                        // requestWindowFeature has to come before setContentView or the platform
                        // throws; the transparent background leaves the layout to define the
                        // visible area.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent2);
                        dialog.setContentView(view);
                        dialog.show();
                    }

                }
            });
        }
    }

    private void handleScrollImages() {
        // Image URLs kept outside the observer so the slider adapter is built from the list
        // gathered in the callback.
        ArrayList<String> images = new ArrayList<>();
        viewModel.getBannersLists(getApplicationContext()).observe(this, new Observer<ArrayList<BannerModel>>() {
            @Override
            public void onChanged(ArrayList<BannerModel> bannerModels) {
                // A null list hides the slider, while an empty list leaves it visible with no
                // adapter attached.
                if (bannerModels != null) {
                    // banner_data and images are filled from the same list in the same order, so
                    // slide i matches banner_data.get(i); a second delivery appends to both.
                    banner_data.addAll(bannerModels);
                    for (BannerModel banner : bannerModels) {
                        images.add(banner.getImg());
                    }
                    if (images.size() > 0) {
                        // Slider.init sets the image loader the slider library uses and runs
                        // before the adapter is attached.
                        Slider.init(new UniversalImageLoadingService(CustomerDashBoard3.this));
                        slider.setAdapter(new SliderImagesAdapter(getApplicationContext(), images));
                        slider.setInterval(5000);//aftre 5 sec wil change
                        slider.setOnSlideClickListener(new OnSlideClickListener() {
                            @Override
                            public void onSlideClick(int i) {
                                // A progress dialog covers the lookup of the tapped banner's
                                // product by prod_id; it is dismissed on every result, null
                                // included, so a failed lookup just closes it.
                                Utils.displayCustomDailog(CustomerDashBoard3.this);
                                viewModel.getProductDetails(getApplicationContext(), banner_data.get(i).getProd_id()).observe(CustomerDashBoard3.this, new Observer<Product>() {
                                    @Override
                                    public void onChanged(Product product) {
                                        Utils.dismissCustomDailog();
                                        if (product != null) {
                                            Intent intent = new Intent(CustomerDashBoard3.this, ProductDetails.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // ProductDetails gets from_type 1, the slide index as
                                            // pos and an empty recommended list, as no related
                                            // products are loaded here.
                                            intent.putExtra("from_type", 1);
                                            intent.putExtra("data", product);
                                            intent.putExtra("pos", i);
                                            intent.putExtra("recomended", new ArrayList<Product>());
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        });
                    }
                } else {
                    slider.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getProducts() {
        // Products are fetched for the stored "userid" preference.
        viewModel.getProducts(getApplicationContext(), PreferenceUtil.getData("userid", getApplicationContext())).observe(this, new Observer<ArrayList<Product>>() {
            @Override
            public void onChanged(ArrayList<Product> products) {
                if (products != null) {
                    // Each delivery appends rather than replaces, so both lists grow with every
                    // emission and fresh adapters are built over them.
                    all_products.addAll(products);
                    for (Product product : products) {
                        // Only a newarrival value of "1", ignoring case, marks a new arrival; for
                        // example flags 1, 0 and 1 put two products into new_arravals_data.
                        if (product.getNewarrival().equalsIgnoreCase("1")) {
                            new_arravals_data.add(product);
                        }
                    }

                    // The new arrivals section shows only with at least one match and scrolls
                    // horizontally; the products section below shows only if any product arrived.
                    if (new_arravals_data.size() > 0) {
                        new_arrivals_recycerview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                        newa_arrivals_adapter = new ItemAdapter(CustomerDashBoard3.this,
                                new_arravals_data, 2);
                        new_arrivals_recycerview.setAdapter(newa_arrivals_adapter);
                        new_arrival_ll.setVisibility(View.VISIBLE);
                    } else {
                        new_arrival_ll.setVisibility(View.GONE);
                    }

                    if (all_products.size() > 0) {
                        // This is the adapter both the toolbar search and et_search filter.
                        products_adapter = new ItemAdapter(CustomerDashBoard3.this,
                                all_products, 2);
                        product_recycerview.setAdapter(products_adapter);
                        products_ll.setVisibility(View.VISIBLE);
                    } else {
                        products_ll.setVisibility(View.GONE);
                    }
                } else {
                    // A null result hides both sections.
                    new_arrival_ll.setVisibility(View.GONE);
                    products_ll.setVisibility(View.GONE);
                }

                // The spinner is hidden after every delivery, whatever it held.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks for confirmation first; No only cancels, and being cancelable the dialog also closes on
     * back.
     */
    private void logOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("DO YOU WANT TO LOGOUT");
        builder.setCancelable(true);
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes wipes the stored user and the local database before opening Login,
                        // so the next screen starts with no saved session data.
                        PreferenceUtil.clearUser(getApplicationContext());
                        localDatabase.clear();

                        // finish closes this dashboard so back from Login does not land here.
                        startActivity(new Intent(CustomerDashBoard3.this, Login.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    //===========SETUP NAVIGATOR HEADE START==========//
    void LoadProfile() {
        // Writes the parent profile's name into the drawer's first header view; a null profile
        // leaves the header as it was, and the empty-string concatenation turns a null name into
        // the text null.
        viewModel.getParentProfile(getApplicationContext())
                .observe(this, new Observer<ProfileModel>() {
                    @Override
                    public void onChanged(ProfileModel profileModel) {
                        if (profileModel != null) {
                            TextView name = navigationView.getHeaderView(0).findViewById(R.id.p_name);
                            name.setText("" + profileModel.getName());

                        }
                    }
                });
    }
    //===========SETUP NAVIGATOR HEADE END============//


    //========BACK BUTTON ACTION START==========//
    @Override
    public void onBackPressed() {
        // Back does not leave at once; exitApp needs two presses.
        exitApp();
    }
    //==========BACK BUTTON ACTION END==========//

    //MENU ITEM CLICK START
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dash_options, menu);

        // The cart and notification items use custom action views, which do not dispatch menu
        // clicks on their own, so each view's click is forwarded to onOptionsItemSelected by hand.
        final MenuItem menuItem = menu.findItem(R.id.menu_mycart); // your menu item

        View actionView = menuItem.getActionView();
        textCartItemCount = actionView.findViewById(R.id.cart_badge);


        // The badge can only be bound now that textCartItemCount exists, because onCreate runs
        // before the menu is built.
        setupBadge();

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem); // Handle option Menu Here
            }
        });


        //NOTIFICATION BUTTON
        final MenuItem menu_not = menu.findItem(R.id.menu_notifications); // your menu item
        View actional = menu_not.getActionView();
        dot_pic = actional.findViewById(R.id.dot_badge);

        actional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu_not); // Handle option Menu Here
            }
        });


        // This search view and et_search both call products_adapter.filter, so whichever box
        // changed last sets the filter.
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint("Search Products");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Filtering already happens on each keystroke, so submit adds nothing and false
                // leaves it to the default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (products_adapter != null)
                    products_adapter.filter(newText);
                return false;
            }
        });
        // Opens the search field expanded instead of as a collapsed icon.
        searchView.setIconified(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the latest prepared menu in the field.
        this.menu = menu;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_mycart:
                startActivity(new Intent(CustomerDashBoard3.this, MyCart.class));
                break;
            case R.id.menu_notifications:
                startActivity(new Intent(CustomerDashBoard3.this, NotificationActiivty.class));
                break;
            // The home button, drawn as the menu icon, opens the drawer.
            case android.R.id.home:
                drawer.openDrawer(GravityCompat.START);
                break;
        }
        // Every item still goes to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }


    /**
     * First press sets the flag and shows a toast, and a Handler clears it after 5000 ms; a second
     * press inside that window runs the normal back action. Presses 2 s apart leave, presses 6 s
     * apart only toast twice.
     */
    private void exitApp() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 5000);
    }
    //MENU IETM CLICK END

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the cart count and message dot when the user comes back from another screen,
        // such as the cart.
        setupBadge();
    }

    /**
     * Reads dashboard counts and updates both the cart badge and the notification dot; null data
     * sets the count to 0 and leaves the dot as it was.
     */
    private void setupBadge() {
        viewModel.getDashBoardInfo(getApplicationContext()).observe(CustomerDashBoard3.this, new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> data) {
                if (data != null) {

                    // The map must hold "cart_c" and "msg_c" as integer strings, or parseInt
                    // throws. The dot shows while messages are unread and hides once all are read.
                    bindCount(Integer.parseInt(data.get("cart_c")));
                    dot_pic.setVisibility(Integer.parseInt(data.get("msg_c")) > 0 ? View.VISIBLE : View.GONE);


                } else {
                    // With no data the badge still shows, reading 0.
                    bindCount(0);
                }
            }
        });
    }

    /**
     * Sets the badge text and makes it visible, so even 0 is shown; before the menu exists it does
     * nothing.
     */
    private void bindCount(int count) {
        if (textCartItemCount != null) {
            textCartItemCount.setText(String.valueOf(count));
            if (textCartItemCount.getVisibility() != View.VISIBLE) {
                textCartItemCount.setVisibility(View.VISIBLE);
            }
        }
    }


    //=========UPDADTE ============//
    @Override
    protected void onStart() {
        super.onStart();
        // The update check runs on every start, so coming back to the screen checks again and can
        // offer the restart snackbar again.
        handleUpdates();
    }


    private void handleUpdates() {
        if (appUpdateManager != null) {
            // Drops the listener from the manager made on the previous start, so only one manager
            // holds it at a time.
            appUpdateManager.unregisterListener(listener);   // the last start's manager
        }
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        appUpdateManager.registerListener(listener);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                Log.d("ResponseInapp", "" + appUpdateInfo.updateAvailability() + " ," + appUpdateInfo.installStatus());
                // A flexible update starts only if one is available and the flexible type is
                // allowed; otherwise an update already downloaded earlier gets the restart
                // snackbar, and any other state is only logged.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        // The Play flow reports back to onActivityResult under MY_REQUEST_CODE.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                AppUpdateType.FLEXIBLE, CustomerDashBoard3.this, MY_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate();
                } else {
                    Log.e(TAG, "checkForAppUpdateAvailability: something else");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

                // A failed check is only logged and the screen carries on without it.
                Log.d("ResponseInapp", "" + e.getMessage());
            }
        });
    }

    /**
     * Receives install progress from the flexible flow; at DOWNLOADED it offers the restart, and
     * other states are only logged.
     */
    InstallStateUpdatedListener listener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            Log.d("ResponseInapp", "" + installState.installStatus());
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else {
                Log.i(TAG, "InstallStateUpdatedListener: state: " + installState.installStatus());
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update request is handled here; a result other than RESULT_OK, such as a
        // cancel, is logged and the current version keeps running.
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Log.e(TAG, "onActivityResult: app download failed");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager keeps no listener once the activity is gone.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(listener);
        }
    }

    /**
     * The snackbar is indefinite, so it stays on the root view until acted on; RESTART calls
     * completeUpdate to install the downloaded update and restart the app.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        getWindow().getDecorView().getRootView(),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("RESTART", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        });

        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    /**
     * Ignores the size argument and checks the adapter's own list, closing the dialog once the
     * last out-of-stock item is gone; relies on hanldeOutofStock having set both outofStockAdapter
     * and dialog before the adapter calls back.
     */
    @Override
    public void onAdapterPositionChange(int size) {
        if (outofStockAdapter.getData().size() == 0) {
            dialog.dismiss();
        }
    }
}
