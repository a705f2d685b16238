/*
 * Lets the user place a picture, taken from the launching intent's data URI, inside decorative
 * frames over a blurred copy of itself, then save the composed screen as a JPEG and share it.
 * onCreate loads the picture into a zoomable view, starts a background blur of the same file and
 * fills a strip of frame categories. Tapping a category shows its stored frames from
 * FrameDatabaseHelper or a loading placeholder, and tapping a frame makes it the background of
 * frameContainer and marks the image as edited. Saving runs DoAsynk, which calls saveImage to
 * snapshot mainLayout and then opens StartScreenActivity. The flags blurApplied, isEdited and
 * saved are shared by the click handlers, the dialogs and the lifecycle methods, and a
 * connectivity receiver active between onStart and onStop retries frame loading when the network
 * comes back.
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
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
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

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.like.photo.effects.R;
import com.like.photo.effects.callback.BooleanIntCallback;
import com.like.photo.effects.database.FrameDatabaseHelper;
import com.like.photo.effects.database.FrameRecord;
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

public class pipFramesActivity1 extends BaseActivity implements View.OnClickListener, BooleanIntCallback {
	private ImageButton frameButton, resetButton, blurButton;
	private RelativeLayout mainLayout;
	private RelativeLayout galleryLayout;
	private LinearLayout frameGalleryLayout, overlayLayout;
	private LinearLayout extraFrameLayout, galleryButton;
	private FrameLayout frameContainer;
	/**
	 * Size of imageView as last recorded by updateFrameSize; saveImage forces mainLayout to this
	 * size when a frame has been applied.
	 */
	private int savedWidth, savedHeight;
	private Animation hideButtonAnim, showButtonAnim, showButtonDownAnim, hideButtonUpAnim, showButtonUpAnim, galleryAnim;
	private Toolbar toolbar;
	private String savedImagePath;
	private AdView adView;
	private ImageViewTouch imageView;
	private View blurView;
	/**
	 * Set by the worker thread in blurImageInBackground and null until that thread finishes or if
	 * it fails, which is why every reader checks for null first.
	 */
	private Bitmap blurredBitmap;
	private FrameDatabaseHelper frameRepository;
	/**
	 * currentFrameId is the category id last tapped in the strip; the receiver, onResult and the
	 * frame-decode failure path all retry with it.
	 */
	private int selectedFrameId, currentFrameId;
	private RenderScriptBlur renderScriptBlur;
	/**
	 * True once blurView has been built on the first blur tap; confirming reset sets it back to
	 * false, so the next blur tap builds a new SandboxView.
	 */
	private boolean blurApplied;
	private Uri imageUri;
	private ConnectionDetector networkChecker;
	private File imageDir;
	private String[] frameNames = { "2_frame", "3_frame", "6_frame" };
	private String tag = "pipframeactivity";
	private boolean frame2Checked;
	private boolean frame3Checked;
	private boolean frame6Checked = false;
	/**
	 * Set when a frame from the list is applied; it decides whether saveImage resizes mainLayout
	 * and whether onPause deletes the source file.
	 */
	private boolean isEdited;
	/**
	 * While false, the save menu item asks through showSaveDialog before saving; the frame button
	 * and that dialog's OK button set it.
	 */
	private boolean saved;
	/**
	 * Tracks connectivity for frame loading: losing the network shows a toast and arms
	 * pendingRetry, and the next connected event reloads currentFrameId once and disarms it.
	 */
	private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION) || intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)
					|| intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivityManager != null) {
					// getActiveNetworkInfo returns null when no network is active, so it is
					// null-checked before isConnected is read.
					if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
						if (pendingRetry) {
							pendingRetry = false;
							loadFrames(currentFrameId);
						}
					} else {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.netconnectionnot), Toast.LENGTH_SHORT).show();
						pendingRetry = true;
					}
				}
			}
		}
	};
	private boolean framesLoaded;
	/**
	 * Display width clamped to the range 550 to 1000 px, for example 480 becomes 550, 720 stays
	 * 720 and 1440 becomes 1000.
	 */
	private int frameWidth = 0;
	private int screenHeight = 0;
	private int screenWidth = 0;
	private boolean pendingRetry;
	/**
	 * Counts the post-save stream opens in DoAsynk, so that step runs at most once for each
	 * instance of this screen.
	 */
	private int streamOpenCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frameslayout);
		toolbar = (Toolbar) findViewById(R.id.frameLayout_toolbar);
		frameRepository = new FrameDatabaseHelper(this.getApplicationContext());
		setSupportActionBar(toolbar);

		renderScriptBlur = new RenderScriptBlur(getApplicationContext());
		final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
		// reqGlEsVersion packs the major version in the high 16 bits, so 0x20000 means OpenGL ES
		// 2.0 or newer; on older devices finish() is called, but the rest of onCreate still runs
		// because finish() returns normally.
		if (configurationInfo.reqGlEsVersion >= 0x20000) {
		} else {
			Toast.makeText(getApplicationContext(), "Editor is not supported in this device.", Toast.LENGTH_LONG).show();
			finish();


		}
		adView = (AdView) findViewById(R.id.pip_adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		networkChecker = new ConnectionDetector(getApplicationContext());

		/*********** get Screen Height ********************/
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		if (screenWidth < 550) {
			frameWidth = 550;
		} else if (screenWidth > 1000) {
			frameWidth = 1000;
		} else {
			frameWidth = screenWidth;

		}

		// Default location under internal storage; saveImage replaces it with a getDir folder when
		// no external storage is mounted.
		imageDir = new File(getFilesDir() + "/Images");

		toolbar.setNavigationIcon(R.drawable.ic_big_back);
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		galleryButton = (LinearLayout) findViewById(R.id.btn_gallery);
		galleryButton.setVisibility(View.VISIBLE);
		frameContainer = (FrameLayout) findViewById(R.id.framell);
		frameGalleryLayout = (LinearLayout) findViewById(R.id.frame_gallery);
		galleryLayout = (RelativeLayout) findViewById(R.id.gallery_layout);
		galleryLayout.setVisibility(View.VISIBLE);
		overlayLayout = (LinearLayout) findViewById(R.id.overlay_gallery);

		frameGalleryLayout.setVisibility(View.GONE);

		mainLayout = (RelativeLayout) findViewById(R.id.pip_mainlayout);
		imageView = (ImageViewTouch) findViewById(R.id.touchimgvw_frame);
		frameButton = (ImageButton) findViewById(R.id.imgbtn_frame);
		resetButton = (ImageButton) findViewById(R.id.imgbtn_reset);
		blurButton = (ImageButton) findViewById(R.id.imgbtn_blur);

		frameButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		blurButton.setOnClickListener(this);

		initImageData();
		Log.e(tag, "" + screenHeight + screenWidth);
		// Adds the category thumbnails to frameGalleryLayout once per instance, since the flag is
		// set right after the first fill.
		if (!framesLoaded) {
			loadFrameThumbnails();
			framesLoaded = true;
		}
		// The blur is started early so blurredBitmap is ready by the time the user taps blur or
		// frames; a tap before it finishes only logs.
		blurImageInBackground();

		// Resolves the intent data to a plain file path, so a content URI from the gallery is
		// shown through a file URI.
		String filePath = getFilePathFromUri(getIntent().getData());
		Uri uri = Uri.fromFile(new File(filePath));

		Glide.with(this)
				.load(uri).into(imageView);

		extraFrameLayout = (LinearLayout) findViewById(R.id.frame_gallery_extra);
		extraFrameLayout.setVisibility(View.GONE);
		hideButtonAnim = AnimationUtils.loadAnimation(this, R.anim.hide_button_anims);
		galleryAnim = AnimationUtils.loadAnimation(this, R.anim.rightleft_gallery_anims);
		showButtonUpAnim = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
		showButtonAnim = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
		showButtonDownAnim = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_down);
		hideButtonUpAnim = AnimationUtils.loadAnimation(this, R.anim.hide_button_anims_up);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * imageUri is what showShareDialog falls back to when nothing has been saved yet.
	 */
	private void initImageData() {
		imageUri = getIntent().getData();
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				// Leaves blur mode: removes the blur overlay, puts the blurred copy back as the
				// background, shows the photo again and slides the category strip in place of the
				// gallery button.
				case R.id.imgbtn_frame:
					saved = true;
					if (blurApplied) {
						mainLayout.removeView(blurView);
						mainLayout.setBackgroundResource(0);
					}
					if (blurredBitmap != null) {
						mainLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBitmap));
					}
					imageView.setVisibility(View.VISIBLE);
					animateSwap(galleryButton, frameGalleryLayout);
					break;
				// Enters blur mode: hides the photo, shows the blurred copy as the background and
				// lays a SandboxView on top, built from the source file decoded at full size;
				// without blurredBitmap nothing changes.
				case R.id.imgbtn_blur:
					if (blurredBitmap != null) {
						isEdited = false;
						frameContainer.setBackgroundResource(0);
						imageView.setVisibility(View.GONE);
						mainLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBitmap));
						if (!blurApplied) {
							blurApplied = true;
							blurView = new SandboxView(getApplicationContext(), BitmapFactory.decodeFile(getIntent().getData().getPath()));
						}
						mainLayout.addView(blurView);
					} else {
						Log.e(tag, "blur not working");
					}
					break;

				case R.id.imgbtn_reset:
					try {
						// The dialog's "Reset" button clears both flags; "No" leaves them as they
						// are. After a reset the next blur tap builds a new SandboxView.
						showResetDialog("You are loosing your edited image.Do you want to reset?");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 4:

					animateSwap(galleryButton, frameGalleryLayout);

					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the exit dialog layout with its buttons relabelled; "Reset" clears the edit state,
	 * hides nothing but the overlay and shows the photo again.
	 */
	public void showResetDialog(String Exitmsg) {

		try {
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_exit);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			TextView text = (TextView) dialog.findViewById(R.id.exitdialog_text);
			text.setText(Exitmsg);
			Button dialogButton = (Button) dialog.findViewById(R.id.exitdialogbtn_close);

			Button dialogButtonok = (Button) dialog.findViewById(R.id.exitdialogButtonok);
			dialogButtonok.setText("Reset");
			dialogButton.setText("No");
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialogButtonok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						blurApplied = false;
						isEdited = false;
						// Clearing both backgrounds removes the applied frame and the blurred
						// backdrop, leaving the plain photo.
						frameContainer.setBackgroundResource(0);
						mainLayout.setBackgroundResource(0);
						imageView.setVisibility(View.VISIBLE);
						mainLayout.removeView(blurView);

						dialog.dismiss();
					} catch (Exception e) {
					}
				}
			});

			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the frame category strip, one item per thumbnail; each thumbnail's view id is its
	 * index, and that index is the category id passed to the repository and to loadFrames.
	 */
	private void loadFrameThumbnails() {
		int[] thumbNames = { R.drawable.thumb_01_02, R.drawable.thumb_03_03, R.drawable.thumb_03_08, R.drawable.thumb_03_17, R.drawable.thumb_03_25,
				R.drawable.thumb_03_29 };
		int[] frameNames = { R.drawable.frame_goodnight1, R.drawable.frame_hearts1, R.drawable.frame_kiss1, R.drawable.frame_love1, R.drawable.f_menyou1,
				R.drawable.frame_keepkalm1, R.drawable.frame_goodnight1 };

		for (int i = 0; i < thumbNames.length; i++) {

			final View frameListItem = getLayoutInflater().inflate(R.layout.pic_frame_layout, null);

			final ImageView frameImageView = (ImageView) frameListItem.findViewById(R.id.frame_img);

			final ImageView frameNewView = (ImageView) frameListItem.findViewById(R.id.frame_new_view);

			frameImageView.setId(i);

			frameImageView.setId(i);

			Picasso.with(getApplicationContext()).load(thumbNames[i]).into(frameImageView);

			// Shows the "new" badge on the category ids listed here.
			if (frameImageView.getId() == 2 || frameImageView.getId() == 3 || frameImageView.getId() == 6) {
				frameNewView.setVisibility(View.VISIBLE);
			}
			frameGalleryLayout.addView(frameListItem);
			frameImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each tap first clears the previous category's frame list and sizes
					// frameContainer to the photo, so a frame chosen later covers exactly the
					// photo area.
					extraFrameLayout.removeAllViews();
					updateFrameSize();
					currentFrameId = frameImageView.getId();
					switch (frameImageView.getId()) {
						case 2:
							if (networkChecker.isFrame2Purchased() && frame2Checked) {

							} else {

								selectedFrameId = frameImageView.getId();
							}
							break;
						case 3:
							if (networkChecker.isFrame3Purchased() && frame3Checked) {

							} else {
								frameNewView.setVisibility(View.VISIBLE);
								selectedFrameId = frameImageView.getId();
							}
							break;
						case 6:
							if (networkChecker.isFrame6Purchased() && frame6Checked) {

							} else {
								frameNewView.setVisibility(View.VISIBLE);
								selectedFrameId = frameImageView.getId();
							}
							break;
						default:
							break;
					}

					// Stored frames for the category are shown straight away, and if showing them
					// fails the category is loaded again; with no stored frames a loading
					// placeholder appears when online, otherwise a toast explains that there is no
					// connection.
					if (frameRepository != null) {
						// Use the stored frames if there are any
						if (frameRepository.getFramesById(frameImageView.getId()) != null && frameRepository.getFramesById(frameImageView.getId()).size() > 0) {
							Log.e(tag, "" + frameRepository.getFramesById(frameImageView.getId()).size());
							try {
								showFrameList(frameRepository.getFramesById(frameImageView.getId()));

							} catch (Exception exce) {
								loadFrames(frameImageView.getId());
							}
						}
						// Otherwise load the frames when a connection is available
						else if (networkChecker.isNetworkAvailable()) {

							showProgress(0);
							loadFrames(frameImageView.getId());

						} else {
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.netconnectionnot), Toast.LENGTH_LONG)
									.show();
						}

					}

				}
			});

		}

	}


	/**
	 * Hides the first view, then slides in the second once the hide animation ends.
	 */
	public void animateSwap(final View view, final View secondView) {

		view.startAnimation(hideButtonAnim);

		// hideButtonAnim is one shared object, so each call replaces its listener; when two swaps
		// overlap, the end callback uses the views of the most recent call.
		hideButtonAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
				// The second view is started and made visible only on animation end, so during the
				// hide neither view shows.
				secondView.startAnimation(galleryAnim);
				secondView.setVisibility(View.VISIBLE);

			}
		});

	}

	/**
	 * Back closes the layers in order: frame list, then category strip, then the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The superclass runs first, and every branch returns false, so the key event is reported
		// as not consumed.
		super.onKeyDown(keyCode, event);

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.e(tag, "" + frameGalleryLayout.getVisibility());

			if (extraFrameLayout.getVisibility() == View.VISIBLE) {
				Log.e(tag, "" + frameGalleryLayout.getVisibility());
				extraFrameLayout.setVisibility(View.GONE);
				frameGalleryLayout.setVisibility(View.VISIBLE);
				frameGalleryLayout.startAnimation(hideButtonUpAnim);


				return false;
			} else if (frameGalleryLayout.getVisibility() == View.VISIBLE) {
				Log.e(tag, "" + frameGalleryLayout.getVisibility());
				frameGalleryLayout.setVisibility(View.GONE);
				galleryButton.setVisibility(View.VISIBLE);
				galleryButton.startAnimation(hideButtonUpAnim);
				return false;

			} else {
				finish();
			}

		}
		// Reached for keys other than back and after finish(); it copies the photo's current size
		// onto frameContainer again.
		updateFrameSize();
		return false;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pipframe_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {


			case R.id.action_pipsave:

				// The first save on a screen where no frame step has been taken asks first; later
				// saves go straight to DoAsynk.
				if (!saved) {
					showSaveDialog();
				} else {
					new DoAsynk().execute();
				}

				break;
			case R.id.action_pipshare:

				showShareDialog();

				break;


			default:

				break;
		}
		return true;
	}

	/**
	 * Offers share targets for the last saved picture; if nothing has been saved yet, the original
	 * image path is used and a toast asks the user to save, but the dialog still opens.
	 */
	public void showShareDialog() {
		try {
			if (savedImagePath == null) {
				savedImagePath = imageUri.getPath();

				Toast.makeText(getApplicationContext(), "Please save before share", Toast.LENGTH_SHORT).show();
			}

			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_saveoptions);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			final LinearLayout dialogShareFb = (LinearLayout) dialog.findViewById(R.id.dialogsave_sharetofb);
			final LinearLayout dialogShareInsta = (LinearLayout) dialog.findViewById(R.id.dialogsave_sharetoinstagram);
			final LinearLayout dialogShareOther = (LinearLayout) dialog.findViewById(R.id.dialogsave_sharetoother);
			final LinearLayout dialogShareWhatsapp = (LinearLayout) dialog.findViewById(R.id.dialogsave_sharetowhatsapp);
			final LinearLayout dialogSharesave = (LinearLayout) dialog.findViewById(R.id.dialogsave_sharetosave);

			dialogShareFb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Every share option builds an ACTION_SEND intent carrying a file URI of
					// savedImagePath; if no app handles it, ActivityNotFoundException is caught
					// and a toast is shown.
					final Uri dataUri = Uri.parse(getFilePathFromUri(Uri.parse(savedImagePath)));
					final Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedImagePath)));
					shareIntent.setType("image/png");
					try {
						startActivity(shareIntent);
					} catch (ActivityNotFoundException exception) {

						Toast.makeText(getApplicationContext(), "Please Install", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();

				}
			});
			dialogShareInsta.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					final Uri dataUri = Uri.parse(getFilePathFromUri(Uri.parse(savedImagePath)));
					final Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedImagePath)));
					shareIntent.setType("image/png");
					try {
						startActivity(shareIntent);
					} catch (ActivityNotFoundException exception) {

						Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();

				}
			});
			dialogShareOther.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedImagePath)));
					shareIntent.setType("image/png");
					try {
						startActivity(shareIntent);
					} catch (ActivityNotFoundException exception) {

						Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();

				}
			});
			// This option only shows a toast; it writes nothing.
			dialogSharesave.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();

				}
			});
			dialogShareWhatsapp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedImagePath)));
					shareIntent.setType("image/png");
					// Restricting the intent to one package sends it only to that messaging app;
					// this handler leaves the dialog open.
					shareIntent.setPackage("com.whatsapp");
					try {
						startActivity(shareIntent);
					} catch (ActivityNotFoundException exception) {

						Toast.makeText(getApplicationContext(), "Please Install Whatsapp Messenger", Toast.LENGTH_SHORT).show();
					}

				}
			});

			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Saves a snapshot of mainLayout from its drawing cache. When a frame was applied, the layout
	 * is first forced to the size that updateFrameSize recorded from imageView, so the saved image
	 * matches the framed area. Runs on the UI thread, as it reads the views, and returns whether
	 * the picture was written.
	 */
	public boolean saveImage(String imageName) {
		boolean written = false;
		if (isEdited) {
			mainLayout.getLayoutParams().height = savedHeight;
			mainLayout.getLayoutParams().width = savedWidth;
		}
		// The drawing cache holds mainLayout as it was last drawn, including the photo, the frame
		// background and any overlay.
		mainLayout.setDrawingCacheEnabled(true);
		Bitmap snapshot = mainLayout.getDrawingCache();

		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		Log.e(tag, isSDPresent.toString());
		// Without mounted external storage the snapshot goes to getDir, which prefixes the name
		// with "app_". This branch sends no media scan.
		if (!isSDPresent) {
			ContextWrapper cw = new ContextWrapper(getApplicationContext());
			imageDir = cw.getDir("PhotoEditor", Context.MODE_PRIVATE);
			File image = new File(imageDir, imageName + ".jpg");
			savedImagePath = image.toString();
			try (FileOutputStream outStream = new FileOutputStream(image)) {
				// JPEG at quality 100; written takes the result of compress, and the
				// try-with-resources block closes the stream even when compress throws.
				written = snapshot.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				Log.e(tag, "Save Bitmap");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			String path = extStorageDirectory + java.io.File.separator + "/PhotoEditor/";
			File folder = new File(path);
			boolean success = folder.mkdirs();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 5;
			savedImagePath = path + imageName + ".jpg";
			File image = new File(savedImagePath);
			// A file with the same name is deleted and created empty again; the name comes from
			// the current time in milliseconds, so a clash needs two saves in the same
			// millisecond.
			if (image.exists()) {

				image.delete();
				try {
					image.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				try {
					image.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			FileOutputStream outStream;
			try {
				outStream = new FileOutputStream(image);
				BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outStream);
				try {
					// The picture counts as written once the flush is done.
					boolean compressed = snapshot.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);

					bufferedOutputStream.flush();
					written = compressed;
					System.gc();
				} catch (NullPointerException nullPointerException) {

				} catch (Exception e) {

				}
				try {
					bufferedOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// The media scan broadcast is sent only after a successful write, so the gallery
			// indexes the new file.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.fromFile(new File(savedImagePath));
			intent.setData(contentUri);
			if (written) sendBroadcast(intent);

		}
		return written;
	}

	/**
	 * After a frame has been applied (isEdited), the source image file from the intent is deleted
	 * on a worker thread once the screen finishes; until then the screen reads it. Tapping blur or
	 * confirming reset clears isEdited, so those paths keep the file.
	 * blurImageInBackground and the SandboxView created on the first blur tap decode this same
	 * path.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		try {
			if (isEdited && isFinishing()) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// delete the source image file
						(new File(getIntent().getData().getPath())).delete();
					}
				}).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isFinishing()) {
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		}
	}

	/**
	 * Decodes the source file at full size on a new thread and blurs it with radius 25; any
	 * failure is printed and leaves blurredBitmap null.
	 */
	public void blurImageInBackground() {
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					blurredBitmap = renderScriptBlur.blur(BitmapFactory.decodeFile(getIntent().getData().getPath()), 25f);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}).start();

	}

	/**
	 * Shown on the first save when the frame step was skipped: the close button saves as is, while
	 * OK does the same as the frame button and saves nothing yet.
	 */
	public void showSaveDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_framealert);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		EditText text = (EditText) dialog.findViewById(R.id.feedbackdialog_text);

		Button dialogButton = (Button) dialog.findViewById(R.id.framealertdialogbtn_close);

		Button dialogButtonok = (Button) dialog.findViewById(R.id.framealertdialogButtonok);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new DoAsynk().execute();

			}
		});
		dialogButtonok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// saved is set here, so after choosing a frame the next save goes straight to
				// DoAsynk without this dialog.
				saved = true;
				if (blurApplied) {
					mainLayout.removeView(blurView);
					mainLayout.setBackgroundResource(0);
				}
				if (blurredBitmap != null) {
					mainLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), blurredBitmap));
				}
				imageView.setVisibility(View.VISIBLE);
				animateSwap(galleryButton, frameGalleryLayout);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Resolves a URI to a file path. A null cursor falls back to the URI's own path, and an empty
	 * cursor returns null. A cursor without the DATA column falls back to the URI's own path too.
	 */
	private String getFilePathFromUri(Uri contentUri) {
		String filePath = null;
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		// A null projection returns all columns, so the DATA column is found whenever the provider
		// exposes it.
		Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
		if (cursor == null) {
			filePath = contentUri.getPath();
		} else {
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				filePath = columnIndex < 0 ? contentUri.getPath() : cursor.getString(columnIndex);
			}
			// The cursor is closed on every path where it is not null, including the empty case.
			cursor.close();
		}
		return filePath;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(tag, "Destroying helper.");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri uri = null;

		// Only request code 210 with a successful result is handled; it changes just the displayed
		// image, while imageUri, blurredBitmap and the file that onPause may delete still come
		// from the intent's original data.
		if (resultCode == RESULT_OK && requestCode == 210) {
			String filePath = getFilePathFromUri(data.getData());
			uri = Uri.fromFile(new File(filePath));
			Glide.with(this)
					.load(uri).into(imageView);
		}
	}

	/**
	 * Copies imageView's current size onto frameContainer so a frame drawable set as its
	 * background is stretched to the photo area; before the first layout pass both sizes are 0.
	 */
	public void updateFrameSize() {
		savedHeight = imageView.getHeight();
		savedWidth = imageView.getWidth();
		Log.e("layoutheight", savedWidth + " " + savedHeight);
		// The new params replace the container's previous ones, including any alignment rules from
		// the layout file.
		RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(savedWidth, savedHeight);
		frameContainer.setLayoutParams(parms);
	}






	public void loadFrames(int id) {
		Log.e(tag, "loadFrames_url");
		ArrayList<FrameRecord> newList = new ArrayList<FrameRecord>();
		ArrayList<FrameRecord> newThumbList = new ArrayList<FrameRecord>();
		final View frameListItem = getLayoutInflater().inflate(R.layout.pic_frame_layout, null);


	}


	@Override
	public void onResult(boolean result, int frameId) {

		// A true result clears the loading placeholder and shows the category's stored frames; if
		// showing them fails, the current category is loaded again, and a false result changes
		// nothing.
		if (result) {
			showProgress(1);

			try {
				showFrameList(frameRepository.getFramesById(frameId));
			} catch (Exception exce) {
				loadFrames(currentFrameId);
			}
		}
	}

	/**
	 * Fills extraFrameLayout with one preview per record; each preview's view id is its index into
	 * frameList, and a click uses that index to pick the record.
	 */
	public void showFrameList(final ArrayList<FrameRecord> frameList) {

		for (int i = 0; i < frameList.size(); i++) {
			final View frameListItem = getLayoutInflater().inflate(R.layout.pic_frame_layout, null);
			final ImageView frameImageView = (ImageView) frameListItem.findViewById(R.id.frame_img);
			final ImageView frameNewView = (ImageView) frameListItem.findViewById(R.id.frame_new_view);
			frameImageView.setId(i);
			Glide.with(getApplicationContext())
					.load(frameList.get(i).getPreviewUri()).into(frameImageView);
			extraFrameLayout.addView(frameListItem);
			// The swap runs once for every item added, so a list of n frames starts the same hide
			// and slide animations n times.
			animateSwap(frameGalleryLayout, extraFrameLayout);
			frameImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Applying any frame marks the image as edited, which makes saveImage use the
					// recorded size and makes onPause delete the source file on exit.
					if (!isEdited) {
						isEdited = true;
					}
					updateFrameSize();
					try {

						// The full-size frame file from getUri is decoded and set as
						// frameContainer's background; if this fails, the current category is
						// loaded again.
						frameContainer.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(frameList.get(frameImageView.getId())
								.getUri())));

					} catch (Exception e) {
						Log.e(tag, "filenotfound exception");
						loadFrames(currentFrameId);

						System.gc();
					}

				}
			});

		}
	}

	/**
	 * A value of 0 adds a spinner and a "please wait" text to extraFrameLayout, and any other
	 * value clears it; both cases first swap the category strip for extraFrameLayout.
	 */
	public void showProgress(int isLoaded) {
		Log.w(tag, "Show progress bar");
		animateSwap(frameGalleryLayout, extraFrameLayout);
		ProgressBar progressBar = new ProgressBar(this);
		TextView text = new TextView(this);
		text.setText("Please Wait, Frames are loading");
		if (isLoaded == 0) {
			text.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			extraFrameLayout.addView(progressBar);
			extraFrameLayout.addView(text);
		} else {

			extraFrameLayout.removeAllViews();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered here and unregistered in onStop.
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(connectivityReceiver);
	}
	/************************** Async task for saving the image ****************************/

	public class DoAsynk extends AsyncTask<Void, Void, Void> {
		/**
		 * Saves on the UI thread after a fixed 2-second pause under a progress dialog, then opens
		 * StartScreenActivity. A failed save stays on this screen.
		 */
		ProgressDialog progressDialog = new ProgressDialog(pipFramesActivity1.this, ProgressDialog.THEME_TRADITIONAL);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// This background step only waits; the save itself runs in onPostExecute because
				// saveImage reads views.
				Thread.sleep(2000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// save the image to disk drive, hide the progress dialog and go to the start screen
			super.onPostExecute(result);
			// The current time in milliseconds becomes the file name, so each save writes a new
			// file.
			boolean written = saveImage("" + System.currentTimeMillis());
			progressDialog.dismiss();
			if (!written) {
				Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
				return;
			}
			// After a successful save, a worker thread opens an input stream on the saved file,
			// logs it and closes it, but only while a network is available and only the first time
			// for this instance.
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (networkChecker.isNetworkAvailable() && streamOpenCount == 0) {
						try {
							InputStream inputStream = getContentResolver().openInputStream(Uri.fromFile(new File(savedImagePath)));
							streamOpenCount++;
							Log.e(tag, inputStream.toString());
							inputStream.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}).start();
			// Opens the start screen without calling finish(), so this screen stays behind it.
			Intent intent = new Intent(pipFramesActivity1.this, StartScreenActivity.class);
			startActivity(intent);
		}
	}

}
