/*
 * Hosts the settings preferences in the activity's content area and swaps in whichever fragment a
 * preference names, keeping the previous one on the back stack. It then adds a native ad slot
 * pinned to the bottom of the content. The static helpers are the steps of loading that ad: load,
 * store, bind with a video callback, or hide the slot on failure.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import android.app.Fragment;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elberio.storysaverwpvideodownload.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.dialog.listeners.SettingsFragment;
import app.listener.NativeAdLoadedListener;
import app.listener.NativeAds;
import app.listener.SettingsAdListener;
import app.listener.SettingsVideoLifecycleCallback;
import app.util2.Toaster;

/**
 * The settings screen: shows SettingsFragment; a preference naming a fragment (whitelists,
 * backup, look) opens that fragment in its place, and Back returns.
 */
public class video_downloader_Settings_ClearActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Toaster.applyTheme(this);
        super.onCreate(savedInstanceState);
        // On recreation, the fragment manager restores the current fragment itself, so adding it
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
        loadNativeAd(this);
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        // pref.getFragment() gives the fragment class name. The back-stack entry is what lets Back
        // return to the caller.
        getFragmentManager().beginTransaction().replace(android.R.id.content, Fragment.instantiate(this, pref.getFragment()))
                .addToBackStack(null).commit();
        // Returning true tells the framework the activity has handled the fragment switch.
        return true;
    }

    // The native ad slot, at the foot of the screen under the fragments. On the
    // stand-in no ad ever loads: the failed load hides the slot.
    private UnifiedNativeAd nativeAd;

    public static UnifiedNativeAd getNativeAd(video_downloader_Settings_ClearActivity activity) {
        return activity.nativeAd;
    }

    public static void setNativeAd(video_downloader_Settings_ClearActivity activity, UnifiedNativeAd nativeAd) {
        activity.nativeAd = nativeAd;
    }

    public static void populateNativeAdView(video_downloader_Settings_ClearActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Fills the ad view's fields through NativeAds, then attaches video callbacks, which
        // SettingsVideoLifecycleCallback receives.
        NativeAds.bind(nativeAd, adView);
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new SettingsVideoLifecycleCallback(activity));
    }

    public static void onNativeAdFailed(video_downloader_Settings_ClearActivity activity) {
        // GONE also frees the slot's space, so no empty band stays at the bottom.
        activity.findViewById(R.id.admob_native_inshort).setVisibility(View.GONE);
    }

    public static void loadNativeAd(video_downloader_Settings_ClearActivity activity) {
        // The slot is built in code, and its id is what onNativeAdFailed looks up to hide it.
        FrameLayout slot = new FrameLayout(activity);
        slot.setId(R.id.admob_native_inshort);
        activity.addContentView(slot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Loading starts only after the slot is in the layout, so a failure can always find the
        // slot.
        NativeAds.load(activity, new NativeAdLoadedListener(activity), new SettingsAdListener(activity));
    }
}
