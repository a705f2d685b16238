/*
 * Drives the Album tab through a fully set up StartScreenActivity under Robolectric. The test
 * marks shadow external storage as mounted and writes pictures into its PhotoEditor folder before
 * building the activity. It then reads the tab's view and adapter, the latest toast, and the
 * Intent a tap starts. A second run with unmounted storage checks the error path on a freshly
 * built activity.
 */
package com.like.photo.effects.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.like.photo.effects.R;
import com.like.photo.effects.TestPictures;
import com.like.photo.effects.activity.OptionsUserActivity;
import com.like.photo.effects.activity.StartScreenActivity;
import com.like.photo.effects.adapters.AlbumAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The Album tab lists <external storage>/PhotoEditor, toasts the count, shows the empty view when there is
 * none, and a tap opens OptionsUserActivity with the file's path.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {

    /**
     * Idles the main looper so the pager's fragments are attached. It then finds page 1 by the tag
     * format FragmentPagerAdapter uses: android:switcher:<pager id>:<position>.
     */
    private static Fragment albumTab(StartScreenActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
    }

    @Test
    public void listsAlbumFilesToastsCountAndTapOpensOptions() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File album = new File(Environment.getExternalStorageDirectory(), "PhotoEditor");
        File a = TestPictures.write(new File(album, "a.jpg"), 40, 30);
        File b = TestPictures.write(new File(album, "b.jpg"), 40, 30);
        StartScreenActivity home = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        GridView grid = (GridView) albumTab(home).getView();
        // The toast carries the number of files found, here 2.
        assertEquals("2", ShadowToast.getTextOfLatestToast());

        AlbumAdapter adapter = (AlbumAdapter) grid.getAdapter();
        assertEquals(2, adapter.getCount());
        // The paths are compared as sets, so the test does not depend on the order in which the
        // two files are listed.
        assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath())), new HashSet<>(Arrays.asList(adapter.paths)));
        // Taps position 1. The started Intent's data path must equal the adapter's path at that
        // same index.
        grid.performItemClick(adapter.getView(1, null, grid), 1, 1);
        Intent options = shadowOf(home).getNextStartedActivity();
        assertEquals(OptionsUserActivity.class.getName(), options.getComponent().getClassName());
        assertEquals(adapter.paths[1], options.getData().getPath());
    }

    @Test
    public void emptyOrMissingAlbumShowsEmptyViewAndToastsZero() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File album = new File(Environment.getExternalStorageDirectory(), "PhotoEditor");
        StartScreenActivity home = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        View empty = albumTab(home).getView();
        // The folder exists after setup even though this test never created it.
        assertTrue(album.isDirectory());
        assertEquals("0", ShadowToast.getTextOfLatestToast());
        // Here the tab's root is a group whose first child holds the empty-album text.
        String text = ((TextView) ((android.view.ViewGroup) empty).getChildAt(0)).getText().toString();
        assertEquals(home.getString(R.string.empty_album), text);

        // A new activity is built with storage unmounted. Toasts are reset first, so the checks
        // below see only this run's toasts: the error message, then a final count of 0.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ShadowToast.reset();
        home = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        albumTab(home);
        assertTrue(ShadowToast.showedToast("Error! No SDCARD Found!"));
        assertEquals("0", ShadowToast.getTextOfLatestToast());
    }
}
