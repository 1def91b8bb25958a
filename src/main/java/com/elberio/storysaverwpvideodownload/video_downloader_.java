/*
 * Activity that only inflates the video downloader layout in onCreate; it holds no state.
 */
package com.elberio.storysaverwpvideodownload;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;

public class video_downloader_ extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_downloader_activity_video_downloader_);
    }

}
