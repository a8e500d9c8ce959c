/*
 * Shows a list of app deals in a RecyclerView and mixes in a banner-ad row at every fifth position
 * after the first. getItemViewType picks the row kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills deal rows with countdown, name, developer, downloads, rating,
 * icon and an install button. The install click counts presses in the "user" SharedPreferences and
 * either opens the Play Store page directly or shows the shared interstitial first. The
 * interstitial's close listener loads the next ad and launches the same store intent, so the ad
 * object and goToMarket are shared across all rows.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class recycler_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Private "user" preferences file; only the "number_install" click counter is read and written
     * here, through the single editor created in the constructor.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private ArrayList<data_model> apps;
    /**
     * Reassigned on every install click, so the interstitial's close listener launches whichever
     * store page was clicked last.
     */
    Intent goToMarket;
    private Context context;
    private int viewRes;
    private Resources res;

    InterstitialAd mInterstitialAd;

    public recycler_adapter(ArrayList<data_model> item, Context context, int viewRes) {
        apps = item;
        this.context = context;
        this.viewRes = viewRes;
        res = context.getResources();

        prefs = context.getSharedPreferences(
                "user", Context.MODE_PRIVATE);

        editor = prefs.edit();

        // The SDK is initialized and a first interstitial is requested at construction, so an ad
        // may already be loaded by the first install click.
        MobileAds.initialize(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Case 0 falls through to default, so the inner check decides alone: type 1 gets the ad
        // layout and every other type gets the deal layout.
        switch (viewType) {
            case 0:
            default:
                if (viewType == 1) {
                    view = inflater.inflate(R.layout.ad, parent, false);
                    viewHolder = new ViewHolderAdMob(view);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
                    viewHolder = new normalViewholder(view);
                }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only deal rows (type 0) are filled; ad rows load their banner when their holder is
        // constructed.
        switch (holder.getItemViewType()) {
            case 0:
                normalViewholder normalViewholder = (normalViewholder) holder;
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1 = new Date();
                Date date2 = new Date();


                try {
                    // A missing or unparsable offer_end_date falls back to a fixed end date, so
                    // date2 is always set before the difference is taken.
                    date2 = df.parse(apps.get(position).offer_end_date);
                } catch (Exception e) {
                    try {
                        date2 = df.parse("2018-08-05 23:59:59");
                    } catch (ParseException parseException) {
                        parseException.printStackTrace();
                    }
                }
                long diff = date2.getTime() - date1.getTime();

                // whole hours left, expressed in days
                double days = (diff / 1000) / 60 / 60 / 24.0;

                // Under one day the count is shown in hours, e.g. 0.042 × 24 rounds to 1 hour;
                // otherwise days are rounded, so 1.25 shows "1 day" and 2.6 shows "3 days".
                if (days < 1) {
                    int hours = (int) Math.round(days * 24);
                    Log.e("hours : ", String.valueOf(hours));
                    normalViewholder.days.setText(String.valueOf(hours) + " hours");
                } else {
                    Log.e("days : ", String.valueOf(days));
                    int d = (int) Math.round(days);
                    if (d == 1) {
                        normalViewholder.days.setText(String.valueOf(d) + " day");
                    } else {
                        normalViewholder.days.setText(String.valueOf(d) + " days");
                    }
                }

                String app_name = apps.get(position).name_en;
                // Names longer than 28 characters are cut to their first 28 characters followed by
                // "...".
                if (app_name.length() <= 28) {
                    normalViewholder.app_name.setText(app_name);
                } else {
                    normalViewholder.app_name.setText(app_name.substring(0, 28) + "...");
                }

                normalViewholder.dev_name.setText(apps.get(position).dev_name);
                normalViewholder.downloads.setText(String.valueOf(apps.get(position).num_downloads));

                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                // The first three characters of the rating's text form are kept, which truncates
                // rather than rounds: 4.56 becomes "4.5".
                normalViewholder.rating.setText(String.valueOf(apps.get(position).rating).substring(0, 3));


                normalViewholder.install.setText(Html.fromHtml(String.valueOf(apps.get(position).org_price) + " $ - <strong><i>INSTALL</i></strong>"));
                // The strike-through flag is added to the existing paint flags and covers the
                // whole button text, price and label alike.
                normalViewholder.install.setPaintFlags(normalViewholder.install.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                normalViewholder.install.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The count is read before being incremented, so the parity test below
                        // uses the value from before this click.
                        int number_installs = prefs.getInt("number_install", 0);

                        editor.putInt("number_install", number_installs + 1);
                        editor.apply();

                        Uri market_uri = Uri.parse("market://details?id=" + apps.get(position).package_name);
                        goToMarket = new Intent(Intent.ACTION_VIEW, market_uri);


                        // The listener is attached before show() is called, so closing the ad is
                        // the only path that opens the store when the interstitial is shown.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {

                                // Preload the next interstitial.
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                context.startActivity(goToMarket);

                            }
                        });
                        try {
                            // every other click opens the store directly, otherwise an interstitial is shown first when one is loaded
                            if (number_installs % 2 != 0 || !mInterstitialAd.isLoaded()) {
                                context.startActivity(goToMarket);
                            } else {
                                mInterstitialAd.show();
                            }
                        } catch (ActivityNotFoundException e) {
                            // no store app available; ignored
                        }

                    }
                });
                try {
                    // Picasso loads the icon asynchronously into the row's ImageView; any
                    // exception thrown while starting the load is only logged.
                    Picasso.with(context)
                            .load(apps.get(position).icon_url)
                            .into(normalViewholder.imageView);
                } catch (Exception ex) {
                    Log.e("got u ", ex.toString());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The count is the list size, so ad rows occupy positions that would otherwise hold list
        // entries.
        return apps.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded, giving ad rows at 5, 10, 15 and so on; position 3 stays a deal
        // row.
        if (position % 5 == 0 && position != 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Each ad holder requests its own banner once when built, so a recycled holder keeps the ad it
     * already loaded.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {
        public AdView mAdView;

        public ViewHolderAdMob(View itemView) {
            super(itemView);
            mAdView = itemView.findViewById(R.id.listad);
            mAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated, so binding does not
     * repeat findViewById for every item.
     */
    public static class normalViewholder extends RecyclerView.ViewHolder {
        TextView app_name;
        TextView downloads;
        TextView dev_name;
        TextView rating;
        TextView days;
        Button install;
        ImageView imageView;

        public normalViewholder(View itemView) {
            super(itemView);

            app_name = itemView.findViewById(R.id.appname);
            downloads = itemView.findViewById(R.id.downloads);
            dev_name = itemView.findViewById(R.id.devlopper);
            imageView = itemView.findViewById(R.id.icon);
            install = itemView.findViewById(R.id.install);
            rating = itemView.findViewById(R.id.rating);
            days = itemView.findViewById(R.id.time_left);

        }
    }
}
