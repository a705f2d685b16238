/*
 * Drives a collage screen in which each frame is filled through a chain of calls. First, onCreate
 * makes the canvas square and calls addViewsFrames, which inflates the layout picked by the
 * framenumber extra, wires each frame's clicks to onClick and records noOfLayout. A frame tap
 * stores selectedFrame and starts a gallery pick under request 99. That result goes on to
 * FeatherActivity under request 210, and the edited image from that second result is decoded and
 * placed by setBitmapOnView. Releasing the seekbar calls setLayoutParams to rebuild margins and
 * sizes for the current layout. The save menu item snapshots the canvas through saveBitmap and
 * hands the file to pipFramesActivity, while back press may show an interstitial and clears a
 * media store row on a background thread.
 */
package com.example.harshitagrawal1.photoeffectsforphotoshop.activity;

import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.aviary.android.feather.sdk.FeatherActivity;
import com.gc.materialdesign.widgets.ColorSelector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.like.photo.effects.R;
import com.like.photo.effects.activity.pipFramesActivity;
import com.like.photo.effects.utils.SandboxView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Builds a photo collage on a square canvas. The layout comes from the "framenumber" extra (1 to
 * 36). Each frame is filled by picking an image and passing it through FeatherActivity. Border
 * width, background color and background pattern come from the seekbar, the color picker and the
 * pattern gallery. Saving writes the whole canvas to a file once the count of filled frames
 * equals noOfLayout.
 */
public class FrameActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    /**
     * The canvas. addViewsFrames inflates the chosen layout into it, and pattern and color choices
     * replace its background. saveBitmap renders it through its drawing cache, so everything drawn
     * inside it, background included, ends up in the saved picture.
     */
    private RelativeLayout rl_main;
    /**
     * Layout number read once from the framenumber extra in onCreate, 0 when the extra is absent.
     * addViewsFrames and setLayoutParams both switch on it. A value outside 1 to 36 inflates
     * nothing and leaves noOfLayout at 0, and then zero filled frames already meet the save check.
     */
    private int framnumber;
    /**
     * Frame containers found by the ids frame1 to frame9 in the inflated layout. Each layout
     * assigns only as many of these as it has frames, one for layout 1 and nine for layout 35, and
     * the rest stay null. setBitmapOnView and setLayoutParams reach them by number.
     */
    private FrameLayout frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9;
    /**
     * selectedFrame holds the frame number, 1 to 9, of the last frame tapped. It decides which
     * frame receives the next edited bitmap.
     */
    public int selectedFrame = 0, y = 0;
    /**
     * Its progress p is turned into a border of p + 2 pixels by the change listener set in
     * onCreate. The border is applied only when the thumb is released.
     */
    private SeekBar seekbar;
    /**
     * Row that holds the seekbar. It is hidden in onCreate, shown by the border button, and hidden
     * again by pickFromGallery when a frame is tapped.
     */
    private LinearLayout seekbar_layout;
    /**
     * Border in pixels, kept as progress plus 2, so progress 0 gives 2. It stays 0 until the
     * progress first changes, so a release without any movement applies zero margins.
     */
    int borderWidth = 0;
    /**
     * Banner ad view. onCreate loads a single default request into it.
     */
    private AdView adView;
    private ImageButton imgbtn_color, imgbtn_save, imgbtn_border, imgbtn_pattern;
    /**
     * Full-size pattern drawables set as the canvas background. Index i here pairs with thumbnail
     * i of patternBack, so both arrays have to keep the same order and the same length, 33 entries
     * each. A shorter array here would break the lookup in setbackgroundPattern.
     */
    Integer[] pattern = {
            R.drawable.pattern1,
            R.drawable.pattern2,
            R.drawable.pattern3,
            R.drawable.pattern4,
            R.drawable.pattern5,
            R.drawable.pattern6,
            R.drawable.pattern7,
            R.drawable.pattern8,
            R.drawable.pattern9,
            R.drawable.pattern10,
            R.drawable.pattern11,
            R.drawable.pattern12,
            R.drawable.pattern13,
            R.drawable.pattern14,
            R.drawable.pattern15,
            R.drawable.pattern16,
            R.drawable.pattern17,
            R.drawable.pattern18,
            R.drawable.pattern19,
            R.drawable.pattern20,
            R.drawable.pattern21,
            R.drawable.pattern22,
            R.drawable.pattern23,
            R.drawable.pattern24,
            R.drawable.pattern25,
            R.drawable.pattern26,
            R.drawable.pattern27,
            R.drawable.pattern28,
            R.drawable.pattern29,
            R.drawable.pattern30,
            R.drawable.pattern31,
            R.drawable.pattern32,
            R.drawable.pattern33
    };
    /**
     * Thumbnails shown in bg_gallery, one view per entry. loadPatternImages stores each entry's
     * index as its view id, and that id is how the tap finds the matching full pattern.
     */
    Integer[] patternBack = {
            R.drawable.p1,
            R.drawable.p2,
            R.drawable.p3,
            R.drawable.p4,
            R.drawable.p5,
            R.drawable.p6,
            R.drawable.p7,
            R.drawable.p8,
            R.drawable.p9,
            R.drawable.p10,
            R.drawable.p11,
            R.drawable.p12,
            R.drawable.p13,
            R.drawable.p14,
            R.drawable.p15,
            R.drawable.p16,
            R.drawable.p17,
            R.drawable.p18,
            R.drawable.p19,
            R.drawable.p20,
            R.drawable.p21,
            R.drawable.p22,
            R.drawable.p23,
            R.drawable.p24,
            R.drawable.p25,
            R.drawable.p26,
            R.drawable.p27,
            R.drawable.p28,
            R.drawable.p29,
            R.drawable.p30,
            R.drawable.p31,
            R.drawable.p32,
            R.drawable.p33
    };

    /**
     * Row of pattern thumbnails. It is rebuilt by loadPatternImages on every press of the pattern
     * button, and it is hidden when a frame is tapped or when the color or border button is used.
     */
    private LinearLayout bg_gallery;
    /**
     * Request code of the gallery chooser. The editing step that follows uses 210, and
     * onActivityResult tells the two results apart only by these codes.
     */
    private static final int ACTION_REQUEST_GALLERY = 99;
    /**
     * Filled once in onCreate from the default display. Its pixel sizes are copied into heightpxl
     * and widthpxl.
     */
    private DisplayMetrics metrics;
    /**
     * widthpxl is the base of every size on the screen. The canvas is made widthpxl tall, and
     * every frame width and height is a fraction of widthpxl, less margins. heightpxl only sets
     * the canvas bottom margin.
     */
    private int heightpxl, widthpxl;
    private int sdkVersion = 0;
    private ImageView shape1, shape2, shape3, shape4;
    /**
     * Color the picker opens with. It starts as white and keeps the last choice, which
     * onColorSelected also applies to the canvas background, or to frame1 when fromShape is set.
     */
    private int bordercolor = Color.WHITE;
    /**
     * Number of frames in the inflated layout, set by addViewsFrames, from 1 for layout 1 up to 9
     * for layout 35. The save menu item compares the filled count against it.
     */
    private int noOfLayout = 0;
    /**
     * File written by the private-storage branch of saveBitmap.
     */
    private File sendfile;
    /**
     * Path of the last picture saveBitmap aimed at. Both storage branches set it before writing,
     * and the save menu item turns it into a file Uri for pipFramesActivity.
     */
    private String sendingimagepath;
    private String TAG = "FrameActivity";
    /**
     * Count of frames filled with an edited image, each counted once. It is compared with
     * noOfLayout before saving.
     */
    private int noofLayoutfilled = 0;
    /**
     * Frame numbers that have received a picture. Set.add returns false for a number already
     * present, and that is how a refilled frame is kept from being counted twice in
     * noofLayoutfilled.
     */
    private Set<Integer> filledFrames = new HashSet<>();
    /**
     * When true, the color, pattern and border buttons each show a refusal toast, and a picked
     * color goes to frame1 instead of the canvas. addViewsFrames sets it to false.
     */
    private boolean fromShape = false;
    private int shapeviewHeight, shapeviewWidth;
    private int shapenumber;
    private int bitmapCount=0;
    /**
     * Full-screen ad shown on back press when it has loaded. The close listener set in onCreate
     * requests the next one.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Besides the frame taps, handles the three tool buttons. Each button closes the other tool
     * rows before opening its own, so normally only one row is open at a time.
     */
    @Override
    public void onClick(View v) {
        // Frame taps only record the target frame in selectedFrame and open the picker. The image
        // lands later, when the editor result arrives.
        switch (v.getId()) {
            case R.id.frame1:
                selectedFrame = 1;
                pickFromGallery();
                break;
            case R.id.frame2:
                selectedFrame = 2;
                pickFromGallery();
                break;
            case R.id.frame3:
                selectedFrame = 3;
                pickFromGallery();
                break;
            case R.id.frame4:
                selectedFrame = 4;
                pickFromGallery();
                break;
            case R.id.frame5:
                selectedFrame = 5;
                pickFromGallery();
                break;
            case R.id.frame8:
                selectedFrame = 8;
                pickFromGallery();
                break;
            case R.id.frame6:
                selectedFrame = 6;
                pickFromGallery();
                break;
            case R.id.frame7:
                selectedFrame = 7;
                pickFromGallery();
                break;
            case R.id.frame9:
                selectedFrame = 9;
                pickFromGallery();
                break;
            // Hides the pattern row and the seekbar view before the picker opens. Only the seekbar
            // itself is hidden here; seekbar_layout keeps its current visibility.
            case R.id.btn_color:
                if (bg_gallery.getVisibility() == View.VISIBLE)
                    bg_gallery.setVisibility(View.GONE);
                if (seekbar.getVisibility() == View.VISIBLE)
                    seekbar.setVisibility(View.GONE);
                if (fromShape)
                    Toast.makeText(getApplicationContext(), "You Can't Apply Color For Shapes", Toast.LENGTH_SHORT).show();
                else
                    colorpicker();
                break;
            // Rebuilds the thumbnail row on each press, shows it and hides the seekbar. The canvas
            // is made visible again for framnumber up to 36, and a larger framnumber gets a toast
            // instead.
            case R.id.btn_frames:
                if (fromShape)
                    Toast.makeText(getApplicationContext(), "You Can't Apply Patterns For Shapes", Toast.LENGTH_SHORT).show();
                else {
                    loadPatternImages();
                    bg_gallery.setVisibility(View.VISIBLE);
                    if (seekbar.getVisibility() == View.VISIBLE)
                        seekbar.setVisibility(View.GONE);
                    if (framnumber <= 36)
                        rl_main.setVisibility(View.VISIBLE);
                    else
                        Toast.makeText(getApplicationContext(), "You Can't Apply Patterns For Shapes", Toast.LENGTH_SHORT).show();
                }
                break;
            // Opens the border tools by showing both the row and the seekbar, and hides the
            // pattern row. Frame margins change only later, when the seekbar is released.
            case R.id.btn_framesize:
                if (fromShape)
                    Toast.makeText(getApplicationContext(), "You Can't Apply border For Shapes", Toast.LENGTH_SHORT).show();
                else {
                    if (bg_gallery.getVisibility() == View.VISIBLE)
                        bg_gallery.setVisibility(View.GONE);
                    seekbar_layout.setVisibility(View.VISIBLE);
                    seekbar.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Builds the screen in a fixed order. Ads and toolbar come first, then the screen metrics,
     * then the canvas size, then the seekbar listener. framnumber is read last, just before
     * addViewsFrames, which needs both widthpxl and framnumber.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second);
        sdkVersion = Build.VERSION.SDK_INT;
        // The interstitial is loaded here, and onAdClosed reloads it each time one is dismissed,
        // so a fresh ad can be ready for the next back press.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // First load of the interstitial; later loads come from the close listener.
        requestNewInterstitial();
        adView = (AdView) findViewById(R.id.second_adview);
        toolbar = (Toolbar) findViewById(R.id.second_toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setNavigationIcon(R.drawable.ic_big_back);
        // The banner gets one default request; nothing in this class reloads it.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        setSupportActionBar(toolbar);
        // Metrics are read in pixels, and the layout code depends on widthpxl being set here
        // before addViewsFrames and setLayoutParams run.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        heightpxl = metrics.heightPixels;
        widthpxl = metrics.widthPixels;
        rl_main = (RelativeLayout) findViewById(R.id.frame_layout);
        bg_gallery = (LinearLayout) findViewById(R.id.bg_gallery);
        bg_gallery.setVisibility(View.GONE);
        imgbtn_color = (ImageButton) findViewById(R.id.btn_color);
        imgbtn_border = (ImageButton) findViewById(R.id.btn_framesize);
        imgbtn_pattern = (ImageButton) findViewById(R.id.btn_frames);
        imgbtn_color.setOnClickListener(this);
        imgbtn_border.setOnClickListener(this);
        imgbtn_pattern.setOnClickListener(this);
        seekbar = (SeekBar) findViewById(R.id.seekbar_border);
        seekbar_layout = (LinearLayout) findViewById(R.id.seekbarlayout);
        seekbar_layout.setVisibility(View.GONE);
        // Makes the canvas as tall as the screen is wide, so it is square, and keeps a bottom
        // margin of one 8.4th of the screen height, for example 1920 / 8.4 = 228 pixels. The
        // params object is changed in place during onCreate, before the first layout pass, so the
        // new values are used without a separate setLayoutParams call.
        RelativeLayout.LayoutParams layoutparam = (RelativeLayout.LayoutParams) rl_main.getLayoutParams();
        layoutparam.height = widthpxl;
        layoutparam.bottomMargin = (int) (heightpxl / 8.4f);
        // The toolbar back arrow finishes the activity directly. It does not go through
        // onBackPressed, so neither the interstitial nor the media store cleanup runs on this
        // path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameActivity.this.finish();
            }
        });
        // Changes during a drag only update borderWidth. The margins are rebuilt once, on release,
        // and not on every progress step.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // With the offset of 2, progress 8 gives a 10 pixel border, and the smallest
                // border the seekbar can produce is 2.
                borderWidth = i + 2;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Border width is applied only once the user releases the seekbar
                setLayoutParams(borderWidth);
            }
        });
        // Read before addViewsFrames because that method switches on it. A missing extra gives 0,
        // which matches no case, so the canvas stays empty.
        framnumber = getIntent().getIntExtra("framenumber", 0);
        Log.e(TAG, "" + framnumber);
        // From here on, frame1 up to the layout's last frame are set, and noOfLayout holds that
        // layout's frame count.
        addViewsFrames();
    }

    /**
     * Inflates the layout for framnumber into rl_main, keeps its frame containers, routes their
     * clicks to onClick and records noOfLayout. Each case first sizes some frames as fractions of
     * widthpxl so they fit the square canvas before any border exists. For 1080 pixels, widthpxl /
     * 2.1f gives 514, widthpxl / 3.1f gives 348 and widthpxl / 3.2f gives 337. Frames left unsized
     * take their size from the inflated layout. It is called once, from onCreate.
     */
    public void addViewsFrames() {
        View v;

        // Resetting fromShape here keeps the color, pattern and border buttons usable for any
        // frame layout.
        fromShape = false;
        Log.e(TAG, "addviesFrames");
        Log.e(TAG, widthpxl + "  " + heightpxl);
        switch (framnumber) {
            case 1:
                // Inflating with rl_main as the parent, but without attaching, gives the layout
                // root RelativeLayout params from rl_main. addView on the next line then attaches
                // it.
                v = getLayoutInflater().inflate(R.layout.frame_inflate1, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame1.setOnClickListener(this);
                // One frame, so one edited picture is enough to allow a save.
                noOfLayout = 1;
                break;
            case 2:
                v = getLayoutInflater().inflate(R.layout.frame_inflate2, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                // Frame1 starts at half the width, 540 at 1080. setLayoutParams later replaces
                // this with (widthpxl - 3 * margin) / 2, which is 537 for the smallest border of
                // 2.
                frame1.getLayoutParams().width = (int) (widthpxl / 2.0f);

                noOfLayout = 2;
                break;
            case 3:
                v = getLayoutInflater().inflate(R.layout.frame_inflate3, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);

                // The same split stacked vertically. Frame1's height starts at widthpxl / 2.1f,
                // which is 514 at 1080, and frame2 fills whatever the inflated layout gives it.
                frame1.getLayoutParams().height = (int) (widthpxl / 2.1f);
                noOfLayout = 2;
                break;
            case 4:
                v = getLayoutInflater().inflate(R.layout.frame_inflate4, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                // Three columns. Frames 1 and 2 start at widthpxl / 3.1f, 348 each at 1080, which
                // leaves about 384 for frame3 as the layout arranges it.
                frame1.getLayoutParams().width = (int) (widthpxl / 3.1f);
                frame2.getLayoutParams().width = (int) (widthpxl / 3.1f);
                noOfLayout = 3;
                break;
            case 5:
                v = getLayoutInflater().inflate(R.layout.frame_inflate5, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                // Frame1 starts as a 514 pixel square at 1080 width, and frames 2 and 3 fill the
                // remaining space.
                frame1.getLayoutParams().width = (int) (widthpxl / 2.1f);
                frame1.getLayoutParams().height = (int) (widthpxl / 2.1f);
                noOfLayout = 3;
                break;
            case 6:
                v = getLayoutInflater().inflate(R.layout.frame_inflate6, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                // Frame1 gets a width and frame2 a height, each 514 at 1080, and frame3 keeps its
                // inflated size.
                frame1.getLayoutParams().width = (int) (widthpxl / 2.1f);
                frame2.getLayoutParams().height = (int) (widthpxl / 2.1f);
                noOfLayout = 3;
                break;
            case 7:
                v = getLayoutInflater().inflate(R.layout.frame_inflate7, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame1.getLayoutParams().width = (int) (widthpxl / 2.1f);
                frame1.getLayoutParams().height = (int) (widthpxl / 2.1f);
                noOfLayout = 3;
                break;
            case 8:
                // Four-frame layout from the frame4_inflate8 resource. Frame1 starts as a 514
                // pixel square, and frame2's height matches it.
                v = getLayoutInflater().inflate(R.layout.frame4_inflate8, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                // Frame1's width and height and frame2's height all use widthpxl / 2.1f, so the
                // two top frames line up at 514 pixels for 1080.
                frame1.getLayoutParams().width = (int) (widthpxl / 2.1f);
                frame1.getLayoutParams().height = (int) (widthpxl / 2.1f);
                frame2.getLayoutParams().height = (int) (widthpxl / 2.1f);
                noOfLayout = 4;
                break;
            case 9:

                v = getLayoutInflater().inflate(R.layout.frame_inflate9, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                // Frames 1 and 2 are each a third of the width tall, 360 at 1080, and frame2 is
                // half the width wide, 540.
                frame1.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame2.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame2.getLayoutParams().width = (int) (widthpxl / 2.0f);
                noOfLayout = 4;
                break;
            case 10:
                v = getLayoutInflater().inflate(R.layout.frame_inflate10, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                // Frame1 is half the width tall, 540 at 1080, and a third wide, 360. Frame3 is
                // also a third wide.
                frame1.getLayoutParams().height = (int) (widthpxl / 2.0f);
                frame1.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().width = (int) (widthpxl / 3.0f);
                noOfLayout = 4;
                break;
            case 11:
                v = getLayoutInflater().inflate(R.layout.frame_inflate11, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                // Frames 1 and 3 are a third tall, 360 at 1080, and frame1 is half the width wide.
                frame1.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame1.getLayoutParams().width = (int) (widthpxl / 2.0f);
                frame3.getLayoutParams().height = (int) (widthpxl / 3.0f);
                noOfLayout = 4;
                break;
            case 12:
                v = getLayoutInflater().inflate(R.layout.frame_inflate12, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                // Frames 1 and 2 are a third wide, 360 at 1080, and frame3 is half the width tall,
                // 540.
                frame1.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame2.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().height = (int) (widthpxl / 2.0f);
                noOfLayout = 4;
                break;
            case 13:
                v = getLayoutInflater().inflate(R.layout.frame_inflate13, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                // Frame1 is half wide and a third tall, 540 by 360 at 1080, and frame2 is also a
                // third tall.
                frame1.getLayoutParams().width = (int) (widthpxl / 2.0f);
                frame1.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame2.getLayoutParams().height = (int) (widthpxl / 3.0f);
                noOfLayout = 4;
                break;
            case 14:
                v = getLayoutInflater().inflate(R.layout.frame_inflate14, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                // Frame1 is half wide, 540 at 1080, and frames 2 and 3 are a third tall, 360 each.
                frame1.getLayoutParams().width = (int) (widthpxl / 2.0f);
                frame2.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().height = (int) (widthpxl / 3.0f);
                noOfLayout = 4;
                break;
            case 15:
                v = getLayoutInflater().inflate(R.layout.frame_inflate15, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                // Frame1 is half tall, 540 at 1080, and frames 2 and 3 are a third wide, 360 each.
                // The same sizes are repeated for layout 16 with a different resource.
                frame1.getLayoutParams().height = (int) (widthpxl / 2.0f);
                frame2.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().width = (int) (widthpxl / 3.0f);
                noOfLayout = 4;
                break;
            case 16:
                v = getLayoutInflater().inflate(R.layout.frame_inflate16, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame1.getLayoutParams().height = (int) (widthpxl / 2.0f);
                frame2.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().width = (int) (widthpxl / 3.0f);
                noOfLayout = 4;
                break;
            case 17:
                v = getLayoutInflater().inflate(R.layout.frame_inflate17, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                // Four columns. Frames 1 to 3 start at widthpxl / 4.1f, 263 each at 1080, and
                // frame4 takes the rest.
                frame1.getLayoutParams().width = (int) (widthpxl / 4.1f);
                frame2.getLayoutParams().width = (int) (widthpxl / 4.1f);
                frame3.getLayoutParams().width = (int) (widthpxl / 4.1f);
                noOfLayout = 4;
                break;
            case 18:
                v = getLayoutInflater().inflate(R.layout.frame_inflate18, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                // Frames 1 and 2 are a third tall, 360 at 1080, and frame3 is half wide.
                frame1.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame2.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().width = (int) (widthpxl / 2.0f);
                noOfLayout = 4;
                break;
            case 19:
                v = getLayoutInflater().inflate(R.layout.frame_inflate19, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                // Frame1 is a third tall and frame2 half wide. Frame3 uses widthpxl / 3.2f, which
                // is 337 at 1080.
                frame1.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame2.getLayoutParams().width = (int) (widthpxl / 2.0f);
                frame3.getLayoutParams().width = (int) (widthpxl / 3.2f);
                noOfLayout = 4;
                break;
            case 20:
                v = getLayoutInflater().inflate(R.layout.frame_inflate20, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame6 = (FrameLayout) v.findViewById(R.id.frame6);
                frame7 = (FrameLayout) v.findViewById(R.id.frame7);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                frame6.setOnClickListener(this);
                frame7.setOnClickListener(this);
                // Seven frames. Frames 1 and 4 start as squares of widthpxl / 3.1f, 348 at 1080,
                // and frame6 shares that width.
                frame1.getLayoutParams().width = (int) (widthpxl / 3.1f);
                frame1.getLayoutParams().height = (int) (widthpxl / 3.1f);
                // Frame2 copies frame1's width of 348 instead of computing its own.
                frame2.getLayoutParams().width = frame1.getLayoutParams().width;
                frame4.getLayoutParams().width = (int) (widthpxl / 3.1f);
                frame4.getLayoutParams().height = (int) (widthpxl / 3.1f);
                frame6.getLayoutParams().width = (int) (widthpxl / 3.1f);
                noOfLayout = 7;
                break;
            case 21:
                v = getLayoutInflater().inflate(R.layout.frame_inflate21, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                // Five frames. Frames 1 and 4 are a third tall and frames 2 and 3 a third wide,
                // 360 each at 1080.
                frame1.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame2.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame4.getLayoutParams().height = (int) (widthpxl / 3.0f);
                noOfLayout = 5;
                break;
            case 22:
                v = getLayoutInflater().inflate(R.layout.frame_inflate22, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame6 = (FrameLayout) v.findViewById(R.id.frame6);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                frame6.setOnClickListener(this);
                // Six frames. Frame1 is a 360 pixel square at 1080, frames 2 and 4 are a third
                // wide, and frame5 is a third tall.
                frame1.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame1.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame2.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame4.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame5.getLayoutParams().height = (int) (widthpxl / 3.0f);
                noOfLayout = 6;
                break;
            case 23:
                v = getLayoutInflater().inflate(R.layout.frame_inflate23, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame6 = (FrameLayout) v.findViewById(R.id.frame6);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                frame6.setOnClickListener(this);
                // Frame1 starts as a 348 pixel square, and frames 2, 3 and 4 share widthpxl / 3.1f
                // as their width.
                frame1.getLayoutParams().width = (int) (widthpxl / 3.1f);
                frame1.getLayoutParams().height = (int) (widthpxl / 3.1f);
                frame2.getLayoutParams().width = (int) (widthpxl / 3.1f);
                frame3.getLayoutParams().width = (int) (widthpxl / 3.1f);
                // Frame3 is tall, widthpxl * 0.62f, which is 669 at 1080, close to twice a third.
                // setLayoutParams later makes it exactly twice frame1's height.
                frame3.getLayoutParams().height = (int) (widthpxl * 0.62f);
                frame4.getLayoutParams().width = (int) (widthpxl / 3.1f);
                noOfLayout = 6;
                break;

            case 24:
                v = getLayoutInflater().inflate(R.layout.frame_inflate24, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame6 = (FrameLayout) v.findViewById(R.id.frame6);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                frame6.setOnClickListener(this);
                // Frame1 is wide, widthpxl * 0.66f, which is 712 at 1080, and a third tall, 360.
                // Frame3 is a 360 pixel square.
                frame1.getLayoutParams().width = (int) (widthpxl * 0.66f);
                frame1.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().height = (int) (widthpxl / 3.0f);

                noOfLayout = 6;
                break;
            case 25:
                v = getLayoutInflater().inflate(R.layout.frame_inflate25, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                // Five frames. Frame1 is a third tall, frame2 a third wide, and frame3 a 360 pixel
                // square at 1080.
                frame1.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame2.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().height = (int) (widthpxl / 3.0f);
                noOfLayout = 5;
                break;
            case 26:
                v = getLayoutInflater().inflate(R.layout.frame_inflate26, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame6 = (FrameLayout) v.findViewById(R.id.frame6);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                frame6.setOnClickListener(this);
                // Frames 1 and 2 are half wide and a third tall, 540 by 360 at 1080, and frame3 is
                // half wide.
                frame1.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame1.getLayoutParams().width = (int) (widthpxl / 2.0f);
                frame2.getLayoutParams().width = (int) (widthpxl / 2.0f);
                frame2.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().width = (int) (widthpxl / 2.0f);
                noOfLayout = 6;
                break;
            case 27:
                v = getLayoutInflater().inflate(R.layout.frame_inflate27, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame6 = (FrameLayout) v.findViewById(R.id.frame6);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                frame6.setOnClickListener(this);
                // Frames 1 and 2 are widthpxl / 3.2f wide and widthpxl / 2.2f tall, 337 by 490 at
                // 1080, and frame3 shares that height.
                frame1.getLayoutParams().height = (int) (widthpxl / 2.2f);
                frame1.getLayoutParams().width = (int) (widthpxl / 3.2f);
                frame2.getLayoutParams().width = (int) (widthpxl / 3.2f);
                frame2.getLayoutParams().height = (int) (widthpxl / 2.2f);
                frame3.getLayoutParams().height = (int) (widthpxl / 2.2f);
                noOfLayout = 6;
                break;
            case 28:
                v = getLayoutInflater().inflate(R.layout.frame_inflate28, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                // Three frames. Frame1 is widthpxl / 3.2f tall and widthpxl / 1.7f wide, 337 by
                // 635 at 1080.
                frame1.getLayoutParams().height = (int) (widthpxl / 3.2f);
                // Frame2's params are cast to RelativeLayout.LayoutParams to reach leftMargin, an
                // offset of a quarter of the width, 270 at 1080. Frame2 also gets frame1's height
                // and width.
                frame1.getLayoutParams().width = (int) (widthpxl / 1.7f);
                ((RelativeLayout.LayoutParams) frame2.getLayoutParams()).leftMargin = (int) (widthpxl / 4.0f);
                ((RelativeLayout.LayoutParams) frame2.getLayoutParams()).height = (int) (widthpxl / 3.2f);
                ((RelativeLayout.LayoutParams) frame2.getLayoutParams()).width = (int) (widthpxl / 1.7f);
                // Frame3 shares the 635 pixel width, so the three bands are equally wide, and only
                // frame2 is shifted by its left margin.
                frame3.getLayoutParams().width = (int) (widthpxl / 1.7f);
                noOfLayout = 3;
                break;
            case 29:
                v = getLayoutInflater().inflate(R.layout.frame_inflate29, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                // Five frames. Frames 1 to 3 are squares of widthpxl / 3.2f, 337 at 1080, frame4
                // shares that height and frame5 that width.
                frame1.getLayoutParams().height = (int) (widthpxl / 3.2f);
                frame1.getLayoutParams().width = (int) (widthpxl / 3.2f);
                frame2.getLayoutParams().height = (int) (widthpxl / 3.2f);
                frame2.getLayoutParams().width = (int) (widthpxl / 3.2f);
                frame3.getLayoutParams().width = (int) (widthpxl / 3.2f);
                frame3.getLayoutParams().height = (int) (widthpxl / 3.2f);
                frame4.getLayoutParams().height = (int) (widthpxl / 3.2f);
                frame5.getLayoutParams().width = (int) (widthpxl / 3.2f);
                noOfLayout = 5;
                break;
            case 30:
                v = getLayoutInflater().inflate(R.layout.frame_inflate30, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                // Frames 1 and 2 are 337 pixel squares at 1080, and frame3 is a larger 360 pixel
                // square from widthpxl / 3.0f.
                frame1.getLayoutParams().height = (int) (widthpxl / 3.2f);
                frame1.getLayoutParams().width = (int) (widthpxl / 3.2f);
                frame2.getLayoutParams().width = (int) (widthpxl / 3.2f);
                frame2.getLayoutParams().height = (int) (widthpxl / 3.2f);
                frame3.getLayoutParams().width = (int) (widthpxl / 3.0f);
                frame3.getLayoutParams().height = (int) (widthpxl / 3.0f);
                frame4.getLayoutParams().width = (int) (widthpxl / 3.2f);
                frame5.getLayoutParams().width = (int) (widthpxl / 3.2f);
                noOfLayout = 5;
                break;
            case 31:
                v = getLayoutInflater().inflate(R.layout.frame_inflate31, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame6 = (FrameLayout) v.findViewById(R.id.frame6);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                frame6.setOnClickListener(this);
                // Six frames. Frames 1 and 3 are a quarter tall, 263 at 1080, frames 1 and 2 are
                // half wide, 514, and frame5 is half tall.
                frame1.getLayoutParams().height = (int) (widthpxl / 4.1f);
                frame1.getLayoutParams().width = (int) (widthpxl / 2.1f);
                frame2.getLayoutParams().width = (int) (widthpxl / 2.1f);
                frame3.getLayoutParams().height = (int) (widthpxl / 4.1f);
                frame5.getLayoutParams().height = (int) (widthpxl / 2.1f);
                noOfLayout = 6;
                break;
            case 32:
                v = getLayoutInflater().inflate(R.layout.frame_inflate32, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame6 = (FrameLayout) v.findViewById(R.id.frame6);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                frame6.setOnClickListener(this);
                // Frame1 is a 514 pixel square at 1080, frame2 matches its height, and frames 3
                // and 5 are a quarter wide, 263 each.
                frame1.getLayoutParams().height = (int) (widthpxl / 2.1f);
                frame1.getLayoutParams().width = (int) (widthpxl / 2.1f);
                frame2.getLayoutParams().height = (int) (widthpxl / 2.1f);
                frame3.getLayoutParams().width = (int) (widthpxl / 4.1f);
                frame4.getLayoutParams();
                frame5.getLayoutParams().width = (int) (widthpxl / 4.1f);
                noOfLayout = 6;
                break;
            case 33:
                v = getLayoutInflater().inflate(R.layout.frame_inflate33, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame6 = (FrameLayout) v.findViewById(R.id.frame6);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                frame6.setOnClickListener(this);
                // Frame1 is a 514 pixel square, frame2 matches its width, and frames 3 and 5 are a
                // quarter tall, 263 each at 1080.
                frame1.getLayoutParams().height = (int) (widthpxl / 2.1f);
                frame1.getLayoutParams().width = (int) (widthpxl / 2.1f);
                frame2.getLayoutParams().width = (int) (widthpxl / 2.1f);
                frame3.getLayoutParams().height = (int) (widthpxl / 4.1f);
                frame5.getLayoutParams().height = (int) (widthpxl / 4.1f);
                noOfLayout = 6;
                break;
            case 34:
                v = getLayoutInflater().inflate(R.layout.frame_inflate34, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame6 = (FrameLayout) v.findViewById(R.id.frame6);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                frame6.setOnClickListener(this);
                // The same sizes as layout 32 in a different resource. The 514 pixel square comes
                // first, then quarter-wide frames 3 and 5.
                frame1.getLayoutParams().height = (int) (widthpxl / 2.1f);
                frame1.getLayoutParams().width = (int) (widthpxl / 2.1f);
                frame2.getLayoutParams().height = (int) (widthpxl / 2.1f);
                frame3.getLayoutParams().width = (int) (widthpxl / 4.1f);
                frame5.getLayoutParams().width = (int) (widthpxl / 4.1f);
                noOfLayout = 6;
                break;
            case 35:
                // Nine frames, the only case that sets frame7 to frame9. It is loaded from the
                // frame9_inflate35 resource.
                v = getLayoutInflater().inflate(R.layout.frame9_inflate35, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame4 = (FrameLayout) v.findViewById(R.id.frame4);
                frame5 = (FrameLayout) v.findViewById(R.id.frame5);
                frame6 = (FrameLayout) v.findViewById(R.id.frame6);
                frame7 = (FrameLayout) v.findViewById(R.id.frame7);
                frame8 = (FrameLayout) v.findViewById(R.id.frame8);
                frame9 = (FrameLayout) v.findViewById(R.id.frame9);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                frame4.setOnClickListener(this);
                frame5.setOnClickListener(this);
                frame6.setOnClickListener(this);
                frame7.setOnClickListener(this);
                frame8.setOnClickListener(this);
                frame9.setOnClickListener(this);
                // Frames 1 to 4 are widthpxl / 4.2f tall, 257 at 1080. Frame1 is widthpxl / 2.2f
                // wide, 490, and frames 3 to 5 are widthpxl / 3.1f wide, 348.
                frame1.getLayoutParams().height = (int) (widthpxl / 4.2f);
                frame1.getLayoutParams().width = (int) (widthpxl / 2.2f);
                frame2.getLayoutParams().height = (int) (widthpxl / 4.2f);
                frame3.getLayoutParams().height = (int) (widthpxl / 4.2f);
                frame3.getLayoutParams().width = (int) (widthpxl / 3.1f);
                frame4.getLayoutParams().height = (int) (widthpxl / 4.2f);
                frame4.getLayoutParams().width = (int) (widthpxl / 3.1f);
                frame5.getLayoutParams().width = (int) (widthpxl / 3.1f);
                noOfLayout = 9;
                break;
            case 36:
                // Same frame sizes and frame2 offset as layout 28, but from the frame3_inflate36
                // resource. setLayoutParams treats 28 and 36 in one shared case.
                v = getLayoutInflater().inflate(R.layout.frame3_inflate36, rl_main, false);
                rl_main.addView(v);
                frame1 = (FrameLayout) v.findViewById(R.id.frame1);
                frame2 = (FrameLayout) v.findViewById(R.id.frame2);
                frame3 = (FrameLayout) v.findViewById(R.id.frame3);
                frame1.setOnClickListener(this);
                frame2.setOnClickListener(this);
                frame3.setOnClickListener(this);
                // Frame1 is 337 by 635 at 1080, as in layout 28.
                frame1.getLayoutParams().height = (int) (widthpxl / 3.2f);
                frame1.getLayoutParams().width = (int) (widthpxl / 1.7f);
                ((RelativeLayout.LayoutParams) frame2.getLayoutParams()).leftMargin = (int) (widthpxl / 4.0f);
                ((RelativeLayout.LayoutParams) frame2.getLayoutParams()).height = (int) (widthpxl / 3.2f);
                ((RelativeLayout.LayoutParams) frame2.getLayoutParams()).width = (int) (widthpxl / 1.7f);
                frame3.getLayoutParams().width = (int) (widthpxl / 1.7f);
                noOfLayout = 3;
                break;
        }

    }

    /**
     * Sets margin pixels on the frames of the current layout and rebuilds the sizes that depend on
     * the border, so the frames still fit the square canvas. A span of n frames across the width
     * leaves n + 1 gaps: a half is (widthpxl - 3 * margin) / 2 and a quarter (widthpxl - 5 *
     * margin) / 4, giving 525 and 257 for 1080 and margin 10. Sides that touch a neighbour often
     * get 0, so that the gap between two frames is one margin, not two. The casts need each
     * frame's parent in the inflated layout to be a RelativeLayout.
     */
    public void setLayoutParams(int margin) {
        switch (framnumber) {
            case 1:
                // Single frame: only the four margins change, and the size stays as the inflated
                // layout defines it.
                RelativeLayout.LayoutParams LayoutParams1 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams1.setMargins(margin, margin, margin, margin);
                frame1.setLayoutParams(LayoutParams1);
                break;
            case 2:
                // Frame1 drops its right margin because frame2's left margin already fills that
                // gap. With margin 10 at 1080, frame1 is 525 wide, and the row reads 10, 525, 10,
                // then frame2, then 10.
                RelativeLayout.LayoutParams LayoutParams11 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                RelativeLayout.LayoutParams LayoutParams2 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams11.setMargins(margin, margin, 0, margin);
                LayoutParams11.width = (widthpxl - (margin * 3)) / 2;
                LayoutParams2.setMargins(margin, margin, margin, margin);
                frame1.setLayoutParams(LayoutParams11);
                frame2.setLayoutParams(LayoutParams2);
                break;
            case 3:
                // The stacked version of layout 2. Frame1 loses its bottom margin and gets height
                // (widthpxl - 3 * margin) / 2, which is 525 for margin 10.
                RelativeLayout.LayoutParams LayoutParams3 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                RelativeLayout.LayoutParams LayoutParams22 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams3.setMargins(margin, margin, margin, 0);
                LayoutParams3.height = (widthpxl - (margin * 3)) / 2;
                LayoutParams22.setMargins(margin, margin, margin, margin);
                frame1.setLayoutParams(LayoutParams3);
                frame2.setLayoutParams(LayoutParams22);
                break;
            case 4:
                // Frames 1 and 2 have no right margin, and each gets (widthpxl - 4 * margin) / 3,
                // 346 for margin 10 at 1080. Frame3 keeps all four margins, so the row has four
                // single gaps.
                RelativeLayout.LayoutParams LayoutParams4 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                RelativeLayout.LayoutParams LayoutParams5 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                RelativeLayout.LayoutParams LayoutParams6 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();

                LayoutParams4.setMargins(margin, margin, 0, margin);
                LayoutParams4.width = (widthpxl - (margin * 4)) / 3;

                LayoutParams5.setMargins(margin, margin, 0, margin);
                LayoutParams5.width = (widthpxl - (margin * 4)) / 3;

                LayoutParams6.setMargins(margin, margin, margin, margin);

                frame1.setLayoutParams(LayoutParams4);
                frame2.setLayoutParams(LayoutParams5);
                frame3.setLayoutParams(LayoutParams6);
                break;
            case 5:
                // Frame1 becomes a square of (widthpxl - 3 * margin) / 2, 525 for margin 10, with
                // no right margin. Frame3 drops its top margin because the frame above it already
                // provides the gap.
                RelativeLayout.LayoutParams LayoutParams7 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams7.setMargins(margin, margin, 0, margin);
                LayoutParams7.width = (widthpxl - (margin * 3)) / 2;
                LayoutParams7.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams8 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams8.setMargins(margin, margin, margin, margin);

                RelativeLayout.LayoutParams LayoutParams9 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams9.setMargins(margin, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams7);
                frame2.setLayoutParams(LayoutParams8);
                frame3.setLayoutParams(LayoutParams9);
                break;
            case 6:
                // Frame1 is half wide with all margins. Frame2 drops its left side and is half
                // tall, and frame3 drops both its left and top sides, so that the neighbours'
                // margins form those gaps.
                RelativeLayout.LayoutParams LayoutParams10 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams10.setMargins(margin, margin, margin, margin);
                LayoutParams10.width = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams12 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams12.setMargins(0, margin, margin, margin);
                LayoutParams12.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams13 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams13.setMargins(0, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams10);
                frame2.setLayoutParams(LayoutParams12);
                frame3.setLayoutParams(LayoutParams13);

                break;
            case 7:
                // Frame1 is a 525 pixel square for margin 10 at 1080. Frame2 drops its left margin
                // and frame3 its top margin.
                RelativeLayout.LayoutParams LayoutParams20 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams20.setMargins(margin, margin, margin, margin);
                LayoutParams20.width = (widthpxl - (margin * 3)) / 2;
                LayoutParams20.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams21 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams21.setMargins(0, margin, margin, margin);

                RelativeLayout.LayoutParams LayoutParams22i = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams22i.setMargins(margin, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams20);
                frame2.setLayoutParams(LayoutParams21);
                frame3.setLayoutParams(LayoutParams22i);
                break;
            case 8:
                // Frame1 is a 525 pixel square and frame2 is 525 tall for margin 10. Frames 3 and
                // 4 drop their top margins, and frame4 also its left, as it sits in the corner
                // next to the others.
                RelativeLayout.LayoutParams LayoutParams30 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams30.setMargins(margin, margin, margin, margin);
                LayoutParams30.width = (widthpxl - (margin * 3)) / 2;
                LayoutParams30.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams31 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams31.setMargins(0, margin, margin, margin);
                LayoutParams31.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams32 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams32.setMargins(margin, 0, margin, margin);

                RelativeLayout.LayoutParams LayoutParams33 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams33.setMargins(0, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams30);
                frame2.setLayoutParams(LayoutParams31);
                frame3.setLayoutParams(LayoutParams32);
                frame4.setLayoutParams(LayoutParams33);
                break;
            case 9:
                // Frame1 is a third tall, 346 for margin 10 at 1080. Frame2 is half wide and a
                // third tall, 525 by 346. Frames 2 to 4 drop their top margins.
                RelativeLayout.LayoutParams LayoutParams40 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams40.setMargins(margin, margin, margin, margin);
                LayoutParams40.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams41 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams41.setMargins(margin, 0, margin, margin);
                LayoutParams41.width = (widthpxl - (margin * 3)) / 2;
                LayoutParams41.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams42i = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams42i.setMargins(0, 0, margin, margin);

                RelativeLayout.LayoutParams LayoutParams43 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams43.setMargins(margin, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams40);
                frame2.setLayoutParams(LayoutParams41);
                frame3.setLayoutParams(LayoutParams42i);
                frame4.setLayoutParams(LayoutParams43);
                break;
            case 10:
                // Frame1 is a third wide and half tall, 346 by 525 for margin 10. Frame3 is a
                // third wide, and frames 3 and 4 drop their left margins.
                RelativeLayout.LayoutParams LayoutParams50 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams50.setMargins(margin, margin, margin, margin);
                LayoutParams50.width = (widthpxl - (margin * 4)) / 3;
                LayoutParams50.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams51 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams51.setMargins(margin, 0, margin, margin);

                RelativeLayout.LayoutParams LayoutParams52 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams52.setMargins(0, margin, margin, margin);
                LayoutParams52.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams53 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams53.setMargins(0, margin, margin, margin);

                frame1.setLayoutParams(LayoutParams50);
                frame2.setLayoutParams(LayoutParams51);
                frame3.setLayoutParams(LayoutParams52);
                frame4.setLayoutParams(LayoutParams53);
                break;
            case 11:
                // Frame1 is half wide and a third tall, 525 by 346 for margin 10. Frame3 is a
                // third tall, and frames 3 and 4 drop their top margins.
                RelativeLayout.LayoutParams LayoutParams60 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams60.setMargins(margin, margin, margin, margin);
                LayoutParams60.width = (widthpxl - (margin * 3)) / 2;
                LayoutParams60.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams61 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams61.setMargins(0, margin, margin, margin);

                RelativeLayout.LayoutParams LayoutParams62 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams62.setMargins(margin, 0, margin, margin);
                LayoutParams62.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams63 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams63.setMargins(margin, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams60);
                frame2.setLayoutParams(LayoutParams61);
                frame3.setLayoutParams(LayoutParams62);
                frame4.setLayoutParams(LayoutParams63);

                break;
            case 12:
                // Frames 1 and 2 are a third wide, 346 for margin 10, and frame3 is half tall,
                // 525. Frame4 drops its left and top sides.
                RelativeLayout.LayoutParams LayoutParams70 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams70.setMargins(margin, margin, margin, margin);
                LayoutParams70.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams71 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams71.setMargins(0, margin, margin, margin);
                LayoutParams71.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams72 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams72.setMargins(0, margin, margin, margin);
                LayoutParams72.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams73 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams73.setMargins(0, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams70);
                frame2.setLayoutParams(LayoutParams71);
                frame3.setLayoutParams(LayoutParams72);
                frame4.setLayoutParams(LayoutParams73);
                break;
            case 13:
                // Frame1 is half wide and a third tall, frame2 is a third tall, and frame4 alone
                // drops its left margin.
                RelativeLayout.LayoutParams LayoutParams80 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams80.setMargins(margin, margin, margin, margin);
                LayoutParams80.height = (widthpxl - (margin * 4)) / 3;
                LayoutParams80.width = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams81 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams81.setMargins(margin, 0, margin, margin);
                LayoutParams81.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams82 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams82.setMargins(margin, 0, margin, margin);

                RelativeLayout.LayoutParams LayoutParams83 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams83.setMargins(0, margin, margin, margin);

                frame1.setLayoutParams(LayoutParams80);
                frame2.setLayoutParams(LayoutParams81);
                frame3.setLayoutParams(LayoutParams82);
                frame4.setLayoutParams(LayoutParams83);
                break;
            case 14:
                // Frame1 is half wide, 525 for margin 10. Frames 2 and 3 are each a third tall,
                // 346, and frames 3 and 4 drop their left and top margins.
                RelativeLayout.LayoutParams LayoutParams90 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams90.setMargins(margin, margin, margin, margin);
                LayoutParams90.width = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams91 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams91.setMargins(0, margin, margin, margin);
                LayoutParams91.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams92 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams92.setMargins(0, 0, margin, margin);
                LayoutParams92.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams93 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams93.setMargins(0, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams90);
                frame2.setLayoutParams(LayoutParams91);
                frame3.setLayoutParams(LayoutParams92);
                frame4.setLayoutParams(LayoutParams93);

                break;
            case 15:
                // Frame1 is half tall, 525 for margin 10. Frames 2 and 3 are a third wide, 346,
                // and the row below frame1 drops its top margins.
                RelativeLayout.LayoutParams LayoutParams100 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams100.setMargins(margin, margin, margin, margin);
                LayoutParams100.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams101 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams101.setMargins(margin, 0, margin, margin);
                LayoutParams101.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams102 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams102.setMargins(0, 0, margin, margin);
                LayoutParams102.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams103 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams103.setMargins(0, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams100);
                frame2.setLayoutParams(LayoutParams101);
                frame3.setLayoutParams(LayoutParams102);
                frame4.setLayoutParams(LayoutParams103);

                break;
            case 16:
                // The same sizes as layout 15, but frames 2 to 4 drop their bottom margins instead
                // of their top ones.
                RelativeLayout.LayoutParams LayoutParams110 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams110.setMargins(margin, margin, margin, margin);
                LayoutParams110.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams111 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams111.setMargins(margin, margin, margin, 0);
                LayoutParams111.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams112 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams112.setMargins(0, margin, margin, 0);
                LayoutParams112.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams113 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams113.setMargins(0, margin, margin, 0);

                frame1.setLayoutParams(LayoutParams110);
                frame2.setLayoutParams(LayoutParams111);
                frame3.setLayoutParams(LayoutParams112);
                frame4.setLayoutParams(LayoutParams113);

                break;
            case 17:
                // Four columns. Frames 1 to 3 are (widthpxl - 5 * margin) / 4 wide, 257 for margin
                // 10 at 1080, and frames 2 to 4 drop their left margins.
                RelativeLayout.LayoutParams LayoutParams120 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams120.setMargins(margin, margin, margin, margin);
                LayoutParams120.width = (widthpxl - (margin * 5)) / 4;

                RelativeLayout.LayoutParams LayoutParams121 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams121.setMargins(0, margin, margin, margin);
                LayoutParams121.width = (widthpxl - (margin * 5)) / 4;

                RelativeLayout.LayoutParams LayoutParams122 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams122.setMargins(0, margin, margin, margin);
                LayoutParams122.width = (widthpxl - (margin * 5)) / 4;

                RelativeLayout.LayoutParams LayoutParams123 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams123.setMargins(0, margin, margin, margin);

                frame1.setLayoutParams(LayoutParams120);
                frame2.setLayoutParams(LayoutParams121);
                frame3.setLayoutParams(LayoutParams122);
                frame4.setLayoutParams(LayoutParams123);

                break;
            case 18:
                // Frames 1 and 2 are a third tall, 346 for margin 10, and frame3 is half wide,
                // 525. Frame4 drops its left and top sides.
                RelativeLayout.LayoutParams LayoutParams130 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams130.setMargins(margin, margin, margin, margin);
                LayoutParams130.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams131 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams131.setMargins(margin, 0, margin, margin);
                LayoutParams131.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams132 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams132.setMargins(margin, 0, margin, margin);
                LayoutParams132.width = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams133 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams133.setMargins(0, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams130);
                frame2.setLayoutParams(LayoutParams131);
                frame3.setLayoutParams(LayoutParams132);
                frame4.setLayoutParams(LayoutParams133);

                break;
            case 19:
                // Frame1 is half tall with no right margin, frames 2 and 3 are a third wide, and
                // frame4 keeps only a bottom margin.
                RelativeLayout.LayoutParams LayoutParams140 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams140.setMargins(margin, margin, 0, margin);
                LayoutParams140.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams141 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams141.setMargins(margin, margin, margin, margin);
                LayoutParams141.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams142 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams142.setMargins(margin, 0, margin, margin);
                LayoutParams142.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams143 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams143.setMargins(0, 0, 0, margin);

                frame1.setLayoutParams(LayoutParams140);
                frame2.setLayoutParams(LayoutParams141);
                frame3.setLayoutParams(LayoutParams142);
                frame4.setLayoutParams(LayoutParams143);

                break;
            case 20:
                // Seven frames. Frames 1 and 4 become squares of a third, frames 2 and 6 take a
                // third as width, and frames 3 to 7 drop their left margins.
                RelativeLayout.LayoutParams LayoutParams150 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams150.setMargins(margin, margin, margin, margin);
                // A third has four gaps across, as for frames 4 and 6 below: (1080 - 40) / 3 = 346
                // with margin 10.
                LayoutParams150.width = (widthpxl - (margin * 4)) / 3;
                LayoutParams150.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams151 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams151.setMargins(margin, 0, margin, margin);
                LayoutParams151.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams152 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams152.setMargins(0, margin, margin, margin);

                RelativeLayout.LayoutParams LayoutParams153 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams153.setMargins(0, 0, margin, margin);
                LayoutParams153.width = (widthpxl - (margin * 4)) / 3;
                LayoutParams153.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams154 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams154.setMargins(0, 0, margin, margin);

                RelativeLayout.LayoutParams LayoutParams155 = (RelativeLayout.LayoutParams) frame6.getLayoutParams();
                LayoutParams155.setMargins(0, 0, margin, margin);
                LayoutParams155.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams156 = (RelativeLayout.LayoutParams) frame7.getLayoutParams();
                LayoutParams156.setMargins(0, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams150);
                frame2.setLayoutParams(LayoutParams151);
                frame3.setLayoutParams(LayoutParams152);
                frame4.setLayoutParams(LayoutParams153);
                frame5.setLayoutParams(LayoutParams154);
                frame6.setLayoutParams(LayoutParams155);
                frame7.setLayoutParams(LayoutParams156);

                break;
            case 21:
                // Frames 1 and 4 are a third tall, 346 for margin 10, and frames 2 and 3 are a
                // third wide. Frame5 is not changed here and keeps the margins from the inflated
                // layout.
                RelativeLayout.LayoutParams LayoutParams160 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams160.setMargins(margin, margin, 0, margin);
                LayoutParams160.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams161 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams161.setMargins(margin, margin, margin, 0);
                LayoutParams161.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams162 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams162.setMargins(margin, 0, margin, 0);
                LayoutParams162.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams163 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams163.setMargins(margin, margin, margin, margin);
                LayoutParams163.height = (widthpxl - (margin * 4)) / 3;

                frame1.setLayoutParams(LayoutParams160);
                frame2.setLayoutParams(LayoutParams161);
                frame3.setLayoutParams(LayoutParams162);
                frame4.setLayoutParams(LayoutParams163);

                break;
            case 22:
                // Frame1 is a 346 pixel square for margin 10. Frame2 has top and bottom margins
                // only and a third as width, and frames 4 and 5 take a third as width and height.
                RelativeLayout.LayoutParams LayoutParams170 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams170.setMargins(margin, margin, margin, margin);
                LayoutParams170.height = (widthpxl - (margin * 4)) / 3;
                LayoutParams170.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams171 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams171.setMargins(0, margin, 0, margin);
                LayoutParams171.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams172 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams172.setMargins(margin, margin, margin, margin);

                RelativeLayout.LayoutParams LayoutParams173 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams173.setMargins(margin, 0, margin, margin);
                LayoutParams173.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams174 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams174.setMargins(0, 0, margin, margin);
                LayoutParams174.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams175 = (RelativeLayout.LayoutParams) frame6.getLayoutParams();
                LayoutParams175.setMargins(0, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams170);
                frame2.setLayoutParams(LayoutParams171);
                frame3.setLayoutParams(LayoutParams172);
                frame4.setLayoutParams(LayoutParams173);
                frame5.setLayoutParams(LayoutParams174);
                frame6.setLayoutParams(LayoutParams175);

                break;
            case 23:
                // Frame1 is (widthpxl - 3 * margin) / 3 tall and (widthpxl - 4 * margin) / 3 wide,
                // 350 by 346 for margin 10 at 1080.
                RelativeLayout.LayoutParams LayoutParams180 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams180.setMargins(margin, margin, margin, margin);
                LayoutParams180.height = (widthpxl - (margin * 3)) / 3;
                LayoutParams180.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams181 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams181.setMargins(margin, 0, margin, margin);
                LayoutParams181.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams182 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams182.setMargins(0, margin, 0, margin);
                // Frame3 is twice frame1's height, 700 for margin 10, and is a third wide. It has
                // no side margins, so its neighbours supply those gaps.
                LayoutParams182.height = (int) (LayoutParams180.height * 2f);
                LayoutParams182.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams183 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams183.setMargins(0, 0, 0, margin);
                LayoutParams183.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams184 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams184.setMargins(margin, margin, margin, margin);

                RelativeLayout.LayoutParams LayoutParams185 = (RelativeLayout.LayoutParams) frame6.getLayoutParams();
                LayoutParams185.setMargins(margin, 0, margin, margin);

                frame1.setLayoutParams(LayoutParams180);
                frame2.setLayoutParams(LayoutParams181);
                frame3.setLayoutParams(LayoutParams182);
                frame4.setLayoutParams(LayoutParams183);
                frame5.setLayoutParams(LayoutParams184);
                frame6.setLayoutParams(LayoutParams185);

                break;
            case 24:
                // Frame1 keeps three margins and drops the right one. It is a third tall, 346 for
                // margin 10.
                RelativeLayout.LayoutParams LayoutParams190 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams190.setMargins(margin, margin, 0, margin);
                LayoutParams190.height = (widthpxl - (margin * 4)) / 3;
                // Frame1's width is 66 percent of the width left after three margins: (1080 - 30)
                // * 0.66f = 693 for margin 10.
                LayoutParams190.width = (int) ((widthpxl - (margin * 3)) * 0.66f);

                RelativeLayout.LayoutParams LayoutParams191 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams191.setMargins(margin, margin, margin, margin);

                RelativeLayout.LayoutParams LayoutParams192 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams192.setMargins(margin, 0, margin, 0);
                LayoutParams192.height = (widthpxl - (margin * 4)) / 3;
                LayoutParams192.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams193 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams193.setMargins(margin, margin, margin, margin);

                RelativeLayout.LayoutParams LayoutParams194 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams194.setMargins(0, margin, 0, margin);

                frame1.setLayoutParams(LayoutParams190);
                frame2.setLayoutParams(LayoutParams191);
                frame3.setLayoutParams(LayoutParams192);
                frame4.setLayoutParams(LayoutParams193);
                frame5.setLayoutParams(LayoutParams194);

                break;

            case 25:
                // Frame1 is a third tall, frames 2 and 3 a third wide, and frame3 a 346 pixel
                // square for margin 10. Frames 3 and 4 keep only a right margin.
                RelativeLayout.LayoutParams LayoutParams210 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams210.setMargins(margin, margin, margin, margin);
                LayoutParams210.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams211 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams211.setMargins(margin, 0, margin, margin);
                LayoutParams211.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams212 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams212.setMargins(0, 0, margin, 0);
                LayoutParams212.height = (widthpxl - (margin * 4)) / 3;
                LayoutParams212.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams213 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams213.setMargins(0, 0, margin, 0);

                RelativeLayout.LayoutParams LayoutParams214 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams214.setMargins(0, margin, margin, margin);

                frame1.setLayoutParams(LayoutParams210);
                frame2.setLayoutParams(LayoutParams211);
                frame3.setLayoutParams(LayoutParams212);
                frame4.setLayoutParams(LayoutParams213);
                frame5.setLayoutParams(LayoutParams214);

                break;
            case 26:
                // Frames 1 and 2 are half wide and a third tall, 525 by 346 for margin 10, and
                // frame3 is half wide. Frames 4 to 6 drop their left margins.
                RelativeLayout.LayoutParams LayoutParams220 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams220.setMargins(margin, margin, margin, margin);
                LayoutParams220.width = (widthpxl - (margin * 3)) / 2;
                LayoutParams220.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams221 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams221.setMargins(margin, 0, margin, margin);
                LayoutParams221.width = (widthpxl - (margin * 3)) / 2;
                LayoutParams221.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams222 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams222.setMargins(margin, 0, margin, margin);
                LayoutParams222.width = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams224 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams224.setMargins(0, margin, margin, margin);

                RelativeLayout.LayoutParams LayoutParams225 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams225.setMargins(0, 0, margin, margin);

                RelativeLayout.LayoutParams LayoutParams226 = (RelativeLayout.LayoutParams) frame6.getLayoutParams();
                LayoutParams226.setMargins(0, 0, margin, margin);


                frame1.setLayoutParams(LayoutParams220);
                frame2.setLayoutParams(LayoutParams221);
                frame3.setLayoutParams(LayoutParams222);
                frame4.setLayoutParams(LayoutParams224);
                frame5.setLayoutParams(LayoutParams225);
                frame6.setLayoutParams(LayoutParams226);

                break;
            case 27:
                // Frames 1 and 2 are a third wide and half tall, 346 by 525 for margin 10, and
                // frame3 is half tall. Frame2 has only top and bottom margins.
                RelativeLayout.LayoutParams LayoutParams230 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams230.setMargins(margin, margin, margin, margin);
                LayoutParams230.width = (widthpxl - (margin * 4)) / 3;
                LayoutParams230.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams231 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams231.setMargins(0, margin, 0, margin);
                LayoutParams231.width = (widthpxl - (margin * 4)) / 3;
                LayoutParams231.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams232 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams232.setMargins(margin, margin, margin, margin);
                LayoutParams232.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams234 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams234.setMargins(margin, 0, margin, margin);

                RelativeLayout.LayoutParams LayoutParams235 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams235.setMargins(0, 0, 0, margin);

                RelativeLayout.LayoutParams LayoutParams236 = (RelativeLayout.LayoutParams) frame6.getLayoutParams();
                LayoutParams236.setMargins(margin, 0, margin, margin);


                frame1.setLayoutParams(LayoutParams230);
                frame2.setLayoutParams(LayoutParams231);
                frame3.setLayoutParams(LayoutParams232);
                frame4.setLayoutParams(LayoutParams234);
                frame5.setLayoutParams(LayoutParams235);
                frame6.setLayoutParams(LayoutParams236);

                break;
            // Layouts 28 and 36 share this case. Frame1 and frame3 get all four margins, and
            // frame1 gets a third of the width as its height.
            case 28:
            case 36:
                RelativeLayout.LayoutParams LayoutParams240 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams240.height = (widthpxl - (margin * 4)) / 3;
                LayoutParams240.setMargins(margin, margin, margin, margin);

                // Frame2 changes height only. setMargins is not called on it, so its leftMargin of
                // a quarter width from addViewsFrames stays in place.
                RelativeLayout.LayoutParams LayoutParams241 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams241.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams242 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams242.setMargins(margin, margin, margin, margin);

                frame1.setLayoutParams(LayoutParams240);
                frame2.setLayoutParams(LayoutParams241);
                frame3.setLayoutParams(LayoutParams242);
                break;
            case 29:
                // Frame1 becomes a 346 pixel square for margin 10. Frames 2 and 4 keep only side
                // margins and a third as height.
                RelativeLayout.LayoutParams LayoutParams250 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams250.setMargins(margin, margin, margin, margin);
                LayoutParams250.height = (widthpxl - (margin * 4)) / 3;
                LayoutParams250.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams251 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams251.setMargins(margin, 0, margin, 0);
                LayoutParams251.height = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams252 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                // Frame3's margins are left as inflated; only its size changes, to a 346 pixel
                // square for margin 10.
                LayoutParams252.height = (widthpxl - (margin * 4)) / 3;
                LayoutParams252.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams253 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams253.setMargins(margin, 0, margin, 0);
                LayoutParams253.height = (widthpxl - (margin * 4)) / 3;


                RelativeLayout.LayoutParams LayoutParams254 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams254.setMargins(margin, margin, margin, margin);
                LayoutParams254.width = (widthpxl - (margin * 4)) / 3;

                frame1.setLayoutParams(LayoutParams250);
                frame2.setLayoutParams(LayoutParams251);
                frame3.setLayoutParams(LayoutParams252);
                frame4.setLayoutParams(LayoutParams253);
                frame5.setLayoutParams(LayoutParams254);

                break;
            case 30:
                // Frames 1 and 2 become 346 pixel squares with all four margins for margin 10.
                // Frames 4 and 5 take a third as width with all four margins.
                RelativeLayout.LayoutParams LayoutParams260 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams260.setMargins(margin, margin, margin, margin);
                LayoutParams260.height = (widthpxl - (margin * 4)) / 3;
                LayoutParams260.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams261 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams261.setMargins(margin, margin, margin, margin);
                LayoutParams261.height = (widthpxl - (margin * 4)) / 3;
                LayoutParams261.width = (widthpxl - (margin * 4)) / 3;

                // Frame3 changes size only, to a 346 pixel square, and keeps its inflated margins.
                RelativeLayout.LayoutParams LayoutParams262 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams262.height = (widthpxl - (margin * 4)) / 3;
                LayoutParams262.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams263 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams263.setMargins(margin, margin, margin, margin);
                LayoutParams263.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams264 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams264.setMargins(margin, margin, margin, margin);
                LayoutParams264.width = (widthpxl - (margin * 4)) / 3;

                frame1.setLayoutParams(LayoutParams260);
                frame2.setLayoutParams(LayoutParams261);
                frame3.setLayoutParams(LayoutParams262);
                frame4.setLayoutParams(LayoutParams263);
                frame5.setLayoutParams(LayoutParams264);

                break;
            case 31:
                // Frame1 is a quarter tall and half wide, 257 by 525 for margin 10 at 1080. Frame3
                // is a quarter tall, and frame5 half tall with no bottom margin.
                RelativeLayout.LayoutParams LayoutParams270 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams270.setMargins(margin, margin, 0, margin);
                LayoutParams270.height = (widthpxl - (margin * 5)) / 4;
                LayoutParams270.width = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams271 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams271.setMargins(margin, 0, margin, 0);
                LayoutParams271.width = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams272 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams272.setMargins(margin, margin, 0, margin);
                LayoutParams272.height = (widthpxl - (margin * 5)) / 4;

                RelativeLayout.LayoutParams LayoutParams274 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams274.setMargins(margin, 0, 0, margin);

                RelativeLayout.LayoutParams LayoutParams275 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams275.setMargins(margin, margin, margin, 0);
                LayoutParams275.height = (widthpxl - (margin * 3)) / 2;


                RelativeLayout.LayoutParams LayoutParams276 = (RelativeLayout.LayoutParams) frame6.getLayoutParams();
                LayoutParams276.setMargins(margin, margin, margin, margin);


                frame1.setLayoutParams(LayoutParams270);
                frame2.setLayoutParams(LayoutParams271);
                frame3.setLayoutParams(LayoutParams272);
                frame4.setLayoutParams(LayoutParams274);
                frame5.setLayoutParams(LayoutParams275);
                frame6.setLayoutParams(LayoutParams276);
                break;
            case 32:
                // Frame1 is a 525 pixel square for margin 10, and frame2 matches its height.
                // Frames 3 and 5 are a quarter wide, 257, and frames 4 to 6 drop their left and
                // top margins.
                RelativeLayout.LayoutParams LayoutParams280 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams280.setMargins(margin, margin, margin, margin);
                LayoutParams280.width = (widthpxl - (margin * 3)) / 2;
                LayoutParams280.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams281 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams281.setMargins(0, margin, margin, margin);
                LayoutParams281.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams282 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams282.setMargins(margin, 0, margin, margin);
                LayoutParams282.width = (widthpxl - (margin * 5)) / 4;

                RelativeLayout.LayoutParams LayoutParams284 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams284.setMargins(0, 0, margin, margin);

                RelativeLayout.LayoutParams LayoutParams285 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams285.setMargins(0, 0, margin, margin);
                LayoutParams285.width = (widthpxl - (margin * 5)) / 4;


                RelativeLayout.LayoutParams LayoutParams286 = (RelativeLayout.LayoutParams) frame6.getLayoutParams();
                LayoutParams286.setMargins(0, 0, margin, margin);


                frame1.setLayoutParams(LayoutParams280);
                frame2.setLayoutParams(LayoutParams281);
                frame3.setLayoutParams(LayoutParams282);
                frame4.setLayoutParams(LayoutParams284);
                frame5.setLayoutParams(LayoutParams285);
                frame6.setLayoutParams(LayoutParams286);
                break;
            case 33:
                // Frame1 is a 525 pixel square for margin 10, and frame2 matches its width. Frames
                // 3 and 5 are a quarter tall, 257.
                RelativeLayout.LayoutParams LayoutParams290 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams290.setMargins(margin, margin, margin, margin);
                LayoutParams290.width = (widthpxl - (margin * 3)) / 2;
                LayoutParams290.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams291 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams291.setMargins(margin, 0, margin, margin);
                LayoutParams291.width = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams292 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams292.setMargins(0, margin, margin, margin);
                LayoutParams292.height = (widthpxl - (margin * 5)) / 4;

                RelativeLayout.LayoutParams LayoutParams294 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams294.setMargins(0, 0, margin, margin);

                RelativeLayout.LayoutParams LayoutParams295 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams295.setMargins(0, 0, margin, margin);
                LayoutParams295.height = (widthpxl - (margin * 5)) / 4;


                RelativeLayout.LayoutParams LayoutParams296 = (RelativeLayout.LayoutParams) frame6.getLayoutParams();
                LayoutParams296.setMargins(0, 0, margin, margin);


                frame1.setLayoutParams(LayoutParams290);
                frame2.setLayoutParams(LayoutParams291);
                frame3.setLayoutParams(LayoutParams292);
                frame4.setLayoutParams(LayoutParams294);
                frame5.setLayoutParams(LayoutParams295);
                frame6.setLayoutParams(LayoutParams296);
                break;
            case 34:
                // The same sizes as layout 32, but frames 3 to 6 drop their bottom margins instead
                // of their top ones.
                RelativeLayout.LayoutParams LayoutParams300 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams300.setMargins(margin, margin, margin, margin);
                LayoutParams300.width = (widthpxl - (margin * 3)) / 2;
                LayoutParams300.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams301 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams301.setMargins(0, margin, margin, margin);
                LayoutParams301.height = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams302 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams302.setMargins(margin, margin, margin, 0);
                LayoutParams302.width = (widthpxl - (margin * 5)) / 4;

                RelativeLayout.LayoutParams LayoutParams304 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams304.setMargins(0, margin, margin, 0);

                RelativeLayout.LayoutParams LayoutParams305 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams305.setMargins(0, margin, margin, 0);
                LayoutParams305.width = (widthpxl - (margin * 5)) / 4;


                RelativeLayout.LayoutParams LayoutParams306 = (RelativeLayout.LayoutParams) frame6.getLayoutParams();
                LayoutParams306.setMargins(0, margin, margin, 0);


                frame1.setLayoutParams(LayoutParams300);
                frame2.setLayoutParams(LayoutParams301);
                frame3.setLayoutParams(LayoutParams302);
                frame4.setLayoutParams(LayoutParams304);
                frame5.setLayoutParams(LayoutParams305);
                frame6.setLayoutParams(LayoutParams306);
                break;
            case 35:
                // Nine frames. Frames 1 to 4 are a quarter tall, 257 for margin 10 at 1080. Frame1
                // is half wide, 525, and frames 3 to 5 are a third wide, 346.
                RelativeLayout.LayoutParams LayoutParams310 = (RelativeLayout.LayoutParams) frame1.getLayoutParams();
                LayoutParams310.setMargins(margin, margin, margin, margin);
                LayoutParams310.height = (widthpxl - (margin * 5)) / 4;
                LayoutParams310.width = (widthpxl - (margin * 3)) / 2;

                RelativeLayout.LayoutParams LayoutParams311 = (RelativeLayout.LayoutParams) frame2.getLayoutParams();
                LayoutParams311.setMargins(0, margin, margin, 0);
                LayoutParams311.height = (widthpxl - (margin * 5)) / 4;

                RelativeLayout.LayoutParams LayoutParams312 = (RelativeLayout.LayoutParams) frame3.getLayoutParams();
                LayoutParams312.setMargins(margin, 0, margin, 0);
                LayoutParams312.height = (widthpxl - (margin * 5)) / 4;
                LayoutParams312.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams313 = (RelativeLayout.LayoutParams) frame4.getLayoutParams();
                LayoutParams313.setMargins(margin, margin, margin, 0);
                LayoutParams313.height = (widthpxl - (margin * 5)) / 4;
                LayoutParams313.width = (widthpxl - (margin * 4)) / 3;

                // Frame5 only takes a new width. Its margins stay as inflated.
                RelativeLayout.LayoutParams LayoutParams314 = (RelativeLayout.LayoutParams) frame5.getLayoutParams();
                LayoutParams314.width = (widthpxl - (margin * 4)) / 3;

                RelativeLayout.LayoutParams LayoutParams315 = (RelativeLayout.LayoutParams) frame6.getLayoutParams();
                LayoutParams315.setMargins(margin, margin, margin, 0);

                RelativeLayout.LayoutParams LayoutParams316 = (RelativeLayout.LayoutParams) frame7.getLayoutParams();
                LayoutParams316.setMargins(margin, margin, margin, 0);


                RelativeLayout.LayoutParams LayoutParams317 = (RelativeLayout.LayoutParams) frame8.getLayoutParams();
                LayoutParams317.setMargins(margin, margin, margin, margin);

                RelativeLayout.LayoutParams LayoutParams318 = (RelativeLayout.LayoutParams) frame9.getLayoutParams();
                LayoutParams318.setMargins(0, margin, margin, margin);


                frame1.setLayoutParams(LayoutParams310);
                frame2.setLayoutParams(LayoutParams311);
                frame3.setLayoutParams(LayoutParams312);
                frame4.setLayoutParams(LayoutParams313);
                frame5.setLayoutParams(LayoutParams314);
                frame6.setLayoutParams(LayoutParams315);
                frame7.setLayoutParams(LayoutParams316);
                frame8.setLayoutParams(LayoutParams317);
                frame9.setLayoutParams(LayoutParams318);
                break;
        }
    }

    /**
     * Closes any open tool row, then starts a chooser over the external image store. Its result
     * returns to onActivityResult under ACTION_REQUEST_GALLERY. selectedFrame has to be set before
     * this call, because nothing in the result says which frame it is for.
     */
    private void pickFromGallery() {
        if (bg_gallery.getVisibility() == View.VISIBLE)
            bg_gallery.setVisibility(View.GONE);
        if (seekbar_layout.getVisibility() == View.VISIBLE)
            seekbar_layout.setVisibility(View.GONE);
        // ACTION_PICK on the external images Uri, narrowed to image types, so the chooser lists
        // apps that can pick a picture.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "Choose a Picture");
        // System.gc after the launch only asks for a collection; the chooser opens either way.
        startActivityForResult(chooser, ACTION_REQUEST_GALLERY);
        System.gc();
    }

    /**
     * Handles two results in turn, told apart by request code. A cancelled step, any other result
     * code or null data passes both checks without effect, so the frame keeps what it had.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked image is not decoded here. Its Uri is passed unchanged as the data of
        // FeatherActivity, started for request 210, and the frame is filled only when that result
        // arrives.
        if (resultCode == RESULT_OK && requestCode == ACTION_REQUEST_GALLERY && data != null) {
            Uri imageFileUri = data.getData();
            // The white-label flag and the key extra are passed to the editor as plain intent
            // extras.
            Intent newIntent = new Intent(FrameActivity.this, FeatherActivity.class);
            newIntent.setData(imageFileUri);
            newIntent.putExtra("extra-api-key-secret", "YOUR_API_KEY_SECRET");
            newIntent.putExtra("white-label", true);
            startActivityForResult(newIntent, 210);
        }

        // The editor's result carries the Uri of the edited image. It is resolved to a path,
        // turned into a file Uri and decoded through the content resolver at full size.
        if (requestCode == 210 && resultCode == RESULT_OK && data != null) {
            Log.e("data", data.getData().toString());

            try {
                // getRealPathFromURI returns the DATA column of the first row, or the Uri's own
                // path when no cursor is returned.
                String imagePath = getRealPathFromURI(data.getData());
                Uri imageUrl = Uri.fromFile(new File(imagePath));
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUrl);

                // The bitmap goes into the frame numbered by selectedFrame, the frame tapped last
                // before the picker opened, not necessarily the one the first pick was for.
                setBitmapOnView(bitmap);

                // The count rises the first time a frame is filled; a repeat on a frame that
                // already held a photo keeps it. An IOException while decoding skips the increment.
                if (filledFrames.add(selectedFrame)) {
                    noofLayoutfilled++;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the bitmap in a new SandboxView and makes it the only child of the frame numbered by
     * selectedFrame. onClick sets selectedFrame only for frames that addViewsFrames found and
     * wired, so the field used for those numbers is set.
     */
    public void setBitmapOnView(Bitmap bm) {
        SandboxView iv = new SandboxView(getApplicationContext(), bm);
        RelativeLayout.LayoutParams params;
        // selectedFrame outside 1 to 9, including the starting 0, matches no case, and the new
        // view is dropped.
        switch (selectedFrame) {
            case 1:
                params = new RelativeLayout.LayoutParams(shapeviewWidth, shapeviewHeight);
                // Clearing the frame first means a second pick for the same frame replaces the
                // earlier picture instead of stacking over it.
                frame1.removeAllViews();
                frame1.addView(iv);
                // bitmapCount rises on every placement, repeats included, unlike noofLayoutfilled,
                // which counts each frame once.
                bitmapCount++;

                // The frame's background switches to color_frameBack once it holds a picture. The
                // same step is repeated in every case below.
                frame1.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 2:
                frame2.removeAllViews();
                frame2.addView(iv);
                bitmapCount++;

                frame2.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 3:
                frame3.removeAllViews();
                frame3.addView(iv);
                bitmapCount++;

                frame3.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 4:
                frame4.removeAllViews();
                frame4.addView(iv);
                bitmapCount++;

                frame4.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 5:
                frame5.removeAllViews();
                frame5.addView(iv);
                bitmapCount++;

                frame5.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 6:
                frame6.removeAllViews();
                frame6.addView(iv);
                bitmapCount++;

                frame6.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 7:
                frame7.removeAllViews();
                frame7.addView(iv);
                bitmapCount++;

                frame7.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 8:
                frame8.removeAllViews();
                frame8.addView(iv);
                bitmapCount++;

                frame8.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 9:
                frame9.removeAllViews();
                frame9.addView(iv);
                bitmapCount++;

                frame9.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
        }
    }

    /**
     * The thumbnail rows are built from patternBack, one inflated gallery_bg_layout per entry, 33
     * in all.
     */
    private void loadPatternImages() {

        // One thumbnail view is added to the emptied bg_gallery for each entry in patternBack.
        bg_gallery.removeAllViews();
        for (int i = 0; i < patternBack.length; i++) {
            final ImageView imageview;
            // Inflating with a null parent means layout attributes on the root of
            // gallery_bg_layout are dropped, and bg_gallery applies its default params when the
            // view is added.
            View v = getLayoutInflater().inflate(R.layout.gallery_bg_layout, null);
            imageview = (ImageView) v.findViewById(R.id.bg_icon_iv);
            // The entry index becomes the view id, 0 to 32. The listener reads it back through
            // imageview, which is final so the anonymous class can capture it.
            imageview.setId(i);
            imageview.setImageResource(patternBack[i]);
            bg_gallery.addView(v);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setbackgroundPattern(imageview.getId());
                }
            });

        }
    }

    /**
     * Sets the full pattern at index i as the canvas background, replacing any color chosen
     * before. The index comes from a thumbnail id, so it runs from 0 to 32.
     */
    private void setbackgroundPattern(int i) {
        rl_main.refreshDrawableState();
        rl_main.setBackgroundResource(pattern[i]);
    }

    /**
     * Opens a color dialog that starts at bordercolor. The chosen color is applied at once in
     * onColorSelected, and no confirm step follows in this code.
     */
    public void colorpicker() {


        // The listener stores the choice first, so the next opening of the picker starts from the
        // last color.
        ColorSelector colorpicker = new ColorSelector(FrameActivity.this, bordercolor, new ColorSelector.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int mColor) {
                bordercolor = mColor;
                // With fromShape set, only frame1 is recolored; otherwise the whole canvas
                // background becomes the color, replacing any pattern.
                if (fromShape) {
                    frame1.setBackgroundColor(mColor);
                } else {
                    // Any exception from setting the color is caught and shown as a toast, and the
                    // stored bordercolor keeps the new choice.
                    try {
                        rl_main.setBackgroundColor(mColor);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Image not Supported", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        colorpicker.show();
    }

    /**
     * Writes the current canvas under the given name with a .jpg extension. Both branches set
     * sendingimagepath, which the save menu action reads right after. Returns whether the picture
     * was written.
     */
    public boolean saveBitmap(String name) {
        boolean written = false;

        // The drawing cache renders rl_main, with its background, frames and pictures, into one
        // bitmap. It can be null when the view cannot be drawn; the write then fails in the catch
        // blocks and written stays false.
        rl_main.setDrawingCacheEnabled(true);
        Bitmap bm = rl_main.getDrawingCache();
        // With no mounted external storage, the picture goes to the app's private PhotoEditor
        // directory from getDir and is not announced to the media scanner. Otherwise it goes to
        // PhotoEditor on external storage.
        Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        Log.e(TAG, isSDPresent.toString());
        if (isSDPresent == false) {
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            // getDir creates the directory if needed and returns it under the app's own data
            // space, opened in MODE_PRIVATE.
            File directory = cw.getDir("PhotoEditor", MODE_PRIVATE);
            File mypath = new File(directory, name + ".jpg");
            sendfile = mypath;
            sendingimagepath = mypath.toString();
            // try-with-resources closes the stream even when compress throws. written takes
            // compress's own result, so a false from compress also counts as a failed save.
            try (FileOutputStream fos = new FileOutputStream(mypath)) {
                written = bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                Log.e(TAG, "Save Bitmap");

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // External path: the storage root, a separator and the PhotoEditor folder, ending in a
            // slash so the file name can be appended directly.
            String strDirectory = Environment.getExternalStorageDirectory().toString() + File.separator + "/PhotoEditor/";


            // mkdirs' result is not checked. If the folder is missing, opening the stream below
            // throws FileNotFoundException, which is caught, and written stays false.
            new File(strDirectory).mkdirs();

            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 5;

            sendingimagepath = strDirectory + name + ".jpg";

            // An existing file with the same name is deleted and recreated empty. Because the name
            // is a millisecond time, a clash needs two saves within the same millisecond.
            File f = new File(sendingimagepath);
            if (f.exists()) {
                f.delete();
                try {
                    f.createNewFile();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            } else {
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The write goes through a BufferedOutputStream, so the bytes reach the file only on
            // flush or close.
            FileOutputStream sfo = null;
            try {
                sfo = new FileOutputStream(f);
                BufferedOutputStream bos = new BufferedOutputStream(sfo);
                try {
                    // Quality 100 is the highest JPEG setting. bos wraps sfo, so closing bos below
                    // also closes the underlying file stream. The picture counts as written once
                    // the flush is done.
                    boolean compressed = bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    written = compressed;
                    System.gc();
                } catch (NullPointerException e) {

                } catch (Exception e) {

                }
                // Closing runs whether compress succeeded or threw, and it releases the file. A
                // failed close is only printed and does not change written.
                try {
                    bos.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // The scan broadcast is sent only for a written file, so that the picture shows up in
            // media listings. A failed save sends nothing.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(sendingimagepath)));
            if (written) sendBroadcast(intent);

        }
        // False covers a null cache, a failed open, a failed compress or any exception during the
        // write.
        return written;
    }


    /**
     * Adds the items of frame_menu, including action_saveframe, to the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.frame_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns true for any item, marking it handled, though only action_saveframe acts. On a
     * successful save it opens pipFramesActivity with the new file and leaves this activity in the
     * back stack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_saveframe:
                try {
                    // Saving needs the count of filled frames to equal noOfLayout exactly, for
                    // example 4 for layouts 8 to 19 and 9 for layout 35.
                    if (noofLayoutfilled == noOfLayout) {
                        // The name is the current time in milliseconds, so each save writes a new
                        // file. sendingimagepath is read right after, so the save call has to come
                        // first.
                        if (saveBitmap("" + System.currentTimeMillis())) {
                            // The saved file goes out as a file Uri built from sendingimagepath,
                            // the same path saveBitmap wrote.
                            Intent intent = new Intent(FrameActivity.this, pipFramesActivity.class);
                            intent.setData(Uri.fromFile(new File(sendingimagepath)));
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please fill all layouts first", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        return true;
    }


    /**
     * Turns a Uri into a file path by asking the content resolver for its row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result = null;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        // No cursor means the resolver knows no row for this Uri, as with a file Uri, so the Uri's
        // own path is used.
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            // An empty cursor leaves result null. Only the first row's DATA column is read.
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                result = cursor.getString(idx);
            }
            // The cursor is closed on both the empty and the non-empty path before returning.
            cursor.close();
        }
        return result;
    }


    /**
     * super.onBackPressed runs first, so the activity starts finishing before the interstitial is
     * shown, if it has loaded.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // isLoaded guards show, so a back press with no ad ready just leaves.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // The media store call runs on a new thread, off the main thread, and nothing waits for it
        // to end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs only after at least one frame has been filled. It then asks the media store
                // to remove the row whose data path matches the fixed Pictures directory.
                if (noofLayoutfilled > 0) {
                    File dir = new File("/storage/emulated/0/Pictures/");
                    deleteFileFromMediaStore(getContentResolver(), dir);
                    Log.e(TAG, "deletecalled");
                }
            }
        }).start();
    }

    /**
     * Deletes path and everything under it, depth first, and reports only whether path itself was
     * removed. A missing path skips the walk and returns the result of delete, which is false.
     */
    public static boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            // listFiles gives null for a plain file or an unreadable directory, and then true is
            // returned without deleting anything.
            if (files == null) {
                return true;
            }
            // A failed delete of a child is ignored. A directory that keeps a child then fails its
            // own delete below.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        // The result of the walk is not checked here; only this final delete decides what is
        // returned.
        return (path.delete());
    }

    /**
     * Loads a default request into mInterstitialAd. It is called from onCreate and from the close
     * listener.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    // Removes the media store entry for the file, trying the canonical path first and then the absolute one
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        // The canonical path resolves links and dots. On an IOException the absolute path stands
        // in, so the first delete always has some path to match.
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // Matches rows of the external Files table by their exact DATA string, so only a row
        // stored under exactly this path is removed.
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // The absolute path is tried only when the canonical one removed nothing and the two
        // strings differ. Retrying the same string could not match anything new.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }
}
