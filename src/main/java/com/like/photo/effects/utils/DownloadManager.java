package com.like.photo.effects.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.like.photo.effects.callback.BooleanIntCallback;
import com.like.photo.effects.database.FrameDatabaseHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Downloads each frame and its preview for one set in the background and updates a progress
 * notification. Afterwards it records the file paths if every file came down, and reports that
 * outcome and the set id to the context.
 */
public class DownloadManager extends AsyncTask<Void, Integer, Integer> {
    private ArrayList<String> frameUrls;
    private ArrayList<String> previewUrls;
    BooleanIntCallback callback;

    private int setId;
    private FrameDatabaseHelper frameStore;
    private Context context;
    private File directory;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private int notificationId;

    /**
     * The context has to implement BooleanIntCallback; the files go to directory and the
     * notification is numbered by the set id.
     */
    public DownloadManager(Context context, int setId, ArrayList<String> frameUrls, ArrayList<String> previewUrls, File directory, FrameDatabaseHelper frameStore) {
        this.context = context;
        this.setId = setId;
        this.frameUrls = frameUrls;
        this.previewUrls = previewUrls;
        this.directory = directory;
        this.frameStore = frameStore;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download);
        notificationId = setId;
    }

    protected Integer doInBackground(Void... params) {
        // Counts the files that did not come down; onPostExecute stores the set only at 0.
        int failed = 0;
        // frameUrls and previewUrls are read by the same index, so previewUrls needs at least as
        // many entries as frameUrls.
        for (int i = 0; i < frameUrls.size(); i++) {
            try {
                // These names must match the ones rebuilt in onPostExecute; setId 7 and i 2 give
                // "7_frame2.jpeg" and "7preview_frame2.jpeg".
                String frameName = setId + "_frame" + i + ".jpeg";
                String previewName = setId + "preview_frame" + i + ".jpeg";
                if (!downloadFile(new URL(frameUrls.get(i)), frameName)) failed++;
                if (!downloadFile(new URL(previewUrls.get(i)), previewName)) failed++;
                // Progress is published after each pair, so 4 frames report 0, 25, 50 and 75;
                // onPostExecute then replaces the bar.
                this.publishProgress(i * 100 / frameUrls.size());
            } catch (MalformedURLException e) {
                e.printStackTrace();
                failed++;
            }
        }
        return failed;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        notificationBuilder.setProgress(100, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        notificationBuilder.setProgress(100, values[0], false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    protected void onPostExecute(Integer failed) {
        super.onPostExecute(failed);
        boolean complete = failed == 0;
        try {
            // Paths are recorded only when every download of the set succeeded.
            for (int i = 0; i < frameUrls.size(); i++) {
                String frameName = setId + "_frame" + i + ".jpeg";
                String previewName = setId + "preview_frame" + i + ".jpeg";
                if (frameStore != null && failed == 0) {
                    frameStore.addFrame(directory + "/" + frameName, setId, directory + "/" + previewName);
                    Log.e("DownloadManager", frameName);
                }
            }
            // The context has to implement BooleanIntCallback. Otherwise the cast throws, and the
            // catch below logs it and shows the download as failed.
            callback = (BooleanIntCallback) context;
            callback.onResult(complete, setId);
            Log.e("DownloadManager", "frame saved to db");
        } catch (Exception e) {
            e.printStackTrace();
            complete = false;
        }
        notificationBuilder.setContentText(complete ? "Download complete" : "Download failed");
        // A max of 0 in determinate mode removes the progress bar from the notification.
        notificationBuilder.setProgress(0, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Returns false when the file could not be read or written.
     */
    public boolean downloadFile(URL url, final String fileName) {
        InputStream is = null;
        OutputStream os = null;
        try {
            int count;
            Log.i("FILE_NAME", "File name is " + fileName);
            Log.i("FILE_URLLINK", "File URL is " + url);
            URLConnection con = url.openConnection();
            con.connect();
            int lengthOfFile = con.getContentLength();
            File file = new File(directory + "/" + fileName);
            Log.e("filepath", file.getAbsolutePath());
            // createNewFile keeps an existing file, but FileOutputStream truncates it when it
            // opens.
            file.createNewFile();
            is = new BufferedInputStream(url.openStream());
            os = new FileOutputStream(file);

            long total = 0;
            byte buffer[] = new byte[1024];
            while ((count = is.read(buffer)) != -1) {
                total += count;
                os.write(buffer, 0, count);
            }

            os.flush();
            os.close();
            is.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ERROR", "ERROR IS" + e);
            return false;
        } finally {
            // Closes the streams an error left open; closing again after success does nothing.
            try {
                if (os != null) os.close();
                if (is != null) is.close();
            } catch (Exception e) {
            }
        }
    }
}
