/*
 * Exercises the recycled_list screen, which loads deals from the served api_url behind a progress
 * dialog, lists them with an ad row in every fifth slot that the header counts, sorts them through
 * a dialog and opens the store on install. Each test serves its own deals before creating the
 * screen and waits in Deals.loaded for the header to fill. The install test also runs the list
 * screen, which shares the install count.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen keeps every row laid out and reachable as a child by its index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class RecycledListTest {

    @Test
    public void showsTheLoadedDealsWithTheirHeaderAndAnAdRow() throws Exception {
        int toNoon = Deals.hoursToNoon();
        Deals.serve("[" + Deals.deal("A very long application name that goes on", 1.25, toNoon) + ","
                + Deals.deal("B", 2.5, 30) + "," + Deals.deal("C", 3, 50) + "," + Deals.deal("D", 1, 50) + ","
                + Deals.deal("E", 1, 50) + "," + Deals.deal("F", 1, 50) + "]");
        recycled_list screen = Robolectric.setupActivity(recycled_list.class);
        // The latest dialog after setup is the loading one, which must be closed once the deals
        // arrive.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading Data ... ", shadowOf(loading).getMessage().toString());
        Deals.loaded(screen);

        assertFalse(loading.isShowing());
        // Six deals plus one ad row give 7 apps; the prices 1.25 + 2.5 + 3 + 1 + 1 + 1 = 9.75 show
        // as 10.
        assertEquals("7 apps  - Saving 10 $", Deals.header(screen));
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The long name keeps its first 28 characters and gains "..."; the ad row takes slot 5,
        // after the fifth deal.
        assertEquals(Arrays.asList("A very long application name...", "B", "C", "D", "E", "ad", "F"), Deals.names(rows));
        View first = rows.getChildAt(0);
        assertEquals("Dev A very long application name that goes on", Deals.text(first, R.id.devlopper));
        assertEquals("500", Deals.text(first, R.id.downloads));
        // Rating 4.25 shows with one decimal as 4.2, and 30 and 50 hours left show as 1 day and 2
        // days.
        assertEquals("4.2", Deals.text(first, R.id.rating));
        assertEquals(toNoon + " hours", Deals.text(first, R.id.time_left));
        assertEquals("1 day", Deals.text(rows.getChildAt(1), R.id.time_left));
        assertEquals("2 days", Deals.text(rows.getChildAt(2), R.id.time_left));
        TextView install = first.findViewById(R.id.install);
        assertEquals("1.25 $ - INSTALL", install.getText().toString());
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, install.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertNotNull(rows.getChildAt(5).findViewById(R.id.listad));
    }

    @Test
    public void thePromotedAppTakesEveryFifthSlotAndSortingKeepsEveryDeal() throws Exception {
        StringBuilder json = new StringBuilder("[" + Deals.deal("D0", 1, 50));
        for (int i = 1; i < 11; i++) {
            json.append(",").append(Deals.deal("D" + i, 1, 50));
        }
        Deals.serve(json + "]");
        recycled_list screen = Deals.loaded(Robolectric.setupActivity(recycled_list.class));
        // Eleven deals at 1 $ each fill 11 of the 13 rows; slots 5 and 10 are ad rows.
        assertEquals("13 apps  - Saving 11 $", Deals.header(screen));
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("D0", "D1", "D2", "D3", "D4", "ad", "D5", "D6", "D7", "D8", "ad", "D9", "D10"),
                Deals.names(rows));
        Deals.sort(screen, R.id.alphabatical);
        // Sorting compares names as text, so D10 falls between D1 and D2, while the ad rows stay
        // at slots 5 and 10 and D4 and D9 move past them.
        assertEquals(Arrays.asList("D0", "D1", "D10", "D2", "D3", "ad", "D4", "D5", "D6", "D7", "ad", "D8", "D9"),
                Deals.names(rows));
    }

    @Test
    public void sortsByNamePriceAndTimeLeftKeepingTheAdSlots() throws Exception {
        Deals.serve("[" + Deals.deal("Kilo", 2, 30) + "," + Deals.deal("Alpha", 5, 90) + "," + Deals.deal("Echo", 1, 10)
                + "," + Deals.deal("Bravo", 4, 70) + "," + Deals.deal("Delta", 3, 50) + "," + Deals.deal("Charlie", 9, 20) + "]");
        recycled_list screen = Deals.loaded(Robolectric.setupActivity(recycled_list.class));
        RecyclerView rows = screen.findViewById(R.id.recycler_view);

        // Applying with no choice made gives only a warning toast; closing by closetrie needs no
        // choice.
        AlertDialog dialog = Deals.openSort(screen);
        dialog.findViewById(R.id.applysort).performClick();
        assertEquals("Please make sure you choose how to sort application ! ", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.closetrie).performClick();
        assertFalse(dialog.isShowing());

        Deals.sort(screen, R.id.alphabatical);
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie", "Delta", "Echo", "ad", "Kilo"), Deals.names(rows));
        Deals.sort(screen, R.id.price);
        // Price sorts from dearest to cheapest, 9 down to 1, and time left from soonest, 10 hours
        // up to 90.
        assertEquals(Arrays.asList("Charlie", "Alpha", "Bravo", "Delta", "Kilo", "ad", "Echo"), Deals.names(rows));
        Deals.sort(screen, R.id.timeleft);
        assertEquals(Arrays.asList("Echo", "Charlie", "Kilo", "Delta", "Bravo", "ad", "Alpha"), Deals.names(rows));
    }

    @Test
    public void installOpensTheStoreAfterTheInterstitialThenAtOnceOrWhenNoAdIsLoaded() throws Exception {
        Deals.serve("[" + Deals.deal("Kilo", 2, 30) + "]");
        recycled_list recycled = Deals.loaded(Robolectric.setupActivity(recycled_list.class));
        RecyclerView rows = recycled.findViewById(R.id.recycler_view);
        tapFourTimes(recycled, rows.getChildAt(0));
        // Each tap counts one install in the "user" preferences.
        assertEquals(4, recycled.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("number_install", 0));

        list listed = Deals.loaded(Robolectric.setupActivity(list.class));
        ListView listRows = listed.findViewById(R.id.listapp);
        tapFourTimes(listed, listRows.getChildAt(0));
        // The count is shared with the list screen, so its four taps take it from 4 to 8.
        assertEquals(8, listed.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("number_install", 0));
    }

    /** The first tap shows the interstitial; the third comes before the next one has loaded. */
    private static void tapFourTimes(Activity screen, View row) {
        // Whether the store opens after the interstitial closes or at once, each tap must start it
        // exactly once; the null check after the loop shows that no tap started it twice.
        for (int tap = 1; tap <= 4; tap++) {
            row.findViewById(R.id.install).performClick();
            assertEquals("market://details?id=com.example.Kilo",
                    shadowOf(screen).getNextStartedActivity().getData().toString());
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
