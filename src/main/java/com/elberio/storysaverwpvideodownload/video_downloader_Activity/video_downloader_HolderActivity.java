/*
 * Turns an incoming link into a VideoItem record and, if there is none, finishes at once.
 * Otherwise it shows a dialog titled with the link over a list of the holder_items strings, wires
 * the click and cancel listeners to this activity and dialog, and schedules HolderStartTask on a
 * Timer. The static accessors let other classes read both records and set the background flag.
 * onDestroy reads that flag to decide whether the scheduled start is dropped.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elberio.storysaverwpvideodownload.R;

import java.util.Timer;

import app.database.VideoItem;
import app.listener.HolderCancelListener;
import app.listener.HolderItemClickListener;
import app.listener.HolderStartTask;

/**
 * Takes a link shared to or opened with the app and offers it: open, copy or share. Left alone,
 * the link is loaded in the background by the holder service.
 */
public class video_downloader_HolderActivity extends Activity {

    /**
     * Delay in milliseconds between showing the dialog and running HolderStartTask, so 3000 gives
     * the user three seconds to choose.
     */
    static final long START_DELAY = 3000;

    private VideoItem firstRecord;
    private VideoItem secondRecord;
    /**
     * While false, onDestroy cancels the timer; setRunningInBackground is the only shown code that
     * sets it.
     */
    private boolean runningInBackground;
    private Timer timer;
    private AlertDialog dialog;

    public static VideoItem getFirstRecord(video_downloader_HolderActivity holder) {
        return holder.firstRecord;
    }

    public static VideoItem getSecondRecord(video_downloader_HolderActivity holder) {
        return holder.secondRecord;
    }

    public static void setRunningInBackground(video_downloader_HolderActivity holder, boolean running) {
        holder.runningInBackground = running;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstRecord = toRecord(getIntent());
        // With no link, the activity finishes before the dialog or timer exist, which is why
        // onDestroy checks both for null.
        if (firstRecord == null) {
            finish();
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.holder_items)));
        dialog = new AlertDialog.Builder(this).setTitle(firstRecord.url).setView(list).create();
        list.setOnItemClickListener(new HolderItemClickListener(this, dialog));
        dialog.setOnCancelListener(new HolderCancelListener(this));
        dialog.show();
        timer = new Timer();
        // The task runs once, on the Timer's own background thread rather than the main thread.
        timer.schedule(new HolderStartTask(this), START_DELAY);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A second link while the first is offered: the first is then not loaded in the background.
        secondRecord = toRecord(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending start unless it has already handed the record over.
        if (timer != null && !runningInBackground) {
            timer.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private VideoItem toRecord(Intent intent) {
        // A share (ACTION_SEND) carries the link as EXTRA_TEXT; any other action, such as a view
        // intent, uses the data URI string, and either may be null.
        String url = Intent.ACTION_SEND.equals(intent.getAction())
                ? intent.getStringExtra(Intent.EXTRA_TEXT) : intent.getDataString();
        if (url == null) {
            return null;
        }
        VideoItem record = new VideoItem();
        record.url = url;
        // Without a subject extra, the title falls back to the untitled album string.
        record.title = intent.hasExtra(Intent.EXTRA_SUBJECT)
                ? intent.getStringExtra(Intent.EXTRA_SUBJECT) : getString(R.string.album_untitled);
        // Stamped with the wall-clock time in milliseconds when the intent was read.
        record.time = System.currentTimeMillis();
        return record;
    }
}
