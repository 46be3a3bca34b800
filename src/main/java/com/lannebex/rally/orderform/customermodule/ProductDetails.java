/*
 * Shows one product passed in through intent extras and lets the user add it to a cart. The user
 * picks a quantity, by steps of the minimum order quantity (MOQ), by typing a number or by tapping
 * an offer, and can split it across the product's colors. The counter, offer and dialog handlers
 * write the shared fields qty_count, offerapplicable and applicable_amount, and the color list is
 * rebuilt whenever the quantity changes. The add-to-cart and buy-now buttons check those fields
 * against the color split, then call addToCart. addToCart writes to a local database or posts to
 * the server, depending on the stored account type. When the product has attachments, a handler
 * pages through them until onDestroy removes its posts.
 */
package com.lannebex.rally.orderform.customermodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityProductDetailsBinding;
import com.lannebex.rally.orderform.BaseActivity;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.InternetConnection;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.activities.ImageDisplayActivity;
import com.lannebex.rally.orderform.adapter.AttachmentAdapter;
import com.lannebex.rally.orderform.adapter.ItemAdapter;
import com.lannebex.rally.orderform.customermodule.adapers.ColorAdapter;
import com.lannebex.rally.orderform.customermodule.adapers.OfferAdapter;
import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.RecyclerTouchListener;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails extends BaseActivity {

    /**
     * Generated view binding for the layout. It is set once in onCreate before any other step
     * reads it.
     */
    ActivityProductDetailsBinding binding;
    /**
     * Product read from the "data" extra. Its count and selected colors are changed in place
     * before addToCart reads them.
     */
    Product product;
    AttachmentAdapter attachmentAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Read from the "pos" extra. Nothing else in this class reads it.
     */
    int pos;
    /**
     * Recommended products from the "recomended" extra, minus the shown product. A null list hides
     * the section.
     */
    ArrayList<Product> Recomended;
    /**
     * Value 1 shows the ordering controls. Any other value hides them at the end of onCreate.
     */
    int from_type;
    LocalDatabase localDatabase;
    /**
     * Quantity the user chose. The counter steps it by the MOQ, an offer tap sets it to the offer
     * quantity, and the custom dialog sets it to the typed number.
     */
    int qty_count = 0;
    /**
     * 1 while an offer is applied, 0 otherwise. Any manual quantity change resets it to 0.
     */
    int offerapplicable = 0;
    /**
     * Per-piece rate sent with the order. It is the tapped offer's rate while an offer is applied,
     * and the retail price otherwise.
     */
    String applicable_amount = "";
    /**
     * True when the product has no colors, which selects the plain counter mode over the
     * color-split mode.
     */
    boolean isPartCountenabled = false;
    /**
     * Rebuilt by applyColorCount. It stays null for products without colors.
     */
    ColorAdapter colorAdapter;
    /**
     * Account type from preferences: 2 saves orders to the local database, 1 posts them to the
     * server, and any other value only shows an error toast.
     */
    int type = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(ProductDetails.this, R.layout.activity_product_details);
        localDatabase = new LocalDatabase(getApplicationContext());
        // parseInt throws if the stored "type" preference is not a number.
        type = Integer.parseInt(PreferenceUtil.getData("type", getApplicationContext()));
        //Get all Intents
        product = getIntent().getExtras().getParcelable("data");
        binding.setProduct(product);
        pos = getIntent().getIntExtra("pos", 0);
        Recomended = getIntent().getExtras().getParcelableArrayList("recomended");
        from_type = getIntent().getIntExtra("from_type", 0);
        // ArrayList.remove matches by Product.equals, so a match is dropped and the product is not
        // recommended to itself.
        if (Recomended != null) {
            Recomended.remove(product);
        }


        // Products with colors hide the counter and start at quantity 0, so the user fills colors
        // directly. Products without colors show the counter, and handleCountChange starts it at
        // one MOQ.
        if (product.getColors() != null) {
            isPartCountenabled = false;
            binding.counterLl.setVisibility(View.GONE);
            qty_count = 0;
            offerapplicable = 0;
            applicable_amount = product.getR_price();
            binding.colorsLl.setVisibility(View.VISIBLE);
        } else {
            isPartCountenabled = true;
            binding.counterLl.setVisibility(View.VISIBLE);
            offerapplicable = 0;
            applicable_amount = product.getR_price();
            binding.colorsLl.setVisibility(View.GONE);
            // Also wires the increment and decrement buttons. It is reached only in counter mode.
            handleCountChange();
        }

        //handle Attchaments
        hanldetAttcahments();
        binding.profileBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.counterLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the custom quantity sheet prefilled with the current quantity.
                customCount(String.valueOf(qty_count));
            }
        });


        if (product.getOffers() != null) {
            if (product.getOffers().size() > 0) {
                binding.offerLl.setVisibility(View.VISIBLE);
                // Passes an empty second list to the adapter. The same construction is repeated
                // after counter changes to redraw the offer list.
                binding.dOffersRecycerview.setAdapter(new OfferAdapter(ProductDetails.this, product.getOffers(), new ArrayList<>()));
                binding.dOffersRecycerview.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), binding.dOffersRecycerview, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        // Tapping any offer toggles the offer state. The first tap applies the
                        // tapped offer, and the next tap clears it whichever row is tapped.
                        // Example: an offer with qty "12" and rate "45" sets qty_count 12 and
                        // applicable_amount "45". A second tap resets them to 0 and the retail
                        // price.
                        if (offerapplicable == 0) {
                            offerapplicable = 1;
                            applicable_amount = product.getOffers().get(position).getRate_per_peice();
                            qty_count = Integer.parseInt(product.getOffers().get(position).getQty());
                            binding.cartCount.setText("" + qty_count);
                            // Rebuilds the color list with the new quantity and zeroes every color
                            // count, so earlier splits are discarded.
                            applyColorCount(qty_count);
                        } else if (offerapplicable == 1) {
                            offerapplicable = 0;
                            applicable_amount = product.getR_price();
                            qty_count = 0;
                            binding.cartCount.setText("" + qty_count);
                            applyColorCount(qty_count);
                        }


                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));

            } else {
                binding.offerLl.setVisibility(View.GONE);
            }
        } else {
            binding.offerLl.setVisibility(View.GONE);
        }


        // Builds the initial color list. For color products the quantity is still 0 here.
        applyColorCount(qty_count);


        // Shows the retail price after the rupee sign.
        binding.dAmount.setText("\u20B9 " + product.getR_price());


        if (Recomended != null) {
            if (Recomended.size() > 0) {
                ItemAdapter relatedItemsAdapter;
                // Horizontal list. Turning off nested scrolling leaves scrolling to the enclosing
                // page.
                binding.dRecomenedRecycerview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                relatedItemsAdapter = new ItemAdapter(ProductDetails.this, Recomended, 2);
                binding.dRecomenedRecycerview.setAdapter(relatedItemsAdapter);
                binding.dRecomenedRecycerview.setNestedScrollingEnabled(false);
                binding.recomendedLl.setVisibility(View.VISIBLE);
            } else {
                binding.recomendedLl.setVisibility(View.GONE);
            }
        } else {
            binding.recomendedLl.setVisibility(View.GONE);
        }


        binding.dAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counter mode: if a color adapter exists, the color counts must sum to qty_count.
                // A quantity of 0 is sent as count "1", which addToCart turns into the MOQ.
                if (isPartCountenabled) {
                    if (colorAdapter != null) {
                        ArrayList<ColorModel> mydata = colorAdapter.getData();
                        int counts = 0;
                        for (ColorModel colorModel : mydata) {
                            counts = counts + Integer.parseInt(colorModel.getCount());
                        }

                        if (qty_count == counts) {
                            if (qty_count == 0) {
                                product.setCount(String.valueOf(1));
                            } else {
                                product.setCount(String.valueOf(qty_count));
                            }
                            product.setSelected_colors(mydata);
                            addToCart();
                        } else {
                            Toast.makeText(ProductDetails.this, "Selected Qty is not Matching with Color Count", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (qty_count == 0) {
                            product.setCount(String.valueOf(1));
                        } else {
                            product.setCount(String.valueOf(qty_count));
                        }
                        addToCart();
                    }
                } else {
                    // Color mode: the order count is the sum of color counts. Example: colors 6
                    // and 6 give count "12". With an offer applied, that sum must also equal the
                    // offer quantity, so 5 and 6 against an offer of 12 is rejected with a toast.
                    if (colorAdapter != null) {
                        ArrayList<ColorModel> mydata = colorAdapter.getData();
                        int counts = 0;
                        for (ColorModel colorModel : mydata) {
                            counts = counts + Integer.parseInt(colorModel.getCount());
                        }
                        if (counts != 0) {
                            if (offerapplicable == 1) {

                                if (qty_count == counts) {
                                    product.setCount(String.valueOf(counts));
                                    product.setSelected_colors(mydata);
                                    addToCart();
                                } else {
                                    Toast.makeText(ProductDetails.this, "Selected Qty is not Matching with Color Count", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                product.setCount(String.valueOf(counts));
                                product.setSelected_colors(mydata);
                                addToCart();
                            }
                        } else {
                            Toast.makeText(ProductDetails.this, "Count is 0", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ProductDetails.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });

        // Runs the same checks and ends in the same addToCart call as the add-to-cart button.
        binding.dBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPartCountenabled) {
                    if (colorAdapter != null) {
                        ArrayList<ColorModel> mydata = colorAdapter.getData();
                        int counts = 0;
                        for (ColorModel colorModel : mydata) {
                            counts = counts + Integer.parseInt(colorModel.getCount());
                        }

                        if (qty_count == counts) {
                            if (qty_count == 0) {
                                product.setCount(String.valueOf(1));
                            } else {
                                product.setCount(String.valueOf(qty_count));
                            }
                            product.setSelected_colors(mydata);
                            addToCart();
                        } else {
                            Toast.makeText(ProductDetails.this, "Selected Qty is not Matching with Color Count", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (qty_count == 0) {
                            product.setCount(String.valueOf(1));
                        } else {
                            product.setCount(String.valueOf(qty_count));
                        }
                        addToCart();
                    }
                } else {
                    if (colorAdapter != null) {
                        ArrayList<ColorModel> mydata = colorAdapter.getData();
                        int counts = 0;
                        for (ColorModel colorModel : mydata) {
                            counts = counts + Integer.parseInt(colorModel.getCount());
                        }
                        if (counts != 0) {
                            if (offerapplicable == 1) {

                                if (qty_count == counts) {
                                    product.setCount(String.valueOf(counts));
                                    product.setSelected_colors(mydata);
                                    addToCart();
                                } else {
                                    Toast.makeText(ProductDetails.this, "Selected Qty is not Matching with Color Count", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                product.setCount(String.valueOf(counts));
                                product.setSelected_colors(mydata);
                                addToCart();
                            }
                        } else {
                            Toast.makeText(ProductDetails.this, "Count is 0", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ProductDetails.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        binding.imageviewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ImageDisplayActivity.class);
                i.putExtra("profile_name", product.getTitle());
                i.putExtra("profile_pic", product.getImage());
                // Shares the image view as a scene transition, matched by its transition name, so
                // the image animates into the full-screen viewer.
                Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(ProductDetails.this, binding.imageviewDetails, ViewCompat.getTransitionName(binding.imageviewDetails)).toBundle();
                startActivity(i, options);

            }
        });

        // Runs after every other visibility choice, so these GONE settings override them when the
        // screen is not opened for ordering.
        if (from_type != 1) {
            binding.counterLl.setVisibility(View.GONE);
            binding.colorsLl.setVisibility(View.GONE);
            binding.offerLl.setVisibility(View.GONE);
            binding.attachmentLl.setVisibility(View.GONE);
            binding.bottomLl.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the product with its count, selected colors, offer flag and rate. On success the
     * screen closes. On failure a toast is shown and the screen stays open so the user can retry.
     */
    private void addToCart() {
        if (type == 2) {
            // A return of -1 is reported as the product already being in the local cart.
            if (localDatabase.insertPendingOrder(product, offerapplicable, applicable_amount) != -1) {
                Toasty.success(ProductDetails.this, "Adding To Cart Successfully", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(ProductDetails.this, "Product Already is there in Cart", Toast.LENGTH_SHORT).show();
            }
        } else if (type == 1) {
            // Session values come from preferences. The product fields are sent as strings.
            if (InternetConnection.checkConnection(getApplicationContext())) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("method", "addtocart");
                params.put("id", PreferenceUtil.getData("userid", ProductDetails.this));
                params.put("session", PreferenceUtil.getData("session", ProductDetails.this));
                params.put("type", PreferenceUtil.getData("type", getApplicationContext()));
                params.put("subid", PreferenceUtil.getData("sub_id", getApplicationContext()));
                params.put("pid", product.getP_id());
                params.put("title", product.getTitle());
                params.put("image", product.getImage());
                params.put("pcat", product.getPro_cat());
                params.put("wprice", product.getW_price());
                params.put("rprice", product.getR_price());
                params.put("gst", product.getGst());
                params.put("moq", product.getMoq());
                if (product.getNote() != null) {
                    // A missing note is sent as an empty string, so the key is always present.
                    params.put("note", product.getNote());
                } else {
                    params.put("note", "");
                }
                params.put("is_applicable", String.valueOf(offerapplicable));
                params.put("applicable_amount", String.valueOf(applicable_amount));

                if (product.getSelected_colors() != null) {
                    Gson gson = new Gson();
                    // Selected colors go as one JSON array string built by Gson. Without a
                    // selection the value is an empty string.
                    String color_arr = gson.toJson(product.getSelected_colors());
                    params.put("selected_colors", color_arr);
                } else {
                    params.put("selected_colors", "");
                }

                // A count of 0 or 1 means "no explicit quantity" and is sent as the MOQ, or as 1
                // when the MOQ is 0 or "null". With count "1" and moq "6", "6" is sent; with count "12",
                // "12" is sent.
                if (Integer.parseInt(product.getCount()) != 0 && Integer.parseInt(product.getCount()) != 1) {
                    params.put("count", "" + product.getCount());
                } else {
                    int moq = !product.getMoq().equalsIgnoreCase("null") && Integer.parseInt(product.getMoq()) != 0 ? Integer.parseInt(product.getMoq()) : 1;
                    params.put("count", "" + moq);
                }
                Log.d("Responded", params.toString());
                // The progress dialog is dismissed in both the response and the error callbacks.
                Utils.displayCustomDailog(ProductDetails.this);
                CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST, Utils.mAPI,
                        params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Utils.dismissCustomDailog();
                        Log.d("ResponseS", response.toString());
                        try {
                            // getString throws JSONException when "error" is missing, which leads
                            // to the JSON error toast. Success is decided by the text "false",
                            // ignoring case.
                            String error = response.getString("error");
                            if (error.equalsIgnoreCase("false")) {
                                Toasty.success(ProductDetails.this, "Adding To Cart Successfully", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(ProductDetails.this, "" + response.optString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.dismissCustomDailog();
                            Toast.makeText(ProductDetails.this, "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("ResponseE", error.toString());
                        Utils.dismissCustomDailog();
                        Toast.makeText(ProductDetails.this, "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();

                    }
                });
                // Volley delivers both callbacks on the main thread, so they can update views
                // directly.
                Utils.newRequestQueue(ProductDetails.this).add(jsonObjReq);
            } else {
                Toast.makeText(ProductDetails.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when the stored type is neither 1 nor 2.
            Toast.makeText(ProductDetails.this, "SomeThing Went Wrong", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Decides between a swipeable attachment gallery and a single product image. Only the gallery
     * path starts auto-scroll, so mHandler stays null for single-image products.
     */
    private void hanldetAttcahments() {
        if (product.getAttachments() != null) {
            linearLayoutManager = new LinearLayoutManager(ProductDetails.this, RecyclerView.HORIZONTAL, false);
            binding.attachmentRecyclerview.setLayoutManager(linearLayoutManager);
            attachmentAdapter = new AttachmentAdapter(ProductDetails.this, product.getAttachments());
            binding.attachmentRecyclerview.setAdapter(attachmentAdapter);

            // The snap helper makes each swipe stop on one attachment. The circle indicator tracks
            // the same snap helper to mark the current page.
            PagerSnapHelper helper = new PagerSnapHelper();
            helper.attachToRecyclerView(binding.attachmentRecyclerview);
            binding.circleIndicator.attachToRecyclerView(binding.attachmentRecyclerview, helper);
            binding.imageviewDetails.setVisibility(View.GONE);
            binding.attachmentLl.setVisibility(View.VISIBLE);
            hanldeAutoScroll();

        } else {


            // The image loader is set up just before its first use. Any failure is shown as a
            // toast instead of closing the screen.
            try {
                Utils.ImageLoaderInitialization(ProductDetails.this);
                Utils.LoadImage(product.getImage(), binding.imageviewDetails);
            } catch (Exception e) {
                Toast.makeText(ProductDetails.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            binding.imageviewDetails.setVisibility(View.VISIBLE);
            binding.attachmentLl.setVisibility(View.GONE);
        }

    }

    /**
     * Index of the attachment on screen. The timer advances it and the scroll listener overwrites
     * it, so both share it.
     */
    int position = 0;
    /** Runs the auto-scroll; its posts are removed when the screen is destroyed. */
    Handler mHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null check is needed because the handler exists only after the gallery path has run.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Advances one attachment every 2000 ms until the screen is destroyed. With 3 attachments, the ticks go 1, 2,
     * then 3, which sets -1 without scrolling. The next tick wraps to 0, so the last item stays up
     * for one extra interval.
     */
    private void hanldeAutoScroll() {
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                position++;
                // Values from 0 up to size minus 1 scroll. Reaching size marks -1, so the next
                // increment returns to 0.
                if (position < product.getAttachments().size()) {
                    binding.attachmentRecyclerview.scrollToPosition(position);
                } else {
                    if (position == product.getAttachments().size()) {
                        position = -1;
                    }
                }
                // The runnable posts itself again, so the loop lasts until onDestroy clears the
                // handler.
                mHandler.postDelayed(this, 2000);
            }
        }, 2000);

        binding.attachmentRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Syncs with manual swipes, so the next tick continues from the attachment the
                // user left on screen.
                position = linearLayoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * Resets every color count to "0", then replaces the adapter with one built from the given
     * quantity. Any color split made earlier is therefore lost on each call.
     */
    private void applyColorCount(int count) {
        if (product.getColors() != null) {
            for (int i = 0; i < product.getColors().size(); i++) {
                product.getColors().get(i).setCount("0");
            }
            colorAdapter = new ColorAdapter(ProductDetails.this, product.getColors(), count, 0, 1);
            binding.dColorsRecycerview.setAdapter(colorAdapter);
        }

    }

    /**
     * Starts the counter at one MOQ and wires the buttons to step by it. A MOQ of "null" or 0
     * steps by 1. Example: with MOQ "6" the counter shows 6, then 12 and 18. The try covers this
     * first parse and the listener setup. The click handlers run later, outside it.
     */
    private void handleCountChange() {
        try {
            int moq = 1;
            if (!product.getMoq().equalsIgnoreCase("null") && Integer.parseInt(product.getMoq()) != 0) {
                moq = Integer.parseInt(product.getMoq());
            }

            qty_count = qty_count + moq;
            binding.cartCount.setText("" + qty_count);

            binding.cartIncrement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A manual change drops any applied offer, and the offer list is redrawn.
                    offerapplicable = 0;
                    applicable_amount = product.getR_price();
                    int moq = 1;
                    if (!product.getMoq().equalsIgnoreCase("null") && Integer.parseInt(product.getMoq()) != 0) {
                        moq = Integer.parseInt(product.getMoq());
                    }
                    qty_count = qty_count + moq;
                    binding.cartCount.setText("" + qty_count);
                    binding.dOffersRecycerview.setAdapter(new OfferAdapter(ProductDetails.this, product.getOffers(), new ArrayList<>()));
                    applyColorCount(qty_count);


                }
            });


            binding.cartDecrement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    offerapplicable = 0;
                    applicable_amount = product.getR_price();
                    int moq = 1;
                    if (!product.getMoq().equalsIgnoreCase("null") && Integer.parseInt(product.getMoq()) != 0) {
                        moq = Integer.parseInt(product.getMoq());
                    }
                    // Decrements only while the quantity is above 0, and never below 0. The color
                    // list is rebuilt either way.
                    if (qty_count > 0) {
                        // Math.max keeps the value at 0 or above when it is not a multiple of the
                        // MOQ. Example: 4 minus 6 gives 0, not -2.
                        qty_count = Math.max(0, qty_count - moq);
                        binding.cartCount.setText("" + qty_count);
                        binding.dOffersRecycerview.setAdapter(new OfferAdapter(ProductDetails.this, product.getOffers(), new ArrayList<>()));
                    }
                    applyColorCount(qty_count);

                }
            });
        } catch (Exception e) {
            Toast.makeText(ProductDetails.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Lets the user type any quantity in a bottom sheet. Applying it drops any offer and updates
     * both the product count and qty_count. The color list is not rebuilt here. The next counter
     * or offer change rebuilds it.
     */
    void customCount(String existing_count) {
        //Bottom sheet for entering a custom count
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ProductDetails.this);
        View bottomSheetView = LayoutInflater.from(ProductDetails.this).inflate(R.layout.layout_cart_count, null);
        EditText tv_count = bottomSheetView.findViewById(R.id.count_value);
        ImageView view = bottomSheetView.findViewById(R.id.back);
        Button btnAdd = bottomSheetView.findViewById(R.id.count_add);
        tv_count.setText("" + existing_count);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks reject an empty field. Other input goes straight to parseInt.
                if (tv_count.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter Count", Toast.LENGTH_SHORT).show();
                } else if (tv_count.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Enter Count", Toast.LENGTH_SHORT).show();
                } else {
                    offerapplicable = 0;
                    applicable_amount = product.getR_price();
                    product.setCount(tv_count.getText().toString());
                    binding.cartCount.setText("" + Integer.parseInt(tv_count.getText().toString()));
                    qty_count = Integer.parseInt(tv_count.getText().toString());
                    bottomSheetDialog.dismiss();
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Sums the current color counts into the add-to-cart label. Example: counts 2 and 3 give "ADD
     * CART (5)". It requires colorAdapter to be set.
     */
    public void dynamicCount() {
        int coun = 0;
        ArrayList<ColorModel> data = colorAdapter.getData();
        for (ColorModel model : data) {
            coun = coun + Integer.parseInt(model.getCount());
        }
        binding.dAddToCart.setText("ADD CART (" + coun + ")");
    }
}
