/*
 * Launch screen that starts crash reporting and shows the startpage layout. After 1500 ms it opens
 * StartScreenActivity with a fade and finishes itself, so Back does not return to it.
 */
package com.like.photo.effects.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.like.photo.effects.R;

import io.fabric.sdk.android.Fabric;

public class StartPage extends Activity {

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.startpage);

        // A Handler created here posts to the main thread's looper, so the delayed start runs on
        // the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent mainIntent = new Intent(StartPage.this, StartScreenActivity.class);
                StartPage.this.startActivity(mainIntent);
                StartPage.this.finish();
                StartPage.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }, 1500);

    }
}
