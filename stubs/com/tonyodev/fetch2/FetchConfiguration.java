// Stand-in for Fetch2's com.tonyodev.fetch2.FetchConfiguration: settings a Fetch is built with.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2okhttp.OkHttpDownloader;

public class FetchConfiguration {
    final int concurrentLimit;
    final FetchNotificationManager notificationManager;
    final OkHttpDownloader httpDownloader;

    FetchConfiguration(Builder builder) {
        concurrentLimit = builder.concurrentLimit;
        notificationManager = builder.notificationManager;
        httpDownloader = builder.httpDownloader;
    }

    public static class Builder {
        private int concurrentLimit = 1;
        private FetchNotificationManager notificationManager;
        /**
         * This stays null unless it is set, so the call in transfer throws and every download
         * fails with Error.UNKNOWN, whereas Fetch2 falls back to its own downloader.
         */
        private OkHttpDownloader httpDownloader;

        /** Downloads go to absolute paths, so the context is not needed. */
        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        public Builder setNotificationManager(FetchNotificationManager manager) {
            notificationManager = manager;
            return this;
        }

        public Builder setHttpDownloader(OkHttpDownloader downloader) {
            httpDownloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
