/*
 * Builds the home dashboard: three tappable views open the sales-order, item and customer screens,
 * and two POST requests to Utils.mAPI fill it in. The "count" reply writes the product and
 * customer totals into two text views. The "listmessages" reply rebuilds the message lists and
 * gives the list view a new adapter. MessagesList and messages are filled together in one loop, so
 * a tapped row's position picks the matching entry, whose fields are sent to FcmNotification. Both
 * requests are only queued from onCreateView, so their handlers run later and use the views found
 * there.
 */
package com.lannebex.rally.orderform.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.activities.CustomerList;
import com.lannebex.rally.orderform.activities.FcmNotification;
import com.lannebex.rally.orderform.activities.ItemForSale;
import com.lannebex.rally.orderform.executivemodel.SalesOrder;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

   ImageView Add_item;
   CardView Items,Customers,newoders,rejectedorders,openorders;
   ListView messageslist;
   TextView itemcount,custcount;
    /**
     * Parallel to messages: entry i of both comes from the same reply element, so a list row
     * position indexes MessagesList directly.
     */
    ArrayList<HashMap<String, String>> MessagesList;
    ArrayList<String> messages;
    /**
     * Set only by the count reply, which shows them with a leading space in the text views.
     */
    int ProductCount, CustomerCount;
    /**
     * The lists are created here rather than in onCreateView, so the reply handler and the row
     * click listener never see null. Their entries stay with this instance when its view is
     * inflated again.
     */
    public Home() {
        // Required empty public constructor
        MessagesList = new ArrayList<>();
        messages = new ArrayList<>();
    }


    /**
     * Puts both strings into the arguments bundle so they are available again when the fragment is
     * recreated; onCreate reads them back.
     */
    public static Home newInstance(String param1, String param2) {
        Home fragment = new Home();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both strings stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        Add_item = root.findViewById(R.id.AddItem);
        Items = root.findViewById(R.id.ItemsCardViewHome);
        Customers = root.findViewById(R.id.CustomerscardviewHome);
        messageslist = root.findViewById(R.id.listviewmessages);
        itemcount = root.findViewById(R.id.HomeItemscount);
        custcount = root.findViewById(R.id.HomeCustcount);
        newoders = root.findViewById(R.id.home_cardviewnew);
        rejectedorders = root.findViewById(R.id.home_cardviewrejected);
        openorders = root.findViewById(R.id.home_cardviewopen);

      // The reply handlers use the views looked up above, so these calls must come after the
      // findViewById lines.
      loadMessagesFromServer();
      loadCounts();


        // Each of the three listeners starts its screen and then applies a slide-left transition
        // to the hosting activity.
        Add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),SalesOrder.class));
                Animatoo.animateSlideLeft(getActivity());
            }
        });

        Items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),ItemForSale.class));
                Animatoo.animateSlideLeft(getActivity());
            }
        });

        Customers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CustomerList.class));
                Animatoo.animateSlideLeft(getActivity());
            }
        });





        // Non-empty only if this instance still holds entries from an earlier reply; a fresh
        // instance starts empty, and the adapter is then set by the listmessages reply handler
        // instead.
        if(MessagesList.size() > 0) {
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_layout, messages);
            messageslist.setAdapter(adapter);
        }

        // Position i is valid for MessagesList because the rows come from messages, which is
        // filled in step with it. Tapping row 2 sends the id, text and both dates of MessagesList
        // entry 2, plus activity_name "home".
        messageslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), FcmNotification.class);
                intent.putExtra("activity_name","home");
                intent.putExtra("id",MessagesList.get(i).get("message_id"));
                intent.putExtra("message",MessagesList.get(i).get("message"));
                intent.putExtra("m_date",MessagesList.get(i).get("m_date"));
                intent.putExtra("exp_date",MessagesList.get(i).get("exp_date"));
                startActivity(intent);
                Animatoo.animateSlideLeft(getActivity());
            }
        });

        return root;
    }

    /**
     * Posts method=count and shows the two totals. An error flag only shows its message in a
     * toast, and a malformed reply or request failure only shows a toast, so the earlier text
     * stays.
     */
    private void loadCounts(){
        Map<String,String> map = new HashMap<>();
        map.put("method","count");

            final CustomRequest jsonObjReq = new CustomRequest(com.android.volley.Request.Method.POST,
                    Utils.mAPI,map,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (getActivity() == null) return;   // the screen was left before the reply

                          Log.d("RESPONCESU", response.toString());
                            try {
                                // A reply without an "error" field throws JSONException into the
                                // catch below; any value other than "true", in any letter case,
                                // counts as success.
                                boolean error = response.getString("error").equalsIgnoreCase("true");

                                if (error) {
                                    Toasty.error(getActivity(), ""+response.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    // optInt gives 0 for a missing or non-numeric field. For
                                    // example, {"error":"false","Procount":12,"custcount":5} shows
                                    // " 12" and " 5".
                                    ProductCount= response.optInt("Procount");
                                    CustomerCount = response.optInt("custcount");
                                    itemcount.setText(" "+ProductCount);
                                    custcount.setText(" "+CustomerCount);

                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;   // the screen was left before the reply
                    // Network or server failures end here; the count fields and text views keep
                    // their earlier values.
                    Log.d("RESPONCE", error.toString());
                    Toast.makeText(getActivity(), "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

            RequestQueue requestQueue = Utils.newRequestQueue(getActivity());
            requestQueue.add(jsonObjReq);
        }



    /**
     * Posts listmessages. The returned entries replace MessagesList, and their texts replace
     * messages in step.
     */
    private void loadMessagesFromServer(){
        // The type, m_type and image_id parameters are sent as the fixed string "1" on every call.
        Map<String,String> map = new HashMap<>();
        map.put("method","listmessages");
        map.put("type","1");
        map.put("m_type","1");
        map.put("image_id","1");

        final CustomRequest jsonObjReq = new CustomRequest(com.android.volley.Request.Method.POST,
                Utils.mAPI,map,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (getActivity() == null) return;   // the screen was left before the reply

                        Log.d("RESPONCESU", response.toString());
                        try {
                            boolean error = response.getString("error").equalsIgnoreCase("true");

                            if (error) {
                                Toasty.error(getActivity(), ""+response.getString("message"), Toast.LENGTH_SHORT).show();
                            } else {

                                // getJSONArray runs before the two clears, so a reply missing
                                // "listmessage" throws into the catch and leaves the earlier lists
                                // and adapter as they were.
                                JSONArray array = response.getJSONArray("listmessage");
                                MessagesList.clear();
                                messages.clear();
                                // Each element adds one map to MessagesList and its message text
                                // to messages, keeping both lists the same length.
                                for(int i =0 ; i < array.length(); i++){
                                    HashMap<String,String> map = new HashMap<>();
                                    // optInt gives 0 when message_id is missing, so such an entry
                                    // carries the id "0". optString turns missing text fields into
                                    // empty strings.
                                    map.put("message_id",String.valueOf(array.getJSONObject(i).optInt("message_id")));
                                    map.put("message",array.getJSONObject(i).optString("message"));
                                    map.put("m_date",array.getJSONObject(i).optString("m_date"));
                                    map.put("exp_date",array.getJSONObject(i).optString("exp_date"));
                                    MessagesList.add(map);
                                    messages.add(array.getJSONObject(i).optString("message"));
                                }

                                // An empty array clears both lists but installs no new adapter.
                                if(MessagesList.size() > 0){
                                    ArrayAdapter adapter = new ArrayAdapter(getActivity(),android.R.layout.simple_list_item_1,messages);
                                    messageslist.setAdapter(adapter);
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;   // the screen was left before the reply
                Log.d("RESPONCE", error.toString());
                Toast.makeText(getActivity(), "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        RequestQueue requestQueue = Utils.newRequestQueue(getActivity());
        requestQueue.add(jsonObjReq);
    }


}
