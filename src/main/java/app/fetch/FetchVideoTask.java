package app.fetch;

import app.util2.Toaster;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.main.ContextHelper;
import app.download.DownloadController2;
import app.download.DownloadFormatListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads a JSON description of a video and collects one address per quality, reporting to a
 * DownloadFormatListener on the UI thread.
 */
public class FetchVideoTask extends AsyncTask<Void, Void, Void> {
    public Context context;
    public ProgressDialog progressDialog;
    public String url = "";
    public String title = "";
    public LinkedHashMap<String, String> qualityUrls;
    public FetchListener2 listener;

    public FetchVideoTask(Context context, String url, boolean fetchTitle, FetchListener2 listener) {
        this.context = context;
        this.url = url;
        this.listener = listener;
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Fetching video...");
        progressDialog.setCancelable(false);
        qualityUrls = new LinkedHashMap<>();
    }

    public static String readUrlContents(String str) {
        String obj = "getUrlContents/...............str.....str......" + str;
        StringBuilder sb = new StringBuilder();
        app.log.Logger.log("getUrlContents: ", str);
        // Exceptions stop the read and close the reader; the partial text read so far is still returned.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new URL(str).openConnection().getInputStream()))) {
            while (true) {
                String str2 = "getUrlContents/...............bufferedReader.....str......" + bufferedReader;
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                String str3 = "getUrlContents: " + readLine;
                sb.append(readLine + "\n");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return sb.toString();
        }
    }

    public Void doInBackground(Void... voidArr) {
        String str = this.url;
        if (str != null) {
            try {
                // A failed read returns whatever text was collected, often empty, which then fails
                // parsing and lands in the JSONException handler with no qualities.
                JSONObject jSONObject = new JSONObject(readUrlContents(str));
                this.title = jSONObject.getString("title");
                JSONObject jSONObject2 = jSONObject.getJSONObject("qualities");
                Iterator keys = jSONObject2.keys();
                while (keys.hasNext()) {
                    String str2 = (String) keys.next();
                    if (jSONObject2.get(str2) instanceof JSONArray) {
                        JSONArray jsonArray = jSONObject2.getJSONArray(str2);
                        if (jsonArray.length() > 1) {
                            // Rebuilds an https address from the part after the last ':' of the entry
                            String string = jsonArray.getString(1);
                            // Drops everything up to the last ':' plus the next four characters;
                            // a shorter entry ends the parse like malformed JSON.
                            String substring = string.substring(string.lastIndexOf(58) + 1).substring(4);
                            String str3 = "https://" + substring.substring(0, substring.length() - 2).replaceAll("\\\\", "");
                            if (str3 != null) {
                                if (!str3.isEmpty()) {
                                    // Keys gain a "p" suffix (e.g. "720" becomes "720p");
                                    // LinkedHashMap keeps the order the JSON keys were iterated.
                                    this.qualityUrls.put(str2.concat("p"), str3);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        this.progressDialog.dismiss();
        LinkedHashMap<String, String> linkedHashMap = this.qualityUrls;
        // An empty map covers both a parse failure and a response with no usable quality arrays.
        if (linkedHashMap == null || linkedHashMap.isEmpty()) {
            ((DownloadFormatListener) this.listener).onFailure();
            return;
        }
        ((DownloadFormatListener) this.listener).onSuccess(this.qualityUrls, this.title);
    }

    public void onPreExecute() {
        if (((DownloadFormatListener) this.listener).showList) {
            Toaster.createDoSheet(ContextHelper.resolve(DownloadController2.getContext(((DownloadFormatListener) this.listener).controller))).show();
        }
        // Cancelling here means doInBackground never runs its parse, so the failure is reported
        // now and the sheet shown above offers "Try again".
        if (!this.url.contains("video")) {
            cancel(true);
            this.listener.onFailure();
            return;
        }
        // Clearing before the background work means a re-run does not mix qualities from an
        // earlier response.
        this.qualityUrls.clear();
        super.onPreExecute();
    }

    public interface FetchListener2 {
        void onFailure();

        void onSuccess(LinkedHashMap<String, String> qualities, String title);
    }
}
