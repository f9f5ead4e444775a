/*
 * Acts as a menu that opens four calculator screens, each behind an interstitial ad, and makes
 * sure a DXF folder exists in the public Downloads directory. onCreate sets up the ad and starts
 * its first load. It then either creates the folder or asks for permission to write to storage. A
 * click stores the chosen screen in the intent field and calls showInterstitial. That either shows
 * a loaded ad, leaving onAdClosed to open the screen, or opens the screen at once.
 */
package ru.evralor.conecalc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the screen picked by the latest calculator click. startActiv reads it either directly
     * or when the ad closes, so onClick must set it before calling showInterstitial.
     */
    Intent intent;
    /**
     * Used by both the runtime permission request and the settings page launch, so each callback
     * recognises its own return by this value.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // After the ad is dismissed, the next load is queued and the chosen screen is opened, so
        // the click still reaches its screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();

                startActiv();
            }
        });

        requestNewInterstitial();

        if(hasPermissions()){
            makeFolder();
        } else {
            requestPermissionWithRationale();
        }

    }

    /**
     * Builds the path Downloads/DXF and creates only that last level; an existing folder is left
     * as it is.
     */
    private void makeFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), "DXF");
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    private boolean hasPermissions(){
        String[] PERMISSIONS = {
                WRITE_EXTERNAL_STORAGE
        };
        // Returns false at the first permission not granted; with one entry this is just the write
        // storage grant.
        for (String PERMISSION : PERMISSIONS) {
            if (checkCallingOrSelfPermission(PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestPerms(){
        String[] PERMISSIONS = {
                WRITE_EXTERNAL_STORAGE
        };
        // Runtime requests exist from API 23 on; on older versions nothing is asked here.
        if(Build.VERSION.SDK_INT >= 23) {
            requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean allowed = true;

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // allowed starts true and is ANDed with each result. One denial makes it false,
                // while an empty result array leaves it true.
                for (int res : grantResults) {
                    // if user granted all permissions.
                    allowed = allowed && (res == PackageManager.PERMISSION_GRANTED);
                }
                break;
            default:
                allowed = false;
                break;
        }

        if (allowed){
            makeFolder();
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                // A false answer after a denial means the system will not explain again, so the
                // snackbar sends the user to the app settings; while a rationale is still due,
                // nothing is shown.
                if (!shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                    showNoStoragePermissionSnackbar();
                }
            }

        }

    }

    public void showNoStoragePermissionSnackbar() {
        Snackbar.make(findViewById(R.id.activity_main), "Storage permission isn't granted", Snackbar.LENGTH_LONG)
                .setAction("SETTINGS", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openApplicationSettings();
                    }
                })
                .show();
    }

    public void openApplicationSettings() {
        Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        // Started for a result with the shared code, so coming back from settings lands in
        // onActivityResult and retries the folder.
        startActivityForResult(appSettingsIntent, PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The folder is attempted on return without checking whether the grant changed.
            makeFolder();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void requestPermissionWithRationale() {
        final String message = "Storage permission is needed to show files count";
        // When a rationale is due, the request waits for the GRANT action in the snackbar;
        // otherwise it goes out at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
            Snackbar.make(findViewById(R.id.activity_main), message, Snackbar.LENGTH_LONG)
                    .setAction("GRANT", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPerms();
                        }
                    })
                    .show();
        } else {
            requestPerms();
        }
    }

    private void startActiv() {
        startActivity(intent);
    }

    private void showInterstitial() {
        // Without a ready ad, the screen opens at once after a load is queued, so the user never
        // waits on the ad.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // If ad is not loaded try to reload.
            requestNewInterstitial();

            startActiv();
        }
    }

    private void requestNewInterstitial(){
        // Skipped while a load is running or an ad is waiting, since onCreate, onAdClosed and
        // showInterstitial all call it.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ibCone:
                intent = new Intent(this, Cone.class);
                showInterstitial();
                break;
            case R.id.ibFrustum:
                intent = new Intent(this, Frustum.class);
                showInterstitial();
                break;
            case R.id.ibOffset:
                intent = new Intent(this, Offset.class);
                showInterstitial();
                break;
            case R.id.ibOffsetFrustum:
                intent = new Intent(this, OffsetFrustum.class);
                showInterstitial();
                break;
            // The rating button opens the store page directly and bypasses the ad.
            case R.id.ibStars:
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id=com.example.conecalc"));
                startActivity(marketIntent);
                break;
        }
    }
}
