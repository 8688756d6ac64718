package com.solriren.bloodpressureapp.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.DateTime;

import app.support2.AnalyticsEvent;

public class ActivityAbout extends BaseActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        App.logEvent(AnalyticsEvent.act_about, null);
        
        Toolbar toolbar = findViewById(R.id.toolbar_about);
        setSupportActionBar(toolbar);
        // getSupportActionBar() only returns the toolbar after setSupportActionBar has run, so
        // these two calls must keep this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        TextView copyrightTextView = findViewById(R.id.textView_copyright);
        DateTime now = DateTime.now();
        copyrightTextView.setText(getString(R.string.copyright, String.valueOf(now.getYear())));
    }
    
    @Override
    public void onBackPressed() {
        // Opened as the task root: go back to the settings tab of the main screen
        if (isTaskRoot()) {
            Intent intent = new Intent(this, ActivityMain.class);
            // CLEAR_TASK works only together with NEW_TASK. It removes this screen and everything
            // else in the task, so the main screen becomes the new root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("fragment_navigation_id", R.id.navigation_setting);
            intent.putExtra("fragment_from_bottom_bar_selection_not_back_button", false);
            intent.putIntegerArrayListExtra("fragment_back_stack", new ArrayList<>(Collections.singletonList(R.id.navigation_home)));
            startActivity(intent);
        } else getOnBackPressedDispatcher().onBackPressed();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is sent through onBackPressed so it gets the same task-root handling. The
        // result of super is still returned rather than true.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        
        return super.onOptionsItemSelected(item);
    }
}
