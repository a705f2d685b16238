/*
 * Starts the launcher activity under Robolectric and hops along each activity that finishes after
 * starting another, advancing the main looper 1500 ms of paused clock time before each check. The
 * activity that stays is the source for both outputs: a depth-first text walk over its decor view,
 * and a PNG drawn from that same view.
 */
package com.like.photo.effects.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the start, run by `mvn -Pstart test`: Robolectric creates the manifest's application,
 * this launches the manifest's launcher activity, lets its time pass, follows the activity it starts, then
 * prints the showing activity with its visible texts and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("application: " + context.getClass().getName());
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = launch(intent);
        // The loop follows only a hand-off. A splash that starts the home screen and finishes is
        // replaced by it, while an activity that starts another but stays open ends the loop and
        // is the one reported.
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || !activity.isFinishing()) {
                break;
            }
            activity = launch(next);
        }
        System.out.println("showing: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("texts:" + texts);

        // createBitmap rejects a zero width or height, so this needs the decor view to have been
        // laid out by setup() in launch.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/start-screen.png");
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /**
     * This needs an explicit intent, since getComponent() is null otherwise, and asSubclass throws
     * ClassCastException for a class that is not an activity.
     */
    private Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("starting: " + intent.getComponent().getClassName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The walk is pre-order. isShown() is false when the view or any ancestor is not visible, so a
     * hidden subtree is skipped whole.
     */
    private void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
