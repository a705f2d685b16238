/*
 * Launches the options screen with a picture path as its data and checks what follows the editor's
 * answer. An edited picture is copied to a new file and handed to the effects screen before the
 * screen finishes, while a cancel only finishes it. setUp writes the 40x30 test picture, builds
 * the activity and takes the editor start the activity makes right away, which both tests then
 * answer.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.like.photo.effects.TestPictures;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * A picked picture (a plain path, as the Gallery and Album tabs pass it) goes through the
 * editor to the effects screen; a cancelled edit just finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsUserActivityTest {

    private File picture;
    private Activity activity;
    private ShadowActivity.IntentForResult editor;

    @Before
    public void setUp() throws Exception {
        // The '#' in the name makes Uri.parse treat "2.png" as a fragment, so the parsed Uri's
        // path alone does not name the file.
        picture = TestPictures.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "party#2.png"), 40, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionsUserActivity.class);
        intent.setData(Uri.parse(picture.getPath()));
        activity = Robolectric.buildActivity(OptionsUserActivity.class, intent).setup().get();
        editor = shadowOf(activity).getNextStartedActivityForResult();
        // The same start, also listed among the plain starts.
        assertSame(editor.intent, shadowOf(activity).getNextStartedActivity());
        // The editor is started for result with request code 210.
        assertEquals(210, editor.requestCode);
        assertEquals(AdobeImageEditorActivity.class.getName(), editor.intent.getComponent().getClassName());
    }

    @Test
    public void editedPictureGoesToEffects() {
        // The editor is run through setup, and the result code and data it sets are handed back as
        // its answer.
        Activity edit = Robolectric.buildActivity(AdobeImageEditorActivity.class, editor.intent).setup().get();
        shadowOf(activity).receiveResult(editor.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        Intent effects = shadowOf(activity).getNextStartedActivity();
        assertEquals(pipFramesActivity.class.getName(), effects.getComponent().getClassName());
        Uri output = effects.getData();
        assertEquals("file", output.getScheme());
        // The effects screen must get a file Uri naming a different file from the picked one.
        assertNotEquals(picture.getPath(), output.getPath());
        // sameAs compares pixels, so the new file must decode to exactly the picture that was
        // written: 40x30 with a red half and a blue half.
        assertTrue(TestPictures.make(40, 30).sameAs(BitmapFactory.decodeFile(output.getPath())));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledEditJustFinishes() {
        // A cancelled result with no data must start nothing.
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
