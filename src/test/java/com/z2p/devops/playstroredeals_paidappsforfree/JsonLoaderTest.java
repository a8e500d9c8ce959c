/*
 * Checks the deals fetch directly and through the deals screen, against a local server that
 * Deals.serve fills with JSON and stores as the app's api_url.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import freeapps.DealsServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonLoaderTest {

    @Test
    public void getJSONParsesTheArrayAndGivesNullWhenTheFetchOrTheParseFails() throws Exception {
        DealsServer server = Deals.serve("[" + Deals.deal("Kilo", 2, 30) + "]");
        JSONArray deals = JsonLoader.getJSON(server.url());
        assertEquals(1, deals.length());
        assertEquals("Kilo", deals.getJSONObject(0).getString("name_en"));
        server.stop();
        // The stopped server's URL gets no answer, so the fetch gives null instead of throwing.
        assertNull(JsonLoader.getJSON(server.url()));
        // An unclosed object rather than an array also fails to parse and gives null.
        assertNull(JsonLoader.getJSON(Deals.serve("{\"not\": \"an array\"").url()));
    }

    @Test
    public void anUnreachableOrMalformedApiShowsNoDeals() throws Exception {
        // Serving then stopping at once leaves api_url naming a server that no longer answers;
        // both cases must end with an empty header.
        Deals.serve("not json").stop();
        recycled_list unreachable = Deals.loaded(Robolectric.setupActivity(recycled_list.class));
        assertEquals("0 apps  - Saving 0 $", Deals.header(unreachable));
        Deals.serve("not json");
        recycled_list malformed = Deals.loaded(Robolectric.setupActivity(recycled_list.class));
        assertEquals("0 apps  - Saving 0 $", Deals.header(malformed));
    }
}
