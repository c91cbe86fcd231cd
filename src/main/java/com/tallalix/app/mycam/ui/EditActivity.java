/*
 * Shows a picture on a full-screen, portrait GL surface driven by an EditRenderer, next to a
 * horizontal list of filter thumbnails. The picture's path arrives in the "image_path" intent
 * extra. onCreate does all the work in one pass: it links the view and the renderer, builds the
 * renderer's nested filter chains, unpacks the thumbnail assets and fills the filter list. It then
 * sizes the view from the picture's dimensions and hands the path to the renderer. The activity
 * also publishes itself through the static ActivityHolder.activity.
 */
package com.tallalix.app.mycam.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.app.core.AppHelper;
import com.mycam.app.core.filter.gl.FilterChain;
import com.mycam.app.core.filter.gl.LutFilter;
import com.camera.app.core.filter.type.FilterType;
import com.camera.app.core.ui.FilterAdapter;
import com.mycam.app.core.helper.FilterClickListener;
import com.mycam.app.core.render.edit.CameraFilter;
import com.mycam.app.core.render.edit.EditRenderer;
import com.mycam.app.core.state.holder.ActivityHolder;
import com.tallalix.app.mycam.glessential.GLRootView;

import java.util.ArrayList;
import java.util.List;

import nikhil.mycam.R;

public class EditActivity extends AppCompatActivity {


    /**
     * GL view that the renderer draws into; its ratio fields are set from the picture's size at
     * the end of onCreate.
     */
    public GLRootView cameraView;
    public EditRenderer editRenderer;
    public RecyclerView filterList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //apply full screen
        int flag=WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag,flag);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //hide the action bar
        getSupportActionBar().hide();
        //set activity UI
        setContentView(R.layout.activity_edit);
        // Kept in a static holder so other code can reach this activity; the reference stays until
        // something overwrites it.
        ActivityHolder.activity =this;
        //keep the screen on
        getWindow().getAttributes().flags|=WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Writing the attributes back is what applies the KEEP_SCREEN_ON bit that was added to the
        // LayoutParams object returned above.
        getWindow().setAttributes(getWindow().getAttributes());
        //configure user camera view
        cameraView =(GLRootView) findViewById(R.id.camera_view);
        editRenderer =new EditRenderer();
        // The GL setup below goes through editRenderer.view, so this link must be set before those
        // calls.
        editRenderer.view=cameraView;
        editRenderer.activity=this;
        //set up the GL surface and attach the renderer to it
        cameraView.setEGLContextClientVersion(2);
        // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil buffer; the alpha bits go with the translucent surface format on the next line.
        editRenderer.view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        editRenderer.view.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // GLSurfaceView needs the client version and config chooser set before setRenderer, which
        // starts the render thread; setRenderMode is only valid after this call.
        editRenderer.view.setRenderer(editRenderer);
        editRenderer.view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // Asks to keep the EGL context across a pause so GL state need not be rebuilt on resume,
        // though the device may still discard it.
        editRenderer.view.setPreserveEGLContextOnPause(true);
        //apply all filters here LUTFilter
        editRenderer.filterChain=new FilterChain();
        editRenderer.effectChain=new FilterChain();
        editRenderer.filterChain.add(new CameraFilter(editRenderer.activity));
        editRenderer.effectChain.add(new LutFilter(editRenderer.activity));
        // The effect chain is added as a single entry, so filterChain holds the CameraFilter
        // followed by the nested chain that contains the LutFilter.
        editRenderer.filterChain.add(editRenderer.effectChain);

        // Extract our thumbnails
        AppHelper.unzipAsset(this,
                "filter/thumbs/thumbs.zip",
                getFilesDir().getAbsolutePath());
        //show filters
        filterList =findViewById(R.id.filter_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        // This replaces the VERTICAL passed to the constructor, so the list scrolls horizontally.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        filterList.setLayoutManager(layoutManager);

        // Generate items
        List<FilterType> filterTypes = new ArrayList<>();
        // Copies every FilterType in declaration order and inserts NONE as the second item; for
        // values A, B, C the list becomes A, NONE, B, C.
        for (int i = 0; i < FilterType.values().length; i++) {
            filterTypes.add(FilterType.values()[i]);
            // Add a none filter right after the first entry
            if (i == 0) {
                filterTypes.add(FilterType.NONE);
            }
        }


        // Create adapter
        FilterAdapter adapter = new FilterAdapter(this, filterTypes);
        filterList.setAdapter(adapter);

        // Set click listener;
        adapter.listener = new FilterClickListener(this);

        /*load current image here*/
        String imagePath=getIntent().getStringExtra("image_path");
        /*view aspect ratio should match the image*/
        Bitmap temp=AppHelper.loadBitmap(imagePath);

        int width = temp.getWidth();
        int height = temp.getHeight();
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        cameraView.ratioWidth = width;
        cameraView.ratioHeight = height;
        // The double cast keeps the fraction: a 3000 x 4000 picture gives 0.75, where integer
        // division would give 0.
        cameraView.aspectRatio = (double) width / height;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraView.setLayoutParams(params);
        // Schedules a new measure and layout pass after the params and ratio fields change.
        cameraView.requestLayout();
        // The bitmap was decoded here only to read its size, so it is freed at once; the renderer
        // receives the path, not this bitmap.
        temp.recycle();
        editRenderer.imagePath=imagePath;


    }
}
