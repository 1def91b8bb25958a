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

    public static String readUrlContents(String address) {
        StringBuilder sb = new StringBuilder();
        app.log.Logger.log("getUrlContents: ", address);
        // Exceptions stop the read and close the reader; the partial text read so far is still returned.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new URL(address).openConnection().getInputStream()))) {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine + "\n");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return sb.toString();
        }
    }

    public Void doInBackground(Void... voidArr) {
        String address = this.url;
        if (address != null) {
            try {
                // A failed read returns whatever text was collected, often empty, which then fails
                // parsing and lands in the JSONException handler with no qualities.
                JSONObject json = new JSONObject(readUrlContents(address));
                this.title = json.getString("title");
                JSONObject qualities = json.getJSONObject("qualities");
                Iterator keys = qualities.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    if (qualities.get(key) instanceof JSONArray) {
                        JSONArray jsonArray = qualities.getJSONArray(key);
                        if (jsonArray.length() > 1) {
                            // Rebuilds an https address from the part after the last ':' of the entry
                            String entry = jsonArray.getString(1);
                            // Drops everything up to the last ':' plus the next four characters;
                            // a shorter entry ends the parse like malformed JSON.
                            String substring = entry.substring(entry.lastIndexOf(58) + 1).substring(4);
                            String videoUrl = "https://" + substring.substring(0, substring.length() - 2).replaceAll("\\\\", "");
                            if (videoUrl != null) {
                                if (!videoUrl.isEmpty()) {
                                    // Keys gain a "p" suffix (e.g. "720" becomes "720p");
                                    // LinkedHashMap keeps the order the JSON keys were iterated.
                                    this.qualityUrls.put(key.concat("p"), videoUrl);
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

    public void onPostExecute(Void result) {
        super.onPostExecute(result);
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
