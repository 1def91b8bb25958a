/*
 * Plays a video full screen in a VideoView built in code, with the platform's play and seek
 * controls attached before playback starts. The file path is read from the "videoplay11" intent
 * extra.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video file named by the "videoplay11" extra.
 */
public class VideoPlayActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videoplay11"));
        videoView.start();
    }
}
