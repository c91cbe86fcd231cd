/*
 * Runs the landing screen. On creation it shows a non-cancelable, full-screen splash dialog
 * holding a native ad and dismisses it after 8 seconds. It also starts the banner and interstitial
 * ad loads, picks a random background and schedules an AdTimerRunnable for 10 seconds later. From
 * here the user can open the camera preview, open settings (showing the interstitial if it has
 * loaded), or pick a gallery picture whose file path goes to EditActivity as "image_path". A
 * camera capture result is only logged. Leaving takes two back presses within two seconds, tracked
 * by exitPending and the toast shown on the first press.
 */
package com.tallalix.app.mycam.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.rating.ui.DismissRunnable;
import app.rating.ui.NativeAdLoader;
import app.rating.ui.SplashDialog;
import com.mycam.app.core.helper.AdConfig;
import com.mycam.app.core.helper.AdTimerRunnable;
import com.toast.styled.widget.CustomToast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.varunest.sparkbutton.SparkButton;

import nikhil.mycam.R;

public class SplashActivity extends AppCompatActivity {
/**
 * Toast from the latest first back press, kept so that the second press or the timed reset can
 * cancel it.
 */
public CustomToast exitToast;
/**
 * Loaded once in onCreate and shown from openSettings only if loading has finished by then.
 */
public InterstitialAd interstitialAd;
    /**
     * True for two seconds after a first back press; a second press inside that window exits.
     */
    public Boolean exitPending=false;

public AdView adView;
  public final static int defaultIndex = 0;
    /**
     * The same object as this, used as the Context for the splash dialog and the native ad loader.
     */
    public final Context context = this;
    @Override
    public void onBackPressed() {
        // A first press shows the toast and opens the two-second window; a press inside the window
        // hands off to the dispatcher.
        if (exitPending) {
            getOnBackPressedDispatcher().onBackPressed();
            // The toast would otherwise stay on screen while the activity closes.
            exitToast.cancel();
        } else {
            CustomToast toast = new CustomToast(this);
            View layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.custom_toast_container, null);
            ImageView icon = (ImageView) layout.findViewById(R.id.icon);
            TextView text = (TextView) layout.findViewById(R.id.text);
            icon.setImageDrawable(ContextCompat.getDrawable(this, 2131165388));
            layout.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_toast_info_background));
            text.setText("Press back again to exit");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.layoutView = layout;
            exitToast = toast;
            toast.show();
            exitPending = true;
            // The Handler is bound to the UI thread's looper, so the reset runs there 2000 ms
            // later and a press after that counts as a first press again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                    exitToast.cancel();
                }
            }, 2000);
        }
    }

    /**
     * The window flags and orientation are set before setContentView; the background and button
     * lookups come after it because they find views in content_splash.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flag=WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag,flag);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //hide the action bar
        getSupportActionBar().hide();
        setContentView(R.layout.content_splash);

        //show splash screen dialog with a native ad
        SplashDialog splashDialog = new SplashDialog();
        splashDialog.dialog = new Dialog(context, R.style.SplashScreenDialogTheme);
        splashDialog.dialog.setContentView(R.layout.layout_splash_screen_dialog);
        Window window = splashDialog.dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        splashDialog.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Back cannot dismiss the dialog, so the DismissRunnable posted below is what closes it.
        splashDialog.dialog.setCancelable(false);
        splashDialog.dialog.show();
        FrameLayout adPlaceholder = (FrameLayout) splashDialog.dialog.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater()
                .inflate(R.layout.layout_native_ad_splash_dark, null);
        // The loader gets the inflated ad view, the placeholder it goes into and the ad unit id
        // from resources; no reference to it is kept here.
        new NativeAdLoader(context, nativeAdView, adPlaceholder, context.getString(R.string.splash_native));

        //dismiss the splash dialog after 8 seconds
        final  Handler handler=new Handler();
        // The 8000 ms are counted from this call, not from when the native ad arrives.
        handler.postDelayed(new DismissRunnable(splashDialog),8000);

        //Initialize mobile ads sdk
        MobileAds.initialize(this, AdConfig.appId);
        adView=(AdView) findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //load  interstitial ad
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.settings_interstitial));
        AdRequest adRequest1=new AdRequest.Builder().build();
        // Started now so the ad has time to load before openSettings checks isLoaded.
        interstitialAd.loadAd(adRequest1);
        //set background randomly
        setRandomBackground();


        final  Handler ratingHandler = new Handler();
        // Posts an AdTimerRunnable that holds this activity, to run 10 seconds after onCreate.
        ratingHandler.postDelayed(new AdTimerRunnable(this),10000);



        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap of the take button opens the camera preview with a diagonal slide
                // transition.
                startActivity(new Intent(SplashActivity.this, CameraPreviewActivity.class));
                overridePendingTransition(R.anim.diagonal_right_enter,R.anim.diagonal_right_exit);
            }
        };

        SparkButton sparkButton=(SparkButton) findViewById(R.id.take);

        sparkButton.setOnClickListener(listener);


    }

    public void openSettings(View view){
        startActivity(new Intent(this,SettingsActivity.class));
        overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
        // isLoaded is false while the request is still pending or if it failed; settings opens
        // either way.
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    /** Starts request 1: a picture from the camera app. */
    public void takePicture(View view) {
        // With no output URI extra, the camera app returns only a small bitmap in the result's
        // "data" extra, which is what request 1 reads.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    /** Starts request 2: a picture from the gallery. */
    public void pickPicture(View view) {
        // The result's data URI points at the chosen row of the external images table.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    /**
     * Only RESULT_OK results are handled; cancelled requests and other request codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

       //will return image from camera or gallery
        if (resultCode ==RESULT_OK){
            if (requestCode==1){//from camera
                Bundle bundle=data.getExtras();
                Bitmap bitmap=(Bitmap)bundle.get("data");
                // For request 1 the bitmap's size is logged and nothing else is done with it.
                Log.d("SplashActivity", "onActivityResult: "+bitmap.getWidth()+" "+bitmap.getHeight());

            }else if (requestCode==2){//from pick from gallery
                Uri selectedImageUri=data.getData();
                // The projection asks only for the DATA column, which holds the image's file path.
                String[] filePath={MediaStore.Images.Media.DATA};

                Cursor cursor=getContentResolver().query(selectedImageUri,filePath,null,null,null);
                String picturePath=null;
                // Walks every returned row, so with several rows the last path wins; with none,
                // picturePath stays null and null is passed on below.
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(filePath[0]);
                     picturePath = cursor.getString(columnIndex);
                }
                cursor.close();

                //pass Picture path to EditActivity

                Log.d("SplashActivity", "onActivityResult: "+picturePath);
                Toast.makeText(this,"This function is not quiet ready.",Toast.LENGTH_LONG).show();

                Intent intent=new Intent(SplashActivity.this, EditActivity.class);
                // EditActivity reads this extra and decodes a bitmap from the path.
                intent.putExtra("image_path",picturePath);

                startActivity(intent);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the background is picked twice at launch and
        // can change on every return to this screen.
        setRandomBackground();
    }

    public  void setRandomBackground(){
        // Math.random() lies in [0, 1), so number is never negative and number % 12 picks one of
        // cases 0 to 11; for example, a number of 100 gives case 4, landing5.
        int number = (int) (Math.random() * Integer.MAX_VALUE);
        int image= number%12;
        ImageView gradient=(ImageView)findViewById(R.id.back_ground);
        switch (image){
            case 0:
                gradient.setImageResource(R.drawable.landing1);
                break;
            case 1:
                gradient.setImageResource(R.drawable.landing2);
                break;
            case 2:
                gradient.setImageResource(R.drawable.landing3);
                break;
            case 3:
                gradient.setImageResource(R.drawable.landing4);
                break;
            case 4:
                gradient.setImageResource(R.drawable.landing5);
                break;
            case 5:
                gradient.setImageResource(R.drawable.landing6);
                break;
            case 6:
                gradient.setImageResource(R.drawable.landing7);
                break;
            case 7:
                gradient.setImageResource(R.drawable.landing8);
                break;
            case 8:
                gradient.setImageResource(R.drawable.landing9);
                break;
            case 9:
                gradient.setImageResource(R.drawable.landing10);
                break;
            case 10:
                gradient.setImageResource(R.drawable.landing11);
                break;
            case 11:
                gradient.setImageResource(R.drawable.landing12);
                break;
        }

    }
}
