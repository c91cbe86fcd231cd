/*
 * Tests the app's entry screens. MainActivity acts as a permission gate that either opens
 * SplashActivity or finishes with the DENIED toast. SplashActivity is checked for its ad dialog,
 * buttons, back handling, picture results and rating prompt. Everything runs on Robolectric's main
 * looper, whose virtual clock idle advances. Outcomes are read from the intents, dialogs and
 * toasts that the shadows record.
 */
package nikhil.mycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mycam.app.core.helper.AdTimerRunnable;
import com.tallalix.app.mycam.ui.CameraPreviewActivity;
import com.tallalix.app.mycam.ui.EditActivity;
import com.tallalix.app.mycam.ui.SettingsActivity;
import com.tallalix.app.mycam.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {
    private static final String DENIED = "Camera and SDCard access is required by MyCam, please grant the permission in settings.";

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String started(Activity activity) {
        // Pops the next started activity; throws a NullPointerException when none was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void permissionHeldOpensTheLandingScreen() {
        // With CAMERA already held, the gate starts SplashActivity and finishes at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity gate = Robolectric.setupActivity(MainActivity.class);
        assertEquals(SplashActivity.class.getName(), started(gate));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void permissionRequestedThenGrantedOrDenied() {
        // 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED; each pass builds
        // a fresh gate and answers all three requested permissions the same way.
        for (int result : new int[] {0, -1}) {
            MainActivity gate = Robolectric.setupActivity(MainActivity.class);
            ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
            // 233 is the request code the gate is expected to use, and the result is replayed with
            // that same code.
            assertEquals(233, request.requestCode);
            assertEquals(3, request.requestedPermissions.length);
            assertFalse(gate.isFinishing());
            gate.onRequestPermissionsResult(233, request.requestedPermissions, new int[] {result, result, result});
            assertTrue(gate.isFinishing());
            boolean opened = false;
            // Drains every started intent, since the gate may start others besides SplashActivity;
            // opened must hold only when permission was granted.
            for (Intent next; (next = shadowOf(gate).getNextStartedActivity()) != null; ) {
                opened |= next.getComponent() != null
                        && next.getComponent().getClassName().equals(SplashActivity.class.getName());
            }
            assertEquals(result == 0, opened);
        }
        // The denied pass runs last and leaves the DENIED toast.
        assertEquals(DENIED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionRationaleExplainsAndFinishes() {
        // When a rationale would be shown, the gate is expected to finish with the toast without
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        MainActivity gate = Robolectric.setupActivity(MainActivity.class);
        assertTrue(gate.isFinishing());
        assertNull(shadowOf(gate).getLastRequestedPermission());
        assertEquals(DENIED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashDialogShowsTheNativeAdThenCloses() {
        Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 10 ms lets the AdLoader's posted load run, filling the placeholder with its fixed native
        // ad, whose headline is MyCam.
        idle(10);
        FrameLayout placeholder = dialog.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView ad = (UnifiedNativeAdView) placeholder.getChildAt(0);
        assertEquals("MyCam", ((TextView) ad.getHeadlineView()).getText().toString());
        // 0 and 8 are View.VISIBLE and View.GONE: the body is shown and the icon is hidden.
        assertEquals(0, ad.getBodyView().getVisibility());
        assertEquals(8, ad.getIconView().getVisibility());
        // Back must not close the dialog; only 9 s of elapsed time does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        idle(9000);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void landingButtonsOpenCameraAndSettingsWithTheInterstitial() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity landing = controller.get();
        ImageView background = landing.findViewById(R.id.back_ground);
        assertNotNull(background.getDrawable());
        // Clearing the background and cycling pause and resume shows that resume sets the image
        // again.
        background.setImageDrawable(null);
        controller.pause().resume();
        assertNotNull(background.getDrawable());
        landing.findViewById(R.id.take).performClick();
        assertEquals(CameraPreviewActivity.class.getName(), started(landing));
        // Runs main-looper work, such as InterstitialAd's posted load, before settings opens; the
        // interstitial dialog is expected to show along with it.
        idle(10);
        landing.openSettings(null);
        assertEquals(SettingsActivity.class.getName(), started(landing));
        assertTrue(landing.interstitialAd.dialog.isShowing());
    }

    @Test
    public void doubleBackLeaves() {
        SplashActivity landing = Robolectric.setupActivity(SplashActivity.class);
        landing.onBackPressed();
        assertEquals("Press back again to exit",
                ((TextView) landing.exitToast.layoutView.findViewById(R.id.text)).getText().toString());
        assertNotNull(((ImageView) landing.exitToast.layoutView.findViewById(R.id.icon)).getDrawable());
        // The first back shows a custom toast and sets exitPending; after 2100 ms the flag is
        // cleared, so the next back only warns again and the one after that finishes.
        idle(2100);
        assertFalse(landing.exitPending);
        landing.onBackPressed();
        assertFalse(landing.isFinishing());
        landing.onBackPressed();
        assertTrue(landing.isFinishing());
    }

    /**
     * A content provider that answers every query with one row holding a fixed path; the query
     * must ask for exactly one column, since addRow needs one value per column.
     */
    public static class Pictures extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {"/sdcard/picture.png"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pictureResultsFromCameraAndGallery() {
        Robolectric.setupContentProvider(Pictures.class, "pictures");
        SplashActivity landing = Robolectric.setupActivity(SplashActivity.class);
        landing.takePicture(null);
        Intent camera = shadowOf(landing).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries a 4 by 3 bitmap in the data extra.
        shadowOf(landing).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)));
        landing.pickPicture(null);
        Intent gallery = shadowOf(landing).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(landing).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://pictures/1")));
        // The editor is expected to open with the path the provider returned for the picked URI.
        Intent editor = shadowOf(landing).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/picture.png", editor.getStringExtra("image_path"));
    }

    @Test
    public void ratingPromptFollowsThePreferences() {
        SplashActivity landing = Robolectric.setupActivity(SplashActivity.class);
        // 10 s on the clock is expected to bring up the rating prompt.
        idle(10000);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.simpleRatingBar));
        prompt.dismiss();
        // Preferences named Widi control the prompt. With the threshold at 1, a run of
        // AdTimerRunnable shows nothing new and lowers the threshold to 0. With never_rating set,
        // it shows nothing either.
        landing.getSharedPreferences("Widi", 0).edit().putInt("rating_dialog_threshold", 1).commit();
        new AdTimerRunnable(landing).run();
        assertEquals(prompt, ShadowDialog.getLatestDialog());
        assertEquals(0, landing.getSharedPreferences("Widi", 0).getInt("rating_dialog_threshold", -1));
        landing.getSharedPreferences("Widi", 0).edit().putBoolean("never_rating", true).commit();
        new AdTimerRunnable(landing).run();
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }
}
