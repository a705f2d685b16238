/*
 * Shows the photo passed in the launch intent in a zoomable view and lets the user decorate it:
 * frame overlays drawn from drawable sets, a blurred copy of the photo as backdrop, an external
 * image editor, and a separate splash screen whose result comes back through a shared holder. The
 * input URI flows three ways: Glide loads it into touchImage, a worker thread decodes the same
 * file into blurredBitmap, and the blur overlay decodes it again on first use. A frame tap first
 * copies touchImage's size onto effectFrame through updateLayoutSize and then sets that frame as
 * effectFrame's background. Saving runs through DoAsynk, which calls saveImage to capture
 * mainLayout as a JPEG and record savedPath, which shareImage then sends. The flags effectApplied,
 * blurApplied and saved are shared by the click handlers, the dialogs, saveImage and onPause.
 */
package com.like.photo.effects.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.like.photo.effects.R;
import com.like.photo.effects.bitmap.BitmapHolder;
import com.like.photo.effects.callback.BooleanIntCallback;
import com.like.photo.effects.database.FrameDatabaseHelper;
import com.like.photo.effects.database.FrameRecord;
import com.like.photo.effects.utils.BlurProcessor;
import com.like.photo.effects.utils.ConnectionDetector;
import com.like.photo.effects.utils.RenderScriptBlur;
import com.like.photo.effects.utils.SandboxView;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class pipFramesActivity extends BaseActivity implements OnClickListener,BooleanIntCallback {

	/**
	 * Tag used by most of the log calls in this activity.
	 */
	private String logTag = "pipframeactivity";
	/**
	 * Created once, on a worker thread, from the decoded input file. A second call to
	 * applyBlurInBackground releases it instead of blurring again.
	 */
	private BlurProcessor blurHelper;
	private Animation hideAnim, showAnim, showAnimUp, hideAnimUp, showAnimDown,
			rightLeftAnim;
	private LinearLayout resetLayout, blurLayout;
	/**
	 * Written by the worker thread in applyBlurInBackground and read on the UI thread. It stays
	 * null until that thread finishes, and the blur button only shows a toast while it is null.
	 */
	private Bitmap blurredBitmap;
	private FrameLayout effectFrame;
	private String savedPath;
	/**
	 * targetWidth is the screen width clamped to 550..1000. layoutHeight and layoutWidth hold
	 * touchImage's size as captured by the last updateLayoutSize call. copyCount makes the
	 * post-save read in DoAsynk happen at most once per activity instance.
	 */
	private int layoutHeight, layoutWidth, screenHeight = 0, screenWidth = 0,
			targetWidth = 0, copyCount = 0;
	/**
	 * saved turns true once the save dialog's OK button is pressed, and later saves then skip the
	 * dialog. effectApplied turns true on any frame tap. blurApplied turns true when the blur
	 * overlay view is first built and goes back to false on reset.
	 */
	private boolean saved = false, effectApplied, blurApplied, framesLoaded;
	private FrameDatabaseHelper frameLoader;
	private String[] frameNames = { "2_frame", "3_frame", "6_frame" };
	private RelativeLayout mainLayout;
	private ConnectionDetector preferences;
	private File outputDir;
	private AdView adView;
	private Uri imageUri;
	private Toolbar toolbar;
	private LinearLayout editLayout,splashLayout,frameButtonLayout;
	private ImageViewTouch touchImage;
	/**
	 * Set when the connectivity receiver sees no connection. While it is set, a later connected
	 * broadcast calls loadFramesFromUrl for the last selected thumbnail.
	 */
	private boolean pendingRetry;
	private ImageButton frameButton;
	private ImageButton resetButton;
	private ImageButton blurButton;
	private ImageButton splashButton;
	private ImageButton editButton;
	/**
	 * Index of the thumbnail last tapped in the main frame gallery, because each thumbnail's view
	 * id is its position.
	 */
	private int selectedFrameId;
	private RenderScriptBlur renderScriptBlur;
	private RelativeLayout galleryLayout;
	/**
	 * Holds the category thumbnails built by loadFrameThumbnails. transitionViews swaps it in for
	 * galleryButton.
	 */
	private LinearLayout frameGallery;
	private LinearLayout overlayGallery;
	private LinearLayout galleryButton;
	/**
	 * Holds the frames of one category, the downloaded frames, or the loading spinner. Its
	 * contents are cleared before each new set is shown.
	 */
	private LinearLayout extraGallery;
	/**
	 * Built on the first blur tap and reused afterwards. It is added to mainLayout on blur and
	 * removed on frame, reset and save-dialog OK.
	 */
	private View blurOverlayView;
	private boolean loadingFlag = false;
	private boolean splashLaunched = false;

	/**
	 * onStart registers this receiver with a filter for CONNECTIVITY_ACTION only, so in practice
	 * that is the action it receives.
	 */
	private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
					|| intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)
					|| intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
				ConnectivityManager connManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connManager != null) {
				NetworkInfo networkinfo = connManager.getActiveNetworkInfo();
				// Checks that the active network exists and is connected. If so, a pending retry
				// reloads frames. Otherwise the user is told and a retry is marked.
				if (networkinfo != null && connManager.getActiveNetworkInfo().isConnected()){
					if (pendingRetry) {
						loadFramesFromUrl(selectedFrameId);
					}				
				}else {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.netconnectionnot), Toast.LENGTH_SHORT)
							.show();
					pendingRetry = true;
				}
				}
			}
		}
	};
	

	/**
	 * Runs on the AsyncTask worker only to start the blur thread, so the decode and blur stay off
	 * the UI thread. Launches that carry a "from" extra get no blurred backdrop.
	 */
	public class Dobackground extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			if (getIntent().getStringExtra("from") == null) {
				applyBlurInBackground();
			}

			return null;
		}
	}

	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;

	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.activity_frameslayout);
		touchImage = (ImageViewTouch) findViewById(R.id.touchimgvw_frame);
		readIntentData();
		Glide.with(pipFramesActivity.this).load(imageUri).dontAnimate().into(touchImage);

		// JELLY_BEAN_MR2 is API 18, so the blur is only prepared on API 19 and later. On older
		// devices blurredBitmap stays null and the blur button only shows its toast.
		if (getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			new Dobackground().execute();
		}

		toolbar = (Toolbar) findViewById(R.id.frameLayout_toolbar);
		// Used by onResult to read frames stored for a category id.
		frameLoader = new FrameDatabaseHelper(getApplicationContext());
		setSupportActionBar(toolbar);
		renderScriptBlur = new RenderScriptBlur(this.getApplicationContext());
		// The editor needs OpenGL ES 2.0
		final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		final ConfigurationInfo configurationInfo = activityManager
				.getDeviceConfigurationInfo();
		// reqGlEsVersion packs the major version in the upper 16 bits and the minor version in the
		// lower 16 bits, so 0x20000 is version 2.0.
		final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;

		if (!supportsEs2) {
			Toast.makeText(this.getApplicationContext(),
					"Editor is not supported in this device.", Toast.LENGTH_LONG)
					.show();
			// finish() only schedules the close, so the rest of onCreate still runs on unsupported
			// devices.
			finish();
		}

		adView = (AdView) this.findViewById(R.id.pip_adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		preferences = new ConnectionDetector(this.getApplicationContext());

		DisplayMetrics display = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(display);
		screenHeight = display.heightPixels;
		screenWidth = display.widthPixels;
		// For example, a 480 px wide screen gives 550, a 1440 px screen gives 1000, and a 720 px
		// screen keeps 720.
		if (screenWidth < 550) {
			targetWidth = 550;
		} else if (screenWidth > 1000) {
			targetWidth = 1000;
		} else {
			targetWidth = screenWidth;
		}
		// Internal images folder. saveImage replaces this with the private PhotoEditor directory
		// when external storage is not mounted.
		outputDir = new File(getFilesDir() + "/" + "Images");
		toolbar.setNavigationIcon(R.drawable.ic_big_back);
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));

	
        // The gallery button is visible at start. The frame button and the save dialog's OK hide
        // it and slide the category gallery in.
        galleryButton=(LinearLayout)findViewById(R.id.btn_gallery);
        galleryButton.setVisibility(View.VISIBLE);
        
        effectFrame = (FrameLayout) findViewById(R.id.framell);
		frameGallery = (LinearLayout) findViewById(R.id.frame_gallery);
		galleryLayout = (RelativeLayout) findViewById(R.id.gallery_layout);
		galleryLayout.setVisibility(View.VISIBLE);
		overlayGallery = (LinearLayout) findViewById(R.id.overlay_gallery);
		frameGallery.setVisibility(View.GONE);
		mainLayout = (RelativeLayout) findViewById(R.id.pip_mainlayout);

		// ButtonClick
		editLayout = (LinearLayout) findViewById(R.id.ll_edit);
		splashLayout = (LinearLayout) findViewById(R.id.ll_splash);
		frameButtonLayout = (LinearLayout) findViewById(R.id.ll_frame);
		blurLayout = (LinearLayout) findViewById(R.id.ll_blur);
		resetLayout = (LinearLayout) findViewById(R.id.ll_reset);
		editLayout.setOnClickListener(this);
		resetLayout.setOnClickListener(this);
		blurLayout.setOnClickListener(this);
		frameButtonLayout.setOnClickListener(this);
		splashLayout.setOnClickListener(this);
		

		frameButton = (ImageButton) findViewById(R.id.imgbtn_frame);
		resetButton = (ImageButton) findViewById(R.id.imgbtn_reset);
		blurButton = (ImageButton) findViewById(R.id.imgbtn_blur);
		splashButton = (ImageButton) findViewById(R.id.imgbtn_splash);
		editButton = (ImageButton) findViewById(R.id.imgbtn_edit);

		frameButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		blurButton.setOnClickListener(this);
		splashButton.setOnClickListener(this);
		editButton.setOnClickListener(this);

		readIntentData();
		Log.e(logTag, screenHeight + "" + screenWidth);
		extraGallery = (LinearLayout) findViewById(R.id.frame_gallery_extra);
		extraGallery.setVisibility(View.GONE);
		// Guards against adding the thumbnails twice, since each call appends to frameGallery.
		if (!framesLoaded) {
			loadFrameThumbnails();
			framesLoaded = true;
		}
		hideAnim = AnimationUtils.loadAnimation(pipFramesActivity.this,
				R.anim.hide_button_anims);
		rightLeftAnim = AnimationUtils.loadAnimation(pipFramesActivity.this,
				R.anim.rightleft_gallery_anims);

		showAnim = AnimationUtils.loadAnimation(pipFramesActivity.this,
				R.anim.show_button_anims_up);
		showAnimUp = AnimationUtils.loadAnimation(pipFramesActivity.this,
				R.anim.show_button_anims_up);
		showAnimDown = AnimationUtils.loadAnimation(pipFramesActivity.this,
				R.anim.show_button_anims_down);
		hideAnimUp = AnimationUtils.loadAnimation(pipFramesActivity.this,
				R.anim.hide_button_anims_up);
		// The toolbar back arrow closes the screen directly, without stepping back through the
		// galleries the way the back key does.
		toolbar.setNavigationOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pipFramesActivity.this.finish();
			}
		});

	}

	private void readIntentData() {
		// imageUri is the intent's data URI. Its path is later used directly as a file path by the
		// blur, the overlay and onPause.
		imageUri = getIntent().getData();

	}

	@Override
	public void onClick(View v) {
		// Every branch runs inside this try, so an exception from any action is logged and the tap
		// is ignored.
		try {
			switch (v.getId()) {
			case R.id.ll_frame:
			case R.id.imgbtn_frame:
				// Setting effectApplied here makes saveImage resize mainLayout to the captured
				// size. It also makes onPause delete the input file once the screen finishes.
				effectApplied = true;
				// Puts the blurred backdrop back behind the frames. The overlay is removed and the
				// background cleared, then the blurred bitmap becomes the background again
				// whenever it exists. blurApplied stays true, so a later blur tap reuses the same
				// overlay.
				if(blurApplied){
					mainLayout.removeView(blurOverlayView);
					mainLayout.setBackgroundResource(0);
				}
				if (blurredBitmap != null) {
					mainLayout.setBackgroundDrawable(new BitmapDrawable(
							getResources(), blurredBitmap));
				}
				touchImage.setVisibility(View.VISIBLE);
				transitionViews(galleryButton,frameGallery);
				
				
				break;
			case 4:
				transitionViews(galleryButton,frameGallery);
				break;
			case R.id.imgbtn_edit:
			case R.id.ll_edit:
				ContextWrapper cw = new ContextWrapper(getApplicationContext());
				// getDir creates the private directory if it is missing. Here the path is only
				// logged.
				File f = cw.getDir("PhotoEditor", MODE_PRIVATE);
				
				Log.e("optionuser", f.toString());
				
				try {
					Intent newIntent = new AdobeImageIntent.Builder(pipFramesActivity.this).setData(imageUri).build();
					// Request code 210 is matched in onActivityResult, which loads the edited
					// picture from the returned URI.
					startActivityForResult(newIntent, 210);
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.imgbtn_blur:
			case R.id.ll_blur:
				// Blur needs the worker thread's result. It hides the photo and effectFrame's
				// frame and shows the blurred bitmap with the overlay on top.
				if(blurredBitmap!=null){
					effectApplied = false;
					effectFrame.setBackgroundResource(0);
					touchImage.setVisibility(View.GONE);
					mainLayout.setBackgroundDrawable(new BitmapDrawable(
							getResources(), blurredBitmap));
					if(!blurApplied){
						blurApplied = true;
						// The first blur tap decodes the input file again at full size to feed the
						// overlay view. Later taps reuse the view that was built then.
						Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getData().getPath());
						blurOverlayView = new SandboxView(getApplicationContext(),bitmap);
					}
					mainLayout.addView(blurOverlayView);

					
				}else{
					Log.e(logTag,"blur not working");
					Toast.makeText(getApplicationContext(), "Blur effect is not working", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.ll_reset:
			case R.id.imgbtn_reset:

				try {
					// The dialog's "Reset" button clears both flags; "No" leaves them as they are.
					showConfirmDialog("You are loosing your edited image.Do you want to reset?");
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.ll_splash:
			case R.id.imgbtn_splash:
				Intent intent = new Intent(this,SplashActivity.class);
				// The splash screen gets the URI as a string extra. Its result comes back on code
				// 301 through BitmapHolder.bitmap rather than through the result intent.
				intent.putExtra("uri", imageUri.toString());
				startActivityForResult(intent, 301);
				splashLaunched=true;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
   
    
	/**
	 * Shows a two-button dialog with the given message. No only dismisses it, and Reset undoes
	 * both frame and blur.
	 */
	public void showConfirmDialog(String message) {
		try {
			final Dialog dialog = new Dialog(pipFramesActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_exit);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			TextView txtTitle = (TextView) dialog.findViewById(R.id.exitdialog_text);
			txtTitle.setText(message);
			Button btnClose = (Button) dialog.findViewById(R.id.exitdialogbtn_close);
			Button btnOk = (Button) dialog.findViewById(R.id.exitdialogButtonok);
			btnOk.setText("Reset");
			btnClose.setText("No");

			btnClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			btnOk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reset clears both backgrounds, shows the photo view again and detaches the
					// overlay. Exceptions are swallowed so that the dialog still closes on the
					// normal path.
					try{
						blurApplied=false;
						effectApplied=false;
						effectFrame.setBackgroundResource(0);
						mainLayout.setBackgroundResource(0);
						touchImage.setVisibility(View.VISIBLE);
						mainLayout.removeView(blurOverlayView);
						dialog.dismiss();
					}catch(Exception e){
						
					}
				}
			});

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results leave the current picture untouched.
		if (resultCode == RESULT_OK) {
			Log.e(logTag,"result-1");
			if (requestCode == 301) {
				// Cancels any Glide request still bound to touchImage, so a late load cannot
				// overwrite the picture set here.
				Glide.clear(touchImage);
				Bitmap result = BitmapHolder.bitmap;
				// The splash screen's bitmap arrives through a static holder. If it is null, the
				// current picture stays.
				if(result!=null){
				// The drawable is cleared and the view invalidated before the new bitmap is set,
				// so the view redraws with the replacement.
				touchImage.setImageDrawable(null);

				touchImage.invalidate();
				touchImage.setImageBitmap(result);
				}

			} else if (requestCode == 210) {
				Glide.clear(touchImage);
				// The editor returns its output under the "extra-output-uri" extra. Glide then
				// loads that URI into the photo view.
				Uri uri = data
						.getParcelableExtra("extra-output-uri");
				Log.e(logTag,"imagefrom aviary");
				Glide.with(pipFramesActivity.this).load(uri) // Uri of the picture
				.into(touchImage);
			}
		}
	}

	/**
	 * Builds one cell per thumbnail in frameGallery. Each cell's view id is its index, and the tap
	 * handler uses that id to choose what to open.
	 */
	private void loadFrameThumbnails() {
		int[] thumbs = { R.drawable.f_goodnight1, R.drawable.f_hearts1,
				R.drawable.f_kiss1, R.drawable.f_love1, R.drawable.newapp1,
				R.drawable.newapp2, R.drawable.newapp3, R.drawable.newapp4,
				R.drawable.frame_menyou1, R.drawable.f_keepkalm1,
				R.drawable.f_good1 };

		int[] frames = { R.drawable.frame_goodnight1,
				R.drawable.frame_hearts1, R.drawable.frame_kiss1,
				R.drawable.frame_love1, R.drawable.f_menyou1,
				R.drawable.frame_keepkalm1, R.drawable.frame_goodnight1 };
		for (int i = 0; i < thumbs.length; i++) {
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.pic_frame_layout, null);
			final ImageView iv = (ImageView) view.findViewById(R.id.frame_img);
			final ImageView frameNewView = (ImageView) view
					.findViewById(R.id.frame_new_view);
			iv.setId(i);
			iv.setId(i);
			Picasso.with(getApplicationContext()).load(thumbs[i])
					.into(iv);
			// Indexes 4 to 7 get a badge and open the new-app dialog instead of a frame category.
			if (iv.getId() == 4 || iv.getId() == 5 || iv.getId() == 6
					|| iv.getId() == 7) {
				frameNewView.setVisibility(View.VISIBLE);
			}
			frameGallery.addView(view);
			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clears the previous category's cells, because loadFrameSet appends to
					// extraGallery.
					extraGallery.removeAllViews();
					selectedFrameId = iv.getId();
					Log.e(logTag, selectedFrameId + "");
					switch (iv.getId()) {
					case 4:
						showNewAppDialog();
						break;
					case 5:
						showNewAppDialog();
						break;
					case 6:
						showNewAppDialog();
						break;
					case 7:
						showNewAppDialog();
						break;

					default:
						// Sizes effectFrame to the photo view first, then passes the thumbnail
						// index to showFrameCategory as the category.
						updateLayoutSize();
						showFrameCategory(v.getId());
						break;
					}
				}
			});

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	

	/**
	 * category must be a thumbnail index from loadFrameThumbnails. Any other value does nothing. In
	 * each case the two arrays pair by position, so index i of one matches index i of the other.
	 */
	public void showFrameCategory(final int category) {
		// Each case builds a thumbnail array and a full-size frame array of equal length (8, 13,
		// 6, 8, 11, 6 or 6 entries) and hands them to loadFrameSet. loadFrameSet treats its first
		// argument as thumbnails and its second as frames.
		switch (category) {
		case 0:

			int[] s0frame = { R.drawable.frame_goodnight1,
					R.drawable.frame_goodnight2, R.drawable.frame_goodnight3,
					R.drawable.frame_goodnight4, R.drawable.frame_goodnight5,
					R.drawable.frame_goodnight6, R.drawable.frame_goodnight7,
					R.drawable.frame_goodnight8 };
			int[] g0frame = { R.drawable.f_goodnight1, R.drawable.f_goodnight2,
					R.drawable.f_goodnight3, R.drawable.f_goodnight4,
					R.drawable.f_goodnight5, R.drawable.f_goodnight6,
					R.drawable.f_goodnight7, R.drawable.f_goodnight8 };
			loadFrameSet(g0frame, s0frame);
			break;

		case 1:
			int[] s1frame = { R.drawable.frame_hearts1,
					R.drawable.frame_hearts2, R.drawable.frame_hearts3,
					R.drawable.frame_hearts4, R.drawable.frame_hearts5,
					R.drawable.frame_hearts6, R.drawable.frame_hearts7,
					R.drawable.frame_hearts8, R.drawable.frame_hearts9,
					R.drawable.frame_hearts10, R.drawable.frame_hearts11,
					R.drawable.frame_hearts12, R.drawable.frame_hearts13 };
			int[] g1frame = { R.drawable.f_hearts1, R.drawable.f_hearts2,
					R.drawable.f_hearts3, R.drawable.f_hearts4,
					R.drawable.f_hearts5, R.drawable.f_hearts6,
					R.drawable.f_hearts7, R.drawable.f_hearts8,
					R.drawable.f_hearts9, R.drawable.f_hearts10,
					R.drawable.f_hearts11, R.drawable.f_hearts12,
					R.drawable.f_hearts13 };
			loadFrameSet(g1frame, s1frame);
			break;
		case 2:
			int[] s2frame = { R.drawable.frame_love1, R.drawable.frame_love2,
					R.drawable.frame_love3, R.drawable.frame_love4,
					R.drawable.frame_love5, R.drawable.frame_love6 };
			int[] g2frame = { R.drawable.f_love1, R.drawable.f_love2,
					R.drawable.f_love3, R.drawable.f_love4, R.drawable.f_love5,
					R.drawable.f_love6 };
			loadFrameSet(g2frame, s2frame);
			break;
		case 3:
			// Filled index by index, and kept in the same order in both arrays so that position k
			// of one pairs with position k of the other.
			int[] ssframe = new int[8];
			int[] g3frame = new int[8];
			g3frame[0] = R.drawable.f_kiss1;
			g3frame[1] = R.drawable.f_kiss2;
			g3frame[2] = R.drawable.f_kiss3;
			g3frame[3] = R.drawable.f_kiss4;
			g3frame[4] = R.drawable.f_kiss5;
			g3frame[5] = R.drawable.f_kiss6;
			g3frame[6] = R.drawable.f_kiss7;
			g3frame[7] = R.drawable.f_kiss8;
			ssframe[0] = R.drawable.frame_kiss1;
			ssframe[1] = R.drawable.frame_kiss2;
			ssframe[2] = R.drawable.frame_kiss3;
			ssframe[3] = R.drawable.frame_kiss4;
			ssframe[4] = R.drawable.frame_kiss5;
			ssframe[5] = R.drawable.frame_kiss6;
			ssframe[6] = R.drawable.frame_kiss7;
			ssframe[7] = R.drawable.frame_kiss8;
			loadFrameSet(g3frame, ssframe);
			break;

		case 8:
			int[] s8frame = new int[11];
			int[] g8frame = new int[11];
			s8frame[0] = R.drawable.frame_menyou1;
			s8frame[1] = R.drawable.frame_menyou2;
			s8frame[2] = R.drawable.frame_menyou3;
			s8frame[3] = R.drawable.frame_menyou4;
			s8frame[4] = R.drawable.frame_menyou5;
			s8frame[5] = R.drawable.frame_menyou6;
			s8frame[6] = R.drawable.frame_menyou7;
			s8frame[7] = R.drawable.frame_menyou8;
			s8frame[8] = R.drawable.frame_menyou9;
			s8frame[9] = R.drawable.frame_menyou10;
			s8frame[10] = R.drawable.frame_menyou11;
			g8frame[0] = R.drawable.f_menyou1;
			g8frame[1] = R.drawable.f_menyou2;
			g8frame[2] = R.drawable.f_menyou3;
			g8frame[3] = R.drawable.f_menyou4;
			g8frame[4] = R.drawable.f_menyou5;
			g8frame[5] = R.drawable.f_menyou6;
			g8frame[6] = R.drawable.f_menyou7;
			g8frame[7] = R.drawable.f_menyou8;
			g8frame[8] = R.drawable.f_menyou9;
			g8frame[9] = R.drawable.f_menyou10;
			g8frame[10] = R.drawable.f_menyou11;
			loadFrameSet(s8frame, g8frame);

			break;
		case 9:

			int[] s9frame = new int[6];
			int[] g9frame = new int[6];
			g9frame[0] = R.drawable.f_keepkalm1;
			g9frame[1] = R.drawable.f_keepkalm2;
			g9frame[2] = R.drawable.f_keepkalm3;
			g9frame[3] = R.drawable.f_keepkalm4;
			g9frame[4] = R.drawable.f_keepkalm5;
			g9frame[5] = R.drawable.f_keepkalm6;
			s9frame[0] = R.drawable.frame_keepkalm1;
			s9frame[1] = R.drawable.frame_keepkalm2;
			s9frame[2] = R.drawable.frame_keepkalm3;
			s9frame[3] = R.drawable.frame_keepkalm4;
			s9frame[4] = R.drawable.frame_keepkalm5;
			s9frame[5] = R.drawable.frame_keepkalm6;
			loadFrameSet(g9frame, s9frame);

			break;
		case 10:
			int[] s10frame = new int[6];
			int[] g10frame = new int[6];
			g10frame[0] = R.drawable.f_good1;
			g10frame[1] = R.drawable.f_good2;
			g10frame[2] = R.drawable.f_good3;
			g10frame[3] = R.drawable.f_good4;
			g10frame[4] = R.drawable.f_good5;
			g10frame[5] = R.drawable.f_good6;
			s10frame[0] = R.drawable.frame_good1;
			s10frame[1] = R.drawable.frame_good2;
			s10frame[2] = R.drawable.frame_good3;
			s10frame[3] = R.drawable.frame_good4;
			s10frame[4] = R.drawable.frame_good5;
			s10frame[5] = R.drawable.frame_good6;
			loadFrameSet(g10frame, s10frame);

			break;
		default:
			break;
		}
	}

	/**
	 * Appends one cell per thumbnail to extraGallery, with id set to the position. A tap uses that
	 * id to index frames, so frames must be at least as long as thumbs.
	 */
	public void loadFrameSet(int[] thumbs, final int[] frames) {
		for (int i = 0; i < thumbs.length; i++) {
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.pic_frame_layout, null);
			final ImageView iv = (ImageView) view.findViewById(R.id.frame_img);
			final ImageView frameNewView = (ImageView) view
					.findViewById(R.id.frame_new_view);
			iv.setId(i);
			Picasso.with(getApplicationContext()).load(thumbs[i])
					.into(iv);
			extraGallery.addView(view);
			// Runs once per cell. Each call restarts the shared hide animation and replaces its
			// listener, so the gallery swap happens once with this same pair of views.
			transitionViews(frameGallery,extraGallery);
			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Marks that a frame is present. saveImage then resizes mainLayout, and
					// onPause deletes the input file on finish.
					if (!effectApplied) {
						effectApplied = true;
					}

					if (iv.getId() == 2) {
					}

					// Copies the photo view's current size to effectFrame before the frame is
					// drawn, so the frame matches the photo view.
					updateLayoutSize();
					try {
						// An index past the end of frames lands in the generic catch and is
						// ignored. An out-of-memory error while decoding only requests a garbage
						// collection, and the frame stays unchanged.
						effectFrame.setBackgroundResource(frames[iv.getId()]);
					} catch (NullPointerException npe) {

					} catch (OutOfMemoryError ofe) {
						System.gc();
					} catch (Exception e) {

					}
				}
			});

		}

	}

	/**
	 * Hides hidingView with the shared hideAnim and then slides showingView in with rightLeftAnim.
	 * The listener is attached right after startAnimation, which still works because the animation
	 * begins on the next frame.
	 */
	public void transitionViews(final View hidingView,final View showingView) {
		hidingView.startAnimation(hideAnim);
		hideAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Hidden as soon as the animation starts, so both views are never visible
				// together.
				hidingView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				hidingView.setVisibility(View.GONE);
				// Only at the end of the hide animation does the new view become visible and play
				// its slide-in.
				showingView.startAnimation(rightLeftAnim);
				showingView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// Back steps out one level at a time: from a category's frames to the category list, then
		// from the list to the gallery button, and otherwise it closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e(logTag, frameGallery.getVisibility() + "");
			if (extraGallery.getVisibility()==View.VISIBLE) {
				Log.e(logTag, frameGallery.getVisibility() + "");
				extraGallery.setVisibility(View.GONE);
				frameGallery.setVisibility(View.VISIBLE);
				frameGallery.startAnimation(hideAnimUp);
				return false;

			} else if (frameGallery.getVisibility() == View.VISIBLE) {
				Log.e(logTag, frameGallery.getVisibility() + "");
				frameGallery.setVisibility(View.GONE);
				galleryButton.setVisibility(View.VISIBLE);
				galleryButton.startAnimation(hideAnimUp);
				return false;
			} else {
				finish();
			}
		}
		// Any other key also re-captures the photo view's size into effectFrame.
		updateLayoutSize();
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.pipframe_menu, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case R.id.action_pipsave:
			// The first save goes through the save dialog. After its OK has been pressed once,
			// later saves start DoAsynk directly.
			if (!saved) {
				showSaveDialog();

			} else {
				new DoAsynk().execute();
			}
			break;
		case R.id.action_pipshare:
			shareImage();
			break;
		}
		return true;
	}

	public void shareImage() {

		try {

			// With nothing saved, sharing falls back to the input file's path and tells the user
			// to save first. The share dialog still opens.
			if (savedPath == null) {
				savedPath = imageUri.getPath();
				Toast.makeText(getApplicationContext(),
						"Please save before share", Toast.LENGTH_SHORT).show();
			}
			// Every share option sends ACTION_SEND with a file URI for savedPath and the image/png
			// type. The options differ only in their toast texts and, for one, a target package.
			final Dialog dialog = new Dialog(pipFramesActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_saveoptions);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			LinearLayout btnFacebook = (LinearLayout) dialog
					.findViewById(R.id.dialogsave_sharetofb);
			LinearLayout btnInstagram = (LinearLayout) dialog
					.findViewById(R.id.dialogsave_sharetoinstagram);
			LinearLayout btnShare = (LinearLayout) dialog
					.findViewById(R.id.dialogsave_sharetoother);
			LinearLayout btnWhatsapp = (LinearLayout) dialog
					.findViewById(R.id.dialogsave_sharetowhatsapp);
			LinearLayout btnCancel = (LinearLayout) dialog
					.findViewById(R.id.dialogsave_sharetosave);

			btnFacebook.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					String path = resolveFilePath(Uri.parse(savedPath));

					Uri uri = Uri.parse(path);

					Intent share = new Intent();
					share.setAction(Intent.ACTION_SEND);
					share.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(new File(savedPath)));
					share.setType("image/png");
					try {
						startActivity(share);
					} catch (ActivityNotFoundException e) {

						Toast.makeText(getApplicationContext(),
								"Please Install", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
			});

			btnInstagram.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					String path = resolveFilePath(Uri.parse(savedPath));

					Uri uri = Uri.parse(path);

					Intent share = new Intent();
					share.setAction(Intent.ACTION_SEND);
					share.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(new File(savedPath)));
					share.setType("image/png");
					try {
						startActivity(share);
					} catch (ActivityNotFoundException e) {

						Toast.makeText(getApplicationContext(),
								"Please Install Instagram", Toast.LENGTH_SHORT)
								.show();
					}
					dialog.dismiss();
				}
			});

			btnShare.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent share = new Intent();
					share.setAction(Intent.ACTION_SEND);
					share.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(new File(savedPath)));
					share.setType("image/png");
					try {
						startActivity(share);
					} catch (ActivityNotFoundException e) {

						Toast.makeText(getApplicationContext(), "",
								Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
			});

			btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "Saved",
							Toast.LENGTH_SHORT).show();
				}
			});

			btnWhatsapp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent share = new Intent();
					share.setAction(Intent.ACTION_SEND);
					share.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(new File(savedPath)));
					share.setType("image/png");
					// Restricting the intent to one package makes startActivity throw
					// ActivityNotFoundException when that app is absent, which shows the install
					// toast. Unlike the other options, this one does not dismiss the dialog.
					share.setPackage("com.whatsapp");
					try {
						startActivity(share);
					} catch (ActivityNotFoundException e) {

						Toast.makeText(getApplicationContext(),
								"Please Install Whatsapp Messenger",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Captures mainLayout's drawing cache as the output image. It is called on the UI thread from
	 * DoAsynk.onPostExecute with a millisecond timestamp as the file name. Returns whether the
	 * picture was written.
	 */
	public boolean saveImage(String imageName) {
		boolean written = false;
		// Applies the size captured by the last updateLayoutSize to mainLayout's layout params
		// when a frame is present.
		if (effectApplied) {
			mainLayout.getLayoutParams().height = layoutHeight;
			mainLayout.getLayoutParams().width = layoutWidth;
		}

		// getDrawingCache renders mainLayout and its children, including the frame and overlay,
		// into a bitmap. It can be null for a zero-sized layout, in which case both branches catch
		// the resulting exception and return false.
		touchImage.setDrawingCacheEnabled(true);
		mainLayout.setDrawingCacheEnabled(true);
		Bitmap snapshot = mainLayout.getDrawingCache();

		Boolean isSDPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		Log.e(logTag, isSDPresent.toString());
		// Without mounted external storage, the file goes to the app-private PhotoEditor directory
		// and no media scan is sent.
		if (!isSDPresent) {
			// Picture saved in the internal folder
			ContextWrapper contxt = new ContextWrapper(getApplicationContext());
    		outputDir = contxt.getDir("PhotoEditor", Context.MODE_PRIVATE);
			
			final File mypath = new File(outputDir, imageName + ".jpg");
			savedPath = mypath.toString();
			// try-with-resources closes the stream even when compress throws.
			try (FileOutputStream fos = new FileOutputStream(mypath)) {
				written = snapshot.compress(CompressFormat.JPEG, 100, fos);
				Log.e(logTag,"Save Bitmap");
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			try {
				// Builds a PhotoEditor folder under the external storage root. mkdirs does nothing
				// if it already exists.
				String folder_main = "/PhotoEditor/";
				File f = new File(Environment.getExternalStorageDirectory().toString() + File.separator + folder_main);
				f.mkdirs();

				BitmapFactory.Options options1 = new BitmapFactory.Options();
				options1.inSampleSize = 5;
				// savedPath is set before writing, so it names the target file even if the write
				// then fails.
				savedPath = Environment.getExternalStorageDirectory().toString() + File.separator + folder_main + ""
						+ imageName + ".jpg";
				File mypath = new File(savedPath);

				// An existing file with the same name is replaced by a new empty file before
				// writing.
				if (mypath.exists()) {
					mypath.delete();
					try {
						mypath.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					try {
						mypath.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// If the file cannot be opened, the FileNotFoundException is caught below and
				// written stays false.
				FileOutputStream fos = new FileOutputStream(mypath);

				BufferedOutputStream bos = new BufferedOutputStream(fos);
				try {
					// The picture counts as written once the flush is done.
					boolean compressed = snapshot.compress(CompressFormat.JPEG, 100, bos);
					bos.flush();
					written = compressed;
					System.gc();
				} catch (NullPointerException ne) {

				} catch (Exception e) {

				}

				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri fileContentUri = Uri.fromFile(new File(savedPath));
			mediaScanIntent.setData(fileContentUri);
			// The media scanner is only told about a file that was fully written, so it can list
			// the new picture.
			if (written) sendBroadcast(mediaScanIntent);

		}
		return written;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try{
		// After any frame tap, leaving the screen deletes the file at the input intent's path on a
		// separate thread. The screen reads that path for as long as it is open.
		if(effectApplied && isFinishing()){
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					File f = new File(getIntent().getData().getPath());
			          f.delete();
				}
			}).start();
		}
		}catch (Exception e) {
		e.printStackTrace();
		}
		if (isFinishing()) {
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
		}
	}

	/**
	 * Starts a plain thread that decodes the input file and blurs it with radius 25 into
	 * blurredBitmap. If a helper already exists, the thread only releases it.
	 */
	public void applyBlurInBackground() {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try{
						if(blurHelper!=null){
							blurHelper.release();
						}else{
							blurHelper = new BlurProcessor(getApplicationContext(),BitmapFactory.decodeFile(getIntent().getData().getPath()));
						blurredBitmap = blurHelper.blur(25.0F);
						}
						}catch(Exception e){
							e.printStackTrace();
						}
				}
			}).start();


	}

	/**
	 * Asks before the first save. The close button saves right away through DoAsynk. OK marks the
	 * screen as saved and opens the frame gallery the same way the frame button does, without
	 * saving.
	 */
	public void showSaveDialog() {
		final Dialog dialog = new Dialog(pipFramesActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_framealert);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		EditText txtTitle = (EditText) dialog.findViewById(R.id.feedbackdialog_text);

		Button btnClose = (Button) dialog
				.findViewById(R.id.framealertdialogbtn_close);
		Button btnOk = (Button) dialog.findViewById(R.id.framealertdialogButtonok);

		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new DoAsynk()
						.execute();

			}
		});

		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saved = true;
				if(blurApplied){
					mainLayout.removeView(blurOverlayView);
					mainLayout.setBackgroundResource(0);
				}
				if (blurredBitmap != null) {
					mainLayout.setBackgroundDrawable(new BitmapDrawable(
							getResources(), blurredBitmap));
				}
				touchImage.setVisibility(View.VISIBLE);
				transitionViews(galleryButton,frameGallery);
				
				
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Shows a progress dialog, waits 2 s, saves with a timestamp name on the UI thread, as the
	 * views are read, then returns to StartScreenActivity. A failed save stays on this screen.
	 */
	public class DoAsynk extends AsyncTask<Void, Void, Void> {

		/**
		 * Created together with the task and bound to the activity, so the dialog is shown in
		 * onPreExecute on the UI thread.
		 */
		ProgressDialog progressDialog = new ProgressDialog(pipFramesActivity.this,
				ProgressDialog.THEME_TRADITIONAL);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Waits two seconds on the worker thread while the progress dialog is shown. The
				// save itself happens afterwards in onPostExecute.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The file name is the current time in milliseconds as a decimal string, so saveImage
			// writes <millis>.jpg.
			boolean written = saveImage("" + System.currentTimeMillis());
			progressDialog.dismiss();
			if (!written) {
				Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
				return;
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					// Only with a network and only once per activity instance: it opens the saved
					// file through the content resolver, logs the stream and closes it.
					if (preferences.isNetworkAvailable() && copyCount == 0) {
						try {
							InputStream in = getContentResolver()
									.openInputStream(
											Uri.fromFile(new File(savedPath)));
							copyCount++;
							Log.e(logTag, in.toString());
							in.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}).start();
			
            Intent intent = new Intent(pipFramesActivity.this, StartScreenActivity.class);
            // CLEAR_TOP finishes the activities above StartScreenActivity when it is already in
            // the task, so this screen goes away too.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

		}

	}

	/**
	 * Asks the content resolver about the URI. With no cursor it falls back to the URI's own path.
	 * Otherwise it reads the media DATA column of the first row. An empty cursor returns null.
	 */
	private String resolveFilePath(Uri contentUri) {

		String res = null;
		Cursor cursor = getContentResolver().query(contentUri, null, null,
				null, null);
		if (cursor == null) {
			res = contentUri.getPath();
		} else {
			if (cursor.moveToFirst()) {
				int column_index = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				res = cursor.getString(column_index);
			}
			cursor.close();
		}
		return res;
	}
    @Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(logTag, "Destroying helper.");
	}
	
	public void updateLayoutSize() {
		// These are the view's laid-out size, so a call before the first layout pass gives 0 by 0.
		layoutHeight = touchImage.getHeight();
		layoutWidth = touchImage.getWidth();
		Log.e("layoutheight", layoutWidth + " " + layoutHeight);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				layoutWidth, layoutHeight);
		// effectFrame takes exactly the photo view's size, so a frame background scales to cover
		// the same area as the picture.
		effectFrame.setLayoutParams(layoutParams);
	}
	
    
	public void loadFramesFromUrl(int id) {
		Log.e(logTag, "loadFrames_url");
		ArrayList<FrameRecord> frames = new ArrayList<FrameRecord>();
		ArrayList<FrameRecord> previews = new ArrayList<FrameRecord>();
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.pic_frame_layout, null);

	}
    
	@Override
	public void onResult(boolean status, int id) {
		if (status == true) {
			showProgress(1);
			try{
			ArrayList<FrameRecord> downloaded = frameLoader.getFramesById(id);
			showDownloadedFrames(downloaded);
			}catch(Exception e){
				loadFramesFromUrl(selectedFrameId);
			}
		}
	}

	/**
	 * Works like loadFrameSet for stored frames: previews load through Glide from getPreviewUri,
	 * and a tap decodes the file at getUri into effectFrame's background. The cell id indexes the
	 * list.
	 */
	public void showDownloadedFrames(final ArrayList<FrameRecord> frames) {
		for (int i = 0; i < frames.size(); i++) {
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.pic_frame_layout, null);
			final ImageView iv = (ImageView) view.findViewById(R.id.frame_img);
			final ImageView frameNewView = (ImageView) view
					.findViewById(R.id.frame_new_view);
			iv.setId(i);
			Glide.with(getApplicationContext()).load(frames.get(i).getPreviewUri()).into(iv);
			extraGallery.addView(view);
			transitionViews(frameGallery,extraGallery);
			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				
					if (!effectApplied) {
						effectApplied = true;
						
					}
					updateLayoutSize();
					try {
						effectFrame.setBackgroundDrawable(new BitmapDrawable(getResources(),BitmapFactory.decodeFile(frames.get(iv.getId()).getUri())));
					} catch (Exception e) {
						Log.e(logTag,"filenotfound exception");
						loadFramesFromUrl(selectedFrameId);
						System.gc();
					} 

				}
			});
			
		}
	}    
	

	public void showProgress(int visi) {
		Log.w(logTag, "Show progress bar");
		// The gallery swap runs for every value of visi. Only 0 adds the spinner and message, and
		// any other value clears extraGallery.
		transitionViews(frameGallery,extraGallery);
		ProgressBar progress = new ProgressBar(pipFramesActivity.this);
		TextView load = new TextView(pipFramesActivity.this);
		load.setText("Please Wait, Frames are loading");
		if (visi == 0) {
			load.setVisibility(View.VISIBLE);
			progress.setVisibility(View.VISIBLE);
			extraGallery.addView(progress);
			extraGallery.addView(load);
		} else {

			extraGallery.removeAllViews();
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Registered in onStart and unregistered in onStop, so broadcasts arrive only while the
		// screen is visible. The two calls must stay paired, because unregistering a receiver that
		// is not registered throws.
		registerReceiver(connectivityReceiver, new IntentFilter(
				android.net.ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(connectivityReceiver);
	}

	public void showNewAppDialog() {

		try {
			final Dialog dialoglst = new Dialog(pipFramesActivity.this);
			dialoglst.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialoglst.setContentView(R.layout.dialog_newapp);
			dialoglst.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			Button Ok = (Button) dialoglst.findViewById(R.id.newapp_btn_download);
			Button Not = (Button) dialoglst.findViewById(R.id.neapp_btn_cancel);

			Ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					dialoglst.dismiss();

					// Opens a store listing through an ACTION_VIEW intent after closing the
					// dialog.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ "com.example.pictureborders")));
				}
			});

			Not.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialoglst.dismiss();
				}
			});

			dialoglst.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    @Override
	protected void onResume() {
		super.onResume();
		// Redraws the photo view both right away and from the message queue when the screen
		// returns, for example after the editor or splash screen.
		touchImage.invalidate();
		touchImage.postInvalidate();
	}
}
