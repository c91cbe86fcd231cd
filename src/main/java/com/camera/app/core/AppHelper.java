/*
 * Unpacks a zip from the assets into a folder, decodes bitmaps from files and assets, and plays a
 * view animation that leaves the view in a chosen visibility. File decoding returns null on
 * failure, while asset failures are rethrown as IllegalStateException. The static effectItems list
 * is not filled in this class.
 */
package com.camera.app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.camera.app.core.effect.model.EffectItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Asset, file and bitmap helpers shared by the camera screen and the editor.
 */
public class AppHelper {
    /**
     * Shared static list of effects; this class never writes to it.
     */
    public static ArrayList<EffectItem> effectItems;

    /**
     * Unzips the asset zip into dir, keeping the entries' folders.
     */
    public static void unzipAsset(Context context, String asset, String dir) {
        // One 8 KB buffer is reused for every entry in the archive.
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(asset))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Each entry's name, including its folders, is resolved against dir.
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    // A directory entry only creates its folder and writes no file.
                    file.mkdirs();
                    continue;
                }
                // The parent folder is created here because an entry's folder entry may come later
                // in the archive or may be absent.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // read returns -1 at the end of the current entry, so this loop copies one
                    // entry and nothing more.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // Any I/O failure stops the unzip; files already written stay on disk.
            throw new IllegalStateException("Cannot unzip " + asset, e);
        }
    }

    public static Bitmap loadBitmap(String path) {
        // Returns null if the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadAssetBitmap(Context context, String asset) {
        try (InputStream in = context.getAssets().open(asset)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing asset raises an unchecked exception, unlike the file loader, which returns
            // null.
            throw new IllegalStateException("Cannot load " + asset, e);
        }
    }

    /**
     * Plays the animation on the view, which then stays with the given visibility.
     */
    public static void startAnimation(View view, Context context, int anim, int visibility) {
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The final visibility is applied only when the animation ends; passing View.GONE
                // makes the view vanish after it plays.
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The view is made visible first, so a view that starts out GONE is actually seen while
        // the animation runs.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
