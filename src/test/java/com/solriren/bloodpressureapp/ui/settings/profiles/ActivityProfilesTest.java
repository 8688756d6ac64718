/*
 * Drives the profiles screen through switching, renaming and removing profiles, all backed by the
 * app database reached through AlarmRepository. The test adds a second profile, Dad, and gives
 * each profile one reading, then clicks list rows and answers their dialogs, idling after each
 * click so database writes and list updates finish before the checks. Dad is removed only after
 * switching back to the first profile, and the add button must lead to the premium screen.
 */
package com.solriren.bloodpressureapp.ui.settings.profiles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.model.database.entity.Profile;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.testing.SettingsHost;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import repository.AlarmRepository;

@RunWith(RobolectricTestRunner.class)
public class ActivityProfilesTest {
    @Before
    public void reset() {
        SettingsHost.reset();
    }


    /**
     * Inserts a 120/80 reading with pulse 60, dated today at midnight, for the given profile and
     * returns the row id from insert, which is used to look the reading up after removal.
     */
    private static long addReading(long profileId) {
        Reading reading = new Reading();
        reading.profileId = profileId;
        reading.systolic = 120;
        reading.diastolic = 80;
        reading.pulse = 60;
        reading.date = LocalDate.now();
        reading.time = LocalTime.MIDNIGHT;
        return AlarmRepository.database.getReadingDao().insert(reading);
    }

    /**
     * Measures with unspecified specs (0) and lays the list out in a 1000 by 2000 box, so its rows
     * match the adapter's current data before their texts are joined.
     */
    private static String rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return SettingsHost.texts(list);
    }

    @Test
    public void switchRenameRemoveAndAddIsPremium() {
        SettingsHost.start();
        // The profile selected after SettingsHost.start.
        long me = AlarmRepository.selectedProfile.profileId;
        long dad = AlarmRepository.database.getProfileDao().insert(new Profile("Dad", false));
        addReading(me);
        long dadReading = addReading(dad);
        ActivityProfiles screen = Robolectric.buildActivity(ActivityProfiles.class).setup().get();
        // Gives the list time to load both profiles before rows are clicked.
        SettingsHost.idle(10);
        RecyclerView list = screen.profilesList;

        // switch to Dad
        list.getChildAt(1).findViewById(R.id.radioButton_profile).performClick();
        SettingsHost.idle(10);
        assertEquals(dad, AlarmRepository.selectedProfile.profileId);
        // The switch is checked both in the repository's selected profile and in what the profile
        // DAO reports as selected.
        assertTrue(AlarmRepository.database.getProfileDao().getSelected().profileId == dad);

        // rename the first
        list.getChildAt(0).findViewById(R.id.imageView_editProfile).performClick();
        SettingsHost.idle(5);
        // The edit dialog opened by the row's edit icon.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText_editProfileName)).setText("Mum");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SettingsHost.idle(10);
        // The rename changed only the first row; Dad's row is untouched.
        assertEquals("Mum\nDad\n", rows(list));

        // remove Dad's profile with its reading: not while selected, so switch back first
        list.getChildAt(0).findViewById(R.id.radioButton_profile).performClick();
        SettingsHost.idle(10);
        // Dad's edit dialog: its neutral button opens a second dialog, whose positive button
        // confirms the removal.
        list.getChildAt(1).findViewById(R.id.imageView_editProfile).performClick();
        SettingsHost.idle(5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        SettingsHost.idle(5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SettingsHost.idle(10);
        assertEquals("Mum\n", rows(list));
        // Removing the profile also removed its reading, while the first profile's reading stays.
        assertNull(AlarmRepository.database.getReadingDao().getById(dadReading, dad));
        assertNotNull(AlarmRepository.database.getReadingDao().getLatest(me));

        // With two profiles having existed, adding another opens the premium feature screen.
        screen.findViewById(R.id.fab_addProfile).performClick();
        Intent premium = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPremiumFeature.class.getName(), premium.getComponent().getClassName());
    }
}
