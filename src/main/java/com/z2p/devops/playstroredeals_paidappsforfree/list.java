/*
 * Shows the loaded deals in a ListView, with a banner ad and an interstitial ad, and lets the user
 * reorder the list through a sort dialog. onCreate loads both ads and starts a JsonLoader task.
 * When the task's processFinish callback delivers the app list, it builds the app_adapter, writes
 * the app count and the rounded sum of original prices into the header, and attaches the sort
 * button's listener. In the dialog, the radio group stores the picked order in the choice field.
 * The apply button then sorts that same list in place and notifies the adapter, so choice is
 * shared by every dialog opened while the activity lives.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
 * The fields hold the views found in onCreate, the ad objects, and the dialog builder and sort
 * choice that the nested anonymous listeners read and write.
 */
public class list extends AppCompatActivity {
    ListView listView;
    TextView number;
    TextView sort;
    Random r;
    Context context;
    AdView banner;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * This builder is rebuilt on each press of the sort button and is used only to create that
     * press's dialog.
     */
    AlertDialog.Builder trierbuiler;
    /**
     * The sort order picked in the dialog: 0 until a radio button is chosen, then 1 for name, 2
     * for price and 3 for offer end. Nothing resets it, so pressing apply in a later dialog
     * without a new pick reuses the last order.
     */
    int choice;
    InterstitialAd mInterstitialAd;


    /**
     * Order matters here: setContentView must run before the findViewById calls or they return
     * null, and MobileAds is initialized before either ad requests a load.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        listView = this.findViewById(R.id.listapp);
        number = this.findViewById(R.id.resultsnumber);
        sort = this.findViewById(R.id.sortbutton);
        context = this;
        getSupportActionBar().hide();
        banner = findViewById(R.id.adView);
        MobileAds.initialize(list.this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // The interstitial's ad unit id has to be set before loadAd is called on it.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        banner.loadAd(new AdRequest.Builder().build());
        // This keeps a typed reference to the activity, because inside the anonymous listeners
        // below, this refers to the listener object.
        final list activity = this;
        // The loader gets a callback and this activity, and it is started at the end of onCreate.
        // The adapter, the header text and the sort button's listener are all set up only inside
        // the callback, so none of them exist until the list arrives.
        JsonLoader.placeIdTask apps_loader = new JsonLoader.placeIdTask(new JsonLoader.AsyncResponse() {
            // This receives the loaded list. The list is final so the sort listeners can capture
            // it and reorder it long after this callback has returned.
            @Override
            public void processFinish(final ArrayList<data_model> arrayList) {
                data_model app7 = new data_model("com.z2p.devops.euromillionsgenerator","EuroMillions Generator",2000,10000,"Acme Studio",5.0,"2018-04-13 23:59:59",0.99,0,0,"https://lh3.googleusercontent.com/k-CbrKkIjmw-lNvODeAqwPTHGaaGVtiJD4DZhQTTqEmkPGZcr1DJPn40Jgtm71rZHA=w300-rw");
                data_model app8 = new data_model("com.z2p.devops.qrbarcodescannerandgenerator","QRCode tools PRO",2000,10000,"Acme Studio",5.0,"2018-04-13 23:59:59",0.99,0,0,"https://lh3.googleusercontent.com/b7u5ZjwIB6rtmnxC7Ml_BkD2V6oXwrA3gaSW1ObMeH-MWz9cadAMGN045KNPmGyU5Lk=w300-rw");
                data_model app9 = new data_model("com.z2p.devops.funnyquotesandmemes","Funny Quotes - Memes 2018",1000,1000,"Acme Studio",4.8,"2018-04-13 23:59:59",9.99,0,0,"https://lh3.googleusercontent.com/TPZTPcKs932sAE2Zi53q5j4GxsP1Uk1NthvGK5mmEFA6ihOG0ZnfgRvF49hK4TijwEc=s300-rw");
                data_model app10 = new data_model("com.z2p.devops.mathpuzzel","Math Puzzles PRO",2000,1000,"Acme Studio",4.9,"2018-04-13 23:59:59",0.99,0,0,"https://lh3.googleusercontent.com/b8Bs6xmTb03fzVhre4aYy0P_nGBkNS31xorc3v9JyKoc92CoB3aESVoLrvZ74tX_6n8=w300-rw");
                // The adapter is built over arrayList. The sort handlers reorder that list and
                // then call notifyDataSetChanged on this adapter.
                final app_adapter app_adapter1 = new app_adapter(activity,android.R.layout.simple_list_item_1,arrayList);
                // This adds the original price of every loaded app and then rounds to whole
                // dollars. For prices 0.99, 0.99 and 9.99, the sum 11.97 becomes 12. An empty list
                // gives 0 apps and a saving of 0.
                double saving = 0;
                for(int i = 0 ;i<(arrayList.size());i++){
                    saving += arrayList.get(i).org_price;
                }
                saving =Math.round(saving);
                // The header reads like "3 apps  - Saving 12 $". The cast to int happens only
                // after Math.round, so 11.97 shows as 12, not 11.
                number.setText((String.valueOf(arrayList.size())+" apps  - Saving "+(int)saving+" $"));
                r = new Random();
                // Each press inflates a fresh sort layout and builds a new dialog. Button alphas
                // therefore start at their layout values, while choice keeps whatever it held
                // before.
                sort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {
                        trierbuiler = new AlertDialog.Builder(activity);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View contactpopup = inflater.inflate(R.layout.sort, null);
                        trierbuiler.setView(contactpopup);
                        final TextView close = contactpopup.findViewById(R.id.closetrie);
                        RadioGroup rg = contactpopup.findViewById( R.id.groupetrie);
                        final Button alphabical = contactpopup.findViewById(R.id.alphabatical);
                        final Button price = contactpopup.findViewById(R.id.price);
                        final Button time = contactpopup.findViewById(R.id.timeleft);
                        // This dims the picked button to half alpha, restores the other two to
                        // full, and records the order in choice. An id matching none of the three
                        // leaves everything unchanged.
                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
                            @Override
                            public void onCheckedChanged(RadioGroup c, int checkedId){
                                if (checkedId == R.id.alphabatical) {
                                    alphabical.setAlpha(0.5f);
                                    price.setAlpha(1.0f);
                                    time.setAlpha(1.0f);
                                    choice = 1 ;
                                    // Picking name order also replaces the sort button's listener
                                    // with the one below, which builds an identical dialog. The
                                    // replacement dialog's radio group only updates choice and the
                                    // alphas and does not swap the listener again. From then on,
                                    // every press of the sort button opens this inner version.
                                    sort.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick( View view ) {
                                            trierbuiler = new AlertDialog.Builder(activity);
                                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                            View contactpopup = inflater.inflate(R.layout.sort, null);
                                            trierbuiler.setView(contactpopup);
                                            final TextView close = contactpopup.findViewById(R.id.closetrie);
                                            RadioGroup rg = contactpopup.findViewById( R.id.groupetrie);
                                            final Button alphabical = contactpopup.findViewById(R.id.alphabatical);
                                            final Button price = contactpopup.findViewById(R.id.price);
                                            final Button time = contactpopup.findViewById(R.id.timeleft);
                                            // This uses the same id-to-order mapping as the outer
                                            // radio listener: name is 1, price is 2 and offer end
                                            // is 3.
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
                                            // The dialog is created only after its view and radio
                                            // listener are in place. The window animation resource
                                            // is assigned before show, so it is set by the time
                                            // the window appears.
                                            final AlertDialog trier = trierbuiler.create();
                                            trier.getWindow().getAttributes().windowAnimations = R.style.Theme_AppCompat_Dialog;
                                            trier.show();
                                            // Closing only dismisses the dialog; choice keeps the
                                            // value picked in it.
                                            close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick( View v ) {
                                                    trier.dismiss();

                                                }
                                            });
                                            // This behaves like the outer apply handler: it sorts
                                            // by choice, refreshes the adapter and closes, or
                                            // warns when nothing was picked.
                                            apply.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick( View v ) {
                                                    if(choice == 1){
                                                        Collections.sort(arrayList, new Comparator<data_model>() {
                                                            @Override
                                                            public int compare(data_model o1, data_model o2) {
                                                                // Sorts ascending by name_en through its own
                                                                // compareTo. Collections.sort is stable, so entries
                                                                // with equal names keep their earlier relative
                                                                // order.
                                                                return o1.name_en.compareTo(o2.name_en);
                                                            }
                                                        });
                                                        // The list was sorted in place, so the adapter only
                                                        // needs to be told its data changed. The dialog
                                                        // closes only after a sort has actually run.
                                                        app_adapter1.notifyDataSetChanged();
                                                        trier.dismiss();

                                                    }else if(choice == 2){
                                                        Collections.sort(arrayList, new Comparator<data_model>() {
                                                            @Override
                                                            public int compare(data_model o1, data_model o2) {
                                                                // Sorts descending by price rounded half up to whole
                                                                // dollars. 9.99 becomes 10 and 0.99 becomes 1, so 10
                                                                // - 1 = 9 puts the 9.99 app first. Prices that round
                                                                // to the same dollar, such as 0.99 and 1.49 (both
                                                                // 1), compare equal and keep their previous order.
                                                                return ((int)(o2.org_price + 0.5)  - (int)( o1.org_price+ 0.5));
                                                            }
                                                        });
                                                        app_adapter1.notifyDataSetChanged();
                                                        trier.dismiss();

                                                    }else if(choice == 3){
                                                        Collections.sort(arrayList, new Comparator<data_model>() {
                                                            @Override
                                                            public int compare(data_model o1, data_model o2) {
                                                                // Sorts ascending by offer_end_date's own compareTo.
                                                                // If the values are text in the year-month-day
                                                                // hour:minute:second form used in the data_model
                                                                // constructors above, this order is chronological,
                                                                // with the earliest end first.
                                                                return o1.offer_end_date.compareTo(o2.offer_end_date);
                                                            }
                                                        });
                                                        app_adapter1.notifyDataSetChanged();
                                                        trier.dismiss();

                                                    }else{
                                                        // While choice is still 0, the dialog stays open and
                                                        // only this toast appears.
                                                        Toast.makeText(getApplicationContext(), "Please make sure you choose how to sort application ! ", Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            });
                                        }
                                    });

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
                        // This creates and shows the outer dialog in the same order as the inner
                        // one: the view and radio listener first, then the animation, then show.
                        final AlertDialog trier = trierbuiler.create();
                        trier.getWindow().getAttributes().windowAnimations = R.style.Theme_AppCompat_Dialog;
                        trier.show();
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick( View v ) {
                                trier.dismiss();

                            }
                        });
                        // Runs the sort named by choice on arrayList, refreshes the ListView and
                        // closes the dialog. The three branches differ only in their comparator,
                        // and each is identical to its counterpart in the inner handler.
                        apply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick( View v ) {
                                if(choice == 1){
                                    Collections.sort(arrayList, new Comparator<data_model>() {
                                        @Override
                                        public int compare(data_model o1, data_model o2) {
                                            return o1.name_en.compareTo(o2.name_en);
                                        }
                                    });
                                    app_adapter1.notifyDataSetChanged();
                                    trier.dismiss();

                                }else if(choice == 2){
                                    // Uses the same rounded-dollar descending price order as the
                                    // inner price comparator.
                                    Collections.sort(arrayList, new Comparator<data_model>() {
                                        @Override
                                        public int compare(data_model o1, data_model o2) {
                                            return ((int)(o2.org_price + 0.5)  - (int)( o1.org_price+ 0.5));
                                        }
                                    });
                                    app_adapter1.notifyDataSetChanged();
                                    trier.dismiss();
                                }else if(choice == 3){
                                    // Uses the same ascending offer_end_date order as the inner
                                    // handler.
                                    Collections.sort(arrayList, new Comparator<data_model>() {
                                        @Override
                                        public int compare(data_model o1, data_model o2) {
                                            return o1.offer_end_date.compareTo(o2.offer_end_date);
                                        }
                                    });
                                    app_adapter1.notifyDataSetChanged();
                                    trier.dismiss();

                                }else{
                                    Toast.makeText(getApplicationContext(), "Please make sure you choose how to sort application ! ", Toast.LENGTH_LONG).show();
                                }
                            }
                        });




                    }
                });
                // The adapter is attached last, once the header and sort listener are ready. Until
                // the callback runs, the ListView has no adapter from this code.
                listView.setAdapter(app_adapter1);




                }
            }, this);
        // Starts the loader. Everything set up in processFinish happens only when the loader calls
        // back with the list.
        apps_loader.execute();


    }


    /**
     * Adds nothing beyond the superclass's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
