package com.like.photo.effects.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.adobe.creativesdk.aviary.AdobeImageIntent;

import java.io.File;

/**
 * Opens the image editor on the picked picture (intent data, a plain file path) and hands the
 * editor's output picture to pipFramesActivity. It shows nothing itself and finishes after the edit,
 * whether or not it was accepted.
 */
public class OptionsUserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = Uri.fromFile(new File(getIntent().getDataString()));
        startActivityForResult(new AdobeImageIntent.Builder(this).setData(uri).build(), 210);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor's result data is the file URI of the picture it wrote, which pipFramesActivity
        // reads as its intent data.
        if (requestCode == 210 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, pipFramesActivity.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
        finish();
    }

}
