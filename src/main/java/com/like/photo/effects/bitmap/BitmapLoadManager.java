/*
 * Keeps one static manager that decodes a bitmap on a single background thread and posts the
 * result back through a Handler. init must run before getInstance and execute, because execute
 * submits to the executor that init starts. release shuts that executor down and drops the
 * instance. Each DecodeTask takes its own copy of the source and listener, and its DeliverTask
 * calls that listener on the handler's thread.
 */
package com.like.photo.effects.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.like.photo.effects.callback.BitmapCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoadManager {
	
	private static BitmapLoadManager instance;
	public static BitmapLoadManager getInstance() {
		return instance;
	}
	
	public static void init(Context context) {
		if (instance==null) {
			instance=new BitmapLoadManager();
		}
		// This runs on every init, so an existing instance has its old executor shut down and gets
		// a new one.
		instance.startExecutor();
	}
	
	public static void release() {
		if (instance!=null) {
			instance.stopExecutor();
		}
		instance=null;
	}
	
	
	private static int MODE_URI=1;
	private static int MODE_RESOURCE=2;

	private int mode=MODE_URI;
	private Context context;
	private Uri uri;
	private int resId;
	private int maxSize;
	
	private ExecutorService executor;
	BitmapCallback listener;
	
	public void startExecutor() {
		if (executor!=null) {
			stopExecutor();
		}
		// A single thread makes queued loads decode one after another, in the order they were
		// submitted.
		executor = Executors.newFixedThreadPool(1);
	}
	
	/**
	 * Bound to the Looper of the thread that builds the manager, so results arrive on that thread;
	 * building it on a thread without a Looper throws.
	 */
	private final Handler handler=new Handler();
	
	public void stopExecutor() {
		if (executor!=null) {
			executor.shutdown();
		}
		// shutdown lets tasks already submitted finish, and clearing context does not reach them
		// since each holds its own copy.
		context=null;
	}
	
	public void setSource(Context context,Uri uri,int maxSize){
		this.context=context;
		this.uri=uri;
		this.maxSize=maxSize;
		mode=MODE_URI;
	}
	
	public void setListener(BitmapCallback callback) {
		listener=callback;
	}
	
	public void execute() {
		executor.submit(new DecodeTask());
	}
	
	class DecodeTask implements Runnable {
		// The source and listener are taken when the task is made, so a later load or release on
		// this manager does not change a decode that is queued or running.
		private final int mode=BitmapLoadManager.this.mode;
		private final Context context=BitmapLoadManager.this.context;
		private final Uri uri=BitmapLoadManager.this.uri;
		private final int resId=BitmapLoadManager.this.resId;
		private final int maxSize=BitmapLoadManager.this.maxSize;
		private final BitmapCallback listener=BitmapLoadManager.this.listener;

		@Override
		public void run() {
			Bitmap bitmap = null;
			if (mode==MODE_RESOURCE) {
				bitmap = BitmapLoader.loadResourceBitmap(context, resId, maxSize);
			} else {
				bitmap = BitmapLoader.loadBitmap(context, uri, maxSize);
			}
			
			handler.post(new DeliverTask(bitmap, listener));
		}
		
	}
		
	class DeliverTask implements Runnable {

		private final Bitmap bitmap;
		private final BitmapCallback listener;
		DeliverTask(Bitmap bitmap, BitmapCallback listener) {
			this.bitmap=bitmap;
			this.listener=listener;
		}

		@Override
		public void run() {
			// A task made while no listener was set drops its result silently.
			if (listener!=null) {
				listener.onBitmapLoaded(bitmap);
			}
		}
	}
	
}
