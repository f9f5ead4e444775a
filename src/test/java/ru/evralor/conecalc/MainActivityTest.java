/*
 * Starts MainActivity under Robolectric and checks its buttons and the DXF folder in the public
 * Downloads directory. Navigation and rating are read back from the intents the activity started.
 * The folder tests cover three ways storage access can arrive: granted before start, granted in
 * answer to the request made at start, or refused and then followed by a trip to the app's
 * settings screen.
 */
package ru.evralor.conecalc;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static File dxf() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DXF");
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachCalculatorButtonStartsItsScreenThroughTheInterstitial() {
        MainActivity activity = start();
        int[] buttons = {R.id.ibCone, R.id.ibFrustum, R.id.ibOffset, R.id.ibOffsetFrustum};
        Class<?>[] screens = {Cone.class, Frustum.class, Offset.class, OffsetFrustum.class};
        // getNextStartedActivity takes intents off a queue in order, so each pass reads the intent
        // of its own click; an extra start from any click would shift the later comparisons.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void starsButtonOpensTheMarketPage() {
        MainActivity activity = start();
        activity.findViewById(R.id.ibStars).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.conecalc", started.getDataString());
    }

    @Test
    public void grantedStorageMakesTheFolderAtStart() {
        // The grant has to come before start(), because the folder is expected right after
        // creation with no permission result delivered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        start();
        assertTrue(dxf().isDirectory());
    }

    @Test
    public void storageIsRequestedAndAGrantMakesTheFolder() {
        MainActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Until the permission result arrives, the folder must not exist.
        assertFalse(dxf().exists());
        // The request code and permissions are echoed back as the platform would, so the result
        // answers the request the activity made.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(dxf().isDirectory());
    }

    @Test
    public void refusedStorageOffersTheSettingsAndTheReturnMakesTheFolder() {
        MainActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs queued main-thread work so the snackbar is in the view hierarchy before its text is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Storage permission isn't granted", text.getText().toString());
        assertFalse(dxf().exists());

        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:ru.evralor.conecalc", settings.intent.getDataString());
        // No grant is given in this test and the result is canceled, yet the folder is expected
        // once the settings screen returns.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(dxf().isDirectory());
    }
}
