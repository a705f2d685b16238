package com.adobe.creativesdk.aviary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Adobe Creative SDK image editor screen. It edits nothing: it copies the
 * input picture (intent data, a file or content URI) to a new file in the app's own storage and
 * finishes RESULT_OK with that file's URI as data and as the "extra-output-uri" extra. A missing
 * or unreadable input finishes RESULT_CANCELED.
 */
public class AdobeImageEditorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getData();
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        File output = null;
        try {
            output = File.createTempFile("edited", ".jpg", dir);
            copy(input, output);
        } catch (Exception e) {
            // Also reached for a missing input (null URI).
            if (output != null) {
                output.delete();
            }
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri outputUri = Uri.fromFile(output);
        Intent result = new Intent();
        result.setData(outputUri);
        result.putExtra("extra-output-uri", outputUri);
        setResult(RESULT_OK, result);
        finish();
    }

    private void copy(Uri input, File output) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(input);
             OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
