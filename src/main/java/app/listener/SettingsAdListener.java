/*
 * Logs the error code when the settings activity's ad fails to load and hands the failure to the
 * activity's onNativeAdFailed; other ad events keep AdListener's default behaviour.
 */
package app.listener;

import com.google.android.gms.ads.AdListener;
import com.elberio.storysaverwpvideodownload.video_downloader_Activity.video_downloader_Settings_ClearActivity;

import app.log.Logger;

public class SettingsAdListener extends AdListener {

    public final video_downloader_Settings_ClearActivity activity;


    public SettingsAdListener(video_downloader_Settings_ClearActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
        Logger.log("error code ----", errorCode);
        video_downloader_Settings_ClearActivity.onNativeAdFailed(this.activity);
    }
}
