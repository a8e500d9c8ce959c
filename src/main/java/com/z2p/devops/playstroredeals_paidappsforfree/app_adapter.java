/*
 * ArrayAdapter that renders each data_model as a list row: time left on the offer, shortened name,
 * developer, downloads, rating, the original price struck through on the install button, and an
 * icon loaded with Picasso. Rows reuse their child views through a ViewHolder stored as the view
 * tag. The constructor initialises Mobile Ads and preloads one interstitial. Tapping install
 * counts the tap in the "user" preferences and opens the Play Store page, showing the interstitial
 * first on every other tap when one is loaded.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class app_adapter extends ArrayAdapter<data_model>{
    private Resources res;
    /**
     * The same list given to super; getCount and getItem read it directly.
     */
    private ArrayList<data_model> apps;
    private Context context;
    private int viewRes;
    /**
     * Overwritten on each tap; onAdClosed reads it when the ad closes, so it opens the store page
     * of the most recent tap.
     */
    Intent goToMarket;
    SharedPreferences prefs;
    SharedPreferences.Editor editor ;
    /**
     * One interstitial shared by all rows; each tap replaces its listener.
     */
    InterstitialAd mInterstitialAd;

    public app_adapter(@NonNull Context context, int resource, @NonNull ArrayList<data_model> apps) {
        super(context, resource, apps);
        this.apps = apps;
        this.context = context;
        res = context.getResources();
        prefs = context.getSharedPreferences("user",Context.MODE_PRIVATE);
        editor = prefs.edit();

        MobileAds.initialize(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public data_model getItem(int i) {
        return apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder;
        LayoutInflater inflater;
        // A null convertView means a fresh row: inflate it and cache its child views in a holder.
        // Recycled rows take the holder from the tag instead.
        if (view == null) {

            inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_app, parent, false);

            holder = new ViewHolder();
            holder.app_name = view.findViewById(R.id.appname);
            holder.downloads = view.findViewById(R.id.downloads);
            holder.dev_name = view.findViewById(R.id.devlopper);
            holder.imageView = view.findViewById(R.id.icon);
            holder.install = view.findViewById(R.id.install);
            holder.rating = view.findViewById(R.id.rating);
            holder.days = view.findViewById(R.id.time_left);



            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // offer_end_date must match this pattern. A null or unparsable value falls back to a fixed
        // date.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = new Date();
        Date date2 = new Date();

        try {
            date2 = df.parse(apps.get(position).offer_end_date);
        }catch (Exception e){
            try {
                date2 = df.parse("2018-08-05 23:59:59");
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        // Milliseconds until the offer ends; this is negative once it has passed.
        long diff = (date2.getTime() - date1.getTime());
        Log.e("date1",date1.toString());
        Log.e("date2",String.valueOf(apps.get(position).offer_end_date));
        Log.e("TEST",date1.getTime()+" - "+date2.getTime()+" - "+diff);
        // The long divisions truncate to whole hours before dividing by 24d. For example,
        // 129,600,000 ms becomes 36 hours, which is 1.5 days and rounds to "2 days". 45,000,000 ms
        // becomes 12 hours, which is 0.5 days and shows "12 hours". An expired offer shows
        // negative hours.
        double days = (diff / 1000 / 60 / 60 / 24d);
        // less than a day left: show the remaining time in hours
        if (days<1) {
            double hours = days * 24;
            int a = (int) Math.round(hours);
            Log.e("hours : ", String.valueOf(a));
            holder.days.setText(String.valueOf(a) + " hours");
        }else {
            Log.e("days : ", String.valueOf(days));
            int a = (int) Math.round(days);
            // Singular only when the rounded value is exactly 1, which covers days from 1 up to
            // just under 1.5.
            if (a == 1){
                holder.days.setText(String.valueOf(a) + " day");

            }else {
                holder.days.setText(String.valueOf(a) + " days");
            }
        }
        String app_name = apps.get(position).name_en;

        // Names longer than 28 characters are cut to their first 28 and followed by "...".
        if (app_name.length() <= 28){
            holder.app_name.setText(app_name);
        }else {
            holder.app_name.setText(app_name.substring(0, 28)+"...");
        }
        holder.dev_name.setText(apps.get(position).dev_name);
        holder.downloads.setText(String.valueOf(apps.get(position).num_downloads));
        DecimalFormat df2 = new DecimalFormat("#.#");


        // Keeps the first three characters of the rating's string form, so 4.56 shows as 4.5,
        // truncated rather than rounded.
        holder.rating.setText(String.valueOf(apps.get(position).rating).substring(0,3));
        holder.install.setText(String.valueOf(apps.get(position).org_price)+" $");
        // The OR keeps the button's existing paint flags and adds strike-through.
        holder.install.setPaintFlags(holder.install.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // Each bind sets a new listener that captures this position, replacing the one left on a
        // recycled row.
        holder.install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read before the increment, so taps with a stored count of 0, 2, 4 show the ad if
                // it is loaded, and taps with 1, 3, 5 go straight to the store.
                int number_installs = prefs.getInt("number_install",0);
                editor.putInt("number_install",number_installs+1);
                editor.apply();
                Uri uri = Uri.parse("market://details?id="+apps.get(position).package_name);
                goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Reloads before opening the store so that a later eligible tap has an ad
                        // ready.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        context.startActivity(goToMarket);
                    }

                });

                // every other tap shows the interstitial first, when one is loaded; the store opens when it is closed
                try {
                    // If no activity can handle the market URI, the ActivityNotFoundException is
                    // caught and the tap does nothing.
                    if (number_installs%  2 != 0 || !mInterstitialAd.isLoaded()) {
                        context.startActivity(goToMarket);
                    } else {
                        mInterstitialAd.show();
                    }
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });
        try {
            // Picasso loads the icon asynchronously into the recycled ImageView. Only exceptions
            // thrown during the call are logged here.
            Picasso.with(getContext()).load(apps.get(position).icon_url).into(holder.imageView);
        }catch (Exception e){
            Log.e("got u ",e.toString());
        }


        return view;
    }

    /**
     * Caches a row's child views so rebinding avoids repeated findViewById lookups.
     */
    static class ViewHolder {
        TextView days;
        TextView app_name;
        TextView downloads;
        TextView dev_name;
        TextView rating;
        ImageView imageView;
        Button install;
    }
}
