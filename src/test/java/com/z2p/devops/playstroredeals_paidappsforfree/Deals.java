package com.z2p.devops.playstroredeals_paidappsforfree;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import freeapps.DealsServer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helper: serves the deals that a test writes and points the app's `api_url` at them. */
class Deals {
    static DealsServer serve(String json) throws Exception {
        // Deleted only when the JVM exits; DealsServer rereads the file on each request.
        File file = File.createTempFile("deals", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        DealsServer server = new DealsServer(file.getPath());
        // commit writes synchronously, so the setting is stored before any screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("api_url", server.url()).commit();
        return server;
    }

    /** One deal, its offer ending that many hours from now. */
    static String deal(String name, double price, int hoursLeft) {
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + hoursLeft * 3600000L + 600000L));
        // Non-word characters are dropped, so a name with spaces still gives one package token.
        return "{\"package_name\":\"com.example." + name.replaceAll("\\W", "") + "\",\"name_en\":\"" + name
                + "\",\"app_id\":1,\"num_downloads\":500,\"dev_name\":\"Dev " + name + "\",\"rating\":4.25,"
                + "\"offer_end_date\":\"" + end + "\",\"org_price\":" + price
                + ",\"contains_ads\":0,\"contains_inapp\":0,\"icon_url\":\"http://localhost/" + name.length() + ".png\"}";
    }

    /** The hours to give a deal so that its offer ends in the 12 o'clock hour. */
    static int hoursToNoon() {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, 10);
        // From 0 to 23. At 14:30 the end is 14:40, and (36 - 14) % 24 = 22, so the deal ends at
        // 12:40 the next day.
        return (36 - end.get(Calendar.HOUR_OF_DAY)) % 24;
    }

    /** Opens the screen's sort dialog. */
    static AlertDialog openSort(Activity screen) {
        screen.findViewById(R.id.sortbutton).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Sorts through the dialog by that choice; the dialog then closes. */
    static void sort(Activity screen, int choice) {
        AlertDialog dialog = openSort(screen);
        ((RadioGroup) dialog.findViewById(R.id.groupetrie)).check(choice);
        dialog.findViewById(R.id.applysort).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Runs the main looper until the deals are loaded and the header shows them. */
    static <A extends Activity> A loaded(A screen) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s: sleep lets background work run, and idle runs
        // what it posted. If the screen is still empty after that, the caller's assertions fail,
        // not this loop.
        for (int i = 0; i < 200 && header(screen).isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** The header: the number of apps and what they save. */
    static String header(Activity screen) {
        return ((TextView) screen.findViewById(R.id.resultsnumber)).getText().toString();
    }

    /** The text that a row's view with that id shows. */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The names that the rows show, "ad" for an ad row. */
    static List<String> names(ViewGroup rows) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.appname);
            names.add(name == null ? "ad" : name.getText().toString());
        }
        return names;
    }
}
