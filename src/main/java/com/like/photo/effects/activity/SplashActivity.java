/*
 * Lets the user apply one of thirteen splash shapes to a photo and hands the result back to the
 * calling activity. onResume reads the photo's URI from the launching intent and loads it
 * asynchronously. When the photo arrives, it builds a SplashShapeView scaled to fit the canvas and
 * places it in the image frame. Each thumbnail listener sets its shape number on that view, and
 * accept renders the chosen shape into a new bitmap stored in BitmapHolder. Cancel, or any load
 * failure, finishes with RESULT_CANCELED.
 */
package com.like.photo.effects.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.like.photo.effects.R;
import com.like.photo.effects.callback.BitmapCallback;
import com.like.photo.effects.bitmap.BitmapHolder;
import com.like.photo.effects.bitmap.BitmapLoadHelper;
import com.like.photo.effects.bitmap.ImageConfig;
import com.like.photo.effects.bitmap.ScreenUtils;
import com.like.photo.effects.view.SplashSelectView;
import com.like.photo.effects.view.SplashShapeView;

public class SplashActivity extends Activity {

    protected int screenWidth;
    protected int screenHeight;

    /**
     * Created only in the load callback, so it is null until the photo has loaded; every listener
     * and accept check for that.
     */
    private SplashShapeView shapeView;
    private Bitmap sourceBitmap;
    private Uri imageUri;
    /**
     * Pixel size of the area the shape view must fit into, computed in onCreate before any image
     * loads.
     */
    private int canvasWidth, canvasHeight;

    /**
     * Shape number last confirmed by onSelect; it starts at 1 to match the shape the loaded view
     * is given first.
     */
    private int selectedShape = 1;
    private SplashSelectView shapeView2, shapeView3, shapeView4, shapeView5, shapeView6, shapeView7,
            shapeView8, shapeView9, shapeView10, shapeView11, shapeView12, shapeView13, shapeView14;

    /**
     * Mode pushed to all thirteen thumbnails whenever a different shape is selected.
     */
    private SplashSelectView.SelectionMode selectionMode = SplashSelectView.SelectionMode.NORMAL;

    private int defaultShape = 3;

    /**
     * Takes the URI from the string extra named "uri". A missing intent, missing extra or empty
     * string ends the activity with RESULT_CANCELED and leaves imageUri unchanged, so on first run
     * onResume then sees it as null.
     */
    protected void readImageUri () {
        Intent intent = getIntent();
        String uriString = intent != null ? intent.getStringExtra("uri") : null;

        if (uriString == null || uriString.equals(""))
        {
            setResult(RESULT_CANCELED, null);
            finish();
            return;
        }

        imageUri = Uri.parse(uriString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_splash);

        findViewById(R.id.cancel).setOnClickListener(new cancelClickListener());
        findViewById(R.id.accept).setOnClickListener(new acceptClickListener());

        screenWidth = ScreenUtils.getScreenWidth(SplashActivity.this);
        screenHeight = ScreenUtils.getScreenHeight(SplashActivity.this);
        // Canvas width is the screen width and canvas height is the screen height less 210 (50
        // plus 160), each passed through dpToPx. For example, a screen height of 800 gives
        // dpToPx(590).
        canvasWidth = ScreenUtils.dpToPx(SplashActivity.this, screenWidth);
        canvasHeight = ScreenUtils.dpToPx(SplashActivity.this, screenHeight - 50 - 160);

        // Thirteen thumbnails: views shape2 through shape14 map to shape numbers 1 through 13, one
        // less than their id suffix.
        shapeView2 = (SplashSelectView) findViewById(R.id.shape2);
        shapeView3 = (SplashSelectView) findViewById(R.id.shape3);
        shapeView4 = (SplashSelectView) findViewById(R.id.shape4);
        shapeView5 = (SplashSelectView) findViewById(R.id.shape5);
        shapeView6 = (SplashSelectView) findViewById(R.id.shape6);
        shapeView7 = (SplashSelectView) findViewById(R.id.shape7);
        shapeView8 = (SplashSelectView) findViewById(R.id.shape8);
        shapeView9 = (SplashSelectView) findViewById(R.id.shape9);
        shapeView10 = (SplashSelectView) findViewById(R.id.shape10);
        shapeView11 = (SplashSelectView) findViewById(R.id.shape11);
        shapeView12 = (SplashSelectView) findViewById(R.id.shape12);
        shapeView13 = (SplashSelectView) findViewById(R.id.shape13);
        shapeView14 = (SplashSelectView) findViewById(R.id.shape14);

        // Each thumbnail gets the same drawable for both image arguments, and a listener that
        // drives shapeView with its shape number.
        shapeView2.setImageResources(R.drawable.splash01, R.drawable.splash01);
        shapeView2.setOnSplashClickListener(new shape1Listener());

        shapeView3.setImageResources(R.drawable.splash02, R.drawable.splash02);
        shapeView3.setOnSplashClickListener(new shape2Listener());

        shapeView4.setImageResources(R.drawable.splash03, R.drawable.splash03);
        shapeView4.setOnSplashClickListener(new shape3Listener());

        shapeView5.setImageResources(R.drawable.splash04, R.drawable.splash04);
        shapeView5.setOnSplashClickListener(new shape4Listener());

        shapeView6.setImageResources(R.drawable.splash05, R.drawable.splash05);
        shapeView6.setOnSplashClickListener(new shape5Listener());

        shapeView7.setImageResources(R.drawable.splash06, R.drawable.splash06);
        shapeView7.setOnSplashClickListener(new shape6Listener());

        shapeView8.setImageResources(R.drawable.splash07, R.drawable.splash07);
        shapeView8.setOnSplashClickListener(new shape7Listener());

        shapeView9.setImageResources(R.drawable.splash08, R.drawable.splash08);
        shapeView9.setOnSplashClickListener(new shape8Listener());

        shapeView10.setImageResources(R.drawable.splash09, R.drawable.splash09);
        shapeView10.setOnSplashClickListener(new shape9Listener());

        shapeView11.setImageResources(R.drawable.splash10, R.drawable.splash10);
        shapeView11.setOnSplashClickListener(new shape10Listener());

        shapeView12.setImageResources(R.drawable.splash11, R.drawable.splash11);
        shapeView12.setOnSplashClickListener(new shape11Listener());

        shapeView13.setImageResources(R.drawable.splash12, R.drawable.splash12);
        shapeView13.setOnSplashClickListener(new shape12Listener());

        shapeView14.setImageResources(R.drawable.splash13, R.drawable.splash13);
        shapeView14.setOnSplashClickListener(new shape13Listener());

        // Marks the first thumbnail, shape 1, as the starting choice, matching selectedShape's
        // initial value.
        shapeView2.select();

        // Loads a banner into the layout's ad view using a default request.
        AdView splash_adview = (AdView)findViewById(R.id.splash_adview);
        AdRequest adRequest_splash = new AdRequest.Builder().build();
        splash_adview.loadAd(adRequest_splash);

    }

    /**
     * Ends with RESULT_CANCELED and no data, like the other abort paths.
     */
    class cancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            setResult(RESULT_CANCELED, null);
            finish();

        }

    }

    /**
     * Template for all thirteen shape listeners, which differ only in the number they pass.
     * onHighlight previews the shape without changing selectedShape. onSelect sets the shape too,
     * and only when the number differs from selectedShape does it re-apply the selection mode to
     * every thumbnail before recording the new number. Both methods skip the view call while the
     * image is still loading.
     */
    class shape1Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(1);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(1);
            }
            // The comparison runs before the assignment. Selecting shape 1 while it is already
            // selected skips applySelectionMode; going from 3 to 1 runs it once.
            if (selectedShape != 1) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 1;
        }

    }

    class shape2Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(2);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(2);
            }
            if (selectedShape != 2) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 2;
        }

    }

    class shape3Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(3);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(3);
            }
            if (selectedShape != 3) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 3;
        }

    }

    class shape4Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(4);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(4);
            }
            if (selectedShape != 4) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 4;
        }

    }

    class shape5Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(5);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(5);
            }
            if (selectedShape != 5) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 5;
        }

    }

    class shape6Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(6);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(6);
            }
            if (selectedShape != 6) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 6;
        }

    }

    class shape7Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(7);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(7);
            }
            if (selectedShape != 7) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 7;
        }

    }

    class shape8Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(8);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(8);
            }
            if (selectedShape != 8) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 8;
        }

    }

    class shape9Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(9);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(9);
            }
            if (selectedShape != 9) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 9;
        }

    }

    class shape10Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(10);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(10);
            }
            if (selectedShape != 10) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 10;
        }

    }

    class shape11Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(11);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(11);
            }
            if (selectedShape != 11) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 11;
        }

    }

    class shape12Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(12);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(12);
            }
            if (selectedShape != 12) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 12;
        }

    }

    class shape13Listener implements SplashSelectView.SplashSelectListener {

        @Override
        public void onHighlight() {
            if (shapeView != null) {
                shapeView.setShape(13);
            }
        }

        @Override
        public void onSelect() {
            if (shapeView != null) {
                shapeView.setShape(13);
            }
            if (selectedShape != 13) {
                SplashActivity.this.applySelectionMode();
            }
            selectedShape = 13;
        }

    }

    /**
     * Renders the chosen shape and returns it, or cancels instead if there is no loaded,
     * unrecycled source. The output bitmap is ARGB_8888 at the source's pixel size, not the
     * on-screen scaled size. A 2000x1500 source therefore costs 2000*1500*4 = 12,000,000 bytes.
     */
    class acceptClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (shapeView == null || sourceBitmap == null || sourceBitmap.isRecycled()) {
                setResult(RESULT_CANCELED, null);
                finish();
                return;
            }
            Bitmap outputBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // The bitmap returned by render, not outputBitmap itself, is what gets stored as the
            // result.
            Bitmap renderedBitmap = shapeView.render(outputBitmap);
            Intent intent = new Intent();

            if (outputBitmap != sourceBitmap) {
                if (outputBitmap != null && !outputBitmap.isRecycled()) {
                    // Removes the shape view from the image frame before finishing.
                    FrameLayout layout = (FrameLayout) findViewById(R.id.image_splash);
                    layout.removeAllViews();
                    // The result travels through the static BitmapHolder.bitmap, not the result
                    // intent. setResult passes null data, so the caller must read BitmapHolder
                    // after RESULT_OK.
                    BitmapHolder.bitmap = renderedBitmap;
                }
            }
            setResult(RESULT_OK, null);
            finish();

        }

    }

    /**
     * Pushes the current selectionMode to all thirteen thumbnails; onSelect calls it only when the
     * selected shape changes.
     */
    private void applySelectionMode() {

        shapeView2.setSelectionMode(selectionMode);
        shapeView3.setSelectionMode(selectionMode);
        shapeView4.setSelectionMode(selectionMode);
        shapeView5.setSelectionMode(selectionMode);
        shapeView6.setSelectionMode(selectionMode);
        shapeView7.setSelectionMode(selectionMode);
        shapeView8.setSelectionMode(selectionMode);
        shapeView9.setSelectionMode(selectionMode);
        shapeView10.setSelectionMode(selectionMode);
        shapeView11.setSelectionMode(selectionMode);
        shapeView12.setSelectionMode(selectionMode);
        shapeView13.setSelectionMode(selectionMode);
        shapeView14.setSelectionMode(selectionMode);

    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, so the URI is re-read from the intent each time.
        readImageUri();

        if (imageUri == null) {
            setResult(RESULT_CANCELED, null);
            finish();
        } else if (shapeView == null) {
            // The decode size limit comes from ImageConfig's "high" setting.
            int imageSize = ImageConfig.getMaxImageSize("high");

            BitmapLoadHelper.load(SplashActivity.this, imageUri, imageSize, new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    // A null or recycled bitmap cancels, finishes and shows the no_image message.
                    if (bitmap == null || bitmap.isRecycled()) {
                        setResult(RESULT_CANCELED, null);
                        finish();
                        Toast.makeText(SplashActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
                        return;
                    }

                    sourceBitmap = bitmap;

                    shapeView = new SplashShapeView(SplashActivity.this);
                    int bitmapWidth = sourceBitmap.getWidth();
                    int bitmapHeight = sourceBitmap.getHeight();

                    // Fits the bitmap inside the canvas while keeping its aspect ratio. A bitmap
                    // relatively taller than the canvas is scaled to the canvas height and its
                    // width shrinks; otherwise it is scaled to the canvas width. With a 1080x1500
                    // canvas (ratio 0.72), a 1000x2000 bitmap (ratio 0.5) gets scale 0.75 and a
                    // 750x1500 view. A 2000x2000 bitmap (ratio 1.0) gets scale 0.54 and a
                    // 1080x1080 view.
                    float ratio = (float) canvasWidth / canvasHeight;
                    float bmpRatio = (float) bitmapWidth / bitmapHeight;

                    float scaleRatio = 1f;
                    int shapeWidth = canvasWidth;
                    int shapeHeight = canvasHeight;
                    if (bmpRatio <= ratio) {
                        scaleRatio = (float) canvasHeight / bitmapHeight;
                        shapeWidth = (int) (bitmapWidth * scaleRatio);
                    } else {
                        scaleRatio = (float) canvasWidth / bitmapWidth;
                        shapeHeight = (int) (bitmapHeight * scaleRatio);
                    }

                    // Starts at shape 1 to match selectedShape and the first selected thumbnail,
                    // then receives the full-size bitmap plus the scale between bitmap and view.
                    shapeView.setShape(1);
                    shapeView.setBitmap(sourceBitmap, scaleRatio);

                    // The view is sized to the scaled image rather than the whole canvas and
                    // centred in the frame, so any leftover canvas stays empty on two opposite
                    // sides.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(shapeWidth, shapeHeight);
                    params.gravity = Gravity.CENTER;
                    FrameLayout layout = (FrameLayout) findViewById(R.id.image_splash);
                    layout.addView(shapeView, params);
                }
            });
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Clears the view's bitmap before releasing the view, then recycles the source. This
        // method does not recycle the bitmap stored in BitmapHolder, so the result outlives this
        // activity.
        if (shapeView != null) {
            shapeView.setBitmap(null, 0f);
            shapeView.release();
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;

    }

}
