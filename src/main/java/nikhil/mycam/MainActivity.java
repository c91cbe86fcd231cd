/*
 * Gates app start on the camera permission: when it is already held, or the API level is below 23,
 * the activity starts SplashActivity and closes. Otherwise it either shows a toast and closes, if
 * a rationale is due, or asks for camera, storage and audio together. The result callback
 * continues to SplashActivity only when the camera entry is granted, and closes the activity in
 * every case.
 */
package nikhil.mycam;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tallalix.app.mycam.ui.SplashActivity;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);

        // Stays true only when no permission prompt or denial path was taken, which lets the
        // splash launch below run.
        boolean requiredPermissionsEnabled = true;

        // To allow user to grant camera permission
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            // Library permission check (checkSelfPermission)
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // This code must match the case label in onRequestPermissionsResult, or the result
                // falls through to finish() without launching the splash.
                int REQUEST_ID_MY_PERMISSIONS_RECORD_AUDIO = 233;
                // True after an earlier denial; this path closes without asking again.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    Toast.makeText(this,
                            "Camera and SDCard access is required by MyCam, please grant the permission in settings.",
                            Toast.LENGTH_LONG)
                            .show();
                    finish();
                } else {
                    // Camera must stay first, because the callback checks only grantResults[0].
                    String[] values = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    };

                    for (String value : values) {
                        if (TextUtils.isEmpty(value)) {
                            throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(values) + " must not contain null or empty values");
                        }
                    }
                    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                        requestPermissions(values, REQUEST_ID_MY_PERMISSIONS_RECORD_AUDIO);
                    }
                    else{
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Reports the permission results back to this activity
                        handler.post(new PermissionResultRunnable(values, this, REQUEST_ID_MY_PERMISSIONS_RECORD_AUDIO));
                    }
                }
                // Blocks the splash launch while the dialog is pending; the callback takes over
                // from here.
                requiredPermissionsEnabled = false;
            }
        }

        if (requiredPermissionsEnabled) {
            startActivity(new Intent(MainActivity.this, SplashActivity.class));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 233: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startActivity(new Intent(MainActivity.this, SplashActivity.class));
                    finish();
                    // Skips the trailing finish(), which has already been called.
                    return;
                }
                else {
                    Toast.makeText(this,
                            "Camera and SDCard access is required by MyCam, please grant the permission in settings.",
                            Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
        // Reached after a denial, an empty (cancelled) result or an unknown request code.
        finish();
    }
}
