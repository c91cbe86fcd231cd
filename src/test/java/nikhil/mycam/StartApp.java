/*
 * Walks the activity chain one screen at a time. Each activity is idled, its decor view is drawn
 * into a bitmap the size of the window, and the result is written as a PNG. The next started
 * intent is then built and set up as the next activity, and the walk ends when a screen starts
 * nothing.
 */
package nikhil.mycam;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs MyCam in Robolectric from the launcher with the camera permission granted,
 * follows each activity started, and saves a PNG of every screen under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The path is relative, so it resolves against the test's working directory; mkdirs does
        // nothing if the folder already exists.
        File screens = new File("target/screens");
        screens.mkdirs();
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        while (activity != null) {
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // createBitmap needs positive sizes, so a decor view still at 0 by 0 would throw here.
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            // Files are named by class, so a class reached twice overwrites its earlier screen.
            File file = new File(screens, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved: " + file);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Relaunches from the recorded intent by class name; an intent without a component
            // would throw here.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
    }
}
