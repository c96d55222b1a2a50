/*
 * Tests the settings screen, whose content depends on the INTENT_SETTINGS_MODE and
 * INTENT_SETTINGS_TYPE extras, and its random-operations multi-select preference. Each test opens
 * the screen through open, finds the preference fragment in content_frame and calls the
 * preference's change listener directly with a chosen set. The result is then read back from
 * PrefsStore or seen through its effect on the camera's random button. Since PrefsStore is a
 * singleton, values written by one step remain for the next.
 */
package app.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.MultiSelectListPreference;
import android.preference.PreferenceFragment;
import androidx.test.platform.app.InstrumentationRegistry;
import app.store.PrefsStore;

import com.dorviren.blendercamera.R;
import com.dorviren.blendercamera.photolib.EditorAndCameraSettingsActivity;
import com.dorviren.blendercamera.photolib.FiltersCameraActivity;
import com.dorviren.blendercamera.photolib.FiltersCameraActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private EditorAndCameraSettingsActivity open(int mode, int type) {
        // Both extras are ints; the tests use modes 21 and 1, each with type 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorAndCameraSettingsActivity.class);
        intent.putExtra("INTENT_SETTINGS_MODE", mode);
        intent.putExtra("INTENT_SETTINGS_TYPE", type);
        return Robolectric.buildActivity(EditorAndCameraSettingsActivity.class, intent).setup().get();
    }

    private static MultiSelectListPreference randomOps(EditorAndCameraSettingsActivity activity) {
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        // The key is the same on every screen variant; only the entries listed for it change with
        // the mode.
        return (MultiSelectListPreference) fragment.findPreference("PREF_RANDOM_OPERATIONS");
    }

    @Test
    public void blenderEditorChoiceIsStoredAndRead() {
        EditorAndCameraSettingsActivity activity = open(21, 2);
        MultiSelectListPreference pref = randomOps(activity);
        assertArrayEquals(activity.getResources().getStringArray(R.array.blenderEditorRandomOpsEntries), pref.getEntries());

        Set<String> chosen = Collections.emptySet();
        // Calling the listener directly runs the same storing path as a user's choice and allows
        // an empty set to be passed.
        pref.getOnPreferenceChangeListener().onPreferenceChange(pref, chosen);

        // The stored key is the preference key with the mode number appended, so each mode keeps
        // its own choice; getRandomOpsDefaults reads that same value back for mode 21.
        assertEquals(chosen, PrefsStore.getInstance().getStringSet("PREF_SETTINGS_RANDOM_OPS21", null));
        assertEquals(chosen, CameraSettingsActivity.getRandomOpsDefaults(21, activity));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraRandomDrawsAnEffectOnlyWhenChosen() throws Exception {
        MultiSelectListPreference pref = randomOps(open(1, 2));
        // In mode 1 the list has a single entry, whose value "0" is the one ticked later in the
        // test.
        assertArrayEquals(new String[] {"Random effect"}, pref.getEntries());
        pref.getOnPreferenceChangeListener().onPreferenceChange(pref, Collections.emptySet());
        Activity camera = (Activity) FiltersCameraActivityTest.start(
                new Intent(RuntimeEnvironment.getApplication(), FiltersCameraActivity.class)).getContext();
        for (int i = 0; i < 20; i++) {
            camera.findViewById(R.id.camera_random_btn).performClick();
        }
        // With nothing ticked, twenty presses must leave the id at 2; the default is also 2, so a
        // key that was never written passes too.
        assertEquals(2, PrefsStore.getInstance().getInt("PREF_EFFECT_ID", 2));

        // Ticked, the choice is read when the camera comes back from the settings screen.
        pref.getOnPreferenceChangeListener().onPreferenceChange(pref, Collections.singleton("0"));
        // Pausing and resuming the camera makes it read the choice again, as it would on returning
        // from the settings screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(camera);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(camera);
        boolean drawn = false;
        for (int i = 0; i < 20; i++) {
            camera.findViewById(R.id.camera_random_btn).performClick();
            // Any one press could draw id 2 again by chance, so the loop only needs one of the
            // twenty presses to store a different id.
            drawn |= PrefsStore.getInstance().getInt("PREF_EFFECT_ID", 2) != 2;
        }
        assertTrue(drawn);
    }

    @Test
    public void editorTypeWithModeOneOpens() {
        EditorAndCameraSettingsActivity activity = open(1, 2);
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        // In mode 1 with type 2 the screen opens without a PREF_CAPTURE_N preference, so
        // findPreference returns null.
        assertEquals(null, fragment.findPreference("PREF_CAPTURE_N"));
    }
}
