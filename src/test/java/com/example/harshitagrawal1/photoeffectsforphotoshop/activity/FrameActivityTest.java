package com.example.harshitagrawal1.photoeffectsforphotoshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.aviary.android.feather.sdk.FeatherActivity;
import com.like.photo.effects.R;
import com.like.photo.effects.TestPictures;
import com.like.photo.effects.utils.SandboxView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Job 16, the older collage screen: started directly with framenumber 2, a slot is filled
 * through the gallery pick and the FeatherActivity editor stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

    @Test
    public void slotIsFilledThroughTheFeatherEditor() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class);
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class, start.putExtra("framenumber", 2))
                .setup().get();
        File picture = TestPictures.write(new File(activity.getCacheDir(), "pick.png"), 40, 30);
        FrameLayout slot = activity.findViewById(R.id.frame2);
        slot.performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(99, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(210, edit.requestCode);
        assertEquals(FeatherActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture), edit.intent.getData());
        Activity editor = Robolectric.buildActivity(FeatherActivity.class, edit.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadow.receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof SandboxView);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.frame1)).getChildCount());
    }
}
