/*
 * Reads the photo uri and the isFrom extra from the intent, and shows the static
 * Utility.AryListPatternData in a three-column grid. It passes the uri on to FrameAdapter, which
 * hands it to the editor. The list must already be filled when this screen opens; isFrom is only
 * stored.
 */
package com.dalnono.stadiumphoto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalnono.stadiumphoto.FramesModel.Utility;

/**
 * Frame picker for the photo in extra "imag_uri" ("isFrom" names the home card that sent it).
 */
public class FrameGridActivity extends AppCompatActivity {

    String imageUri, isFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_grid);
        imageUri = getIntent().getStringExtra("imag_uri");
        isFrom = getIntent().getStringExtra("isFrom");

        RecyclerView rv_frames = (RecyclerView) findViewById(R.id.rv_frames);
        rv_frames.setLayoutManager(new GridLayoutManager(this, 3));
        rv_frames.setAdapter(new FrameAdapter(this, Utility.AryListPatternData, imageUri));
    }
}
