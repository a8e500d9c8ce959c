/*
 * Runs the plain list screen on three served deals and checks its rows, header and two sorts, all
 * on one screen instance.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A 4000dp-tall screen lets every row be laid out, so the ListView's children cover the whole
 * list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ListTest {

    @Test
    public void showsTheDealsAndSortsThemInPlace() throws Exception {
        int toNoon = Deals.hoursToNoon();
        Deals.serve("[" + Deals.deal("Kilo", 2, 30) + "," + Deals.deal("Alpha", 5, 90) + "," + Deals.deal("Echo", 1, toNoon) + "]");
        list screen = Deals.loaded(Robolectric.buildActivity(list.class,
                new Intent(RuntimeEnvironment.getApplication(), list.class)).setup().get());
        // Savings add the prices, 2 + 5 + 1 = 8, and this screen adds no ad row to the count.
        assertEquals("3 apps  - Saving 8 $", Deals.header(screen));
        ListView rows = screen.findViewById(R.id.listapp);
        assertEquals(Arrays.asList("Kilo", "Alpha", "Echo"), Deals.names(rows));
        assertEquals("2.0 $", Deals.text(rows.getChildAt(0), R.id.install));
        assertEquals(toNoon + " hours", Deals.text(rows.getChildAt(2), R.id.time_left));

        Deals.sort(screen, R.id.alphabatical);
        assertEquals(Arrays.asList("Alpha", "Echo", "Kilo"), Deals.names(rows));
        // Price sorts from dearest down: Alpha 5, Kilo 2, Echo 1.
        Deals.sort(screen, R.id.price);
        assertEquals(Arrays.asList("Alpha", "Kilo", "Echo"), Deals.names(rows));
    }
}
