/*
 * Starts the app through its splash screen, as the launcher does, and checks what the start work
 * does. A first start opens the readings tab, asks for the location, and sets ESC when location is
 * granted in Germany. A third start of an unpaid user opens the premium offer and schedules the
 * discount reminder. The bottom tabs switch screens, back returns to the earlier tab, and the add
 * button survives a recreate. Every test begins with empty preferences and AHA, and afterwards it
 * forgets the analysis thread's Choreographer and sets AHA again.
 */
package com.solriren.bloodpressureapp.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;
import com.solriren.bloodpressureapp.ui.premium.PremiumDiscountReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import analysis.AnalysisFragment;
import app.support2.Prefs;
import classification.ClassificationSystems;
import com.solriren.bloodpressureapp.testing.AnalysisHost;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import preferences.AppSettings;
import readings.ReadingsFragment;
import settings.SettingsContainerFragment;
import ui.alarms.AlarmsFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void clearStoredState() {
        // Prefs keeps one SharedPreferences for the whole test run; each test starts as a new install.
        Prefs.prefs.edit().clear().commit();
        // Starting on AHA gives the location test a known guideline to change from.
        AppSettings.setClassificationSystem(ClassificationSystems.AHA);
    }

    /**
     * The tabs test opens Analysis, whose background Choreographer would stall Robolectric's
     * reset. The location test leaves ESC selected, hence AHA again.
     */
    @After
    public void releaseAnalysisThread() throws Exception {
        AnalysisHost.forgetBackgroundChoreographers();
        AppSettings.setClassificationSystem(ClassificationSystems.AHA);
    }

    /** Starts the launcher as the phone does and returns the screen the start work opens. */
    private static Intent start() throws InterruptedException {
        // The start work runs off the main thread. The main looper is idled up to 200 times,
        // sleeping 20 ms between polls, until the splash has started the next screen. The splash
        // must be finishing when it does.
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).create().start().resume().get();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                assertTrue(splash.isFinishing());
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the start opened no screen");
    }

    @Test
    public void firstStartOpensTheReadingsTab() throws Exception {
        Intent next = start();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof ReadingsFragment);
        // number_of_initializations counts starts, so it is 1 after the first one.
        assertEquals(1, Prefs.prefs.getInt("number_of_initializations", 0));
    }

    /** The first start asks for the location; a denial keeps AHA, a grant in Germany sets ESC; the second start asks nothing. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void firstStartAsksForLocationToSetTheGuideline() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, start()).setup().get();
        // The permission request follows the start work, so the test waits for it.
        ReadingsHost.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        // The same request is answered twice. A denial keeps AHA; a grant under the de-DE locale
        // selects ESC and shows a toast ending in "ESC".
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(ClassificationSystems.AHA, ClassificationSystems.getSelected());
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ClassificationSystems.ESC, ClassificationSystems.getSelected());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("ESC"));

        ActivityMain second = Robolectric.buildActivity(ActivityMain.class, start()).setup().get();
        // The second start raises the count to 2.
        assertEquals(2, Prefs.getInitializations());
        // Each waitFor(() -> true) idles the looper's clock by 20 ms and returns, which gives any
        // late permission request 200 ms to appear.
        for (int i = 0; i < 10; i++)
            ReadingsHost.waitFor(() -> true);
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void thirdStartOfAnUnpaidUserOffersTheDiscount() throws Exception {
        // With two earlier starts stored, this start is the third.
        Prefs.prefs.edit().putInt("number_of_initializations", 2).apply();
        Intent next = start();
        assertEquals(ActivityPremium.class.getName(), next.getComponent().getClassName());
        long begin = Prefs.prefs.getLong("discount_start_date", 0);
        long end = Prefs.prefs.getLong("discount_end_date", 0);
        // The discount lasts 24 hours, with 1 s of tolerance for the time the start takes.
        assertEquals(24 * 60 * 60 * 1000L, end - begin, 1000);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        assertNotNull(reminder);
        assertEquals(PremiumDiscountReceiver.class.getName(),
                shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());
        // The reminder fires 90 minutes before the discount ends, that is 22.5 hours after it
        // begins, within 3 minutes.
        assertEquals(end - 90 * 60 * 1000L, reminder.triggerAtTime, 3 * 60 * 1000);
    }

    @Test
    public void tabsShowTheirScreensAndBackReturns() throws Exception {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, start()).setup();
        ActivityMain main = controller.get();
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        View fab = main.findViewById(R.id.fab_new_reading_or_alarm);
        assertEquals(main.getString(R.string.add_reading), fab.getContentDescription());
        // Premium is the third menu item. It opens an activity rather than a fragment, so it is
        // checked apart from the parallel arrays below.
        assertEquals(R.id.navigation_premium, bar.getMenu().getItem(2).getItemId());
        int[] tabs = {R.id.navigation_analysis, R.id.navigation_alarms, R.id.navigation_setting};
        Class<?>[] screens = {AnalysisFragment.class, AlarmsFragment.class, SettingsContainerFragment.class};
        // Index i pairs a tab, the fragment it must show, and whether the add button is visible
        // there.
        boolean[] fabShown = {false, true, false};
        for (int i = 0; i < tabs.length; i++) {
            bar.setSelectedItemId(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            assertTrue(screens[i].isInstance(shown));
            assertEquals(fabShown[i], fab.getVisibility() == View.VISIBLE);
        }
        // Back from Settings returns to Alarms, the tab before it, and the button switches back to
        // adding an alarm.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof AlarmsFragment);
        assertEquals(R.id.navigation_alarms, bar.getSelectedItemId());
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertEquals(main.getString(R.string.add_alarm), fab.getContentDescription());

        // Selecting the premium tab records a start of ActivityPremium.
        bar.setSelectedItemId(R.id.navigation_premium);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityPremium.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A turn recreates the screen: the button stays hidden on Analysis and Settings and opens its editor on Readings and Alarms.
        int[] turned = {R.id.navigation_analysis, R.id.navigation_home, R.id.navigation_setting, R.id.navigation_alarms};
        // Each pass selects a tab, recreates the screen and reads the views through
        // controller.get(), because a recreate replaces the activity instance.
        for (int tab : turned) {
            ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).setSelectedItemId(tab);
            shadowOf(Looper.getMainLooper()).idle();
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            View turnedFab = controller.get().findViewById(R.id.fab_new_reading_or_alarm);
            boolean shown = tab == R.id.navigation_home || tab == R.id.navigation_alarms;
            assertEquals(shown, turnedFab.getVisibility() == View.VISIBLE);
            if (shown) {
                // Where the button is shown, clicking it must start some editor screen.
                turnedFab.performClick();
                assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
            }
        }
    }
}
