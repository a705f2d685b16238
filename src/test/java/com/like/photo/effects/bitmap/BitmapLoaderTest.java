/*
 * Tests BitmapLoader.rotateAndScale on small made pictures, and the shared BitmapLoadManager's
 * queue. The test reaches the manager's private executor by reflection and occupies it with a task
 * waiting on a latch, so two loads with different sources and listeners are submitted before
 * either runs. It then releases the latch, drains the queue and idles the main looper, checking
 * that each listener got the picture from its own source. init and release bracket the manager's
 * use.
 */
package com.like.photo.effects.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.like.photo.effects.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * A loaded picture is turned by its orientation and its longer side capped at the size limit; each
 * load on the shared manager gets its own picture.
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

    @Test
    public void rotateAndScale() {
        // A quarter turn clockwise puts the red left half on top and swaps the sides.
        Bitmap turned = BitmapLoader.rotateAndScale(TestPictures.make(40, 30), 90, 800);
        assertEquals(30, turned.getWidth());
        assertEquals(40, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(15, 5));
        assertEquals(Color.BLUE, turned.getPixel(15, 35));

        Bitmap large = TestPictures.make(300, 200);
        // Capping the 300 px side at 100 scales by 100/300, so the height is 200/3 = 66.7, kept as
        // 66.
        Bitmap wide = BitmapLoader.rotateAndScale(large, 0, 100);
        assertEquals(100, wide.getWidth());
        assertEquals(66, wide.getHeight());
        // The input is recycled when the scaled copy is returned, so callers must not use it
        // afterwards.
        assertTrue(large.isRecycled());
        // With -1 degrees the 200 by 300 picture still comes out 66 by 100: the longer side is
        // capped whichever side it is.
        Bitmap tall = BitmapLoader.rotateAndScale(TestPictures.make(200, 300), -1, 100);
        assertEquals(66, tall.getWidth());
        assertEquals(100, tall.getHeight());
    }

    @Test
    public void secondLoadWhileFirstIsQueuedKeepsEachSourceAndListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri first = Uri.fromFile(TestPictures.write(new File(context.getCacheDir(), "first.png"), 40, 30));
        Uri second = Uri.fromFile(TestPictures.write(new File(context.getCacheDir(), "second.png"), 20, 10));
        BitmapLoadManager.init(context);
        BitmapLoadManager manager = BitmapLoadManager.getInstance();
        // The test depends on the private field being named "executor".
        ExecutorService executor = ReflectionHelpers.getField(manager, "executor");
        CountDownLatch busy = new CountDownLatch(1);
        // This task waits on the latch and occupies the executor while both loads below are
        // submitted.
        executor.submit(() -> { busy.await(); return null; });
        Bitmap[] loaded = new Bitmap[2];
        manager.setSource(context, first, 800);
        manager.setListener(bitmap -> loaded[0] = bitmap);
        manager.execute();
        manager.setSource(context, second, 800);
        manager.setListener(bitmap -> loaded[1] = bitmap);
        // The second source and listener are set before the first load has run, so each execute
        // must capture the values current when it was called, or the first load would read
        // second.png.
        manager.execute();
        busy.countDown();
        // Waiting on an empty task queued after the loads lets them finish first.
        executor.submit(() -> { }).get();
        // Idling delivers the listener calls posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Released before the asserts, so the manager is torn down even if a check fails.
        BitmapLoadManager.release();
        // The first listener gets the 40 px picture and the second the 20 px one.
        assertEquals(40, loaded[0].getWidth());
        assertEquals(20, loaded[1].getWidth());
    }
}
