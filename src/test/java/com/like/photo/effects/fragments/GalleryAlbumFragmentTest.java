/*
 * Registers the test's Media provider under the media authority, then builds StartScreenActivity
 * and drives the storage-permission flow by hand. The activity's shadow records the request. The
 * test grants or denies the permission in the shadow application and delivers the answer through
 * onRequestPermissionsResult. The grid has no adapter until access is granted. After that, the
 * adapter's paths must follow the DATE_TAKEN descending order that the provider applies.
 */
package com.like.photo.effects.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.like.photo.effects.R;
import com.like.photo.effects.activity.OptionsUserActivity;
import com.like.photo.effects.activity.StartScreenActivity;
import com.like.photo.effects.adapters.GalleryAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Gallery tab asks for READ_EXTERNAL_STORAGE, then lists MediaStore's pictures newest first; a tap opens
 * OptionsUserActivity with the picture's path.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryAlbumFragmentTest {

    /** MediaStore stand-in: three pictures taken at 1, 3 and 2, sorted as the query's sort order asks. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the external images URI is accepted; any other URI fails the test inside the
            // query.
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, uri);
            // Rows come out in the order a, c, b unless the sort asks for DATE_TAKEN DESC. That
            // sort orders them by the third value, giving c, b, a.
            Object[][] rows = {{"/pics/a.jpg", 1, 1L}, {"/pics/c.jpg", 3, 3L}, {"/pics/b.jpg", 2, 2L}};
            if (sort != null && sort.trim().equalsIgnoreCase(MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC")) {
                java.util.Arrays.sort(rows, (x, y) -> Long.compare((Long) y[2], (Long) x[2]));
            }
            // MatrixCursor takes its columns from the caller's projection, and addRow needs one
            // value per column. Since each row gets two values, the projection must name exactly
            // two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(new Object[] {row[0], row[1]});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only query is exercised. The remaining operations return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void serveMediaStore() {
        // Registered before each test, so the activity's MediaStore query resolves to Media.
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    private static StartScreenActivity home() {
        StartScreenActivity home = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        // Idles the main looper, so work posted during setup has run before the test inspects the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Asserts that the last request asked for exactly READ_EXTERNAL_STORAGE. It then replies with
     * one result, reusing the request's own code and permissions so the activity can match the
     * reply to its request.
     */
    private static void answer(StartScreenActivity home, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
        // Idled again for any work the reply posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedListsPicturesNewestFirstAndTapOpensOptions() {
        StartScreenActivity home = home();
        GridView grid = home.findViewById(R.id.gridvw_gallery_album);
        // Before any answer, the grid has no adapter.
        assertNull(grid.getAdapter());

        // The permission is granted in the shadow application as well as in the reply, so the
        // permission state and the callback agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answer(home, PackageManager.PERMISSION_GRANTED);
        GalleryAdapter adapter = (GalleryAdapter) grid.getAdapter();
        // Newest first: the dates run 3, 2, 1.
        assertArrayEquals(new String[] {"/pics/c.jpg", "/pics/b.jpg", "/pics/a.jpg"}, adapter.paths);

        grid.performItemClick(adapter.getView(1, null, grid), 1, 1);
        Intent options = shadowOf(home).getNextStartedActivity();
        assertEquals(OptionsUserActivity.class.getName(), options.getComponent().getClassName());
        assertEquals("/pics/b.jpg", options.getData().getPath());
    }

    @Test
    public void deniedShowsNoListAndGrantedBeforehandListsWithoutAsking() {
        StartScreenActivity denied = home();
        answer(denied, PackageManager.PERMISSION_DENIED);
        // A denial leaves the grid without an adapter.
        assertNull(((GridView) denied.findViewById(R.id.gridvw_gallery_album)).getAdapter());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        StartScreenActivity granted = home();
        // When the permission is already granted, no request is recorded, yet the grid still lists
        // all three rows.
        assertNull(shadowOf(granted).getLastRequestedPermission());
        GridView grid = granted.findViewById(R.id.gridvw_gallery_album);
        assertEquals(3, grid.getAdapter().getCount());
    }
}
