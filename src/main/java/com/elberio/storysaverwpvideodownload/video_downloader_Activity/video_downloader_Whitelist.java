/*
 * A screen that lists stored domains, with data and button actions supplied by subclass hooks.
 * onCreate opens a DatabaseManager, gets the list from readDomains, closes the helper, and shows
 * the list through an ArrayAdapter built on that same list object. The add button gets
 * addListener(). Each tap on clear builds a new BottomSheetDialog and asks clearListener and
 * cancelListener for the listeners of its two buttons. The list and adapter fields are public and
 * also reachable through the static getters, so listener code can reach the data the screen shows.
 */
package com.elberio.storysaverwpvideodownload.video_downloader_Activity;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elberio.storysaverwpvideodownload.R;

import java.util.List;

import app.database.DatabaseManager;

/**
 * The screen of one whitelist: its stored domains, a field to add one and a button that clears
 * all after confirmation. The subclasses name the table and the listeners.
 */
public abstract class video_downloader_Whitelist extends AppCompatActivity {

    /**
     * Null until onCreate runs; after that it is the exact list object the adapter displays.
     */
    public List<String> list;
    public ArrayAdapter<String> adapter;

    public static List<String> getList(video_downloader_Whitelist activity) {
        return activity.list;
    }

    public static ArrayAdapter<String> getAdapter(video_downloader_Whitelist activity) {
        return activity.adapter;
    }

    /**
     * Called once, while the database is open; the helper is closed right after, so the returned
     * list must not need the database later.
     */
    protected abstract List<String> readDomains(DatabaseManager manager);

    protected abstract View.OnClickListener addListener();

    protected abstract View.OnClickListener clearListener(BottomSheetDialog dialog);

    protected abstract View.OnClickListener cancelListener(BottomSheetDialog dialog);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_downloader_activity_whitelist);
        DatabaseManager manager = new DatabaseManager(this);
        // The database must be opened before readDomains and closed only after it returns.
        manager.openDatabase(false);
        list = readDomains(manager);
        manager.helper.close();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        ((ListView) findViewById(R.id.whitelist_list)).setAdapter(adapter);
        findViewById(R.id.whitelist_add).setOnClickListener(addListener());
        findViewById(R.id.whitelist_clear).setOnClickListener(v -> {
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            dialog.setContentView(R.layout.video_downloader_dialog_whitelist_clear);
            dialog.findViewById(R.id.whitelist_clear_ok).setOnClickListener(clearListener(dialog));
            dialog.findViewById(R.id.whitelist_clear_cancel).setOnClickListener(cancelListener(dialog));
            dialog.show();
        });
    }
}
