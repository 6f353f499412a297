/*
 * Lists every file in the my-work folder as a two-column grid of images, sorted newest first by
 * last-modified time. The editor saves its PNGs through the same getWorkDir, so both use one
 * folder. The folder is read once in onCreate, so pictures saved later appear only when this
 * screen is opened again.
 */
package com.dalnono.stadiumphoto;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnono.stadiumphoto.ImageEditer.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * My work: the pictures saved by the editor, newest first.
 */
public class Mygallery extends AppCompatActivity {
    List<File> pictures = new ArrayList<>();
    RecyclerView galleryRecycleview;

    /**
     * The my-work folder that the editor saves into.
     */
    public static File getWorkDir(Context context) {
        // The folder is inside app-specific external storage, and mkdirs creates it on first use,
        // so callers can write into it right away.
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyWork");
        dir.mkdirs();
        return dir;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        File[] files = getWorkDir(this).listFiles();
        // listFiles returns null when the path is not a readable directory. The list then stays
        // empty and the grid shows nothing.
        if (files != null) {
            pictures.addAll(Arrays.asList(files));
        }
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped, b before a, to sort in descending order: a file
                // modified at 2000 ms comes before one modified at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        galleryRecycleview = (RecyclerView) findViewById(R.id.list_recycleview);
        galleryRecycleview.setLayoutManager(new GridLayoutManager(this, 2));
        galleryRecycleview.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(Mygallery.this).inflate(R.layout.item_picture, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BaseActivity.getImageLoader(Mygallery.this).displayImage("file://" + pictures.get(position).getAbsolutePath(), (ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return pictures.size();
            }
        });
    }
}
