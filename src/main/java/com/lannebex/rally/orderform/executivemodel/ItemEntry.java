/*
 * Lets the user pick one product and a quantity, then returns that line to the calling activity as
 * its result. On start it posts a listproduct request through Volley, and the response fills
 * itemNames and opens the search dialog. The same dialog can be reopened from the edit icon.
 * Picking an item copies its title, rate, MOQ, id and GST into the views and fields. Done checks
 * the typed quantity against the MOQ and packs these values into the result intent, while Cancel
 * finishes without setting a result.
 */
package com.lannebex.rally.orderform.executivemodel;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.dmoral.toasty.Toasty;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemEntry extends AppCompatActivity
{
    ImageView ItemNameEdit ;
    TextView ItemName,Rate,Amount;
    EditText Qumatity;
    Button Done,Cancel;
    /**
     * Item_ID, Item_GST and Item_Moq are set only when an item is picked in the dialog; until then
     * they stay 0, and an Item_Moq of 0 means Done accepts any quantity.
     */
    int QunatityCount=0,Item_ID,Item_GST,Item_Moq;
    float TotalAmount;
    /**
     * Feeds the search dialog and is appended to by each successful product response, so it stays
     * empty until the first response arrives.
     */
    ArrayList<ItemName> itemNames = new ArrayList<>();
    /**
     * Holds the same products as itemNames, at the same indexes, as string maps keyed prod_id,
     * prod_name, prod_price, gst and moq.
     */
    ArrayList<HashMap<String,String>> ProductdetailedList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_entry);
        ItemNameEdit = findViewById(R.id.itemNameEdit);
        ItemName = findViewById(R.id.itemName);
        Qumatity = findViewById(R.id.ItemEntryQuantity);
        Rate = findViewById(R.id.ItemEntryRate);
        Amount = findViewById(R.id.itemEntryAmount);
        Done = findViewById(R.id.ItemEntryDone);
        Cancel = findViewById(R.id.ItementryCancel);
        // Shows the starting count of 0 until a product is picked.
        Qumatity.setText(" "+QunatityCount);
        ItemName.setMovementMethod(new ScrollingMovementMethod());
        // The request is asynchronous, and the response handler opens the item dialog itself, so
        // the list appears as soon as products load.
        LoadProductsFromServer();

        ItemNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadItemName();
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the dialog sets the item name, so an empty name means nothing has been
                    // picked yet.
                    if(ItemName.getText().toString().isEmpty())
                    {
                        Toasty.error(getApplicationContext(),"Item Name is Empty",Toast.LENGTH_SHORT).show();
                    }else {
                        // Reads the quantity as typed; text that is not a plain integer throws
                        // NumberFormatException, which the catch below shows as a toast with the
                        // exception message.
                        int qty=Integer.valueOf(Qumatity.getText().toString());

                        // With MOQ 0 any parsed quantity is accepted. Otherwise the quantity has
                        // to be a whole multiple of the MOQ, once or more.
                        if(Item_Moq==0)
                        {
                            // Result extras: itemname and rate are the displayed text, while
                            // itemid, quantity, gst and moq are ints. No amount is sent, so the
                            // caller works from quantity and rate.
                            Intent intent = new Intent();
                            intent.putExtra("itemname",ItemName.getText().toString());
                            intent.putExtra("itemid",Item_ID);
                            intent.putExtra("quantity",qty);
                            intent.putExtra("rate",Rate.getText().toString());
                            intent.putExtra("gst",Item_GST);
                            intent.putExtra("moq",Item_Moq);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                        else if(qty > 0 && qty % Item_Moq == 0)
                        {
                            // With MOQ 6, a quantity of 12 passes because 12 % 6 == 0, while 8, 0
                            // or any negative value falls to the error branch.
                            Intent intent = new Intent();
                            intent.putExtra("itemname",ItemName.getText().toString());
                            intent.putExtra("itemid",Item_ID);
                            intent.putExtra("quantity",qty);
                            intent.putExtra("rate",Rate.getText().toString());
                            intent.putExtra("gst",Item_GST);
                            intent.putExtra("moq",Item_Moq);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                        else
                            {
                                // The error goes both on the field and into a toast, and the
                                // activity stays open so the quantity can be corrected.
                                Qumatity.setError("Quantity Should be Multiples of "+Item_Moq);
                                Toasty.error(getApplicationContext(),"Quantity Should be Multiples of "+Item_Moq,Toast.LENGTH_SHORT).show();
                            }
                    }

                }catch (Exception e)
                {
                    Toasty.error(getApplicationContext(),e.getMessage()+"",Toast.LENGTH_SHORT).show();
                }
            }
        });



    }

    /**
     * Posts method=listproduct to Utils.mAPI through CustomRequest, whose listener receives the
     * response as a JSONObject. Both handlers run later on reply, and the success handler is the
     * only place itemNames is filled.
     */
    private void LoadProductsFromServer() {

            final Map<String, String> params = new HashMap<String, String>();
            params.put("method","listproduct");
            String url = Utils.mAPI;
            RequestQueue requestQueue = Utils.newRequestQueue(ItemEntry.this);
            CustomRequest stringRequest = new CustomRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {

                    Log.d("RESPONCESU", jsonObject.toString());
                    try
                    {
                        // A missing error key throws JSONException, which the catch below reports
                        // as a toast.
                        if (jsonObject.getString("error").equals("true"))
                        {
                            Toasty.error(getApplicationContext(),""+jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            JSONArray array =jsonObject.getJSONArray("product_det");
                            HashMap<String,String> map=null;
                            for (int i=0;i<array.length();i++)
                            {
                                map = new HashMap<String,String>();
                                JSONObject obj=array.getJSONObject(i);
                                // optInt gives 0 for a missing or non-numeric field and drops any
                                // fraction, so a price of 12.5 is stored as 12.
                                map.put("prod_id",String.valueOf(obj.optInt("prod_id")));
                                map.put("prod_name",obj.optString("prod_name"));
                                map.put("prod_price",String.valueOf(obj.optInt("prod_price")));
                                map.put("gst",String.valueOf(obj.optInt("gst")));
                                map.put("moq",String.valueOf(obj.optInt("moq")));
                                // Each product is added to both lists in the same pass, which
                                // keeps their indexes aligned.
                                itemNames.add(new ItemName(obj.optString("prod_name"),obj.optInt("prod_id"),obj.optInt("prod_price"),obj.optInt("gst"),obj.optInt("moq")));
                                ProductdetailedList.add(map);
                            }
                            // Opens the picker as soon as the list is ready; if product_det is
                            // empty, the dialog opens with no entries.
                            loadItemName();
                        }
                    }catch (JSONException e)
                    {
                        e.printStackTrace();
                        Toasty.error(ItemEntry.this,""+e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.d("RESPONCE", volleyError.toString());
                    Toasty.error(ItemEntry.this,""+volleyError.getMessage(),Toast.LENGTH_SHORT).show();
                }
            });
            requestQueue.add(stringRequest);

    }

    /**
     * Builds a new search dialog over the current itemNames on every call, so products loaded
     * after an earlier open show up on the next one.
     */
    private void loadItemName() {
        new SimpleSearchDialogCompat<>(this, "ITEM LIST",
                "Search Items.. ...?", null,itemNames ,
                new SearchResultListener<ItemName>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           ItemName item, int position) {
                        // If filtering is enabled and used then position does not
                        // corresponds with position in data set

                        ItemName.setText(item.getTitle());
                        Item_Moq =item.getMoq();
                        // With no MOQ the quantity starts at 1; otherwise it starts at the MOQ,
                        // the smallest value Done accepts. For example, MOQ 6 and rate 25 give
                        // quantity 6 and amount 6 × 25 = 150.0.
                        if(item.getMoq()==0)
                        {
                            QunatityCount=1;

                        }
                        else
                            {
                                QunatityCount=Item_Moq;
                            }
                        Qumatity.setText(""+QunatityCount);
                        Rate.setText(""+item.getRate());
                        // Amount is computed only here, from the starting quantity, and later
                        // edits to the quantity field do not change it.
                        TotalAmount=(float) QunatityCount * item.getRate();
                        Amount.setText(" "+TotalAmount);
                        Item_ID=item.getId();
                        Item_GST=item.getGst();
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * Search entry for one product: getTitle supplies the text the dialog shows, and the id, rate,
     * GST and MOQ are copied into the activity when the entry is picked.
     */
    class ItemName implements Searchable
    {
        int id,Rate,gst,moq;
        String mTitile;
        public ItemName(String mTitile, int id, int Rate, int gst, int moq) {
            this.mTitile = mTitile;
            this.id = id;
            this.Rate = Rate;
            this.gst = gst;
            this.moq = moq;
        }

        public int getId() {
            return id;
        }

        public int getGst() {
            return gst;
        }

        public int getRate() {
            return Rate;
        }

        public int getMoq() {
            return moq;
        }

        @Override
        public String getTitle() {
            return mTitile;
        }
    }
}
