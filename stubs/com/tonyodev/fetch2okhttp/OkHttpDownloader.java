// Stand-in for Fetch2's com.tonyodev.fetch2okhttp.OkHttpDownloader: opens downloads with OkHttp.
package com.tonyodev.fetch2okhttp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloader {
    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    /** Asks for the bytes of url from offset on. */
    public Response execute(String url, long offset) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        return client.newCall(builder.build()).execute();
    }
}
