/*
 * Builds a photo collage on a square canvas. The layout number in the starting intent picks one of
 * 36 slot arrangements, and each slot is sized from the screen width. Tapping a slot records its
 * number and opens the system image picker; the picked image goes to the Adobe image editor, and
 * the edited result is placed in that slot as a SandboxView. The toolbar buttons change the canvas
 * behind the slots with a colour, a pattern from a thumbnail strip, or a gap width from a seek bar
 * that re-sizes the slots of the same arrangement. Saving writes the canvas as a JPEG only when
 * every slot has been filled, then opens pipFramesActivity on the file, while banner and
 * interstitial ads load alongside.
 */
package com.like.photo.effects.activity;

import android.content.ContentResolver;
import android.content.Context;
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

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.gc.materialdesign.widgets.ColorSelector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.like.photo.effects.R;
import com.like.photo.effects.utils.SandboxView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * The activity is itself the click listener for every slot and for the three toolbar button
 * containers, so one onClick switch routes all of those taps by view id.
 */
public class FrameActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These buttons are looked up in onCreate, but click listeners are registered on the
     * LinearLayouts that wrap them, whose ids are the ones onClick handles.
     */
    private ImageButton colorButton, frameSizeButton, framesButton;
    /**
     * The canvas. It holds the inflated arrangement as a child, its background is the colour or
     * pattern behind the slots, and its drawing cache is what saveFrameImage writes out. onCreate
     * sets its height to screenWidth.
     */
    private RelativeLayout frameLayout;
    /**
     * galleryLayout is the horizontal strip of pattern thumbnails, and seekBarLayout is the
     * container around the border seek bar. Both start hidden and are shown by their toolbar
     * buttons.
     */
    private LinearLayout galleryLayout,colorLayout,frameSizeLayout,patternLayout,seekBarLayout;
    /**
     * selectedFrame holds the slot number, 1 to 9, of the last tapped slot, and 0 before any tap.
     * It must survive while the picker and editor are open, because onActivityResult and
     * setFrameBitmap read it later to know which slot gets the image.
     */
    public int selectedFrame = 0, counter = 0;
    /**
     * Assigned by inflateFrameLayout for the current arrangement only. Slots past that
     * arrangement's count stay null; for example, layout 1 sets only frameSlot1. This is why
     * setFrameBitmap and applyBorderMargins touch only the slots that the matching case set.
     */
    private FrameLayout frameSlot1, frameSlot2, frameSlot3, frameSlot4, frameSlot5, frameSlot6, frameSlot7,frameSlot8,frameSlot9;
    /**
     * Filled in onCreate from the default display. Only its pixel height and width are kept.
     */
    private DisplayMetrics displayMetrics;
    /**
     * screenWidth is the base of every slot size in inflateFrameLayout and applyBorderMargins, and
     * it is also the canvas height. Both screen values are read once, in onCreate.
     */
    private int screenHeight,screenWidth,frameNumber,frameHeight,frameWidth;
    /**
     * Set in the private-storage branch of saveFrameImage to the target file.
     */
    private File savedFile;
    private Toolbar toolbar;
    /**
     * Its progress feeds borderWidth, which is applied to the slots when the user lets go of the
     * thumb.
     */
    private SeekBar borderSeekBar;
    /**
     * Gap width in pixels, computed as seek bar progress plus 2. It stays 0 until the seek bar
     * first reports a change.
     */
    int borderWidth =0;
    /**
     * Full-screen ad shown from onBackPressed if one has finished loading. Its listener reloads a
     * new ad each time one is closed.
     */
    InterstitialAd interstitialAd;

    /**
     * Pattern resources that applyBackground puts behind the slots. Their 33 entries line up by
     * index with backgroundDrawables, so thumbnail i in the strip applies patternDrawables[i].
     */
    Integer[] patternDrawables = {R.drawable.pattern1,R.drawable.pattern2,R.drawable.pattern3,R.drawable.pattern4,R.drawable.pattern5
                                 ,R.drawable.pattern6,R.drawable.pattern7,R.drawable.pattern8,R.drawable.pattern9,R.drawable.pattern10,
                                 R.drawable.pattern11,R.drawable.pattern12,R.drawable.pattern13,R.drawable.pattern14,R.drawable.pattern15,R.drawable.pattern16,
                                    R.drawable.pattern17,R.drawable.pattern18,R.drawable.pattern19,R.drawable.pattern20,R.drawable.pattern21,R.drawable.pattern22,R.drawable.pattern23,
                                    R.drawable.pattern24,R.drawable.pattern25,R.drawable.pattern26,R.drawable.pattern27,R.drawable.pattern28,R.drawable.pattern29,R.drawable.pattern30,R.drawable.pattern31,
                                    R.drawable.pattern32,R.drawable.pattern33};

    /**
     * Thumbnail images shown in the pattern strip, 33 entries. loadBackgroundGallery shows them,
     * and the index of each thumbnail picks the entry in patternDrawables that is applied.
     */
    Integer[] backgroundDrawables = {R.drawable.p1,R.drawable.p2,R.drawable.p3,R.drawable.p4,R.drawable.p5
            ,R.drawable.p6,R.drawable.p7,R.drawable.p8,R.drawable.p9,R.drawable.p10,
            R.drawable.p11,R.drawable.p12,R.drawable.p13,R.drawable.p14,R.drawable.p15,R.drawable.p16,R.drawable.p17,R.drawable.p18,
            R.drawable.p19,R.drawable.p20,R.drawable.p21,R.drawable.p22,R.drawable.p23,
            R.drawable.p24,R.drawable.p25,R.drawable.p26,R.drawable.p27,R.drawable.p28,R.drawable.p29,R.drawable.p30,R.drawable.p31,
            R.drawable.p32,R.drawable.p33};
    /**
     * slotCount is how many slots the current arrangement has, set by inflateFrameLayout. It stays
     * 0 when frameNumber matches no case, and the save action compares it with pickedCount.
     */
    private int sdkVersion=0,lastFrame =-1,slotCount=0;
    /**
     * savedPath is written by saveFrameImage in both storage branches and read by the save action
     * to build the file Uri handed to the next screen.
     */
    private String savedPath,logTag="FrameActivity";
    /**
     * Number of slots filled through the editor, each counted once however often it is filled
     * again. It is compared with slotCount before saving.
     */
    private int pickedCount =0;
    /**
     * Slot numbers that have received an edited image. Set.add returns false for a number already
     * present, which is how a slot filled twice is counted once in pickedCount.
     */
    private Set<Integer> filledSlots = new HashSet<>();
    /**
     * When true, the colour, border and pattern buttons show a toast instead of acting, and the
     * colour callback paints frameSlot1 instead of the canvas. inflateFrameLayout resets it to
     * false.
     */
    private boolean isShapeFrame = false;
    /**
     * Colour the colour picker opens on: the last one chosen, white at first.
     */
    private int lastColor = Color.WHITE;
    /**
     * Banner ad view. onCreate finds it in the content view and loads one request into it.
     */
    private AdView adView;
    /**
     * Goes up on every placement, refills included, unlike pickedCount. For example, filling slot
     * 2 twice leaves placedCount at 2 and pickedCount at 1.
     */
    private int placedCount =0;

    /**
     * The slot ids frame1 to frame9 are the same in every arrangement resource, so this one switch
     * serves all 36 layouts. The slot number is stored before the picker opens because the image
     * only comes back later in onActivityResult. Ids not listed here fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame1:
                selectedFrame = 1;
                openImagePicker();
                break;

            case R.id.frame2:
                selectedFrame = 2;
                openImagePicker();
                break;

            case R.id.frame3:
                selectedFrame = 3;
                openImagePicker();
                break;

            case R.id.frame4:
                selectedFrame = 4;
                openImagePicker();
                break;

            case R.id.frame5:
                selectedFrame = 5;
                openImagePicker();
                break;

            case R.id.frame6:
                selectedFrame = 6;
                openImagePicker();
                break;

            case R.id.frame7:
                selectedFrame = 7;
                openImagePicker();
                break;

            case R.id.frame8:
                selectedFrame = 8;
                openImagePicker();
                break;

            case R.id.frame9:
                selectedFrame = 9;
                openImagePicker();
                break;

            // The colour button closes the pattern strip and the seek bar so that only the colour
            // dialog is active. It hides borderSeekBar itself but leaves seekBarLayout as it was.
            case R.id.ll_btncolor:
                if (galleryLayout.getVisibility() == View.VISIBLE) {
                    galleryLayout.setVisibility(View.GONE);
                }
                if (borderSeekBar.getVisibility() == View.VISIBLE) {
                    borderSeekBar.setVisibility(View.GONE);
                }
                if(isShapeFrame){
                    Toast.makeText(getApplicationContext(),"You Can't Apply Color For Shapes",Toast.LENGTH_SHORT).show();

                }else {
                    openColorPicker();
                }
                break;

            // Both seekBarLayout and borderSeekBar are set visible because other paths hide them
            // separately: openImagePicker hides the container, and the colour and pattern buttons
            // hide only the bar.
            case R.id.ll_framesize:
                if(isShapeFrame){
                    Toast.makeText(getApplicationContext(),"You Can't Apply border For Shapes",Toast.LENGTH_SHORT).show();
                }else{
                if (galleryLayout.getVisibility() == View.VISIBLE) {
                    galleryLayout.setVisibility(View.GONE);
                }
                seekBarLayout.setVisibility(View.VISIBLE);
                borderSeekBar.setVisibility(View.VISIBLE);
                }

                break;

            // loadBackgroundGallery clears the strip before refilling it, so pressing this button
            // again rebuilds the 33 thumbnails instead of appending a second set.
            case R.id.ll_pattern:
                if(isShapeFrame){
                    Toast.makeText(getApplicationContext(),"You Can't Apply Patterns For Shapes",Toast.LENGTH_SHORT).show();
                }else{
                loadBackgroundGallery();
                galleryLayout.setVisibility(View.VISIBLE);
                if (borderSeekBar.getVisibility() == View.VISIBLE) {
                    borderSeekBar.setVisibility(View.GONE);
                }
                // Arrangement numbers up to 36 make the canvas visible. Larger values get the
                // toast instead. A missing extra gives 0, which passes this check.
                if(frameNumber <=36){
                    frameLayout.setVisibility(View.VISIBLE);
                }else{
                    Toast.makeText(getApplicationContext(),"You Can't Apply Patterns For Shapes",Toast.LENGTH_SHORT).show();
                }
                }
                break;
        }
    }

    /**
     * Order matters here. screenWidth and frameLayout must be set before inflateFrameLayout runs
     * at the end, because it sizes slots from screenWidth and adds the arrangement into
     * frameLayout. The interstitial must exist before any back press, since onBackPressed reads it
     * without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second);
        sdkVersion = Build.VERSION.SDK_INT;

        // The ad unit id comes from a string resource. The listener below reloads right after the
        // ad is closed, so a fresh ad can be ready for a later back press.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_Interstitial_id));
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                loadAdRequest();
            }
        });

        // First load of the interstitial, sharing loadAdRequest with the close listener.
        loadAdRequest();
        adView = (AdView) findViewById(R.id.second_adview);

        // The toolbar gets a white title and a back icon, and then becomes the support action bar.
        // The menu from onCreateOptionsMenu is shown in this toolbar.
        toolbar = (Toolbar) findViewById(R.id.second_toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setNavigationIcon(R.drawable.ic_big_back);
        // Separate request for the banner. It does not depend on the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        setSupportActionBar(toolbar);
        // For example, on a 1080 by 1920 pixel display, screenWidth is 1080 and screenHeight is
        // 1920. All later slot arithmetic uses these two numbers.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight  = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        frameLayout = (RelativeLayout) findViewById(R.id.frame_layout);
        galleryLayout = (LinearLayout) findViewById(R.id.bg_gallery);
        // The pattern strip stays hidden until the pattern button is pressed.
        galleryLayout.setVisibility(View.GONE);
        colorButton = (ImageButton) findViewById(R.id.btn_color);
        frameSizeButton = (ImageButton) findViewById(R.id.btn_framesize);
        framesButton = (ImageButton) findViewById(R.id.btn_frames);
        colorLayout = (LinearLayout) findViewById(R.id.ll_btncolor);
        frameSizeLayout = (LinearLayout) findViewById(R.id.ll_framesize);
        patternLayout = (LinearLayout) findViewById(R.id.ll_pattern);
        // These three containers carry the ids ll_pattern, ll_framesize and ll_btncolor that
        // onClick switches on.
        patternLayout.setOnClickListener(this);
        frameSizeLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        borderSeekBar = (SeekBar)findViewById(R.id.seekbar_border);
        seekBarLayout = (LinearLayout) findViewById(R.id.seekbarlayout);
        // The seek bar container stays hidden until the border button shows it.
        seekBarLayout.setVisibility(View.GONE);
        // The canvas's existing params object is changed in place before the first layout pass, so
        // no setLayoutParams call is needed. Its height becomes screenWidth, and the slot formulas
        // rely on this when they use screenWidth for heights too. The bottom margin on a 1920
        // pixel tall screen is (int)(1920/8.4f) = 228.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)frameLayout.getLayoutParams();
        layoutParams.height = screenWidth;
        layoutParams.bottomMargin = (int)(screenHeight/8.4f);
        // The toolbar's back arrow simply finishes the activity. It does not go through
        // onBackPressed, so no interstitial is shown and no media entry is deleted on this path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only stores the width. For example, progress 0 gives 2 pixels and progress 10
                // gives 12.
                borderWidth = progress+2;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The slots are re-laid once, when the thumb is released, with the width from the
                // last progress change, not on every step of the drag.
                applyBorderMargins(borderWidth);
            }
        });
        // getIntExtra returns 0 when the extra is absent. Since 0 matches no case in
        // inflateFrameLayout, that leaves the canvas without slots and slotCount at 0.
        frameNumber = getIntent().getIntExtra("framenumber",0);
        Log.e(logTag,frameNumber+"");
        // The last step of onCreate, because it needs screenWidth and frameLayout set above.
        inflateFrameLayout();
    }


    /**
     * Inflates the arrangement resource chosen by frameNumber, adds it to the canvas, binds the
     * slot fields, registers this activity for slot taps, overrides some slot sizes from
     * screenWidth, and records slotCount. Each call adds another child without removing earlier
     * ones, and it is called from onCreate only. A frameNumber outside 1 to 36 matches no case and
     * leaves the canvas empty.
     */
    public void inflateFrameLayout(){
        isShapeFrame = false;
        Log.e(logTag,"addviesFrames");
        Log.e(logTag,screenWidth+"  "+screenHeight);
        View view;
        switch (frameNumber){
            case 1:
                // Passing frameLayout as parent with attachToRoot false makes the inflated root
                // get RelativeLayout params from its XML attributes. addView on the next line then
                // attaches it with those params.
                view  = getLayoutInflater().inflate(R.layout.frame_inflate1,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot1.setOnClickListener(this);
                slotCount = 1;
                break;

            case 2:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate2,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                // Case 2 sets slot 1 to (int)(1080/2.0f) = 540 pixels wide on a 1080 pixel screen.
                // Slot 2 keeps its XML size.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2.0f);
                slotCount = 2;
                break;

            case 3:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate3,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                // Case 3 stacks the slots, and only slot 1's height is set: (int)(1080/2.1f) = 514
                // on a 1080 pixel screen.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/2.1f);
                slotCount = 2;

                break;

            case 4:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate4,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                // Case 4 sets slots 1 and 2 to (int)(1080/3.1f) = 348 pixels wide each. Slot 3
                // keeps its XML width.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/3.1f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/3.1f);
                slotCount = 3;
                break;
            case 5:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate5,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                // Case 5 makes slot 1 a 514 by 514 square on a 1080 pixel screen. Slots 2 and 3
                // keep their XML sizes. Case 7 below uses the same numbers with its own resource.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2.1f);
                frameSlot1.getLayoutParams().height = (int)(screenWidth/2.1f);
                slotCount = 3;

                break;
            case 6:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate6,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                // Case 6 sets the width of slot 1 and the height of slot 2, both 514 on a 1080
                // pixel screen.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2.1f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/2.1f);
                slotCount = 3;
                break;
            case 7:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate7,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                // Same sizing as case 5, applied to the frame_inflate7 resource.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2.1f);
                frameSlot1.getLayoutParams().height = (int)(screenWidth/2.1f);
                slotCount = 3;

                break;
            case 8:
                // Case 8 inflates the resource named frame4_inflate8. It binds four slots, so
                // slotCount is 4.
                view  = getLayoutInflater().inflate(R.layout.frame4_inflate8,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Slot 1 becomes a 514 pixel square and slot 2 gets the same height, on a 1080
                // pixel screen.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2.1f);
                frameSlot1.getLayoutParams().height = (int)(screenWidth/2.1f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/2.1f);
                slotCount = 4;
                break;
            case 9:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate9,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Case 9 sets slots 1 and 2 to (int)(1080/3f) = 360 pixels high, and slot 2 to
                // (int)(1080/2f) = 540 pixels wide.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/2f);
                slotCount = 4;
                break;
            case 10:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate10,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Here screenWidth/2 is integer division, 540 on a 1080 pixel screen. The widths
                // use float division, (int)(1080/3f) = 360.
                frameSlot1.getLayoutParams().height = screenWidth/2;
                frameSlot1.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/3f);
                slotCount = 4;
                break;
            case 11:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate11,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Case 11 sets slots 1 and 3 to 360 high and slot 1 to 540 wide on a 1080 pixel
                // screen.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2.0f);
                frameSlot3.getLayoutParams().height = (int)(screenWidth/3f);
                slotCount = 4;
                break;
            case 12:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate12,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Case 12 sets slots 1 and 2 to 360 wide and slot 3 to 540 high on a 1080 pixel
                // screen.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/3.0f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/3.0f);
                frameSlot3.getLayoutParams().height = (int)(screenWidth/2.0f);
                slotCount = 4;
                break;
            case 13:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate13,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Case 13 makes slot 1 540 wide and 360 high, and slot 2 360 high, on a 1080 pixel
                // screen.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2f);
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3.0f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/3.0f);
                slotCount = 4;
                break;
            case 14:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate14,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Case 14 makes slot 1 540 wide, and slots 2 and 3 360 high each.
                frameSlot1.getLayoutParams().width = (int) (screenWidth/2.0f);
                frameSlot2.getLayoutParams().height = (int) (screenWidth/3.0f);
                frameSlot3.getLayoutParams().height = (int) (screenWidth/3.0f);
                slotCount = 4;
                break;
            case 15:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate15,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Case 15 sets slot 1 to 540 high and slots 2 and 3 to 360 wide. Case 16 uses the
                // same numbers with its own resource.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/2f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/3f);
                slotCount = 4;
                break;
            case 16:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate16,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Same sizing as case 15, applied to frame_inflate16.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/2f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/3f);
                slotCount = 4;
                break;
            case 17:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate17,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Case 17 sets three slots to (int)(1080/4.1f) = 263 pixels wide. The fourth keeps
                // its XML width.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/4.1f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/4.1f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/4.1f);
                slotCount = 4;
                break;
            case 18:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate18,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Case 18 sets slots 1 and 2 to 360 high and slot 3 to 540 wide on a 1080 pixel
                // screen.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/2f);
                slotCount = 4;
                break;
            case 19:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate19,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                // Slot 3's width uses 3.2: (int)(1080/3.2f) = 337. Slot 1 is 360 high and slot 2
                // is 540 wide.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/2f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/3.2f);
                slotCount = 4;
                break;
            case 20:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate20,frameLayout,false);
                frameLayout.addView(view);
                // Case 20 is the only arrangement with seven slots, so it is the only one that
                // binds frameSlot5 through frameSlot7 together with 1 to 4.
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot6 = (FrameLayout)view.findViewById(R.id.frame6);
                frameSlot7 = (FrameLayout)view.findViewById(R.id.frame7);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                frameSlot6.setOnClickListener(this);
                frameSlot7.setOnClickListener(this);
                // Slots 1 and 4 become (int)(1080/3.1f) = 348 pixel squares. Slot 2 copies slot
                // 1's width from the value just set, and slot 6 gets the same 348 width.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/3.1f);
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3.1f);
                frameSlot2.getLayoutParams().width = frameSlot1.getLayoutParams().width;
                frameSlot4.getLayoutParams().width = (int)(screenWidth/3.1f);
                frameSlot4.getLayoutParams().height = (int)(screenWidth/3.1f);
                frameSlot6.getLayoutParams().width = (int)(screenWidth/3.1f);
                slotCount = 7;
                break;
            case 21:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate21,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                // Case 21 uses 360 for slot 1's height, the widths of slots 2 and 3, and slot 4's
                // height, on a 1080 pixel screen.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot4.getLayoutParams().height = (int)(screenWidth/3f);
                slotCount = 5;
                break;
            case 22:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate22,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot6 = (FrameLayout)view.findViewById(R.id.frame6);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                frameSlot6.setOnClickListener(this);
                // Case 22 makes slot 1 a 360 pixel square, sets slots 2 and 4 to 360 wide, and
                // sets slot 5 to 360 high.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot4.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot5.getLayoutParams().height = (int)(screenWidth/3f);
                slotCount = 6;
                break;
            case 23:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate23,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot6 = (FrameLayout)view.findViewById(R.id.frame6);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                frameSlot6.setOnClickListener(this);
                // Case 23 makes slot 1 a 348 square and sets slots 2 to 4 to 348 wide. Slot 3 is
                // (int)(1080*0.62f) = 669 high, taller than the others.
                frameSlot1.getLayoutParams().width = (int)(screenWidth/3.1f);
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3.1f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/3.1f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/3.1f);
                frameSlot3.getLayoutParams().height = (int)(screenWidth*0.62f);
                frameSlot4.getLayoutParams().width = (int)(screenWidth/3.1f);
                slotCount = 6;
                break;
            case 24:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate24,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot6 = (FrameLayout)view.findViewById(R.id.frame6);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                frameSlot6.setOnClickListener(this);
                // Slot 1 is (int)(1080*0.66f) = 712 wide and 360 high, and slot 3 is a 360 square,
                // on a 1080 pixel screen.
                frameSlot1.getLayoutParams().width = (int)(screenWidth*0.66f);
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot3.getLayoutParams().height = (int)(screenWidth/3f);
                slotCount = 6;
                break;
            case 25:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate25,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                // Case 25 sets slot 1 to 360 high, slot 2 to 360 wide, and slot 3 to a 360 square.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot3.getLayoutParams().height = (int)(screenWidth/3f);
                slotCount = 5;
                break;
            case 26:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate26,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot6 = (FrameLayout)view.findViewById(R.id.frame6);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                frameSlot6.setOnClickListener(this);
                // Case 26 makes slots 1 and 2 540 wide and 360 high, and slot 3 540 wide.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/2f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/2f);
                slotCount = 6;
                break;
            case 27:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate27,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot6 = (FrameLayout)view.findViewById(R.id.frame6);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                frameSlot6.setOnClickListener(this);
                // Case 27 uses (int)(1080/2.2f) = 490 for the heights of slots 1 to 3, and
                // (int)(1080/3.2f) = 337 for the widths of slots 1 and 2.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/2.2f);
                frameSlot1.getLayoutParams().width = (int)(screenWidth/3.2f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/3.2f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/2.2f);
                frameSlot3.getLayoutParams().height = (int)(screenWidth/2.2f);
                slotCount = 6;
                break;
            case 28:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate28,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                // Slot 1 is 337 high and (int)(1080/1.7f) = 635 wide. The casts on slot 2 expect
                // its parent in the resource to be a RelativeLayout, as applyBorderMargins expects
                // for every slot, and they set a left margin of (int)(1080/4f) = 270 plus the same
                // 337 by 635 size. Case 36 repeats this sizing.
                frameSlot1.getLayoutParams().height = (int) (screenWidth/3.2f);
                frameSlot1.getLayoutParams().width = (int) (screenWidth/1.7f);
                ((RelativeLayout.LayoutParams)frameSlot2.getLayoutParams()).leftMargin = (int) (screenWidth/4f);
                ((RelativeLayout.LayoutParams)frameSlot2.getLayoutParams()).height = (int) (screenWidth/3.2f);
                ((RelativeLayout.LayoutParams)frameSlot2.getLayoutParams()).width = (int) (screenWidth/1.7f);
                frameSlot3.getLayoutParams().width = (int) (screenWidth/1.7f);
                slotCount = 3;
                break;
            case 29:
                 view  = getLayoutInflater().inflate(R.layout.frame_inflate29,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                // Case 29 uses (int)(1080/3.2f) = 337 throughout. Slots 1 to 3 become squares,
                // slot 4 gets the height only, and slot 5 gets the width only.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3.2f);
                frameSlot1.getLayoutParams().width = (int)(screenWidth/3.2f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/3.2f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/3.2f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/3.2f);
                frameSlot3.getLayoutParams().height = (int)(screenWidth/3.2f);
                frameSlot4.getLayoutParams().height = (int)(screenWidth/3.2f);
                frameSlot5.getLayoutParams().width = (int)(screenWidth/3.2f);
                slotCount = 5;
                break;
            case 30:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate30,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                // Case 30 makes slots 1 and 2 337 pixel squares and slot 3 a 360 square, and sets
                // slots 4 and 5 to 337 wide.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/3.2f);
                frameSlot1.getLayoutParams().width = (int)(screenWidth/3.2f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/3.2f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/3.2f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/3f);
                frameSlot3.getLayoutParams().height = (int)(screenWidth/3f);
                frameSlot4.getLayoutParams().width = (int)(screenWidth/3.2f);
                frameSlot5.getLayoutParams().width = (int)(screenWidth/3.2f);
                slotCount = 5;
                break;
            case 31:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate31,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot6 = (FrameLayout)view.findViewById(R.id.frame6);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                frameSlot6.setOnClickListener(this);
                // Case 31 mixes (int)(1080/4.1f) = 263 for the heights of slots 1 and 3, and 514
                // for the widths of slots 1 and 2 and the height of slot 5.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/4.1f);
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2.1f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/2.1f);
                frameSlot3.getLayoutParams().height = (int)(screenWidth/4.1f);
                frameSlot5.getLayoutParams().height = (int)(screenWidth/2.1f);
                slotCount = 6;
                break;
            case 32:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate32,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot6 = (FrameLayout)view.findViewById(R.id.frame6);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                frameSlot6.setOnClickListener(this);
                // Case 32 makes slot 1 a 514 square, sets slot 2 to 514 high, and sets slots 3 and
                // 5 to 263 wide. Slot 4 keeps its XML size, and case 34 repeats these numbers.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/2.1f);
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2.1f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/2.1f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/4.1f);
                frameSlot4.getLayoutParams();
                frameSlot5.getLayoutParams().width = (int)(screenWidth/4.1f);
                slotCount = 6;
                break;
            case 33:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate33,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot6 = (FrameLayout)view.findViewById(R.id.frame6);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                frameSlot6.setOnClickListener(this);
                // Case 33 makes slot 1 a 514 square, sets slot 2 to 514 wide, and sets slots 3 and
                // 5 to 263 high.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/2.1f);
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2.1f);
                frameSlot2.getLayoutParams().width = (int)(screenWidth/2.1f);
                frameSlot3.getLayoutParams().height = (int)(screenWidth/4.1f);
                frameSlot5.getLayoutParams().height = (int)(screenWidth/4.1f);
                slotCount = 6;
                break;
            case 34:
                view  = getLayoutInflater().inflate(R.layout.frame_inflate34,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot6 = (FrameLayout)view.findViewById(R.id.frame6);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                frameSlot6.setOnClickListener(this);
                // Same sizing as case 32, applied to frame_inflate34.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/2.1f);
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2.1f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/2.1f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/4.1f);
               frameSlot5.getLayoutParams().width = (int)(screenWidth/4.1f);
                slotCount = 6;
                break;
            case 35:
                // Case 35 is the only nine-slot arrangement, inflated from the resource named
                // frame9_inflate35. It is the only case that binds frameSlot8 and frameSlot9.
                view  = getLayoutInflater().inflate(R.layout.frame9_inflate35,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot4 = (FrameLayout)view.findViewById(R.id.frame4);
                frameSlot5 = (FrameLayout)view.findViewById(R.id.frame5);
                frameSlot6 = (FrameLayout)view.findViewById(R.id.frame6);
                frameSlot7 = (FrameLayout)view.findViewById(R.id.frame7);
                frameSlot8 = (FrameLayout)view.findViewById(R.id.frame8);
                frameSlot9 = (FrameLayout)view.findViewById(R.id.frame9);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot4.setOnClickListener(this);
                frameSlot5.setOnClickListener(this);
                frameSlot6.setOnClickListener(this);
                frameSlot7.setOnClickListener(this);
                frameSlot8.setOnClickListener(this);
                frameSlot9.setOnClickListener(this);
                // Heights are (int)(1080/4.2f) = 257 for slots 1 to 4. Widths are 490 for slot 1
                // and (int)(1080/3.1f) = 348 for slots 3 to 5. Slots 6 to 9 keep their XML sizes.
                frameSlot1.getLayoutParams().height = (int)(screenWidth/4.2f);
                frameSlot1.getLayoutParams().width = (int)(screenWidth/2.2f);
                frameSlot2.getLayoutParams().height = (int)(screenWidth/4.2f);
                frameSlot3.getLayoutParams().height = (int)(screenWidth/4.2f);
                frameSlot3.getLayoutParams().width = (int)(screenWidth/3.1f);
                frameSlot4.getLayoutParams().height = (int)(screenWidth/4.2f);
                frameSlot4.getLayoutParams().width = (int)(screenWidth/3.1f);
                frameSlot5.getLayoutParams().width = (int)(screenWidth/3.1f);
                slotCount = 9;
                break;
            case 36:
                // Case 36 inflates the resource named frame3_inflate36 with the same three-slot
                // sizing as case 28, including slot 2's 270 pixel left margin.
                view  = getLayoutInflater().inflate(R.layout.frame3_inflate36,frameLayout,false);
                frameLayout.addView(view);
                frameSlot1 = (FrameLayout)view.findViewById(R.id.frame1);
                frameSlot2 = (FrameLayout)view.findViewById(R.id.frame2);
                frameSlot3 = (FrameLayout)view.findViewById(R.id.frame3);
                frameSlot1.setOnClickListener(this);
                frameSlot2.setOnClickListener(this);
                frameSlot3.setOnClickListener(this);
                frameSlot1.getLayoutParams().height = (int) (screenWidth/3.2f);
                frameSlot1.getLayoutParams().width = (int) (screenWidth/1.7f);
                ((RelativeLayout.LayoutParams)frameSlot2.getLayoutParams()).leftMargin = (int) (screenWidth/4f);
                ((RelativeLayout.LayoutParams)frameSlot2.getLayoutParams()).height = (int) (screenWidth/3.2f);
                ((RelativeLayout.LayoutParams)frameSlot2.getLayoutParams()).width = (int) (screenWidth/1.7f);
                frameSlot3.getLayoutParams().width = (int) (screenWidth/1.7f);
                slotCount = 3;
                break;

        }
    }

    /**
     * Resizes and re-margins the slots of the current layout so that every gap, including the
     * outer edge, is margin pixels wide. A row of n cells has n+1 gaps, so each cell gets
     * (screenWidth - (n+1)*margin)/n. The canvas is square, so the same formula gives heights. The
     * case must match the frameNumber used by inflateFrameLayout, because each case only touches
     * the slot fields that layout assigned; the other slot fields are still null. Layout 36 repeats
     * layout 28's sizing and takes its margins. Frame numbers outside 1..36 change nothing.
     */
    public void applyBorderMargins(int margin){
        switch (frameNumber){
            case 1:
                // Case 1 puts the margin on all four sides of the single slot. Its size is left to
                // the XML, so the slot shrinks inside the margins.
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params1.setMargins(margin,margin,margin,margin);
                // Mutating the params object alone does not re-lay a view that is already laid
                // out. setLayoutParams requests the new layout pass, which is why every case ends
                // by setting each changed params object back on its slot.
                frameSlot1.setLayoutParams(params1);
                break;

            case 2:
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                // Slot 1 gets no right margin, so the gap between the two slots is slot 2's left
                // margin alone, not doubled. With screenWidth 1080 and margin 12: (1080-36)/2 =
                // 522, laid out as 12, 522, 12, slot 2, 12.
                params2.setMargins(margin,margin,0,margin);
                params2.width = (screenWidth - margin*3)/2;
                params3.setMargins(margin,margin,margin,margin);
                frameSlot1.setLayoutParams(params2);
                frameSlot2.setLayoutParams(params3);

                break;

            case 3:
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                // The vertical version of case 2. Slot 1 drops its bottom margin and slot 2's top
                // margin forms the gap between them, with slot 1's height (1080-36)/2 = 522 at
                // margin 12.
                params4.setMargins(margin,margin,margin,0);
                params4.height = (screenWidth-margin*3)/2;
                params5.setMargins(margin,margin,margin,margin);
                frameSlot1.setLayoutParams(params4);
                frameSlot2.setLayoutParams(params5);
                break;

            case 4:
                RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                RelativeLayout.LayoutParams params8 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                // At margin 12 each of the first two slots is (1080-48)/3 = 344 wide. Integer
                // division truncates: at margin 7, (1080-28)/3 = 1052/3 = 350, and the 2 leftover
                // pixels stay with the slot whose width comes from the XML.
                params6.setMargins(margin,margin,0,margin);
                params6.width = (screenWidth - margin*4)/3;
                params7.setMargins(margin,margin,0,margin);
                params7.width = (screenWidth - margin*4)/3;
                params8.setMargins(margin,margin,margin,margin);
                frameSlot1.setLayoutParams(params6);
                frameSlot2.setLayoutParams(params7);
                frameSlot3.setLayoutParams(params8);
                break;
            case 5:
                RelativeLayout.LayoutParams params9 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                // Slot 1 becomes a 522 pixel square at margin 12. Slot 3 has no top margin because
                // slot 1's bottom margin already separates them.
                params9.setMargins(margin,margin,0,margin);
                params9.width = (screenWidth-margin*3)/2;
                params9.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params10.setMargins(margin,margin,margin,margin);
                RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params11.setMargins(margin,0,margin,margin);
                frameSlot1.setLayoutParams(params9);
                frameSlot2.setLayoutParams(params10);
                frameSlot3.setLayoutParams(params11);
                break;
            case 6:
                // Slots 2 and 3 have no left margin because slot 1's right margin lies between
                // them and it. Slot 3 also has no top margin because slot 2's bottom margin sits
                // above it.
                RelativeLayout.LayoutParams params12 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params12.setMargins(margin,margin,margin,margin);
                params12.width = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params13 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params13.setMargins(0,margin,margin,margin);
                params13.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params14 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params14.setMargins(0,0,margin,margin);
                frameSlot1.setLayoutParams(params12);
                frameSlot2.setLayoutParams(params13);
                frameSlot3.setLayoutParams(params14);
                break;
            case 7:
                RelativeLayout.LayoutParams params15 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params15.setMargins(margin,margin,margin,margin);
                params15.width = (screenWidth-margin*3)/2;
                params15.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params16 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params16.setMargins(0,margin,margin,margin);
                RelativeLayout.LayoutParams params17 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params17.setMargins(margin,0,margin,margin);
                frameSlot1.setLayoutParams(params15);
                frameSlot2.setLayoutParams(params16);
                frameSlot3.setLayoutParams(params17);
                break;
            case 8:
                // Slot 1 is a 522 square and slot 2 is 522 high at margin 12. Slots 2 and 4 drop
                // their left margins, and slots 3 and 4 drop their top margins, because their
                // neighbours' margins already fill those gaps.
                RelativeLayout.LayoutParams params18 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params18.setMargins(margin,margin,margin,margin);
                params18.width = (screenWidth-margin*3)/2;
                params18.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params19 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params19.setMargins(0,margin,margin,margin);
                params19.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params20 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params20.setMargins(margin,0,margin,margin);
                RelativeLayout.LayoutParams params21 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params21.setMargins(0,0,margin,margin);
                frameSlot1.setLayoutParams(params18);
                frameSlot2.setLayoutParams(params19);
                frameSlot3.setLayoutParams(params20);
                frameSlot4.setLayoutParams(params21);
                break;
            case 9:
                // Slots 1 and 2 are (1080-48)/3 = 344 high at margin 12, and slot 2 is (1080-36)/2
                // = 522 wide. The two formulas differ because the canvas is split into three rows
                // but only two columns.
                RelativeLayout.LayoutParams params22 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params22.setMargins(margin,margin,margin,margin);
                params22.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params23 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params23.setMargins(margin,0,margin,margin);
                params23.width = (screenWidth-margin*3)/2;
                params23.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params24 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params24.setMargins(0,0,margin,margin);
                RelativeLayout.LayoutParams params156 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params156.setMargins(margin,0,margin,margin);
                frameSlot1.setLayoutParams(params22);
                frameSlot2.setLayoutParams(params23);
                frameSlot3.setLayoutParams(params24);
                frameSlot4.setLayoutParams(params156);
                break;
            case 10:
                // Slot 1 is (1080-48)/3 = 344 wide and (1080-36)/2 = 522 high at margin 12, and
                // slot 3 shares the 344 width.
                RelativeLayout.LayoutParams params25 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params25.setMargins(margin,margin,margin,margin);
                params25.width = (screenWidth-margin*4)/3;
                params25.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params26 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params26.setMargins(margin,0,margin,margin);
                RelativeLayout.LayoutParams params27 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params27.setMargins(0,margin,margin,margin);
                params27.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params28 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params28.setMargins(0,margin,margin,margin);
                frameSlot1.setLayoutParams(params25);
                frameSlot2.setLayoutParams(params26);
                frameSlot3.setLayoutParams(params27);
                frameSlot4.setLayoutParams(params28);
                break;
            case 11:
                // Slot 1 is 522 wide and 344 high at margin 12, slot 3 shares the 344 height, and
                // slots 3 and 4 sit under neighbours and drop their top margins.
                RelativeLayout.LayoutParams params29 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params29.setMargins(margin,margin,margin,margin);
                params29.width = (screenWidth-margin*3)/2;
                params29.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params30 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params30.setMargins(0,margin,margin,margin);
                RelativeLayout.LayoutParams params31 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params31.setMargins(margin,0,margin,margin);
                params31.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params32 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params32.setMargins(margin,0,margin,margin);
                frameSlot1.setLayoutParams(params29);
                frameSlot2.setLayoutParams(params30);
                frameSlot3.setLayoutParams(params31);
                frameSlot4.setLayoutParams(params32);
                break;
            case 12:
                // Slots 1 and 2 are 344 wide and slot 3 is 522 high at margin 12. Slot 4 drops its
                // left and top margins, since slot 3 and the slots above it already supply those
                // gaps.
                RelativeLayout.LayoutParams params33 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params33.setMargins(margin,margin,margin,margin);
                params33.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params34 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params34.setMargins(0,margin,margin,margin);
                params34.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params35 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params35.setMargins(0,margin,margin,margin);
                params35.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params36 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params36.setMargins(0,0,margin,margin);
                frameSlot1.setLayoutParams(params33);
                frameSlot2.setLayoutParams(params34);
                frameSlot3.setLayoutParams(params35);
                frameSlot4.setLayoutParams(params36);
                break;
            case 13:
                // Slot 1 is 522 wide and 344 high, and slot 2 is 344 high, at margin 12. Slot 4
                // has no left margin because it sits beside slot 1.
                RelativeLayout.LayoutParams params37 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params37.setMargins(margin,margin,margin,margin);
                params37.height = (screenWidth-margin*4)/3;
                params37.width = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params38 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params38.setMargins(margin,0,margin,margin);
                params38.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params39 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params39.setMargins(margin,0,margin,margin);
                RelativeLayout.LayoutParams params40 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params40.setMargins(0,margin,margin,margin);
                frameSlot1.setLayoutParams(params37);
                frameSlot2.setLayoutParams(params38);
                frameSlot3.setLayoutParams(params39);
                frameSlot4.setLayoutParams(params40);
                break;
            case 14:
                // Slot 1 is 522 wide, and slots 2 and 3 are 344 high, at margin 12. Slots 3 and 4
                // have neither left nor top margins.
                RelativeLayout.LayoutParams params41 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params41.setMargins(margin,margin,margin,margin);
                params41.width = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params42 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params42.setMargins(0,margin,margin,margin);
                params42.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params43 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params43.setMargins(0,0,margin,margin);
                params43.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params44 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params44.setMargins(0,0,margin,margin);
                frameSlot1.setLayoutParams(params41);
                frameSlot2.setLayoutParams(params42);
                frameSlot3.setLayoutParams(params43);
                frameSlot4.setLayoutParams(params44);
                break;
            case 15:
                // Slot 1 is 522 high across the top, and slots 2 and 3 are 344 wide below it, at
                // margin 12.
                RelativeLayout.LayoutParams params45 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params45.setMargins(margin,margin,margin,margin);
                params45.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params46 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params46.setMargins(margin,0,margin,margin);
                params46.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params47 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params47.setMargins(0,0,margin,margin);
                params47.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params48 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params48.setMargins(0,0,margin,margin);
                frameSlot1.setLayoutParams(params45);
                frameSlot2.setLayoutParams(params46);
                frameSlot3.setLayoutParams(params47);
                frameSlot4.setLayoutParams(params48);
                break;
            case 16:
                // Mirrors case 15 with the big slot at the bottom. Slots 2 to 4 take top margins
                // instead of bottom ones, and slot 1's margins fill the gap beneath them.
                RelativeLayout.LayoutParams params49 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params49.setMargins(margin,margin,margin,margin);
                params49.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params50 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params50.setMargins(margin,margin,margin,0);
                params50.width = (screenWidth-margin*4)/3;

                RelativeLayout.LayoutParams params51 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params51.setMargins(0,margin,margin,0);
                params51.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params52 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params52.setMargins(0,margin,margin,0);
                frameSlot1.setLayoutParams(params49);
                frameSlot2.setLayoutParams(params50);
                frameSlot3.setLayoutParams(params51);
                frameSlot4.setLayoutParams(params52);
                break;
            case 17:
                // Four columns give five gaps: (1080-60)/4 = 255 wide each at margin 12 for the
                // first three slots. Slot 4 keeps its XML width and only gets margins.
                RelativeLayout.LayoutParams params53 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params53.setMargins(margin,margin,margin,margin);
                params53.width = (screenWidth-margin*5)/4;
                RelativeLayout.LayoutParams params54 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params54.setMargins(0,margin,margin,margin);
                params54.width = (screenWidth-margin*5)/4;
                RelativeLayout.LayoutParams params55 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params55.setMargins(0,margin,margin,margin);
                params55.width = (screenWidth-margin*5)/4;
                RelativeLayout.LayoutParams params56 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params56.setMargins(0,margin,margin,margin);
                frameSlot1.setLayoutParams(params53);
                frameSlot2.setLayoutParams(params54);
                frameSlot3.setLayoutParams(params55);
                frameSlot4.setLayoutParams(params56);
                break;
            case 18:
                // Slots 1 and 2 are 344 high and slot 3 is 522 wide at margin 12. Slot 4 has only
                // right and bottom margins.
                RelativeLayout.LayoutParams params57 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params57.setMargins(margin,margin,margin,margin);
                params57.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params58 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params58.setMargins(margin,0,margin,margin);
                params58.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params59 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params59.setMargins(margin,0,margin,margin);
                params59.width = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params60 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params60.setMargins(0,0,margin,margin);
                frameSlot1.setLayoutParams(params57);
                frameSlot2.setLayoutParams(params58);
                frameSlot3.setLayoutParams(params59);
                frameSlot4.setLayoutParams(params60);
                break;
            case 19:
                // Slot 1 is 522 high and slots 2 and 3 are 344 wide at margin 12. Slot 4 gets only
                // a bottom margin, so its other edges follow its neighbours' margins.
                RelativeLayout.LayoutParams params61 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params61.setMargins(margin,margin,0,margin);
                params61.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params62 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params62.setMargins(margin,margin,margin,margin);
                params62.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params63 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params63.setMargins(margin,0,margin,margin);
                params63.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params64 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params64.setMargins(0,0,0,margin);
                frameSlot1.setLayoutParams(params61);
                frameSlot2.setLayoutParams(params62);
                frameSlot3.setLayoutParams(params63);
                frameSlot4.setLayoutParams(params64);
                break;
            case 20:
                // Slots 1 and 4 become (1080-48)/3 = 344 pixel squares at margin 12, and slots 2
                // and 6 share the 344 width. The seven slot fields read here are the ones case 20
                // of inflateFrameLayout binds.
                RelativeLayout.LayoutParams params65 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params65.setMargins(margin,margin,margin,margin);
                params65.width = (screenWidth-margin*4)/3;
                params65.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params66 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params66.setMargins(margin,0,margin,margin);
                params66.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params67 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params67.setMargins(0,margin,margin,margin);
                RelativeLayout.LayoutParams params68 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params68.setMargins(0,0,margin,margin);
                params68.width = (screenWidth-margin*4)/3;
                params68.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params69 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params69.setMargins(0,0,margin,margin);
                RelativeLayout.LayoutParams params70 = (RelativeLayout.LayoutParams)frameSlot6.getLayoutParams();
                params70.setMargins(0,0,margin,margin);
                params70.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params71 = (RelativeLayout.LayoutParams)frameSlot7.getLayoutParams();
                params71.setMargins(0,0,margin,margin);
                frameSlot1.setLayoutParams(params65);
                frameSlot2.setLayoutParams(params66);
                frameSlot3.setLayoutParams(params67);
                frameSlot4.setLayoutParams(params68);
                frameSlot5.setLayoutParams(params69);
                frameSlot6.setLayoutParams(params70);
                frameSlot7.setLayoutParams(params71);
                break;
            case 21:
                // Slot 1 and slot 4 are 344 high, and slots 2 and 3 are 344 wide, at margin 12.
                // Slots 2 and 3 drop their bottom margins, and slot 3 also drops its top margin.
                RelativeLayout.LayoutParams params72 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params72.setMargins(margin,margin,0,margin);
                params72.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params73 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params73.setMargins(margin,margin,margin,0);
                params73.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params74 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params74.setMargins(margin,0,margin,0);
                params74.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params75 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params75.setMargins(margin,margin,margin,margin);
                params75.height = (screenWidth-margin*4)/3;
                frameSlot1.setLayoutParams(params72);
                frameSlot2.setLayoutParams(params73);
                frameSlot3.setLayoutParams(params74);
                frameSlot4.setLayoutParams(params75);
                break;
            case 22:
                // Slot 1 becomes a 344 square and slots 2 and 4 become 344 wide at margin 12. Slot
                // 2 has margins on the top and bottom only, because its neighbours supply the side
                // gaps.
                RelativeLayout.LayoutParams params76 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params76.setMargins(margin,margin,margin,margin);
                params76.height = (screenWidth-margin*4)/3;
                params76.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params77 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params77.setMargins(0,margin,0,margin);
                params77.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params78 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params78.setMargins(margin,margin,margin,margin);
                RelativeLayout.LayoutParams params79 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params79.setMargins(margin,0,margin,margin);
                params79.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params80 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params80.setMargins(0,0,margin,margin);
                params80.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params81 = (RelativeLayout.LayoutParams)frameSlot6.getLayoutParams();
                params81.setMargins(0,0,margin,margin);
                frameSlot1.setLayoutParams(params76);
                frameSlot2.setLayoutParams(params77);
                frameSlot3.setLayoutParams(params78);
                frameSlot4.setLayoutParams(params79);
                frameSlot5.setLayoutParams(params80);
                frameSlot6.setLayoutParams(params81);
                break;
            case 23:
                // This height uses margin*3 with three rows: (1080-36)/3 = 348 at margin 12, while
                // the widths use (1080-48)/3 = 344. Slot 3's height below is twice slot 1's, 696.
                RelativeLayout.LayoutParams params82 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params82.setMargins(margin,margin,margin,margin);
                params82.height = (screenWidth-margin*3)/3;
                params82.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params83 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params83.setMargins(margin,0,margin,margin);
                params83.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params84= (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params84.setMargins(0,margin,0,margin);
                params84.height = (int)(params82.height*2.0f);
                params84.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params85 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params85.setMargins(0,0,0,margin);
                params85.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params86 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params86.setMargins(margin,margin,margin,margin);
                RelativeLayout.LayoutParams params87 = (RelativeLayout.LayoutParams)frameSlot6.getLayoutParams();
                params87.setMargins(margin,0,margin,margin);
                frameSlot1.setLayoutParams(params82);
                frameSlot2.setLayoutParams(params83);
                frameSlot3.setLayoutParams(params84);
                frameSlot4.setLayoutParams(params85);
                frameSlot5.setLayoutParams(params86);
                frameSlot6.setLayoutParams(params87);
                break;
            case 24:
                // Slot 1's width is (int)((1080-36)*0.66f) = (int)(689.04) = 689 at margin 12.
                // Slot 3 becomes a 344 square.
                RelativeLayout.LayoutParams params88 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params88.setMargins(margin,margin,0,margin);
                params88.height = (screenWidth-margin*4)/3;
                params88.width = (int) ((screenWidth-margin*3)*0.66f);
                RelativeLayout.LayoutParams params89 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params89.setMargins(margin,margin,margin,margin);
                RelativeLayout.LayoutParams params90= (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params90.setMargins(margin,0,margin,0);
                params90.height = (screenWidth-margin*4)/3;
                params90.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params91 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params91.setMargins(margin,margin,margin,margin);
                RelativeLayout.LayoutParams params92 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params92.setMargins(0,margin,0,margin);
                frameSlot1.setLayoutParams(params88);
                frameSlot2.setLayoutParams(params89);
                frameSlot3.setLayoutParams(params90);
                frameSlot4.setLayoutParams(params91);
                frameSlot5.setLayoutParams(params92);
                break;
            case 25:
                // Slot 1 is 344 high across the top, and slots 2 and 3 are 344 wide at margin 12.
                // Slot 3 is also 344 high, and slots 3 and 4 keep only right margins.
                RelativeLayout.LayoutParams params93 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params93.setMargins(margin,margin,margin,margin);
                params93.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params94 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params94.setMargins(margin,0,margin,margin);
                params94.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params95= (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params95.setMargins(0,0,margin,0);
                params95.height = (screenWidth-margin*4)/3;
                params95.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params96 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params96.setMargins(0,0,margin,0);
                RelativeLayout.LayoutParams params97 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params97.setMargins(0,margin,margin,margin);
                frameSlot1.setLayoutParams(params93);
                frameSlot2.setLayoutParams(params94);
                frameSlot3.setLayoutParams(params95);
                frameSlot4.setLayoutParams(params96);
                frameSlot5.setLayoutParams(params97);
                break;
            case 26:
                // Slots 1 and 2 are 522 wide and 344 high, and slot 3 is 522 wide, at margin 12.
                // Slots 4 to 6 form the other column and drop their left margins.
                RelativeLayout.LayoutParams params98 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params98.setMargins(margin,margin,margin,margin);
                params98.width = (screenWidth-margin*3)/2;
                params98.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params99 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params99.setMargins(margin,0,margin,margin);
                params99.width = (screenWidth-margin*3)/2;
                params99.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params100= (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params100.setMargins(margin,0,margin,margin);
                params100.width = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params101 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params101.setMargins(0,margin,margin,margin);
                RelativeLayout.LayoutParams params102 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params102.setMargins(0,0,margin,margin);
                RelativeLayout.LayoutParams params103 = (RelativeLayout.LayoutParams)frameSlot6.getLayoutParams();
                params103.setMargins(0,0,margin,margin);
                frameSlot1.setLayoutParams(params98);
                frameSlot2.setLayoutParams(params99);
                frameSlot3.setLayoutParams(params100);
                frameSlot4.setLayoutParams(params101);
                frameSlot5.setLayoutParams(params102);
                frameSlot6.setLayoutParams(params103);
                break;
            case 27:
                // Slots 1 and 2 are 344 wide and 522 high at margin 12, and slot 3 shares the 522
                // height. Slot 5 gets only a bottom margin.
                RelativeLayout.LayoutParams params104 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params104.setMargins(margin,margin,margin,margin);
                params104.width = (screenWidth-margin*4)/3;
                params104.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params105 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params105.setMargins(0,margin,0,margin);
                params105.width = (screenWidth-margin*4)/3;
                params105.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params106= (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params106.setMargins(margin,margin,margin,margin);
                params106.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params107 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params107.setMargins(margin,0,margin,margin);
                RelativeLayout.LayoutParams params108 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params108.setMargins(0,0,0,margin);
                RelativeLayout.LayoutParams params109 = (RelativeLayout.LayoutParams)frameSlot6.getLayoutParams();
                params109.setMargins(margin,0,margin,margin);
                frameSlot1.setLayoutParams(params104);
                frameSlot2.setLayoutParams(params105);
                frameSlot3.setLayoutParams(params106);
                frameSlot4.setLayoutParams(params107);
                frameSlot5.setLayoutParams(params108);
                frameSlot6.setLayoutParams(params109);
                break;
            case 28:
            // Cases 28 and 36 share this sizing. Slots 1 and 2 become (1080-48)/3 = 344 high at
            // margin 12 and keep their 635 widths. setMargins is not called on slot 2, so it keeps
            // the 270 left margin set in inflateFrameLayout.
            case 36:
                RelativeLayout.LayoutParams params110 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params110.height = (screenWidth-margin*4)/3;
                params110.setMargins(margin,margin,margin,margin);
                RelativeLayout.LayoutParams params111 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params111.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params112 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params112.setMargins(margin,margin,margin,margin);
                frameSlot1.setLayoutParams(params110);
                frameSlot2.setLayoutParams(params111);
                frameSlot3.setLayoutParams(params112);
                break;
            case 29:
                // Slots 1 and 3 become 344 pixel squares at margin 12, slots 2 and 4 344 high, and
                // slot 5 344 wide. Slot 3's margins are not set here, so it keeps whatever margins
                // it had before.
                RelativeLayout.LayoutParams params113 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params113.setMargins(margin,margin,margin,margin);
                params113.height = (screenWidth-margin*4)/3;
                params113.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params114 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params114.setMargins(margin,0,margin,0);
                params114.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params115= (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params115.height = (screenWidth-margin*4)/3;
                params115.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params116 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params116.setMargins(margin,0,margin,0);
                params116.height = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params117 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params117.setMargins(margin,margin,margin,margin);
                params117.width = (screenWidth-margin*4)/3;
                frameSlot1.setLayoutParams(params113);
                frameSlot2.setLayoutParams(params114);
                frameSlot3.setLayoutParams(params115);
                frameSlot4.setLayoutParams(params116);
                frameSlot5.setLayoutParams(params117);
                break;
            case 30:
                // Slots 1 to 3 become 344 squares and slots 4 and 5 344 wide at margin 12. Slot
                // 3's margins are left as they were.
                RelativeLayout.LayoutParams params118 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params118.setMargins(margin,margin,margin,margin);
                params118.height = (screenWidth-margin*4)/3;
                params118.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params119 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params119.setMargins(margin,margin,margin,margin);
                params119.height = (screenWidth-margin*4)/3;
                params119.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params120= (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params120.height = (screenWidth-margin*4)/3;
                params120.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params121 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params121.setMargins(margin,margin,margin,margin);
                params121.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params122 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params122.setMargins(margin,margin,margin,margin);
                params122.width = (screenWidth-margin*4)/3;
                frameSlot1.setLayoutParams(params118);
                frameSlot2.setLayoutParams(params119);
                frameSlot3.setLayoutParams(params120);
                frameSlot4.setLayoutParams(params121);
                frameSlot5.setLayoutParams(params122);
                break;
            case 31:
                // Four rows give five gaps: (1080-60)/4 = 255 for the heights of slots 1 and 3 at
                // margin 12. Slots 1 and 2 are (1080-36)/2 = 522 wide, and slot 5 is 522 high.
                RelativeLayout.LayoutParams params123 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params123.setMargins(margin,margin,0,margin);
                params123.height = (screenWidth-margin*5)/4;
                params123.width = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params124 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params124.setMargins(margin,0,margin,0);
                params124.width = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params125= (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params125.setMargins(margin,margin,0,margin);
                params125.height = (screenWidth-margin*5)/4;

                RelativeLayout.LayoutParams params126 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params126.setMargins(margin,0,0,margin);


                RelativeLayout.LayoutParams params127 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params127.setMargins(margin,margin,margin,0);
                params127.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params128 = (RelativeLayout.LayoutParams)frameSlot6.getLayoutParams();
                params128.setMargins(margin,margin,margin,margin);
                frameSlot1.setLayoutParams(params123);
                frameSlot2.setLayoutParams(params124);
                frameSlot3.setLayoutParams(params125);
                frameSlot4.setLayoutParams(params126);
                frameSlot5.setLayoutParams(params127);
                frameSlot6.setLayoutParams(params128);
                break;
            case 32:
                // Slot 1 is a 522 square and slot 2 is 522 high at margin 12. Slots 3 and 5 are
                // (1080-60)/4 = 255 wide, in a row of four below.
                RelativeLayout.LayoutParams params129 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params129.setMargins(margin,margin,margin,margin);
                params129.width = (screenWidth-margin*3)/2;
                params129.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params130 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params130.setMargins(0,margin,margin,margin);
                params130.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params131= (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params131.setMargins(margin,0,margin,margin);
                params131.width = (screenWidth-margin*5)/4;
                RelativeLayout.LayoutParams params132 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params132.setMargins(0,0,margin,margin);

                RelativeLayout.LayoutParams params133 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params133.setMargins(0,0,margin,margin);
                params133.width = (screenWidth-margin*5)/4;
                RelativeLayout.LayoutParams params134 = (RelativeLayout.LayoutParams)frameSlot6.getLayoutParams();
                params134.setMargins(0,0,margin,margin);
                frameSlot1.setLayoutParams(params129);
                frameSlot2.setLayoutParams(params130);
                frameSlot3.setLayoutParams(params131);
                frameSlot4.setLayoutParams(params132);
                frameSlot5.setLayoutParams(params133);
                frameSlot6.setLayoutParams(params134);
                break;
            case 33:
                // Slot 1 is a 522 square and slot 2 is 522 wide at margin 12. Slots 3 and 5 are
                // 255 high, in a column of four beside them.
                RelativeLayout.LayoutParams params135 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params135.setMargins(margin,margin,margin,margin);
                params135.width = (screenWidth-margin*3)/2;
                params135.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params136 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params136.setMargins(margin,0,margin,margin);
                params136.width = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params137= (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params137.setMargins(0,margin,margin,margin);
                params137.height = (screenWidth-margin*5)/4;
                RelativeLayout.LayoutParams params138 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params138.setMargins(0,0,margin,margin);

                RelativeLayout.LayoutParams params139 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params139.setMargins(0,0,margin,margin);
                params139.height = (screenWidth-margin*5)/4;
                RelativeLayout.LayoutParams params140 = (RelativeLayout.LayoutParams)frameSlot6.getLayoutParams();
                params140.setMargins(0,0,margin,margin);
                frameSlot1.setLayoutParams(params135);
                frameSlot2.setLayoutParams(params136);
                frameSlot3.setLayoutParams(params137);
                frameSlot4.setLayoutParams(params138);
                frameSlot5.setLayoutParams(params139);
                frameSlot6.setLayoutParams(params140);
                break;
            case 34:
                // Same sizes as case 32 with the four-slot row placed above. Slots 3 to 6 take top
                // margins and drop bottom ones.
                RelativeLayout.LayoutParams params141 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params141.setMargins(margin,margin,margin,margin);
                params141.width = (screenWidth-margin*3)/2;
                params141.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params142 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params142.setMargins(0,margin,margin,margin);
                params142.height = (screenWidth-margin*3)/2;
                RelativeLayout.LayoutParams params143= (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params143.setMargins(margin,margin,margin,0);
                params143.width = (screenWidth-margin*5)/4;
                RelativeLayout.LayoutParams params144 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params144.setMargins(0,margin,margin,0);

                RelativeLayout.LayoutParams params145 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params145.setMargins(0,margin,margin,0);
                params145.width = (screenWidth-margin*5)/4;
                RelativeLayout.LayoutParams params146 = (RelativeLayout.LayoutParams)frameSlot6.getLayoutParams();
                params146.setMargins(0,margin,margin,0);
                frameSlot1.setLayoutParams(params141);
                frameSlot2.setLayoutParams(params142);
                frameSlot3.setLayoutParams(params143);
                frameSlot4.setLayoutParams(params144);
                frameSlot5.setLayoutParams(params145);
                frameSlot6.setLayoutParams(params146);
                break;
            case 35:
                // At margin 12, slots 1 to 4 are (1080-60)/4 = 255 high, slot 1 is 522 wide, and
                // slots 3 to 5 are (1080-48)/3 = 344 wide. Slot 5 gets a width but its margins are
                // left as they were.
                RelativeLayout.LayoutParams params147 = (RelativeLayout.LayoutParams)frameSlot1.getLayoutParams();
                params147.setMargins(margin,margin,margin,margin);
                params147.height = (screenWidth-margin*5)/4;
                params147.width = (screenWidth-margin*3)/2;

                RelativeLayout.LayoutParams params148 = (RelativeLayout.LayoutParams)frameSlot2.getLayoutParams();
                params148.setMargins(0,margin,margin,0);
                params148.height = (screenWidth-margin*5)/4;

                RelativeLayout.LayoutParams params149 = (RelativeLayout.LayoutParams)frameSlot3.getLayoutParams();
                params149.setMargins(margin,0,margin,0);
                params149.height = (screenWidth-margin*5)/4;
                params149.width = (screenWidth-margin*4)/3;

                RelativeLayout.LayoutParams params150 = (RelativeLayout.LayoutParams)frameSlot4.getLayoutParams();
                params150.setMargins(margin,margin,margin,0);
                params150.height = (screenWidth-margin*5)/4;
                params150.width = (screenWidth-margin*4)/3;


                RelativeLayout.LayoutParams params151 = (RelativeLayout.LayoutParams)frameSlot5.getLayoutParams();
                params151.width = (screenWidth-margin*4)/3;
                RelativeLayout.LayoutParams params152 = (RelativeLayout.LayoutParams)frameSlot6.getLayoutParams();
                params152.setMargins(margin,margin,margin,0);

                RelativeLayout.LayoutParams params153 = (RelativeLayout.LayoutParams)frameSlot7.getLayoutParams();
                params153.setMargins(margin,margin,margin,0);

                RelativeLayout.LayoutParams params154 = (RelativeLayout.LayoutParams)frameSlot8.getLayoutParams();
                params154.setMargins(margin,margin,margin,margin);
                RelativeLayout.LayoutParams params155 = (RelativeLayout.LayoutParams)frameSlot9.getLayoutParams();
                params155.setMargins(0,margin,margin,margin);
                frameSlot1.setLayoutParams(params147);
                frameSlot2.setLayoutParams(params148);
                frameSlot3.setLayoutParams(params149);
                frameSlot4.setLayoutParams(params150);
                frameSlot5.setLayoutParams(params151);
                frameSlot6.setLayoutParams(params152);
                frameSlot7.setLayoutParams(params153);
                frameSlot8.setLayoutParams(params154);
                frameSlot9.setLayoutParams(params155);
                break;
        }

    }
    
    /**
     * Clears the strip and the seek bar container off the canvas, then opens the system gallery.
     * Request code 99 is what onActivityResult matches to hand the picked image to the editor.
     * selectedFrame must be set before this call.
     */
    private void openImagePicker() {

        if(galleryLayout.getVisibility() == View.VISIBLE) {
            galleryLayout.setVisibility(View.GONE);
        }
        if(seekBarLayout.getVisibility() == View.VISIBLE) {
            seekBarLayout.setVisibility(View.GONE);
        }
        // ACTION_PICK on the external images collection, narrowed to image types and wrapped in a
        // chooser titled for the user.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Choose a Picture"), 99);
        // Only a hint to the runtime to collect garbage before a large image may be loaded. It
        // does not wait for a collection.
        System.gc();
    }

    /**
     * Works in two stages. Code 99 means a picked image arrived, which is sent to the editor. Code
     * 210 means an edited image arrived, which is loaded into slot selectedFrame. A cancelled or
     * empty result in either stage changes nothing, so the slot keeps its old content and the
     * counters stay as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 99 && data!=null) {
                Uri uri = data.getData();
                // The editor is launched on the picked Uri under request code 210, and its result
                // comes back into this same method carrying the edited image's Uri.
                startActivityForResult(new AdobeImageIntent.Builder(this).setData(uri).build(), 210);
            }
        if (requestCode == 210 && resultCode == RESULT_OK && data != null) {
            // Logs the Uri of the edited image.
            Log.e("data", data.getData().toString());
            try {
                // data.getData return the content URI for the selected Image
                String filePath = getFilePathFromUri(data.getData());
                // The resolved path is turned back into a file Uri, and MediaStore decodes the
                // whole image into a Bitmap from it.
                Uri uri = Uri.fromFile(new File(filePath));
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                // Places the bitmap into the slot numbered selectedFrame, the one tapped before
                // the picker opened.
                setFrameBitmap(bitmap);
                // Counts each slot the first time an editor result fills it. The save action
                // compares this count with slotCount, and onBackPressed checks it is above zero.
                if (filledSlots.add(selectedFrame)) {
                    pickedCount++;
                }
            } catch (IOException e) {
                // An IOException while reading the image skips the placement and the counting
                // below, so that slot stays unfilled.
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the bitmap in a new SandboxView and puts it into the slot numbered selectedFrame.
     * removeAllViews comes first, so filling a slot again replaces its earlier image instead of
     * stacking a second one. The slot's background becomes the color_frameBack resource. A
     * selectedFrame outside 1 to 9 matches no case and places nothing.
     */
    public void setFrameBitmap(final Bitmap bit){
        Log.e(logTag,"setbitmaponview");
        // A fresh view is built for each placement. It is created with the application context,
        // not the activity.
        SandboxView stickerImageView = new SandboxView(getApplicationContext(),bit);
        switch(selectedFrame){
            case 1:
                RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(frameWidth,frameHeight);
                frameSlot1.removeAllViews();
                frameSlot1.addView(stickerImageView);
                Log.e(logTag,"frame1addview");
                ++placedCount;
                // getResources().getColor reads the colour resource, which shows wherever the
                // SandboxView leaves the slot uncovered.
                frameSlot1.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;

            case 2:
                frameSlot2.removeAllViews();
                frameSlot2.addView(stickerImageView);
                ++placedCount;
                frameSlot2.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 3:
                frameSlot3.removeAllViews();
                frameSlot3.addView(stickerImageView);
                ++placedCount;
                frameSlot3.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 4:
                frameSlot4.removeAllViews();
                frameSlot4.addView(stickerImageView);
                ++placedCount;
                frameSlot4.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 5:
                frameSlot5.removeAllViews();
                frameSlot5.addView(stickerImageView);
                ++placedCount;
                frameSlot5.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                 break;
            case 6:
                frameSlot6.removeAllViews();
                frameSlot6.addView(stickerImageView);
                ++placedCount;
                frameSlot6.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 7:
                frameSlot7.removeAllViews();
                frameSlot7.addView(stickerImageView);
                ++placedCount;
                frameSlot7.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 8:
                frameSlot8.removeAllViews();
                frameSlot8.addView(stickerImageView);
                ++placedCount;
                frameSlot8.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
            case 9:
                frameSlot9.removeAllViews();
                frameSlot9.addView(stickerImageView);
                ++placedCount;
                frameSlot9.setBackgroundColor(getResources().getColor(R.color.color_frameBack));
                break;
        }
    }
    
    /**
     * Clears the strip and inflates one thumbnail per entry of backgroundDrawables. Each icon's
     * view id is set to its array index, and its click listener reads that id back. For example,
     * the third thumbnail has id 2 and applies patternDrawables[2].
     */
    private void loadBackgroundGallery() {
        View bgView;
        galleryLayout.removeAllViews();
        for (int i = 0; i < backgroundDrawables.length; i++) {
            // Inflating with a null parent means the layout_ attributes on the thumbnail root are
            // ignored, and addView gives it default LinearLayout params.
            bgView = getLayoutInflater().inflate(R.layout.gallery_bg_layout, null);
            final ImageView icon = (ImageView) bgView.findViewById(R.id.bg_icon_iv);
            // The index doubles as the view id so the listener can recover which thumbnail was
            // tapped. The ids run from 0 to 32.
            icon.setId(i);
            icon.setImageResource(backgroundDrawables[i]);
            galleryLayout.addView(bgView);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the id from the icon captured in this iteration, not from the loop
                    // variable, which the inner class could not capture.
                    applyBackground(icon.getId());
                }
            });
        }
    }
    
    /**
     * Puts patternDrawables[id] behind the slots as the canvas background, replacing any colour
     * set earlier. id comes from loadBackgroundGallery, so it is in 0 to 32, and both arrays have
     * 33 entries.
     */
    private void applyBackground(int id) {
        // Set the background for the photo view
        frameLayout.refreshDrawableState();
        frameLayout.setBackgroundResource(patternDrawables[id]);
    }
 
    /**
     * Opens the colour dialog on lastColor. The callback stores the chosen colour first, so the
     * next opening starts from it even if applying the colour fails.
     */
    public void openColorPicker(){
        ColorSelector colorSelector = new ColorSelector(FrameActivity.this, lastColor, new ColorSelector.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                lastColor = color;
                if (isShapeFrame) {
                    // In shape mode only the first slot is coloured, not the whole canvas.
                    frameSlot1.setBackgroundColor(color);
                } else {
                    try {
                        // The canvas colour shows through the gaps between the slots as the border
                        // colour, and it replaces any pattern set earlier.
                        frameLayout.setBackgroundColor(color);
                    } catch (Exception e) {
                        // A failure while setting the colour is reported with a toast, and
                        // lastColor keeps the new value.
                        Toast.makeText(getApplicationContext(), "Image not Supported", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        colorSelector.show();
    }

    /**
     * Renders frameLayout through its drawing cache and writes it as imgName.jpg. With external
     * storage mounted, the file goes to PhotoEditor under the external storage root, replaces any
     * file of the same name, and is announced to the media scanner. Otherwise it goes to the
     * app-private directory from getDir. In both branches savedPath ends up pointing at the target
     * file. Returns whether the picture was written.
     */
    public boolean saveFrameImage(String imgName){
        boolean written = false;

        // The drawing cache must be enabled before getDrawingCache, and the returned bitmap is
        // what gets compressed. It shows the canvas as drawn, with its background and every slot's
        // image.
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = frameLayout.getDrawingCache();

        // External storage counts as present only when its state equals MEDIA_MOUNTED. Any other
        // state, read-only included, takes the private-storage branch.
        Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        Log.e(logTag, isSDPresent.toString());

        if(!isSDPresent) {
            // getDir creates the named private directory if it does not yet exist, so the file can
            // be opened directly inside it.
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            File directory = cw.getDir("PhotoEditor", Context.MODE_PRIVATE);
            File mypath = new File(directory, imgName + ".jpg");
            savedFile = mypath;
            savedPath = savedFile.toString();

            // try-with-resources closes the stream even when compress throws. written keeps
            // compress's result, and any exception leaves it false.
            try (FileOutputStream fos = new FileOutputStream(mypath)) {

                // Use the compress method on the BitMap object to write image to the OutputStream
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Log.e(logTag, "Save Bitmap");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            // mkdirs creates the folder and any missing parents. Its result is not checked, and a
            // folder that already exists is fine.
            String path = Environment.getExternalStorageDirectory().toString() + File.separator + "/PhotoEditor/";
            File file = new File(path);
            file.mkdirs();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize=5;

            // For a name of 1234 this ends in PhotoEditor/1234.jpg under the external storage
            // root. The same string is used below for the media scanner Uri.
            savedPath = path + imgName + ".jpg";
            File imageFile = new File(savedPath);

            // An existing file is deleted and recreated empty, so its old bytes are gone before
            // the new JPEG is written. Failures to create are only logged, and opening the stream
            // below then decides the outcome.
            if (imageFile.exists()) {
                imageFile.delete();
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream outStream = null;
            try {
                // If the file cannot be opened, the FileNotFoundException is caught below, written
                // stays false, and no scan is broadcast.
                outStream = new FileOutputStream(imageFile);
                BufferedOutputStream bos = new BufferedOutputStream(outStream);

                try {
                    // JPEG at quality 100. flush pushes the buffered bytes out before the stream
                    // is closed below; the picture counts as written once both are done.
                    boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100,bos);
                    bos.flush();
                    written = compressed;
                    // Hint to collect the large bitmap's garbage after writing. It does not affect
                    // the result.
                    System.gc();
                }catch(NullPointerException e){}catch(Exception e){}

                // Closing the buffered stream also closes the FileOutputStream under it.
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The scan broadcast is sent only after a good write, so that gallery apps index the
            // new JPEG at savedPath.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(savedPath));
            intent.setData(uri);
            if (written) sendBroadcast(intent);

        }
        // The save action uses this to choose between opening the next screen and showing the
        // not-saved toast.
        return written;
    }

    /**
     * Inflates frame_menu into the toolbar. It holds the save action that onOptionsItemSelected
     * handles.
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
     * Handles only the save action, and returns true for every item so each menu event counts as
     * consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_saveframe:
                try{
                    // Saving is only allowed once the number of filled slots equals the slot
                    // count of the current layout. Otherwise the user is asked to fill the slots.
                    if(pickedCount == slotCount){
                        // The file name is the current time in milliseconds as a string, so two
                        // saves get different files unless they happen in the same millisecond.
                        String timeStamp = "" + System.currentTimeMillis();
                        // On success the next screen receives the saved JPEG as a file Uri built
                        // from savedPath, which saveFrameImage has just set.
                        if (saveFrameImage(timeStamp)) {
                            Intent intent = new Intent(FrameActivity.this, pipFramesActivity.class);
                            Uri uriForFiles = Uri.fromFile(new File(savedPath));
                            intent.setData(uriForFiles);
                            startActivity(intent);
                        } else {
                            // Shown when compress failed or the file could not be written.
                            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // Shown when some slots are still empty. For example, a three-slot layout
                        // with two slots filled has pickedCount 2 and slotCount 3. With no slots
                        // at all both are 0, so saving goes ahead.
                        Toast.makeText(getApplicationContext(), "Please fill all layouts first", Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    // Any exception from saving or starting the next screen is printed, and no
                    // toast is shown.
                    e.printStackTrace();
                }


                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Looks up a file path for a content Uri through the content resolver. A null cursor falls
     * back to the Uri's own path, and a cursor with no rows returns null. The cursor is closed
     * once read.
     */
    private String getFilePathFromUri(Uri uri) {
        Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
        String path = null;
        if (cursor == null) {
            path = uri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                // The DATA column of the first row holds the file path. The caller builds a File
                // and a file Uri from it.
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * super.onBackPressed runs first, and by default it finishes the activity. The interstitial is
     * shown only if it has finished loading, so nothing waits on the network. If any slot was
     * filled, a background thread then deletes a MediaStore entry off the main thread.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // pickedCount above zero means at least one edited image came back from the editor
                // during this session.
                if(pickedCount > 0) {
                    // A fixed path to the Pictures folder on the primary storage. Its MediaStore
                    // row is what deleteMediaEntry removes.
                    File file = new File("/storage/emulated/0/Pictures/");
                    deleteMediaEntry(getContentResolver(),
                            file);

                    Log.e(logTag, "deletecalled");
                }
            }
        }).start();
    }
    /**
     * Shared by onCreate and the interstitial's close listener, so the first ad and every reload
     * use the same plain request.
     */
    private void loadAdRequest(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    // Removes the MediaStore entry whose data path matches the given file.
    public static void deleteMediaEntry(ContentResolver resolver, File file) {
        // The canonical path resolves symbolic links and dot segments. For example, /x/y/../z
        // becomes /x/z. If that lookup throws, the absolute path is used instead.
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The external files table spans every media type, so the match works whatever kind of row
        // the path belongs to.
        final Uri uri = MediaStore.Files.getContentUri("external");
        // The path is bound as a selection argument to the DATA equality, so characters in it are
        // not read as SQL. result is the number of rows removed.
        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
        // Only when nothing matched, and only if the absolute path differs from the canonical one,
        // a second delete is tried with the absolute form. Repeating the same string would just
        // repeat the same query.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
            }
        }
    }
}
