/*
 * Checks where MainActivity's buttons lead. Both picker buttons start MultiPhotoPickerActivity
 * with an action naming the editor and with the pick limits. Feedback goes to an installed
 * activity that accepts plain-text ACTION_SEND.
 */
package com.dorviren.blendercamera.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorviren.blendercamera.MainActivity;
import com.dorviren.blendercamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeButtonsStartThePicker() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.btn_blender_editor).performClick();
        Intent blender = shadowOf(home).getNextStartedActivity();
        assertEquals(MultiPhotoPickerActivity.class.getName(), blender.getComponent().getClassName());
        assertEquals("ACTION_MULTIPLE_PICK_FOR_BLENDER", blender.getAction());
        // The blender needs exactly two photos, so minimum and maximum are both 2. The default of
        // 0 would reveal a missing extra.
        assertEquals(2, blender.getIntExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 0));
        assertEquals(2, blender.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));

        home.findViewById(R.id.btn_gallery).performClick();
        Intent collage = shadowOf(home).getNextStartedActivity();
        assertEquals(MultiPhotoPickerActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals("ACTION_MULTIPLE_PICK_FOR_COLLAGE", collage.getAction());
        // A collage needs at least one photo; its maximum is not checked here.
        assertEquals(1, collage.getIntExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 0));
    }

    @Test
    public void feedbackGoesToAMailAppThatTakesPlainText() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComponentName mail = new ComponentName("com.example.email", "com.example.email.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        // Registers one activity accepting ACTION_SEND with text/plain, so the shadow package
        // manager has a send target to resolve.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(mail, filter);

        home.findViewById(R.id.btn_home_feedback).performClick();
        // The started intent wraps the real send intent under EXTRA_INTENT.
        Intent target = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.email", target.getPackage());
        // The wrapped intent is pinned to the registered package and still resolves to an
        // activity.
        assertFalse(home.getPackageManager().queryIntentActivities(target, 0).isEmpty());
    }
}
