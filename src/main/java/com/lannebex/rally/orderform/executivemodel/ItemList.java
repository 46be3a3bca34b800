/*
 * Keeps the running list of products chosen for one party and returns it to the caller. Items may
 * arrive in the launch intent. If none arrive, QiuckEntry is started at once with the party id
 * under request 100, and each of its results is merged into Items, which the adapter displays.
 * Done needs at least one item, and for items with colour choices the colour counts must add up to
 * the item count. It then returns the list with activity_name set to Itemlist.
 */
package com.lannebex.rally.orderform.executivemodel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.executivemodel.adapter.ItemsCheckoutAdapter;
import com.lannebex.rally.orderform.models.Product;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class ItemList extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView addnewEntry;
    Button Done,Cancel;
    Intent intent;
    String party_id;
    /**
     * Shared by the adapter and by the merge in onActivityResult, so additions show once
     * notifyDataSetChanged runs. It is replaced at start when the intent carries data.
     */
    ArrayList<Product> Items = new ArrayList<>();
    ItemsCheckoutAdapter itemsCheckoutAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);
        getSupportActionBar().setTitle("Select Items");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addnewEntry = findViewById(R.id.NewEntry);
        recyclerView = findViewById(R.id.itemlist_recycerview);
        Done = findViewById(R.id.ItemListDone);
        Cancel = findViewById(R.id.ItemListCancel);
        intent=getIntent();
        // May be null when the caller sent no partyid, and it is passed on to QiuckEntry as it is.
        party_id=intent.getStringExtra("partyid");
        try {
            // Only intents tagged with activity_name carry a data list; otherwise Items keeps its
            // empty list and the size check below opens QiuckEntry.
            if(intent.hasExtra("activity_name"))
            {
                Items = getIntent().getExtras().getParcelableArrayList("data");
            }
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Intent Error"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        if(Items!=null)
        {
            if(Items.size()>0)
            {
                Log.d("ResponseIntent",""+Items.size());
                itemsCheckoutAdapter=new ItemsCheckoutAdapter(this, Items);
                recyclerView.setAdapter(itemsCheckoutAdapter);
                Done.setClickable(true);
            }
            else  {
                Done.setClickable(false);
                Intent intent=new Intent(getApplicationContext(),QiuckEntry.class);
                intent.putExtra("partyid",party_id);
                startActivityForResult(intent,100);
            }

        }
        else {
            Items = new ArrayList<>();   // launched without items: QiuckEntry's result fills this list
            Done.setClickable(false);
            Intent intent=new Intent(getApplicationContext(),QiuckEntry.class);
            intent.putExtra("partyid",party_id);
            startActivityForResult(intent,100);
        }

        addnewEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),QiuckEntry.class);
                intent.putExtra("partyid",party_id);
                startActivityForResult(intent,100);
            }
        });

        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Items.size()==0)
                {
                    Toasty.error(getApplicationContext(),"Save Atleast Single Item Entry!",Toast.LENGTH_SHORT).show();
                }
                else {
                    if(isColorCountValid(Items)){
                        Intent intent = new Intent();
                        intent.putExtra("activity_name", "Itemlist");
                        intent.putExtra("data", Items);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Checks each product whose selected colours are present and non-empty: its count, parsed as
     * an int, must equal the sum of its colour counts. It stops at the first mismatch and shows a
     * toast. For example, count 10 with colours 4 and 6 passes, while 4 and 5 sum to 9 and fail.
     * Products without colours are not checked.
     */
    private boolean isColorCountValid(ArrayList<Product> items) {
        boolean result = true;
        for (Product product : items) {
            if(product.getSelected_colors()!=null){
                if(product.getSelected_colors().size()>0){
                    int productCount = Integer.parseInt(product.getCount());
                    if(productCount!=getSelectColorCount(product.getSelected_colors())){
                        result = false;
                        Toast.makeText(this,product.getTitle()+" colors count are not matching",Toast.LENGTH_LONG).show();
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Sums the count strings of all colour models, and a null list gives 0.
     */
    private int getSelectColorCount(ArrayList<ColorModel> selected_colors) {
        int count=0;
        if(selected_colors!=null){
            for (int i=0;i<selected_colors.size();i++){
                ColorModel model=selected_colors.get(i);
                count+=Integer.parseInt(model.getCount());
            }
        }
        return count;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 100:
                if(resultCode==RESULT_OK)
                {
                    // The returned list is merged rather than swapped in. Entries that
                    // Items.contains already holds are skipped, so what counts as a repeat depends
                    // on Product's equals.
                    ArrayList<Product> array=data.getExtras().getParcelableArrayList("data");
                    if(array.size()>0)
                    {

                        for(int i=0;i<array.size();i++)
                        {
                            if(Items.contains(array.get(i)))
                            {

                            }
                            else {
                                Items.add(array.get(i));
                            }

                        }
                    }
                    // When the activity started with no items, no adapter exists yet, so the first
                    // result creates it here.
                    if(itemsCheckoutAdapter !=null)
                    {
                        itemsCheckoutAdapter.notifyDataSetChanged();
                    }
                    else {
                        itemsCheckoutAdapter=new ItemsCheckoutAdapter(this, Items);
                        recyclerView.setAdapter(itemsCheckoutAdapter);
                        Done.setClickable(true);
                    }

                }
                break;
            // A result for request 60 is handed to this activity's own caller unchanged, and the
            // list closes.
            case 60:
                if(resultCode==RESULT_OK)
                {

                    setResult(RESULT_OK,data);
                    finish();
                }
                break;

        }
    }



}
