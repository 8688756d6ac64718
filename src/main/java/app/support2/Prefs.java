/*
 * Wraps two SharedPreferences files: one named after the app's package in private mode, and the
 * app's default preferences. Both are opened when the class loads, so App.context must be set
 * first. Getters return fixed defaults for absent keys, and setters write with apply, which
 * updates memory at once and saves to disk later.
 */
package app.support2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.solriren.bloodpressureapp.core.App;

import app.preference.AppUtils;

public class Prefs {

    static final public SharedPreferences prefs = App.context.getSharedPreferences(App.context.getPackageName(), Context.MODE_PRIVATE);
    static final public SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(App.context);

    static public String analysisSection(boolean isPremiumUser) {
        // Both default strings are built before getString runs, even when the key is already
        // stored.
        return isPremiumUser ?
                prefs.getString("premium_analysis_section", AppUtils.categoriesToString(AppUtils.getCategories(true))) :
                prefs.getString("non_premium_analysis_section", AppUtils.categoriesToString(AppUtils.getCategories(false)));
    }

    public static void setTipAlarmStep(int i) {
        prefs.edit().putInt("tip_alarm_step", i).apply();
    }

    public static void setTipAlarmsStep(int i) {
        prefs.edit().putInt("tip_alarms_step", i).apply();
    }

    public static void setTipAnalysisStep(int i) {
        prefs.edit().putInt("tip_analysis_step", i).apply();
    }

    public static void setTipFilterStep(int i) {
        prefs.edit().putInt("tip_filter_step", i).apply();
    }


    public static void setTipReadingsStep(int i) {
        prefs.edit().putInt("tip_readings_step", i).apply();
    }

    public static void setTipReadingStep(int i) {
        prefs.edit().putInt("tip_reading_step", i).apply();
    }


    public static int getUserActionsSinceReset(){
        return prefs.getInt("user_actions_since_latest_reset", 0);
    }

    public static int getInitialReading() {
        // Returns 0 until setInitialReading stores a value.
        return prefs.getInt("initial_reading", 0);
    }

    public static void setInitialReading(int value) {
        prefs.edit().putInt("initial_reading", value).apply();
    }


    public static int getInitializations() {
        return prefs.getInt("number_of_initializations", 0);
    }

    /**
     * Unlike the other setters, this writes to the default preferences file rather than the
     * package-named one.
     */
    public static void setBloodPressureClassification(String value) {
        defaultPrefs.edit().putString("blood_pressure_classification", value).apply();
    }


    public static boolean getUserLikeApp(){
        // An absent key counts as the user liking the app.
        return prefs.getBoolean("user_like_app", true);
    }


}
