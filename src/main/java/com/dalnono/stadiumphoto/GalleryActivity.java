/*
 * Has no layout of its own. onCreate launches the system image picker, and onActivityResult
 * forwards the chosen uri and the incoming "isFrom" extra to FrameGridActivity.
 */
package com.dalnono.stadiumphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Picks one photo with the system picker and hands it on to FrameGridActivity.
 */
public class GalleryActivity extends Activity {
    static final int REQ_CODE_PICK = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        startActivityForResult(pick, REQ_CODE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            startActivity(new Intent(this, FrameGridActivity.class)
                    .putExtra("imag_uri", data.getData().toString())
                    .putExtra("isFrom", getIntent().getStringExtra("isFrom")));
        }
        // Finishing on every result, including a cancel, removes this blank screen from the back
        // stack.
        finish();
    }
}
