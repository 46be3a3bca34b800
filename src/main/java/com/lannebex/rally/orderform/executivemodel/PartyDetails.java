/*
 * Collects the party and delivery details for an order and returns them to the caller as extras.
 * The party is chosen in SelectParty under request 51. Its result sets the name, both mobile
 * numbers, the billing address and SelectedCustomerID, which Save returns later. Bill-to and
 * ship-to can also be picked from search dialogs over addreslist, and the transporter is typed in.
 * A caller can pass earlier values back in to prefill the screen, and Save requires only a party
 * name.
 */
package com.lannebex.rally.orderform.executivemodel;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lannebex.rally.oderform.R;

import es.dmoral.toasty.Toasty;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;
import java.util.HashMap;

public class PartyDetails extends AppCompatActivity
{
    TextView partyname,partynum;
    EditText Shipto,Transporter;
    /**
     * Source lists for the party and address search dialogs, created empty in onCreate.
     */
    ArrayList<SampleSearchModelforPartDetails> partylist,addreslist;
    ImageView edit;
    TextView BillTo,PaymentTerms;
    String SelectedCustomerName,SelectedCustmerNum;
    /**
     * Id of the chosen party, 0 when none. It is set from the prefill intent, from a SelectParty
     * result or from the party dialog, and Save returns it.
     */
    int SelectedCustomerID;
    Button Save,Cancel;
    Intent intent;
    ArrayList<HashMap<String,String>> CustomerDetailsList=new ArrayList<>();
    /**
     * Keeps the fields of the last customer returned by SelectParty as strings, with cust_id
     * stored as text.
     */
    HashMap<String,String> company=new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_details);
        partyname = findViewById(R.id.PartDetailsPartyEdit);
        BillTo = findViewById(R.id.BillTo);
        Shipto = findViewById(R.id.shipTo);
        Transporter = findViewById(R.id.transporter);
        PaymentTerms = findViewById(R.id.paymentTerms);
        partynum = findViewById(R.id.PartDetailsPartyNumber);
        Save = findViewById(R.id.PartDetailsSave);
        Cancel = findViewById(R.id.PartyDetailsCancel);
        edit = findViewById(R.id.partydetailsedit);
        // Lets long addresses scroll inside their views.
        BillTo.setMovementMethod(new ScrollingMovementMethod());
        Shipto.setMovementMethod(new ScrollingMovementMethod());
        partylist = new ArrayList<>();
        addreslist = new ArrayList<>();
        intent=getIntent();
        // When reopened with earlier values, the screen prefills name, addresses and transporter,
        // and keeps the party's id. Party number and payment terms are not restored.
        if(intent.hasExtra("partyname"))
        {
            partyname.setText(intent.getStringExtra("partyname"));
            // Defaults to 0 if the caller sent a name but no partyid.
            SelectedCustomerID = intent.getIntExtra("partyid", 0);
            BillTo.setText(intent.getStringExtra("billto"));
            Shipto.setText(intent.getStringExtra("shipto"));
            Transporter.setText(intent.getStringExtra("transporter"));
        }


        // The party is picked in SelectParty, and its reply arrives in onActivityResult under
        // request code 51.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),SelectParty.class);
                startActivityForResult(intent,51);
            }
        });

        partyname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Tapping the bill-to field opens the address picker, and the chosen entry's title
        // replaces its text.
        BillTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAddresListtoBill();
            }
        });

        Shipto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAddresListtoShip();
            }
        });

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the party name is required; empty addresses, transporter or terms are
                // returned as empty strings.
                if(partyname.getText().toString().isEmpty())
                {
                    partyname.setError("Select Party Name");
                    Toasty.error(getApplicationContext(),"Select Party Name",Toast.LENGTH_SHORT).show();
                }
                else
                    {
                        // partyid is an int extra: the party picked here, else the one passed in (0
                        // for none). Every other extra is the text shown on screen.
                        Intent intent=new Intent();
                        intent.putExtra("partyname",partyname.getText().toString());
                        intent.putExtra("partyid",SelectedCustomerID);
                        // partynum is returned as shown, so after a SelectParty pick it holds both
                        // mobile numbers separated by a newline.
                        intent.putExtra("partynum",partynum.getText().toString());
                        intent.putExtra("billto",BillTo.getText().toString());
                        intent.putExtra("shipto",Shipto.getText().toString());
                        intent.putExtra("transporter",Transporter.getText().toString());
                        intent.putExtra("paymentterms",PaymentTerms.getText().toString());
                        setResult(RESULT_OK,intent);
                        finish();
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
     * Search entry used by both the party and address dialogs: getTitle is the shown text, and
     * num, adr and Id carry a party's number, address and id for the party dialog.
     */
    public class SampleSearchModelforPartDetails implements Searchable
    {
        private String mTitle,num,adr;
        int Id;

        public String getNum() {
            return num;
        }

        public String getAdr() {
            return adr;
        }

        public int getId() {
            return Id;
        }

        public SampleSearchModelforPartDetails(String mTitle, String num, String adr, int id) {
            this.mTitle = mTitle;
            this.num = num;
            this.adr = adr;
            Id = id;
        }

        @Override
        public String getTitle() {
            return mTitle;
        }
    }



    /**
     * Both address dialogs list the same addreslist, and each writes the chosen entry's title into
     * its own field.
     */
    private void loadAddresListtoBill() {
        new SimpleSearchDialogCompat<>(this, "Search...",
                "Select Address  ...?", null, addreslist ,
                new SearchResultListener<SampleSearchModelforPartDetails>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleSearchModelforPartDetails item, int position) {
                        // If filtering is enabled and used then position does not
                        // corresponds with position in data set
                        BillTo.setText(item.getTitle());
                        dialog.dismiss();
                    }
                }).show();
    }

    private void loadAddresListtoShip() {

        new SimpleSearchDialogCompat<>(this, "Search...",
                "Select Address  ...?", null, addreslist ,
                new SearchResultListener<SampleSearchModelforPartDetails>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleSearchModelforPartDetails item, int position) {
                        // If filtering is enabled and used then position does not
                        // corresponds with position in data set
                        Shipto.setText(item.getTitle());
                        dialog.dismiss();
                    }
                }).show();
    }

    // Party Name Search


    private void loadPartList() {

        // Picking a party fills the name, number and billing address from the entry and keeps its
        // id for Save.
        new SimpleSearchDialogCompat<>(this, "Search...",
                "Select Party Name ...?", null, partylist ,
                new SearchResultListener<SampleSearchModelforPartDetails>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleSearchModelforPartDetails item, int position) {
                        // If filtering is enabled and used then position does not
                        // corresponds with position in data set
                        SelectedCustomerName= item.getTitle();
                        partyname.setText(item.getTitle());
                        partynum.setText(item.getNum());
                        BillTo.setText(item.getAdr());
                        SelectedCustomerID= item.getId();
                        SelectedCustmerNum= CustomerDetailsList.get(position).get("cust_mobile");
                        dialog.dismiss();
                    }
                }).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 51:
                if(resultCode==RESULT_OK)
                {
                    // cust_id arrives as an int extra and is stored as text in company, with a
                    // missing value becoming 0.
                    company.put("cust_id",String.valueOf(data.getIntExtra("cust_id",0)));
                    company.put("cust_address",data.getStringExtra("cust_address"));
                    company.put("cust_name",data.getStringExtra("cust_name"));
                    company.put("cust_mobile",data.getStringExtra("cust_mobile"));
                    company.put("cust_mobile1",data.getStringExtra("cust_mobile1"));
                    SelectedCustomerID=data.getIntExtra("cust_id",0);
                    // The ""+ concatenation shows a missing extra as the text null rather than
                    // leaving the field blank.
                    partyname.setText(""+data.getStringExtra("cust_name"));
                    partynum.setText(data.getStringExtra("cust_mobile")+"\n"+data.getStringExtra("cust_mobile1"));
                    BillTo.setText(""+data.getStringExtra("cust_address"));
                }
                break;
        }
    }
}
