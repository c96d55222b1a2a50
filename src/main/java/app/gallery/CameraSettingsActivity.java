/*
 * Hosts a preference screen whose random-operations choice is kept separately for each camera or
 * editor mode. The launching intent supplies a mode and a type, both defaulting to 1. The mode
 * picks which entries, values and default-values string arrays fill the multi-select preference.
 * The chosen set is stored in PrefsStore under "PREF_SETTINGS_RANDOM_OPS" followed by the mode
 * number. The static getRandomOpsDefaults reads that same key from outside the screen, falling
 * back to the mode's default array, so its mode switch has to stay in step with the fragment's.
 */
package app.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dorviren.blendercamera.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.store.ImageUtil;
import app.store.PrefsStore;

public class CameraSettingsActivity extends AppCompatActivity {

    /**
     * Builds the list from R.xml.preferences, drops three capture-related entries from the
     * PREF_SETTINGS category and wires the random-operations picker; mode and type are read from
     * the host activity's intent in onCreate, and every later method relies on them being set
     * there first.
     */
    public static class SettingsFragment
            extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

        /**
         * Intent extra INTENT_SETTINGS_TYPE, default 1; it is consulted only in onCreate, to
         * decide whether the collage rule applies.
         */
        private int settingsType;
        /**
         * Intent extra INTENT_SETTINGS_MODE, default 1; it selects the array set and is appended
         * to the storage key, so mode 31 stores under PREF_SETTINGS_RANDOM_OPS31.
         */
        private int settingsMode;

        // for random operations preference
        private String[] entries;
        /**
         * Parallel to entries: values[i] is the stored token whose label is entries[i].
         * toEntryLabel indexes values up to entries.length, so values must be at least as long as
         * entries.
         */
        private String[] values;
        /**
         * Fallback selection used when nothing has been stored yet for this mode.
         */
        private String[] defaultValues;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            // Gives PrefsStore a context before the no-argument getInstance() calls that this
            // fragment makes later.
            PrefsStore.getInstance(getActivity()); // init instances

            // Both extras fall back to 1 when absent, and mode 1 selects the default camera
            // arrays.
            settingsMode = getActivity().getIntent().getIntExtra("INTENT_SETTINGS_MODE", 1);
            settingsType = getActivity().getIntent().getIntExtra("INTENT_SETTINGS_TYPE", 1);

            PreferenceCategory category = (PreferenceCategory) findPreference("PREF_SETTINGS");
            // Type 1 skips this block. For other types mode 3 ties random effect to capture-N.
            if (settingsType != 1) {
                if (this.settingsMode == 3) { // collage
                    findPreference("PREF_RANDOM_EFFECT").setEnabled(PrefsStore.getInstance().getBoolean("PREF_CAPTURE_N", false));
                }
            }

            // These three entries are removed whatever the mode or type.
            category.removePreference(findPreference("PREF_SHOW_AFTER_CAPTURE"));
            category.removePreference(findPreference("PREF_RANDOM_EFFECT"));
            category.removePreference(findPreference("PREF_CAPTURE_N"));

            // Must come after settingsMode is read, because the mode picks both the arrays and the
            // storage key.
            setupRandomOpsPreference();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Registered here and removed in onPause, so change callbacks arrive only while the
            // fragment is resumed.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            // Removed before super.onPause, undoing the registration made in onResume.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the capture-N switch is handled: its new boolean value, or false when the key
            // has no value, becomes the enabled state of the random-effect preference.
            if (key.equals("PREF_CAPTURE_N")) {
                Preference  preference = findPreference("PREF_RANDOM_EFFECT");
                preference.setEnabled(sharedPreferences.getBoolean(key, false));
            }
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Returning false leaves the click to the preference's default handling.
            return false;
        }

        /**
         * Chooses the three string arrays for settingsMode and loads them into the fields. It then
         * attaches listeners that keep the PrefsStore entry and the summary in step with the
         * dialog.
         */
        private void setupRandomOpsPreference() {
            // collect preference entries
            int entriesRes = R.array.defaultCameraRandomOpsEntries;
            int valuesRes = R.array.defaultCameraRandomOpsValues;
            int defaultValuesRes = R.array.defaultCameraRandomOpsDefaultValues;
            // Modes 1 to 4 select camera arrays, 11, 21 and 41 select editor arrays, and 31 to 33
            // select the three collage-editor variants; mode 1 and any unlisted mode keep the
            // default camera arrays set above.
            switch (settingsMode) {
                case 1:
                    break;
                case 2:
                    entriesRes = R.array.blenderCameraRandomOpsEntries;
                    valuesRes = R.array.blenderCameraRandomOpsValues;
                    defaultValuesRes = R.array.blenderCameraRandomOpsDefaultValues;
                    break;
                case 3:
                    entriesRes = R.array.collageCameraRandomOpsEntries;
                    valuesRes = R.array.collageCameraRandomOpsValues;
                    defaultValuesRes = R.array.collageCameraRandomOpsDefaultValues;
                    break;
                case 4:
                    entriesRes = R.array.shapeCameraRandomOpsEntries;
                    valuesRes = R.array.shapeCameraRandomOpsValues;
                    defaultValuesRes = R.array.shapeCameraRandomOpsDefaultValues;
                    break;
                case 11:
                    entriesRes = R.array.defaultEditorRandomOpsEntries;
                    valuesRes = R.array.defaultEditorRandomOpsValues;
                    defaultValuesRes = R.array.defaultEditorRandomOpsDefaultValues;
                    break;
                case 21:
                    entriesRes = R.array.blenderEditorRandomOpsEntries;
                    valuesRes = R.array.blenderEditorRandomOpsValues;
                    defaultValuesRes = R.array.blenderEditorRandomOpsDefaultValues;
                    break;
                case 41:
                    entriesRes = R.array.shapeEditorRandomOpsEntries;
                    valuesRes = R.array.shapeEditorRandomOpsValues;
                    defaultValuesRes = R.array.shapeEditorRandomOpsDefaultValues;
                    break;
                case 31:
                    entriesRes = R.array.collageEditorGRandomOpsEntries;
                    valuesRes = R.array.collageEditorGRandomOpsValues;
                    defaultValuesRes = R.array.collageEditorGRandomOpsDefaultValues;
                    break;
                case 32:
                    entriesRes = R.array.collageEditorSRandomOpsEntries;
                    valuesRes = R.array.collageEditorSRandomOpsValues;
                    defaultValuesRes = R.array.collageEditorSRandomOpsDefaultValues;
                    break;
                case 33:
                    entriesRes = R.array.collageEditorFRandomOpsEntries;
                    valuesRes = R.array.collageEditorFRandomOpsValues;
                    defaultValuesRes = R.array.collageEditorFRandomOpsDefaultValues;
                    break;
                default:
                    break;
            }
            entries = getResources().getStringArray(entriesRes);
            values = getResources().getStringArray(valuesRes);
            defaultValues = getResources().getStringArray(defaultValuesRes);

            final MultiSelectListPreference preference = (MultiSelectListPreference)findPreference("PREF_RANDOM_OPERATIONS");
            preference.setEntries(entries);
            preference.setEntryValues(values);
            // Shows the stored selection, or the mode's default values when nothing is stored.
            preference.setValues(getSelectedOps());

            preference.setSummary(getSummaryText());

            // Reloads the stored set on every click, so the dialog opens with what PrefsStore
            // holds for this mode; returning true marks the click as handled.
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference clicked) {
                    preference.setValues(getSelectedOps());
                    return true;
                }
            });
            // Copies each accepted selection into PrefsStore under the mode's key and refreshes
            // the summary. Returning true accepts the change; a null value is also accepted, but
            // it is not stored.
            preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference changed, Object newValue) {
                    if (newValue != null) {
                        Set<String> selected = (Set<String>)newValue;
                        PrefsStore.getInstance().putStringSet("PREF_SETTINGS_RANDOM_OPS" + settingsMode, selected);
                        preference.setSummary(getSummaryText());
                    }
                    return true;
                }
            });
        }

        /**
         * Starts from the mode's default values and replaces them with the stored set when
         * PrefsStore has an instance; without an instance the defaults are returned.
         */
        private Set<String> getSelectedOps() {
            Set<String> selected = new HashSet<String> (Arrays.asList(defaultValues));
            if (PrefsStore.getInstance() != null)
                selected = PrefsStore.getInstance().getStringSet("PREF_SETTINGS_RANDOM_OPS" + settingsMode, selected);

            return  selected;
        }

        /**
         * Prepends each label, so labels appear in reverse iteration order. Iterating values a
         * then b, labelled Alpha and Beta, gives "[BETA]  [ALPHA]  ", which is then inserted into
         * the summary string resource. An empty selection inserts an empty string.
         */
        private String getSummaryText() {
            String selectedStr = "";
            Iterator<String> iter = getSelectedOps().iterator();
            while (iter.hasNext()) {
                String item = iter.next();
                selectedStr = "[" + toEntryLabel(item) + "] " + " " + selectedStr;
            }
            return getString(R.string.pref_random_operations_summary, selectedStr);
        }

        /**
         * Finds the index whose values entry equals item and upper-cases the label at that index
         * in entries; a value not found yields an empty label, shown as "[]".
         */
        private String toEntryLabel(String item) {
            String entryLabel = "";
            for (int i = 0; i < entries.length; i++) {
                if (item.equals(values[i])) {
                    entryLabel = entries[i];
                    break;
                }
            }
            return entryLabel.toUpperCase();
        }
    }

    /**
     * Returns the stored random-operations set for mode, or that mode's default values when
     * nothing is stored. It uses the same mode mapping and key as the fragment, but only the
     * default-values arrays, and expects PrefsStore to be initialised already.
     */
    public static Set<String> getRandomOpsDefaults(int mode, Context ctx) {
        int defaultValuesRes = R.array.defaultCameraRandomOpsDefaultValues;
        switch (mode) {
            case 1:
                break;
            case 2:
                defaultValuesRes = R.array.blenderCameraRandomOpsDefaultValues;
                break;
            case 3:
                defaultValuesRes = R.array.collageCameraRandomOpsDefaultValues;
                break;
            case 4:
                defaultValuesRes = R.array.shapeCameraRandomOpsDefaultValues;
                break;
            case 11:
                defaultValuesRes = R.array.defaultEditorRandomOpsDefaultValues;
                break;
            case 21:
                defaultValuesRes = R.array.blenderEditorRandomOpsDefaultValues;
                break;
            case 41:
                defaultValuesRes = R.array.shapeEditorRandomOpsDefaultValues;
                break;
            case 31:
                defaultValuesRes = R.array.collageEditorGRandomOpsDefaultValues;
                break;
            case 32:
                defaultValuesRes = R.array.collageEditorSRandomOpsDefaultValues;
                break;
            case 33:
                defaultValuesRes = R.array.collageEditorFRandomOpsDefaultValues;
                break;
            default:
                break;
        }

        // For example, mode 21 reads PREF_SETTINGS_RANDOM_OPS21 and falls back to
        // blenderEditorRandomOpsDefaultValues.
        Set<String> selected = PrefsStore.getInstance().getStringSet("PREF_SETTINGS_RANDOM_OPS" + mode
                , new HashSet<String>(Arrays.asList(ctx.getResources().getStringArray(defaultValuesRes))));

        return  selected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_settings);

        // Initialises ImageUtil with this activity before the settings fragment is added.
        ImageUtil.getInstance(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Display the fragment as the main content.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new SettingsFragment())
                .commit();

        // Runs after the fragment transaction has been committed; the base version does nothing.
        initExtras();
    }

    /**
     * Empty hook that subclasses can override to read further intent extras.
     */
    protected void initExtras() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow does anything, acting as a back press; returning true
        // reports every item, handled or not, as consumed.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
