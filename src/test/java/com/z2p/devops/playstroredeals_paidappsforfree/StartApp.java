/*
 * Sets api_url before the splash starts so that the deals screen fetches from the local server,
 * then builds that screen from the intent the splash started and prints it.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import freeapps.DealsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start (see README), not a test: serves the sample deals from stubs/, launches MainActivity
 * under Robolectric, lets the splash open the deals screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        DealsServer api = new DealsServer("stubs/freeapps/deals.json");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("api_url", api.url()).commit();
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        // The splash starts the deals screen from its thread, so the join must come before the
        // started intent is read.
        splash.thread.join();
        recycled_list screen = Deals.loaded(Robolectric.buildActivity(recycled_list.class,
                shadowOf(splash).getNextStartedActivity()).setup().get());
        // Nothing is asserted; the header and rows are only printed.
        System.out.println(Deals.header(screen));
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // Ad rows have no appname view and print as [ad]; other rows print their six fields joined
        // by " | ".
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.appname) == null) {
                System.out.println("[ad]");
                continue;
            }
            StringBuilder line = new StringBuilder();
            for (int id : new int[] {R.id.appname, R.id.devlopper, R.id.downloads, R.id.rating, R.id.time_left, R.id.install}) {
                // The separator goes before every field but the first.
                line.append(line.length() == 0 ? "" : " | ").append(Deals.text(row, id));
            }
            System.out.println(line);
        }
        api.stop();
    }
}
