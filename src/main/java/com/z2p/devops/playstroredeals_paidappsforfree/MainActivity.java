/*
 * Splash screen that hides the action bar and starts the notification service. It increments a
 * launch counter and sets a first-launch id in the "user" preferences, then checks connectivity.
 * With a connection, a thread waits 2.2 seconds, opens recycled_list and finishes this activity.
 * Without one, an indefinite Snackbar appears whose "try again" action repeats the check.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    /**
     * Built in onCreate but started only by checkconnection once a connection is found, so the
     * splash never advances while offline.
     */
    Thread thread;
    View view;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Snackbar nointernet;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        (getSupportActionBar()).hide();
        view = findViewById(R.id.splach);
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        editor = preferences.edit();
        startService(new Intent(this, notification.class));

        String app_id = preferences.getString("id", "0");
        // "times" counts launches. apply writes it asynchronously, so it can be lost if the
        // process dies right away.
        int times = preferences.getInt("times", 0);
        times+=1;
        editor.putInt("times",times);
        editor.apply();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());

        // first launch: store the current time in seconds as the id
        if (app_id.equals("0")){
            // Seconds since the epoch, so every later launch reads a value other than "0" and
            // keeps this id.
            editor.putString("id", String.valueOf(System.currentTimeMillis()/1000));
            editor.apply();
        }
        thread = new Thread() {

            @Override
            public void run() {
                try {
                    // wait needs this thread object's monitor, hence the synchronized block.
                    // Nothing notifies it, so it returns after the 2200 ms timeout. An interrupt
                    // skips the navigation.
                    synchronized (this) {
                        wait(2200);

                        startActivity(new Intent(getApplicationContext(), recycled_list.class));
                        finish();
                    }
                } catch (InterruptedException ex) {
                }

            }
        };
        checkconnection();

    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the service or
     * the network array is missing.
     */
    public boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }

        }
        return false;
    }
    @SuppressLint("ResourceType")
    void checkconnection(){
        // Each retry that still finds no connection builds and shows a new Snackbar with its own
        // retry action.
        if (!isConnectingToInternet()) {
            nointernet = Snackbar.make(view, "No internet !  ", Snackbar.LENGTH_INDEFINITE)
                    .setAction("try again", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkconnection();
                        }
                    });

            try{
                nointernet.show();
            }catch (Exception e){
                Log.w("ERROR","ERROR in snackbar   "+e.toString());
            }



        } else
        {
            thread.start();

        }

    }
}
