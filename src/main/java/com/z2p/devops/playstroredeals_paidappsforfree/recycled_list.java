/*
 * Shows the loaded deals in a RecyclerView, with a banner ad and an interstitial ad, and a sort
 * dialog that keeps ad entries out of the sorting. When the JsonLoader callback delivers the apps,
 * it attaches a recycler_adapter with a vertical LinearLayoutManager, writes the app count and
 * rounded price total to the header, and wires the sort button. Applying a sort strips the entries
 * at every fifth index with filter_list, sorts what remains, and refills the shared arrayList
 * through add_ads_list, so an ad entry sits at index 5, 10, 15 and so on. A new recycler_adapter
 * is then installed over the refilled list.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * The fields hold the views, the ad objects, the current recycler adapter and the sort choice that
 * the nested listeners share.
 */
public class recycled_list extends AppCompatActivity {
    RecyclerView recyclerView;
    ListView listView;
    TextView number;
    TextView sort;
    Random r;
    Context context;
    AdView banner;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    AlertDialog.Builder trierbuiler;
    /**
     * This is 0 until a radio button is picked, then 1 for name, 2 for price and 3 for offer end.
     * It carries over to later dialogs because nothing resets it.
     */
    int choice;
    InterstitialAd mInterstitialAd;
    /**
     * Each applied sort replaces this with a newly built adapter over the refilled list.
     */
    recycler_adapter recycler_adapter1;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycled_list);
        recyclerView = this.findViewById(R.id.recycler_view);
        number = this.findViewById(R.id.resultsnumber);
        sort = this.findViewById(R.id.sortbutton);
        context = this;
        getSupportActionBar().hide();
        banner = findViewById(R.id.adView);
        MobileAds.initialize(recycled_list.this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        banner.loadAd(new AdRequest.Builder().build());
        // Inside the anonymous listeners, this means the listener, so the activity is captured
        // here and also reached as recycled_list.this.
        final recycled_list activity = this;
        // The RecyclerView, header and sort button are configured only inside this callback, after
        // the loader hands over its list.
        JsonLoader.placeIdTask apps_loader = new JsonLoader.placeIdTask(new JsonLoader.AsyncResponse() {
            @Override
            public void processFinish(final ArrayList<data_model> arrayList) {
                recycler_adapter1 = new recycler_adapter(arrayList,activity,android.R.layout.simple_list_item_1);
                // A RecyclerView lays out no rows without a layout manager, so one is set before
                // the animator and adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(recycler_adapter1);



                final app_adapter app_adapter1 = new app_adapter(recycled_list.this,android.R.layout.simple_list_item_1,arrayList);
                // This sums the original price of every entry in the loaded list and rounds it:
                // 12.4 gives 12 and 12.5 gives 13. An empty list shows 0 apps and 0 saving.
                double saving = 0;
                for(int i = 0 ;i<(arrayList.size());i++){
                    saving += arrayList.get(i).org_price;
                }
                saving =Math.round(saving);
                number.setText((String.valueOf(arrayList.size())+" apps  - Saving "+(int)saving+" $"));
                r = new Random();
                // Each press inflates a fresh dialog layout, so the alphas restart from the layout
                // while choice keeps its earlier value.
                sort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {
                        trierbuiler = new AlertDialog.Builder(recycled_list.this);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View contactpopup = inflater.inflate(R.layout.sort, null);
                        trierbuiler.setView(contactpopup);
                        final TextView close = contactpopup.findViewById(R.id.closetrie);
                        RadioGroup rg = contactpopup.findViewById( R.id.groupetrie);
                        final Button alphabical = contactpopup.findViewById(R.id.alphabatical);
                        final Button price = contactpopup.findViewById(R.id.price);
                        final Button time = contactpopup.findViewById(R.id.timeleft);
                        // This dims the picked button, restores the other two and stores the
                        // matching order in choice.
                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
                            @Override
                            public void onCheckedChanged(RadioGroup c, int checkedId){
                                if (checkedId == R.id.alphabatical) {
                                    alphabical.setAlpha(0.5f);
                                    price.setAlpha(1.0f);
                                    time.setAlpha(1.0f);
                                    choice = 1 ;

                                }
                                if (checkedId == R.id.price) {
                                    alphabical.setAlpha(1.0f);
                                    price.setAlpha(0.5f);
                                    time.setAlpha(1.0f);
                                    choice = 2 ;


                                }
                                if (checkedId == R.id.timeleft) {
                                    alphabical.setAlpha(1.0f);
                                    price.setAlpha(1.0f);
                                    time.setAlpha(0.5f);
                                    choice = 3 ;
                                }
                            }
                        });
                        Button apply = contactpopup.findViewById(R.id.applysort);
                        // The dialog is created after its view and listener are set, and its
                        // animation is assigned before show.
                        final AlertDialog trier = trierbuiler.create();
                        trier.getWindow().getAttributes().windowAnimations = R.style.Theme_AppCompat_Dialog;
                        trier.show();
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick( View v ) {
                                trier.dismiss();

                            }
                        });
                        // Each branch sorts a separate list without ad slots, so the ads never
                        // move with the apps. arrayList is the final list captured from the
                        // callback, so it is refilled with clear and addAll rather than
                        // reassigned.
                        apply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick( View v ) {
                                if(choice == 1){
                                    // For a 12-entry list, filter_list drops indices 5 and 10 and
                                    // the other 10 entries are sorted. add_ads_list then rebuilds
                                    // 12 entries, with ads at indices 5 and 10.
                                    ArrayList<data_model> without_ads = filter_list(arrayList);
                                    Collections.sort(without_ads, new Comparator<data_model>() {
                                        @Override
                                        public int compare(data_model o1, data_model o2) {
                                            return o1.name_en.compareTo(o2.name_en);
                                        }
                                    });


                                    arrayList.clear();
                                    arrayList.addAll(add_ads_list(without_ads));
                                    recycler_adapter1 = new recycler_adapter(arrayList ,recycled_list.this,android.R.layout.simple_list_item_1);
                                    recyclerView.setAdapter(recycler_adapter1);




                                    trier.dismiss();

                                }else if(choice == 2){

                                    ArrayList<data_model> without_ads = filter_list(arrayList);
                                    Collections.sort(without_ads, new Comparator<data_model>() {
                                        @Override
                                        public int compare(data_model o1, data_model o2) {
                                            // Sorts descending by price rounded half up: 9.99
                                            // becomes 10 and 0.99 becomes 1, so the 9.99 app comes
                                            // first. Prices rounding to the same dollar keep their
                                            // prior order, because Collections.sort is stable.
                                            return ((int)(o2.org_price + 0.5)  - (int)( o1.org_price+ 0.5));
                                        }
                                    });

                                    arrayList.clear();
                                    arrayList.addAll(add_ads_list(without_ads));
                                    recycler_adapter1 = new recycler_adapter(arrayList,recycled_list.this,android.R.layout.simple_list_item_1);
                                    recyclerView.setAdapter(recycler_adapter1);
                                    trier.dismiss();
                                }else if(choice == 3){
                                    ArrayList<data_model> without_ads = filter_list(arrayList);
                                    Collections.sort(without_ads, new Comparator<data_model>() {
                                        @Override
                                        public int compare(data_model o1, data_model o2) {
                                            // Sorts ascending by offer_end_date's own compareTo
                                            // order.
                                            return o1.offer_end_date.compareTo(o2.offer_end_date);
                                        }
                                    });


                                    arrayList.clear();
                                    arrayList.addAll(add_ads_list(without_ads));
                                    recycler_adapter1 = new recycler_adapter(arrayList,recycled_list.this,android.R.layout.simple_list_item_1);
                                    recyclerView.setAdapter(recycler_adapter1);
                                    trier.dismiss();

                                }else{
                                    // With no order picked, the dialog stays open and nothing is
                                    // sorted.
                                    Toast.makeText(getApplicationContext(), "Please make sure you choose how to sort application ! ", Toast.LENGTH_LONG).show();
                                }
                            }
                        });




                    }
                });



            }
        }, this);
        // Starts the loader; the RecyclerView and sort wiring happen only when it calls back.
        apps_loader.execute();


    }
    // Drops the entries at every fifth position (the ad slots), keeping the first one
    private ArrayList<data_model> filter_list(ArrayList<data_model> input){
        ArrayList<data_model> output = new ArrayList<>();
        for(int i = 0 ;i < input.size() ;i++){
            // Index 0 passes even though 0 % 5 is 0. For 12 entries this keeps indices 0 to 4, 6
            // to 9 and 11, which is 10 entries. An empty input gives an empty list.
            if(i%5 != 0 || i == 0){
                output.add(input.get(i));
            }
        }
        return output ;
    }
    // Puts an ad entry at every fifth position, before the entry that would stand there
    private ArrayList<data_model> add_ads_list(ArrayList<data_model> input){
        ArrayList<data_model> output = new ArrayList<>();
        data_model math;
        // j counts the entries already placed in output, so an ad goes in whenever the next free
        // index is a nonzero multiple of 5. For 10 inputs, the ads land at indices 5 and 10 and
        // the output holds 12 entries.
        int j = 0 ;
        for(int i = 0 ;i < input.size() ;i++){
            // An ad is added only just before a remaining input entry, so none trails the list: 5
            // inputs give exactly 5 outputs. Each ad is a new data_model with a price of 0.00.
            if(j%5 == 0 && j != 0){
                math = new data_model("com.z2p.devops.mathpuzzel","Math Puzzles PRO",2000,1000,"Acme Studio",4.9,"2018-04-13 23:59:59",0.00,0,0,"https://lh3.googleusercontent.com/b8Bs6xmTb03fzVhre4aYy0P_nGBkNS31xorc3v9JyKoc92CoB3aESVoLrvZ74tX_6n8=w300-rw");
                output.add(math);
                // j also advances for the ad, so the input entry that follows lands at the next
                // index.
                j++;
            }
            output.add(input.get(i));
            j++;
        }
        return output ;
    }

}
