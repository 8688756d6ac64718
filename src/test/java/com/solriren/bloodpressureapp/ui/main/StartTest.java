package com.solriren.bloodpressureapp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowAlarmManager;

import analysis.AnalysisFragment;
import app.support2.Prefs;
import com.solriren.bloodpressureapp.testing.AnalysisHost;
import readings.ReadingsFragment;
import settings.SettingsContainerFragment;
import ui.alarms.AlarmsFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void clearStoredState() {
        // Prefs keeps one SharedPreferences for the whole test run; each test starts as a new install.
        Prefs.prefs.edit().clear().commit();
    }

    @After
    public void releaseAnalysisThread() throws Exception {
        AnalysisHost.forgetBackgroundChoreographers();
    }

    /** Starts the launcher as the phone does and returns the screen the start work opens. */
    private static Intent start() throws InterruptedException {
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
        assertEquals(1, Prefs.prefs.getInt("number_of_initializations", 0));
    }

    @Test
    public void thirdStartOfAnUnpaidUserOffersTheDiscount() throws Exception {
        Prefs.prefs.edit().putInt("number_of_initializations", 2).apply();
        Intent next = start();
        assertEquals(ActivityPremium.class.getName(), next.getComponent().getClassName());
        long begin = Prefs.prefs.getLong("discount_start_date", 0);
        long end = Prefs.prefs.getLong("discount_end_date", 0);
        assertEquals(24 * 60 * 60 * 1000L, end - begin, 1000);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        assertNotNull(reminder);
        assertEquals(PremiumDiscountReceiver.class.getName(),
                shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(end - 90 * 60 * 1000L, reminder.triggerAtTime, 3 * 60 * 1000);
    }

    @Test
    public void tabsShowTheirScreensAndBackReturns() throws Exception {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, start()).setup();
        ActivityMain main = controller.get();
        BottomNavigationView bar = main.findViewById(R.id.nav_view);
        int[] tabs = {R.id.navigation_analysis, R.id.navigation_alarms, R.id.navigation_setting};
        Class<?>[] screens = {AnalysisFragment.class, AlarmsFragment.class, SettingsContainerFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            bar.setSelectedItemId(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            assertTrue(screens[i].isInstance(shown));
        }
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof AlarmsFragment);
        assertEquals(R.id.navigation_alarms, bar.getSelectedItemId());

        bar.setSelectedItemId(R.id.navigation_premium);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityPremium.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
