/*
 * Tests EditActivity with a real image. writePicture saves a solid green 30 by 40 PNG, and
 * openEditor passes its path in the image_path extra. The tests then read the preview view, the
 * filter list and the LutFilter at the head of the renderer's effect chain. The renderer's GL
 * callbacks are called by hand with null arguments.
 */
package com.tallalix.app.mycam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.app.core.filter.type.FilterType;
import com.mycam.app.core.filter.gl.LutFilter;
import com.mycam.app.core.render.edit.EditRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    public static String writePicture(Context context, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        // The file name is always the same, in the app's files dir, so each call overwrites the
        // previous picture.
        File file = new File(context.getFilesDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private EditActivity openEditor() throws IOException {
        String path = writePicture(RuntimeEnvironment.getApplication(), 30, 40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("image_path", path);
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    private static LutFilter lut(EditRenderer renderer) {
        // Assumes the LUT filter is first in the chain; any other filter there makes the cast
        // throw.
        return (LutFilter) renderer.effectChain.filters.get(0);
    }

    @Test
    public void editorShowsTheImageAndAppliesTheTappedFilter() throws IOException {
        EditActivity activity = openEditor();
        assertEquals(30, activity.cameraView.ratioWidth);
        // 30 by 40 gives an aspect ratio of 30 / 40 = 0.75.
        assertEquals(0.75, activity.cameraView.aspectRatio, 1e-9);
        RecyclerView list = activity.filterList;
        // There is one item beyond the filter types; tapping position 3 is asserted to pick
        // values()[2], one behind the position.
        assertEquals(FilterType.values().length + 1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        // Runs pending main-looper work before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertSame(FilterType.values()[2], lut(activity.editRenderer).type);
    }

    @Test
    public void rendererLoadsTheImageAndTheChosenLut() throws IOException {
        EditRenderer renderer = openEditor().editRenderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 30, 40);
        renderer.onDrawFrame(null);
        // No filter type is chosen yet, so the first frame loads no LUT; setting a type only takes
        // effect at the next draw.
        assertNull(lut(renderer).loadedType);
        lut(renderer).type = FilterType.LUT_07;
        renderer.onDrawFrame(null);
        assertSame(FilterType.LUT_07, lut(renderer).loadedType);
    }

    @Test
    public void noneFilterPassesTheTextureThrough() throws IOException {
        LutFilter filter = lut(openEditor().editRenderer);
        filter.type = FilterType.LUT_03;
        filter.setSize(30, 40);
        // outputTexture is set by hand to a known id: with a LUT type, draw returns that id, and
        // with NONE it returns the input texture 5 unchanged.
        filter.outputTexture = 99;
        assertEquals(99, filter.draw(5, false));
        filter.type = FilterType.NONE;
        assertEquals(5, filter.draw(5, false));
    }
}
