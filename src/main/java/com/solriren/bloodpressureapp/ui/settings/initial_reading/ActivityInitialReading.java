/*
 * Lets the user pick how the initial reading is chosen, from three radio buttons (smart, last,
 * fixed), starting from the saved preference. Premium users get the icons cleared from the last
 * and fixed buttons. Each button gets its own change listener, which is attached only after the
 * saved state has been applied. The fixed option also has an edit action that opens a dialog
 * pre-filled from the saved fixed reading. The info menu item shows an explanation dialog, and
 * openPremiumFeature opens the premium feature screen with a scene transition.
 */
package com.solriren.bloodpressureapp.ui.settings.initial_reading;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;

import app.preference.AppUtils;

import initialreading.FixedEntryListener;
import initialreading.FixedReadingDialog;
import initialreading.ReadingInfoDialog;
import initialreading.SmartEntryListener;

import java.util.ArrayList;
import java.util.Collections;

import app.screens.AdActivity;

import filterui.CheckedChangeHandler;

import app.support2.AnalyticsEvent;
import app.support2.Prefs;

public class ActivityInitialReading extends AdActivity {
    public static final int DEFAULT_CODE = 0;
    public RadioButton smartEntryButton;
    public RadioButton lastEntryButton;
    public RadioButton fixedEntryButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial_reading);
        
        App.logEvent(AnalyticsEvent.act_initial_reading, null);
        
        Toolbar toolbar = findViewById(R.id.toolbar_initialReading);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        smartEntryButton = findViewById(R.id.radioButton_smartEntry);
        lastEntryButton = findViewById(R.id.radioButton_lastEntry);
        fixedEntryButton = findViewById(R.id.radioButton_fixedEntry);
        if (App.isPremium()) {
            // setCompoundDrawables with all nulls removes any icon the layout gave these two
            // buttons.
            lastEntryButton.setCompoundDrawables(null, null, null, null);
            fixedEntryButton.setCompoundDrawables(null, null, null, null);
        }
        
        // 0 = smart entry, 1 = last entry, 2 = fixed entry
        int initialReading = Prefs.getInitialReading();
        // A saved value outside 0 to 2 leaves all three buttons unchecked.
        smartEntryButton.setChecked(initialReading == 0);
        lastEntryButton.setChecked(initialReading == 1);
        fixedEntryButton.setChecked(initialReading == 2);
        
        // Listeners are attached after the initial setChecked calls, so restoring the saved choice
        // does not fire them.
        smartEntryButton.setOnCheckedChangeListener(new SmartEntryListener(this));
        lastEntryButton.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        fixedEntryButton.setOnCheckedChangeListener(new FixedEntryListener(this));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Besides up and info, other item ids fall through to super, whose result is returned for
        // every item.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        else if (item.getItemId() == R.id.action_info)
            new ReadingInfoDialog().show(getSupportFragmentManager(), "dialog_initial_reading_info");
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onBackPressed() {
        // Opened as the task root: go back to the settings tab of the main screen
        if (isTaskRoot()) {
            Intent intent = new Intent(this, ActivityMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("fragment_navigation_id", R.id.navigation_setting);
            intent.putExtra("fragment_from_bottom_bar_selection_not_back_button", false);
            intent.putIntegerArrayListExtra("fragment_back_stack", new ArrayList<>(Collections.singletonList(R.id.navigation_home)));
            startActivity(intent);
        } else getOnBackPressedDispatcher().onBackPressed();
    }
    
    /**
     * The View parameter gives this method the signature a layout onClick attribute needs.
     */
    public void onEditFixedEntry(View view) {
        // If fixed entry is already checked, setChecked(true) would not change the state or fire a
        // listener, so the dialog is shown directly. Otherwise, checking the button hands control
        // to FixedEntryListener.
        if (fixedEntryButton.isChecked()) showFixedEntryDialog();
        else // If not selected yet, select the fixed entry option first
            fixedEntryButton.setChecked(true);
    }
    
    public final void openPremiumFeature() {
        Intent intent = new Intent(ActivityInitialReading.this, ActivityPremiumFeature.class);
        // The extra carries a string resource id as an int, not the text itself.
        intent.putExtra("activate_premium_explanation", R.string.initial_reading_premium_explanation);
        // The options bundle comes from this activity's window, so the transition runs from this
        // screen to the premium feature screen.
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(ActivityInitialReading.this).toBundle());
    }
    
    public final void showFixedEntryDialog() {
        // Uses the built-in "110/70/60" when no fixed reading has been saved under
        // "initial_reading_fixed". The dialog receives the parsed list.
        FixedReadingDialog dialogFragment = new FixedReadingDialog(AppUtils.parseIntegerList(Prefs.prefs.getString("initial_reading_fixed", "110/70/60")));
        // The tag lets the fragment manager find this dialog again after recreation.
        dialogFragment.show(getSupportFragmentManager(), "dialog_initial_reading_fixed_entry");
    }
    
}
