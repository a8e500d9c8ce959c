/*
 * Drives the splash screen through a first and a second launch, which count themselves in the
 * "user" preferences and start the notification service, and through an offline launch whose
 * snackbar retries. The splash hands off to recycled_list from its own thread, so each test joins
 * splash.thread before reading the started activity.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchCountsStartsTheServiceAndOpensTheDealsAfterTheSplash() throws Exception {
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        SharedPreferences user = splash.getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals(1, user.getInt("times", 0));
        String id = user.getString("id", "0");
        // The id is the first launch time in epoch seconds; allowing up to a minute from now
        // covers a slow run.
        assertTrue(Math.abs(Long.parseLong(id) - System.currentTimeMillis() / 1000) < 60);
        assertEquals(notification.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());

        splash.thread.join();
        assertEquals(recycled_list.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch in the same test shares the preferences: times goes to 2 while the id
        // set on the first launch is kept.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(2, user.getInt("times", 0));
        assertEquals(id, user.getString("id", "0"));
    }

    @Test
    public void offlineShowsNoInternetAndTryAgainChecksAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reporting every network as disconnected makes the splash see no connection.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        assertTrue(splash.nointernet.isShown());
        TextView message = splash.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("No internet !  ", message.getText().toString());
        TextView action = splash.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("try again", action.getText().toString());

        action.performClick();
        // While still offline, try again does not start the thread and opens nothing.
        assertEquals(Thread.State.NEW, splash.thread.getState());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With Wi-Fi connected again, the next tap starts the thread, which opens recycled_list.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        action.performClick();
        splash.thread.join();
        assertEquals(recycled_list.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
