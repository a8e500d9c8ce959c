/*
 * Fetches a JSON array over HTTP and turns it into a list of data_model entries for a list screen.
 * getJSON reads the whole response body and parses it, returning null on any failure. placeIdTask
 * drives the work as an AsyncTask. onPreExecute shows a progress dialog that cannot be cancelled,
 * and doInBackground fetches and converts the array with Gson, adding a fixed promoted entry at
 * regular positions. onPostExecute dismisses the dialog and passes the list to the AsyncResponse
 * delegate on the UI thread.
 */
package com.z2p.devops.playstroredeals_paidappsforfree;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonLoader {
    /**
     * Joins every response line with "\n" and parses the result as a JSONArray. A bad URL, an I/O
     * error or a body that is not a JSON array is logged and returns null, so callers must check
     * for null.
     */
    public static JSONArray getJSON(String myurl) {
        JSONArray jsonArray = null;
        try {
            URL url = new URL(myurl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String tmp = "";

            while ((tmp = in.readLine()) != null) {
                sb.append(tmp).append("\n");
                Log.e("tmp : ", tmp.toString());
            }

            in.close();
            jsonArray = new JSONArray(sb.toString());

        } catch (Exception e) {
            Log.e("error 007 ! ", e.fillInStackTrace().getMessage());
        }

        return jsonArray;
    }

    public static class placeIdTask extends AsyncTask<String, Void, ArrayList<data_model>> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, so it covers the whole
         * background fetch.
         */
        ProgressDialog p;

        /**
         * Receives the finished list through processFinish, which runs on the UI thread.
         */
        public AsyncResponse delegate = null;

        Context context;

        public placeIdTask(AsyncResponse asyncResponse, Context context) {
            delegate = asyncResponse;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            p = new ProgressDialog(context);
            p.setCancelable(false);
            p.setMessage("Loading Data ... ");
            p.setIndeterminate(true);
            p.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ArrayList<data_model> jsonData) {

            if (jsonData != null) {
                try {
                    p.dismiss();
                    delegate.processFinish(jsonData);

                } catch (Exception e) {
                    Log.e("erreur", "Cannot process JSON results", e);
                    Toast.makeText(context, "Error Loading data , please try again later", Toast.LENGTH_SHORT).show();
                }

            }

        }

        @Override
        protected ArrayList<data_model> doInBackground(String... strings) {
            // The endpoint comes from the "api_url" key in the "user" preferences, with the
            // built-in URL as a fallback. The strings passed to execute are not read.
            String url = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("api_url", "https://freeapps.example/api/v1/freeapps");
            Gson gson = new Gson();
            JSONArray json_list = JsonLoader.getJSON(url);
            ArrayList<data_model> apps = new ArrayList<>();
            // j counts entries already in apps, promoted ones included, while i counts loaded
            // elements. With 10 loaded items, the promoted entry lands at list positions 5 and 10:
            // after the first five items, then after every four more. This gives a list of 12.
            int j=0;
            if (!(json_list == null)) {
                try {
                    for (int i = 0; i < json_list.length(); i++) {
                        String json_string = json_list.getJSONObject(i).toString();
                        data_model data_model = gson.fromJson(json_string, data_model.class);
                        // every fifth slot shows the promoted app, before the loaded entry
                        if (j%5 == 0 && j !=0){
                            // A new object with the same fixed values is built for each promoted
                            // slot.
                            data_model ads_model = new data_model("com.z2p.devops.mathpuzzel", "Math Puzzles PRO",  2000, 1000,
                                    "Example Studio", 4.9, "2018-04-13 23:59:59", 0.0, 0, 0, "https://lh3.googleusercontent.com/b8Bs6xmTb03fzVhre4aYy0P_nGBkNS31xorc3v9JyKoc92CoB3aESVoLrvZ74tX_6n8=w300-rw");
                                apps.add(ads_model);
                            j++;
                        }
                        apps.add(data_model);
                        j++;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Never null: when getJSON fails, this is an empty list.
            return apps;

        }
    }

    /**
     * Implemented by the caller to receive the parsed list once the background work finishes.
     */
    public interface AsyncResponse {
        void processFinish(ArrayList<data_model> output);
    }
}
