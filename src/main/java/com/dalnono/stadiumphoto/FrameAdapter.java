/*
 * Shows the frames list in a grid and takes a tapped frame to the editor. Each DataModel starts
 * out holding a remote url. The first tap runs DownloadFrame, which fetches that url with OkHttp
 * on a background thread and writes the body into Frames/ under the cache directory. Back on the
 * main thread, it replaces the model's path with the local file and marks the frame downloaded.
 * Later binds and taps use the local file, so openEditor is only reached with a file path in
 * "frame_path".
 */
package com.dalnono.stadiumphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalnono.stadiumphoto.FramesModel.DataModel;
import com.dalnono.stadiumphoto.ImageEditer.BaseActivity;
import com.dalnono.stadiumphoto.ImageEditer.ImagesEditer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Grid of frames; a tap downloads a remote frame into the cache (Frames/) once, then opens the
 * editor with the photo and the frame file.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {

    private final Activity activity;
    private final List<DataModel> frames;
    private final String imageUri;

    public FrameAdapter(Activity activity, List<DataModel> frames, String imageUri) {
        this.activity = activity;
        this.frames = frames;
        this.imageUri = imageUri;
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final DataModel frame = frames.get(position);
        BaseActivity.getImageLoader(activity).displayImage(frame.isDownloaded() ? "file://" + frame.getFramePath() : frame.getFramePath(), (ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (frame.isDownloaded())
                    openEditor(frame);
                else
                    new DownloadFrame(frame).execute();
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    void openEditor(DataModel frame) {
        Intent i = new Intent(activity, ImagesEditer.class);
        // These extra keys must match the names ImagesEditer reads.
        i.putExtra("imag_uri", imageUri);
        i.putExtra("frame_path", frame.getFramePath());
        activity.startActivity(i);
    }

    private class DownloadFrame extends AsyncTask<Void, Void, File> {
        final DataModel frame;

        DownloadFrame(DataModel frame) {
            this.frame = frame;
        }

        @Override
        protected File doInBackground(Void... voids) {
            try {
                Response response = new OkHttpClient().newCall(new Request.Builder().url(frame.getFramePath()).build()).execute();
                if (!response.isSuccessful())
                    return null;
                // mkdirs returns false when the folder already exists, and its result is ignored.
                // A real failure surfaces as an exception from FileOutputStream, which is caught
                // below.
                File dir = new File(getCacheDir(activity), "Frames");
                dir.mkdirs();
                // The file is named after the url's last path segment: a url ending in
                // /frames/goal.png is saved as Frames/goal.png. Two urls with the same last
                // segment write to the same file.
                File file = new File(dir, Uri.parse(frame.getFramePath()).getLastPathSegment());
                FileOutputStream out = new FileOutputStream(file);
                out.write(response.body().bytes());
                out.close();
                return file;
            } catch (Exception e) {
                // Any network or file error returns null, which onPostExecute turns into a toast.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                Toast.makeText(activity, "Frame download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // The model is changed in place inside the shared list, so other screens built on the
            // same list also see the cached path for as long as the process lives.
            frame.setFramePath(file.getAbsolutePath());
            frame.setDownloaded(true);
            // Rebinding makes the tapped tile load from the local file from now on.
            notifyDataSetChanged();
            openEditor(frame);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
