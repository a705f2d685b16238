package com.like.photo.effects.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import com.like.photo.effects.callback.BooleanIntCallback;
import com.like.photo.effects.utils.DownloadManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rules of the downloaded-frame store: frames are found by their set id, a uri is
 * stored once, and an unknown set id gives an empty list; a set's download stores its files and
 * tells the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameDatabaseHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The screen that starts a download: it hears the outcome and the set id. */
    static class Screen extends ContextWrapper implements BooleanIntCallback {
        String result;

        Screen() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onResult(boolean success, int setId) {
            result = success + " " + setId;
        }
    }

    /** Downloads set 5 from the given file URLs into folder/frames and returns the screen's result. */
    private String download(FrameDatabaseHelper store, String... urls) throws Exception {
        Screen screen = new Screen();
        ArrayList<String> frames = new ArrayList<String>(Arrays.asList(urls));
        new DownloadManager(screen, 5, frames, frames, folder.newFolder("frames"), store).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.result;
    }

    @Test
    public void downloadStoresEachFrameOfTheSet() throws Exception {
        FrameDatabaseHelper store = new FrameDatabaseHelper(RuntimeEnvironment.getApplication());
        File frame = folder.newFile("frame.png");
        Files.write(frame.toPath(), new byte[] {1, 2, 3});
        assertEquals("true 5", download(store, frame.toURI().toString(), frame.toURI().toString()));
        ArrayList<FrameRecord> five = store.getFramesById(5);
        assertEquals(2, five.size());
        assertEquals(new File(folder.getRoot(), "frames/5_frame1.jpeg").getPath(), five.get(1).getUri());
        assertEquals(3, new File(five.get(1).getPreviewUri()).length());
    }

    @Test
    public void framesBySetIdWithEachUriStoredOnce() {
        FrameDatabaseHelper store = new FrameDatabaseHelper(RuntimeEnvironment.getApplication());
        store.addFrame("/f/7_frame0.jpeg", 7, "/f/7preview_frame0.jpeg");
        store.addFrame("/f/7_frame1.jpeg", 7, "/f/7preview_frame1.jpeg");
        store.addFrame("/f/8_frame0.jpeg", 8, "/f/8preview_frame0.jpeg");
        // The same uri again, in its own set or another, is not stored a second time.
        store.addFrame("/f/7_frame0.jpeg", 7, "/f/other.jpeg");
        store.addFrame("/f/7_frame1.jpeg", 8, "/f/other.jpeg");

        ArrayList<FrameRecord> seven = store.getFramesById(7);
        assertEquals(2, seven.size());
        assertEquals("/f/7_frame0.jpeg", seven.get(0).getUri());
        assertEquals("/f/7preview_frame0.jpeg", seven.get(0).getPreviewUri());
        assertEquals("/f/7_frame1.jpeg", seven.get(1).getUri());
        assertEquals("/f/7preview_frame1.jpeg", seven.get(1).getPreviewUri());
        assertEquals(1, store.getFramesById(8).size());
        assertTrue(store.getFramesById(3).isEmpty());
    }

    @Test
    public void failedDownloadIsReportedAndNotStored() throws Exception {
        FrameDatabaseHelper store = new FrameDatabaseHelper(RuntimeEnvironment.getApplication());
        File frame = folder.newFile("frame.png");
        String missing = new File(folder.getRoot(), "missing.png").toURI().toString();
        assertEquals("false 5", download(store, frame.toURI().toString(), missing));
        assertTrue(store.getFramesById(5).isEmpty());
    }
}
