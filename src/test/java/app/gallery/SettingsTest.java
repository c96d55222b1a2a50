package app.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.MultiSelectListPreference;
import android.preference.PreferenceFragment;
import app.store.PrefsStore;

import com.dorviren.blendercamera.R;
import com.dorviren.blendercamera.photolib.EditorAndCameraSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private EditorAndCameraSettingsActivity open(int mode, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorAndCameraSettingsActivity.class);
        intent.putExtra("INTENT_SETTINGS_MODE", mode);
        intent.putExtra("INTENT_SETTINGS_TYPE", type);
        return Robolectric.buildActivity(EditorAndCameraSettingsActivity.class, intent).setup().get();
    }

    @Test
    public void blenderEditorChoiceIsStoredAndRead() {
        EditorAndCameraSettingsActivity activity = open(21, 2);
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        MultiSelectListPreference pref = (MultiSelectListPreference) fragment.findPreference("PREF_RANDOM_OPERATIONS");
        assertArrayEquals(activity.getResources().getStringArray(R.array.blenderEditorRandomOpsEntries), pref.getEntries());

        Set<String> chosen = Collections.singleton("0");
        pref.getOnPreferenceChangeListener().onPreferenceChange(pref, chosen);

        assertEquals(chosen, PrefsStore.getInstance().getStringSet("PREF_SETTINGS_RANDOM_OPS21", null));
        assertEquals(chosen, CameraSettingsActivity.getRandomOpsDefaults(21, activity));
    }

    @Test
    public void editorTypeWithModeOneOpens() {
        EditorAndCameraSettingsActivity activity = open(1, 2);
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(null, fragment.findPreference("PREF_CAPTURE_N"));
    }
}
