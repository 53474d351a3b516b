/*
 * Builds the settings screen in code. Theme and the three text sizes are ordinary ListPreferences
 * saved as strings in the default preferences, and the theme listener also switches the night mode
 * at once. The number of definitions bypasses that storage: its choice is not persisted, and its
 * listener writes the chosen index as an int to "engdict".
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.dortano.idict.activities.NavMain;

import app.dictionary.OptionValues;

/**
 * The choices the rest of the app reads: the theme and the three text sizes in the default
 * preferences, and the number of definitions as an index into OptionValues.defCountOptions,
 * an int under "no_of_defs" in the preferences named "engdict".
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        setPreferenceScreen(screen);

        ListPreference theme = addChoice(screen, "cur_theme", "Theme", new String[]{"Light", "Dark"}, new String[]{"light", "dark"}, "light");
        theme.setOnPreferenceChangeListener((preference, value) -> {
            // "dark" turns night mode on and any other value turns it off; returning true lets the
            // new value be saved.
            AppCompatDelegate.setDefaultNightMode("dark".equals(value) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            return true;
        });

        String[] sizes = new String[OptionValues.fontSizes.length];
        for (int i = 0; i < sizes.length; i++) {
            // ListPreference values are strings, so each font size becomes its text, e.g. 22
            // becomes "22"; the defaults below are written the same way.
            sizes[i] = "" + OptionValues.fontSizes[i];
        }
        addChoice(screen, "pref_eng_word_size", "Word size", OptionValues.sizeNames, sizes, "22");
        addChoice(screen, "pref_def_size", "Definition size", OptionValues.sizeNames, sizes, "18");
        addChoice(screen, "pref_exm_size", "Example size", OptionValues.sizeNames, sizes, "14");

        String[] indexes = new String[OptionValues.defCountOptions.length];
        for (int i = 0; i < indexes.length; i++) {
            // Values "0", "1" and so on, so the value picked is the index of its name in
            // defCountOptions.
            indexes[i] = "" + i;
        }
        SharedPreferences engdict = context.getSharedPreferences("engdict", Context.MODE_PRIVATE);
        ListPreference defCount = new ListPreference(context);
        // kept as an int in "engdict", not as the string a ListPreference would store
        defCount.setPersistent(false);
        setChoice(defCount, "no_of_defs", "Number of definitions", OptionValues.defCountOptions, indexes);
        screen.addPreference(defCount);
        // Shows the saved index, 2 when none is saved; since the preference is not persistent,
        // this writes nothing.
        defCount.setValue("" + engdict.getInt("no_of_defs", 2));
        defCount.setOnPreferenceChangeListener((preference, value) -> {
            // Turns the chosen value, e.g. "1", back into the int index.
            engdict.edit().putInt("no_of_defs", Integer.parseInt((String) value)).apply();
            return true;
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavMain.setTitleText("Settings");
    }

    private ListPreference addChoice(PreferenceScreen screen, String key, String title, String[] names, String[] values, String defaultValue) {
        ListPreference choice = new ListPreference(screen.getContext());
        setChoice(choice, key, title, names, values);
        // Set before the preference joins the screen, which is when it takes its saved value or
        // this default.
        choice.setDefaultValue(defaultValue);
        screen.addPreference(choice);
        return choice;
    }

    /**
     * Key, titles and entries shared by addChoice and the definition-count choice.
     */
    private void setChoice(ListPreference choice, String key, String title, String[] names, String[] values) {
        choice.setKey(key);
        choice.setTitle(title);
        choice.setDialogTitle(title);
        choice.setEntries(names);
        choice.setEntryValues(values);
        // each choice shows its current value
        choice.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
    }
}
