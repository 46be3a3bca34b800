/*
 * Builds a sales order on one screen. The user first picks a party, then picks items either from
 * an item list or through quick entry; each of these screens is launched for a result. The party
 * map and the product list are kept in fields, and the screen shows totals with GST split into 12
 * % and 18 % labels. Save opens a review dialog where lines can be removed. Confirming posts the
 * order as JSON through Volley, downloads the PDF named in the reply and closes the screen. Items,
 * quick entry and save all refuse to go on while no party name is shown.
 */
package com.lannebex.rally.orderform.executivemodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesOrder extends AppCompatActivity {

    ImageView SalesorderPartyNameEdit, Salesorderitemedit;
    TextView partynameTextview, totalitemsTextview, Grossvalue,gst12,gst18,Grandtotal;
    Button Cancel, Save,Quickentry;
    /**
     * Party details filled from the party screen's result under the keys partyname, partyid (as a
     * string), partynum, billto, shipto, transporter and paymentterms. The party edit, item and
     * quick entry buttons read these keys, and so does the JSON built for the order.
     */
    HashMap<String, String> PartyDetails = new HashMap<>();
    /**
     * Current order lines. It is replaced wholesale by the list returned from the item list or
     * quick entry screen. The review dialog removes entries from this same list object.
     */
    ArrayList<Product> OrderData = new ArrayList<>();
    /**
     * Sum of all line counts, set only in onActivityResult. The item edit button uses it to decide
     * whether to send the current lines back to the item list for editing.
     */
    int TotalItems = 0;
    /**
     * Totals from the last items result. The review dialog's Cancel path recomputes into locals
     * and writes only the labels, so these fields are not changed there.
     */
    float grosstotal = 0, grandtotal = 0, gst12total = 0, gst18total = 0;
    /**
     * Party id as an int. It is 0 when the party result carries no id, because getIntExtra
     * defaults to 0. It is sent as PartyID and passed back to the party screen on edit.
     */
    int Cust_Id;
    Intent intent;
    TextView Deliverydate;
    /**
     * Today's date, read once in onCreate. It seeds the date picker, and a picked date does not
     * update it, so the picker always reopens on today.
     */
    int Year,Month,Day;
    Calendar calendar;
    DatePickerDialog datePickerDialog;
    String Sp_partyid,Sp_partyname;
    String Sp_billto ;
    String Sp_shipto ;
    String Sp_tansporter;

    /**
     * Wires the views and listeners. It uses request code 1 for the party screen, 2 for the item
     * list and 10 for quick entry; onActivityResult tells the results apart by these codes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_order);
        getSupportActionBar().setTitle("Pick Orders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        SalesorderPartyNameEdit = findViewById(R.id.SalesorderPartNameEdit);
        Salesorderitemedit = findViewById(R.id.saleItemedit);

        partynameTextview = findViewById(R.id.partynameTextview);


        totalitemsTextview = findViewById(R.id.SalesOrderTotalItemsTextview);
        Grossvalue = findViewById(R.id.SalesOrderGrossValue);
        Save = findViewById(R.id.SalesorderSave);
        Cancel = findViewById(R.id.SalesOrderCancel);
        Quickentry =findViewById(R.id.quickentybutton);

        gst12 = findViewById(R.id.gsttwelvepersent);
        gst18 = findViewById(R.id.gsteighteenpersent);

        Grandtotal =findViewById(R.id.grandtotal);

        // Lets a long party name scroll inside its text view instead of being cut off.
        partynameTextview.setMovementMethod(new ScrollingMovementMethod());

        Deliverydate = findViewById(R.id.DeliveryDate);
        calendar = Calendar.getInstance();
        Year = calendar.get(Calendar.YEAR);
        Month = calendar.get(Calendar.MONTH);
        Day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar months are zero-based, so 1 is added. For example, MONTH 0 with day 5 of year Y
        // shows as 5-1-Y.
        Deliverydate.setText(Day+"-"+(Month+1)+"-"+Year);
        Deliverydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog = new DatePickerDialog(SalesOrder.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Deliverydate.setText(dayOfMonth+"-"+(month+1)+"-"+year+" ");
                    }
                },Year,Month,Day);
                // The minimum is set one second before now, so earlier days cannot be picked and
                // today stays selectable.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });


        SalesorderPartyNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With no party chosen yet, the party screen opens empty. Otherwise the current
                // party, its addresses and its transporter are passed so the screen can show them
                // for editing.
                if (partynameTextview.getText().toString().isEmpty()) {
                    intent = new Intent(getApplicationContext(), PartyDetails.class);
                    startActivityForResult(intent, 1);
                } else {
                    intent = new Intent(getApplicationContext(), PartyDetails.class);
                    intent.putExtra("partyname", PartyDetails.get("partyname"));
                    intent.putExtra("partyid", Cust_Id);
                    intent.putExtra("billto", PartyDetails.get("billto"));
                    intent.putExtra("shipto", PartyDetails.get("shipto"));
                    intent.putExtra("transporter", PartyDetails.get("transporter"));
                    startActivityForResult(intent, 1);
                }


            }
        });

        Salesorderitemedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(partynameTextview.getText().toString().isEmpty()){
                    Toasty.error(getApplicationContext(), "Partyname is Empty", Toasty.LENGTH_SHORT).show();
                    return;
                }

                // Once items exist, the current lines go to the item list with the quickentry
                // marker so they can be edited. Otherwise the list opens with only the party id.
                // Both cases return with request code 2.
                if (TotalItems != 0) {
                    intent = new Intent(getApplicationContext(), ItemList.class);
                    intent.putExtra("activity_name", "quickentry");
                    intent.putExtra("partyid", PartyDetails.get("partyid"));
                    intent.putExtra("data", OrderData);
                    startActivityForResult(intent, 2);

                } else {
                    intent = new Intent(SalesOrder.this, ItemList.class);
                    intent.putExtra("partyid", PartyDetails.get("partyid"));
                    startActivityForResult(intent, 2);
                }

            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(partynameTextview.getText().toString().isEmpty()){
                    Toasty.error(getApplicationContext(), "Partyname is Empty", Toasty.LENGTH_SHORT).show();
                    return;
                }

                // In this class the item count text is set only after items come back or after the
                // review dialog is cancelled, so an empty text means no items have been returned
                // yet.
                if(totalitemsTextview.getText().toString().isEmpty()){
                    Toasty.error(getApplicationContext(), "Select Atleast One Item", Toasty.LENGTH_SHORT).show();
                    return;
                }
                DilsplayCUstomAlertDialog();

            }
        });

        Quickentry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(partynameTextview.getText().toString().isEmpty()){
                    partynameTextview.setError("Partyname is Empty");
                    Toasty.error(getApplicationContext(), "Partyname is Empty", Toasty.LENGTH_SHORT).show();
                    return;
                }

                // Quick entry returns its lines under code 10, and onActivityResult handles them
                // the same way as the item list.
                intent = new Intent(SalesOrder.this, QiuckEntry.class);
                intent.putExtra("partyid", PartyDetails.get("partyid"));
                startActivityForResult(intent, 10);
            }
        });

    }

    /**
     * Shows the order lines in a dialog with Cancel and Confirm Order. Any exception while
     * building the dialog is shown as a toast. The request built in the Confirm listener runs
     * after this try block has ended.
     */
    private void DilsplayCUstomAlertDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(SalesOrder.this);
            builder.setTitle("Order Details");

            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.saveorder_alertdialog_layout, null);

            ListView AD_listview = view.findViewById(R.id.AD_listview);

            AlertdailogAdapter alertdailogAdapter = new AlertdailogAdapter(SalesOrder.this, OrderData);
            AD_listview.setAdapter(alertdailogAdapter);


            builder.setView(view);

            // Cancel recomputes the labels from OrderData, because the minus buttons in the dialog
            // may have removed lines. Unlike onActivityResult, this path does not round the grand
            // total.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Recompute the totals, items may have been removed in the dialog
                    int total_items = 0;
                    float resultGrossValue = 0, resultGst12 = 0, resultGst18 = 0, resultGrandTotal = 0;

                    for (int i = 0; i < OrderData.size(); i++) {
                        total_items = total_items + Integer.parseInt(OrderData.get(i).getCount());
                        // A line's rate is the applicable amount when getIsapplicable is 1 and the
                        // regular price otherwise. For example, a count of "3" at rate "100" gives
                        // 300.
                        float itemAmount = (float) Integer.parseInt(OrderData.get(i).getCount()) * Float.parseFloat(OrderData.get(i).getIsapplicable() == 1 ? OrderData.get(i).getApplicable_amount() : OrderData.get(i).getR_price());
                        resultGrossValue = resultGrossValue + itemAmount;
                        // Tax goes to the label of its rate (12 % or 18 %); the grand total adds
                        // the tax of every rate and is not rounded here.
                        float itemGst = (itemAmount * Integer.valueOf(OrderData.get(i).getGst())) / 100;
                        // With GST "12", that 300 adds 36 to the 12 % label. A rate other than 12
                        // or 18, such as 5, adds its tax of 15 to neither label but still adds it
                        // to the grand total.
                        if (Integer.valueOf(OrderData.get(i).getGst()) == 12) {
                            resultGst12 = resultGst12 + itemGst;
                        } else if (Integer.valueOf(OrderData.get(i).getGst()) == 18) {
                            resultGst18 = resultGst18 + itemGst;
                        }
                        // Continuing the example, the grand total grows by 300 + 36 = 336.
                        resultGrandTotal = resultGrandTotal + itemAmount + itemGst;
                    }

                    totalitemsTextview.setText("" + total_items);
                    Grossvalue.setText("" + resultGrossValue);
                    gst12.setText("" + resultGst12);
                    gst18.setText("" + resultGst18);
                    Grandtotal.setText("" + resultGrandTotal);
                }
            });

            // Confirm shows the progress dialog and posts the order JSON built from the current
            // lines. Lines removed in the dialog are already gone from OrderData, so they are not
            // sent.
            builder.setPositiveButton("Confirm Order", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This progress dialog is dismissed on every outcome below: a server error,
                    // success, a JSON parse failure and a Volley error.
                    Utils.displayCustomDailog(SalesOrder.this);
                    String jsonData = ConvertJsonDataToString();
                    Log.e("jsondata", jsonData);

                    Map<String, String> jsonParams = new HashMap<String, String>();
                    jsonParams.put("method", "insertorder");
                    // custid and id both carry the stored user id. session, type and ctype also
                    // come from stored preferences.
                    jsonParams.put("custid", PreferenceUtil.getData("userid", SalesOrder.this));
                    jsonParams.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
                    jsonParams.put("session", PreferenceUtil.getData("session", getApplicationContext()));
                    jsonParams.put("type", PreferenceUtil.getData("type", getApplicationContext()));
                    jsonParams.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));
                    jsonParams.put("jsondata", jsonData);

                    Log.d("Responded", jsonParams.toString());


                    RequestQueue requestQueue = Utils.newRequestQueue(SalesOrder.this);
                    CustomRequest myRequest1 = new CustomRequest(Request.Method.POST,
                            Utils.mAPI, jsonParams,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.d("ResponseS", response.toString());
                                    try {
                                        // The error flag is compared as text, ignoring case, so
                                        // only "true" in any case counts as failure. Any other
                                        // value takes the success path.
                                        if (response.getString("error").equalsIgnoreCase("true")) {
                                            Utils.dismissCustomDailog();
                                            Toasty.error(getApplicationContext(), "" + response.getString("msg"), Toasty.LENGTH_SHORT).show();
                                        } else {
                                            Utils.dismissCustomDailog();
                                            Toasty.success(getApplicationContext(), "" + response.getString("msg"), Toasty.LENGTH_SHORT).show();
                                            Toasty.success(getApplicationContext(), "Order Id :"+response.getString("order id"), Toasty.LENGTH_SHORT).show();
                                            // On success the reply must also carry "order id" and
                                            // "PdfUrl". If either is missing, the catch below
                                            // reports a JSON error and the screen stays open.
                                            String url = response.getString("PdfUrl");
                                            DownloadManager downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
                                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                            request.allowScanningByMediaScanner();
                                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                            downloadManager.enqueue(request);
                                            // The screen closes only after the PDF download has
                                            // been queued with a notification that shows on
                                            // completion.
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Parse failures dismiss the progress dialog and keep the
                                        // screen open, so the user can try again.
                                        Utils.dismissCustomDailog();
                                        Toasty.error(getApplicationContext(), "Json Error:\n" + e.getMessage() , Toasty.LENGTH_SHORT).show();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.d("ResponseE", error.toString());
                                    Utils.dismissCustomDailog();
                                    Toasty.error(getApplicationContext(), "Volley Error:\n" + error.getMessage() , Toasty.LENGTH_SHORT).show();
                                }
                            });
                    // Uses a 9000 ms timeout with Volley's default retry count and backoff.
                    myRequest1.setRetryPolicy(new DefaultRetryPolicy(9000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    requestQueue.add(myRequest1);

                }
            });

            builder.create().show();
        } catch (Exception e) {
            Toasty.error(getApplicationContext(), "" + e.getMessage(), Toasty.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the order payload: one object per line under Data, then the party fields, the
     * delivery date text and Amt. Amt sums quantity × rate and adds no GST. Here the local
     * Grandtotal hides the TextView field of the same name.
     */
    private String ConvertJsonDataToString() {
        double Grandtotal=0;
        JSONArray jsonArray = new JSONArray();



        for (int i = 0; i < OrderData.size(); i++) {
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("item_name", OrderData.get(i).getTitle());
                // item_id is parsed from its string as an int, while Qty is sent as the stored
                // count string.
                jsonObject.put("item_id", Integer.parseInt(OrderData.get(i).getP_id()));
                jsonObject.put("Qty", OrderData.get(i).getCount());

                // With colours chosen, color becomes the note followed by "name - count" pairs,
                // each ending in a comma. For example, note "n" with Red 2 and Blue 1 gives "n,Red
                // - 2,Blue - 1,". Otherwise color is just the note.
                if(OrderData.get(i).getSelected_colors() != null && OrderData.get(i).getSelected_colors().size() > 0) {
                    StringBuilder optional_string = new StringBuilder();
                    optional_string.append(OrderData.get(i).getNote()).append(",");
                    for (int k = 0; k < OrderData.get(i).getSelected_colors().size(); k++){

                        ColorModel color = OrderData.get(i).getSelected_colors().get(k);
                        optional_string.append(color.getColor_name() + " - " + color.getCount());

                        optional_string.append(",");
                    }
                    jsonObject.put("color", optional_string.toString());
                }else {
                    jsonObject.put("color", OrderData.get(i).getNote());
                }

                // Rate is the rate charged: the offer's when one is applied, as Amt below.
                jsonObject.put("Rate", OrderData.get(i).getIsapplicable() == 1 ? OrderData.get(i).getApplicable_amount() : OrderData.get(i).getR_price());
                
                double quantity = Double.parseDouble(OrderData.get(i).getCount());
                double rate = 0;
                if (OrderData.get(i).getIsapplicable() == 1){
                    rate = Double.parseDouble(OrderData.get(i).getApplicable_amount());
                }else {
                    rate = Double.parseDouble(OrderData.get(i).getR_price());
                }
                
                double amount = quantity * rate;
                
                jsonObject.put("Amt", amount);

                // Each line is stored at its own list index, so positions in Data match OrderData.
                jsonArray.put(i, jsonObject);

                 Grandtotal += amount;
            } catch (JSONException e) {
                Toasty.error(getApplicationContext(), "Json error:\n"+e.getMessage() , Toasty.LENGTH_SHORT).show();
            }

        }

        // If this outer object fails to fill, the stack trace is printed and whatever was added so
        // far is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Data", jsonArray);
            jsonObject.put("PartyName", PartyDetails.get("partyname"));
            jsonObject.put("PartyID", String.valueOf(Cust_Id));
            jsonObject.put("DeliveryDate", Deliverydate.getText().toString());
            jsonObject.put("BillToAdd", PartyDetails.get("billto"));
            jsonObject.put("ShipToAdd", PartyDetails.get("shipto"));
            jsonObject.put("Transporter", PartyDetails.get("transporter"));
            jsonObject.put("Amt", Grandtotal);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Applies results only when the result is RESULT_OK. Code 1 updates the party map and name.
     * Codes 2 and 10 replace the order lines and recompute the totals and labels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            PartyDetails.put("partyname", data.getStringExtra("partyname"));
            // The party id is stored twice, as a string in the map for the item screens and as an
            // int in Cust_Id for the payload.
            PartyDetails.put("partyid", String.valueOf(data.getIntExtra("partyid", 0)));
            Cust_Id = data.getIntExtra("partyid", 0);
            PartyDetails.put("partynum", data.getStringExtra("partynum"));
            PartyDetails.put("billto", data.getStringExtra("billto"));
            PartyDetails.put("shipto", data.getStringExtra("shipto"));
            PartyDetails.put("transporter", data.getStringExtra("transporter"));
            PartyDetails.put("paymentterms", data.getStringExtra("paymentterms"));


            partynameTextview.setText(data.getStringExtra("partyname"));
        } else if ((requestCode == 2 || requestCode == 10) && resultCode == Activity.RESULT_OK) {
            // The old list is emptied before the field is pointed at the list returned by the
            // picker.
            OrderData.clear();
            OrderData = data.getExtras().getParcelableArrayList("data");
            Log.d("ResponseOrderData", OrderData.toString());

            // The totals are reset before the loop, so they reflect only the returned lines and
            // not earlier picks.
            TotalItems = 0;
            grosstotal = 0;
            grandtotal = 0;
            gst12total = 0;
            gst18total = 0;
            for (int i = 0; i < OrderData.size(); i++) {
                TotalItems = TotalItems + Integer.parseInt(OrderData.get(i).getCount());
                // Uses the same line maths as the dialog's Cancel path: count × chosen rate, with
                // the tax of the line's GST rate added to the grand total.
                float itemAmount = (float) Integer.parseInt(OrderData.get(i).getCount()) * Float.parseFloat(OrderData.get(i).getIsapplicable() == 1 ? OrderData.get(i).getApplicable_amount() : OrderData.get(i).getR_price());
                grosstotal = grosstotal + itemAmount;
                // Tax goes to the label of its rate; the grand total includes the tax of every rate.
                float itemGst = (itemAmount * Integer.valueOf(OrderData.get(i).getGst())) / 100;
                if (Integer.valueOf(OrderData.get(i).getGst()) == 12) {
                    gst12total = gst12total + itemGst;
                } else if (Integer.valueOf(OrderData.get(i).getGst()) == 18) {
                    gst18total = gst18total + itemGst;
                }
                grandtotal = grandtotal + itemAmount + itemGst;
            }

            totalitemsTextview.setText(" " + TotalItems);
            Grossvalue.setText("" + grosstotal);
            gst12.setText("" + gst12total);
            gst18.setText("" + gst18total);
            // Only the grand total label is rounded here. For example, 335.6 is shown as 336,
            // while the gross and GST labels keep their float text.
            int Manually_f_round_Grandtotal = Math.round(grandtotal);

            Grandtotal.setText("" + Manually_f_round_Grandtotal);

        }
    }

    /**
     * Row adapter for the review dialog. It is given OrderData itself, so removing from OrderData
     * also shrinks this adapter's list and its count.
     */
    class AlertdailogAdapter extends BaseAdapter {
        Context context;
        ArrayList<Product> orderdata;
        ImageView minus;
        TextView itemName, itemQR, itemAmount, itemNote,itemgst;

        public AlertdailogAdapter(Context orderForm, ArrayList<Product> data) {
            context = orderForm;
            orderdata = data;

        }


        @Override
        public int getCount() {
            return orderdata.size();
        }

        /**
         * getItem and getItemId return fixed values. Rows are built by position in getView.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Inflates a new row on each call and does not reuse the recycled view. The view fields
         * are overwritten per row, and each minus listener keeps its own position.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.saveorder_alertdialog_item, null);
            minus = v.findViewById(R.id.AD_minus);
            itemName = v.findViewById(R.id.AD_ItemName);
            itemQR = v.findViewById(R.id.AD_QR);
            itemAmount = v.findViewById(R.id.AD_Amount);
            itemgst = v.findViewById(R.id.AD_GST);
            itemNote = v.findViewById(R.id.AD_ItemNote);


            itemName.setText(orderdata.get(position).getTitle());
            itemNote.setText("Note:"+orderdata.get(position).getNote());
            // The row uses the same rate choice as the totals and shows, for example, "Qty :
            // 3*100".
            String rate = orderdata.get(position).getIsapplicable() == 1 ? orderdata.get(position).getApplicable_amount() : orderdata.get(position).getR_price();
            itemQR.setText("Qty : " + orderdata.get(position).getCount() + "*" + rate);
            // For a count of "3" at rate "100", this shows "Amount  : 300.0" because the product
            // is a float.
            float amt = Integer.parseInt(orderdata.get(position).getCount()) * Float.parseFloat(rate);
            itemAmount.setText("Amount  : " + amt);

            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Removes the line from the shared order list and redraws the rows. The
                        // main screen's labels refresh only when the dialog is cancelled or new
                        // items come back.
                        OrderData.remove(position);
                        AlertdailogAdapter.this.notifyDataSetChanged();



                    } catch (Exception e) {
                        Toasty.error(getApplicationContext(), "" + e.getMessage(), Toasty.LENGTH_SHORT).show();
                    }
                }
            });


            return v;
        }
    }

    /**
     * Runs the normal back handling, then plays a slide-right transition as the screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Animatoo.animateSlideRight(this);
    }
}
