package com.like.photo.effects.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Job 15, the rules of the downloaded-frame store: frames are found by their set id, a uri is
 * stored once, and an unknown set id gives an empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameDatabaseHelperTest {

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
}
