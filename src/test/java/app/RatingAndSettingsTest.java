/*
 * Robolectric tests drive the settings screen and its rating dialog the way a user would, by
 * clicking list items and playing ripple buttons to their end. They then check the Widi
 * preferences, the started intents and the dialog state. A last test checks ImageHasher on solid
 * bitmaps. Each helper that opens settings creates a fresh activity and stores it in settings,
 * which widi() then reads.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.imaging.hash.ImageHasher;

import com.andexert.library.RippleView;
import com.tallalix.app.mycam.ui.SettingsActivity;
import com.willy.ratingbar.BaseRatingBar;

import java.io.File;
import java.io.FileOutputStream;

import nikhil.mycam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingAndSettingsTest {

    private SettingsActivity settings;

    /**
     * Creates a new activity on every call. populateItems lays out the rows so the shadow can
     * click one, and the assert fails if the click was not handled.
     */
    private ShadowActivity openSettingsItem(int position) {
        settings = Robolectric.setupActivity(SettingsActivity.class);
        ListView list = settings.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        assertTrue(shadowOf(list).performItemClick(position));
        return shadowOf(settings);
    }

    private SharedPreferences widi() {
        return settings.getSharedPreferences("Widi", 0);
    }

    /** Plays the ripple to its end, as drawing frames would. */
    public static void ripple(RippleView view) {
        // The ripple starts at (1, 1), and 100 draws into an offscreen 100 x 100 canvas advance
        // its frames. Idling the main looper then runs whatever was posted meanwhile.
        view.animateRipple(1, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {
            view.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Item 0 opens the rating dialog; with 0 stars the bar is left as opened, which the tests use
     * for no rating given.
     */
    private Dialog rateWith(float stars) {
        openSettingsItem(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (stars > 0) {
            ((BaseRatingBar) dialog.findViewById(R.id.simpleRatingBar)).setRating(stars);
        }
        return dialog;
    }

    @Test
    public void settingsShowsBannerToolbarAndEntries() {
        settings = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        assertEquals("Ad", ((TextView) settings.findViewById(R.id.adView)).getText().toString());
        // Three rows, clicked by the other tests at positions 0, 1 and 2 for rating, share and
        // privacy.
        assertEquals(3, ((ListView) settings.findViewById(R.id.listView)).getAdapter().getCount());
        // Back must finish the activity and set the zoom_enter enter animation.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertEquals(R.anim.zoom_enter, shadowOf(settings).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void shareAndPrivacyEntriesStartTheirIntents() {
        Intent share = openSettingsItem(1).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Download MyCam"));
        Intent privacy = openSettingsItem(2).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example/mycam", privacy.getDataString());
    }

    @Test
    public void highRatingGoesToTheStorePage() {
        Dialog dialog = rateWith(4);
        // The rating is stored as a string, so 4 stars read back as 4.0.
        assertEquals("4.0", widi().getString("current_rating", null));
        ripple(dialog.findViewById(R.id.rv_rate_now_btn));
        assertFalse(dialog.isShowing());
        assertEquals(1, widi().getInt("rating_submitted", 0));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=nikhil.mycam", store.getDataString());
    }

    @Test
    public void lowOrMissingRatingGoesToFeedbackEmail() {
        // 2.5 stars and no stars take the same path. The preferences are cleared at the end of
        // each pass so the second pass starts like the first.
        for (float stars : new float[] {2.5f, 0}) {
            Dialog dialog = rateWith(stars);
            ripple(dialog.findViewById(R.id.rv_rate_now_btn));
            Dialog feedback = ShadowDialog.getLatestDialog();
            // A second dialog must have opened, rather than the rating dialog being reused.
            assertNotSame(dialog, feedback);
            assertEquals(1, widi().getInt("rating_submitted", 0));
            ripple(feedback.findViewById(R.id.rv_rate_now_btn));
            assertFalse(feedback.isShowing());
            Intent chooser = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the mail intent, whose address is read from the data's
            // scheme-specific part.
            Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("feedback@mail.example", email.getData().getSchemeSpecificPart());
            widi().edit().clear().commit();
        }
    }

    @Test
    public void laterCountsUpAndNeverStopsThePrompt() {
        // Each Later raises rating_dialog_threshold by one, to 1 and then 2, the count that
        // AdTimerRunnable spends one start at a time.
        for (int i = 1; i <= 2; i++) {
            Dialog dialog = rateWith(0);
            ripple(dialog.findViewById(R.id.rv_rate_later_btn));
            assertFalse(dialog.isShowing());
            assertEquals(i, widi().getInt("rating_dialog_threshold", 0));
        }
        Dialog dialog = rateWith(0);
        // Never sets never_rating, which makes AdTimerRunnable return before it looks at the
        // threshold.
        ripple(dialog.findViewById(R.id.rv_rate_never_btn));
        assertFalse(dialog.isShowing());
        assertTrue(widi().getBoolean("never_rating", false));
    }

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void imageHasherHashesPixelsAndFillsSizes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A 6 x 4 red PNG is written and read back. sizes holds the width and then the height,
        // equal pixels from a file and from a bitmap must hash alike, and blue must hash
        // differently.
        File file = new File(context.getFilesDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            filled(6, 4, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageHasher fromFile = new ImageHasher().hashImage(context, file.getPath());
        assertEquals(6, fromFile.sizes[0]);
        assertEquals(4, fromFile.sizes[1]);
        ImageHasher same = new ImageHasher().hashBitmap(filled(6, 4, Color.RED));
        assertEquals(fromFile.hash, same.hash);
        ImageHasher other = new ImageHasher().hashBitmap(filled(6, 4, Color.BLUE));
        assertTrue(other.hash != same.hash);
    }
}
