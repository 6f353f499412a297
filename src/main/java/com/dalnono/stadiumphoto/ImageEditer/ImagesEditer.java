/*
 * Shows the picked photo in a zoomable view beneath a frame image, both inside one container, and
 * saves that container as a PNG. The photo is decoded from the "imag_uri" content uri, and the
 * frame is loaded from the "frame_path" file. For filtering, the current bitmap goes to
 * FilterActivity through the static FILTERBITMAP field and is read back from the same field when
 * FilterActivity returns RESULT_OK. Save draws rl_compose, so the file holds what is on screen; it
 * is written to the my-work folder and then Mygallery opens.
 */
package com.dalnono.stadiumphoto.ImageEditer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalnono.stadiumphoto.Mygallery;
import com.dalnono.stadiumphoto.R;
import com.jalbevia.customview.ZoomimageVew;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Editor: the photo (pan, zoom, rotate) under the chosen frame, with Filter and Save buttons.
 * Extras: "imag_uri" (photo uri string) and "frame_path" (frame PNG file).
 */
public class ImagesEditer extends BaseActivity implements View.OnClickListener {

    /**
     * The bitmap handed to FilterActivity and, after RESULT_OK, the filtered bitmap it returns.
     */
    public static Bitmap FILTERBITMAP;
    static final int REQ_FILTER = 101;

    RelativeLayout rl_compose;
    ZoomimageVew iv_photo;
    Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_editer);
        rl_compose = (RelativeLayout) findViewById(R.id.rl_compose);
        iv_photo = (ZoomimageVew) findViewById(R.id.iv_photo);
        findViewById(R.id.btn_filter).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        imageLoader.displayImage("file://" + getIntent().getStringExtra("frame_path"), (ImageView) findViewById(R.id.iv_frame), options);
        try {
            // If decoding fails, photo stays null and showPhoto leaves the view empty instead of
            // failing.
            photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("imag_uri"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPhoto();
    }

    // Posted so the container is laid out before the view centres and fits the bitmap.
    void showPhoto() {
        rl_compose.post(new Runnable() {
            @Override
            public void run() {
                if (photo == null)
                    return;
                iv_photo.setImageBitmap(photo, true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_filter) {
            // The bitmap travels through the static field, not through the intent.
            FILTERBITMAP = photo;
            startActivityForResult(new Intent(this, FilterActivity.class), REQ_FILTER);
        } else if (view.getId() == R.id.btn_save) {
            Bitmap bitmap = aisCommon.getBitmapFromView(rl_compose);
            // The current time in milliseconds makes each save's name distinct: the file is named
            // IMG_ followed by the millisecond count, then .png.
            File file = new File(Mygallery.getWorkDir(this), "IMG_" + System.currentTimeMillis() + ".png");
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                // If the write fails, the editor stays open so the user can save again.
                return;
            }
            startActivity(new Intent(this, Mygallery.class));
            // Finishing the editor means that going back from Mygallery does not return here.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_FILTER && resultCode == RESULT_OK) {
            // A cancelled filter leaves photo unchanged, because only RESULT_OK reads the field
            // back.
            photo = FILTERBITMAP;
            showPhoto();
        }
    }
}
