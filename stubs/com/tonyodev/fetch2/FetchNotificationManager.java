// Stand-in for Fetch2's com.tonyodev.fetch2.FetchNotificationManager: told of every download change.
package com.tonyodev.fetch2;

public interface FetchNotificationManager {
    void postDownloadUpdate(Download download);

    void cancelNotification(int notificationId);
}
