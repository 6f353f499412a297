/*
 * Shows HomeActivity.APPS_LIST as a vertical list through AppsAdapter. The static list is read
 * when the screen opens, so it must already be filled; entries added later appear only after the
 * adapter is notified.
 */
package com.dalnono.stadiumphoto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Lists the apps of HomeActivity.APPS_LIST.
 */
public class MoreApps extends AppCompatActivity {
    RecyclerView appsRecycleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        appsRecycleview = (RecyclerView) findViewById(R.id.list_recycleview);
        appsRecycleview.setLayoutManager(new LinearLayoutManager(this));
        appsRecycleview.setAdapter(new AppsAdapter(HomeActivity.APPS_LIST, this));
    }
}
