/*
 * Shows the tag screen: a native ad, a toolbar that changes elevation as the content scrolls, and
 * a floating add button whose icon and click handler depend on premium status. The tag chips are
 * filled only after AlarmRepository.load finishes on the background executor. The activity is also
 * a dialog dismiss listener, and each dismissal queues a TagsDismissTask on App.handler. Back and
 * up share the task-root handling used by the other settings screens.
 */
package com.solriren.bloodpressureapp.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import app.ui.actions.ClickAction;
import app.ui.actions.PremiumClickListener;

import app.ads.NativeAds;

import com.google.android.gms.tasks.Tasks;

import callbacks.TagChipsLoader;

import repository.AlarmRepository;

import handlers.TagsDismissTask;

import java.util.ArrayList;
import java.util.Collections;

import app.screens.AdActivity;

import app.support2.AnalyticsEvent;

import app.ui.NestedScrollElevationListener;

public class ActivityTags extends AdActivity implements DialogInterface.OnDismissListener {
    public static final int requestCode = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags);
        
        // The ad is loaded before the rest of the setup, so the ad request starts as early as
        // possible. Both view ids must exist in activity_tags.
        loadAd(NativeAds.AdPlacement.Tags, R.id.nativeAdView_tagsAd, R.id.frameLayout_tagsAd);
        
        App.logEvent(AnalyticsEvent.act_tags, null);
        
        Toolbar toolbar = findViewById(R.id.toolbar_tags);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        ((NestedScrollView) findViewById(R.id.nestedScrollView_tagsContainer)).setOnScrollChangeListener(new NestedScrollElevationListener(toolbar, getResources().getDimension(R.dimen.dp8)));
        
        ExtendedFloatingActionButton fab = findViewById(R.id.fab_addTag);
        View.OnClickListener fabOnClickListener;
        // Premium status is read once, at creation. If it changes while the screen is open, the
        // button keeps its old icon and handler until the activity is recreated.
        if (App.isPremium()) {
            fab.setIconResource(R.drawable.ic_plus);
            fabOnClickListener = new ClickAction(this, 1);
        } else {
            fab.setIconResource(R.drawable.ic_premium);
            fabOnClickListener = new PremiumClickListener(this, 1);
        }
        fab.setOnClickListener(fabOnClickListener);
        
        // The load runs on App.executor, not the main thread. Only a successful load reaches
        // TagChipsLoader, and nothing here runs on failure.
        Tasks.call(App.executor, AlarmRepository::load).addOnSuccessListener(new TagChipsLoader(this, 2));
    }
    
    @Override
    public void onBackPressed() {
        // Opened as the task root: go back to the settings tab of the main screen
        if (isTaskRoot()) {
            Intent intent = new Intent(this, ActivityMain.class);
            // NEW_TASK is required with CLEAR_TASK. Together they drop this screen so the main
            // screen starts as the root of a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("fragment_navigation_id", R.id.navigation_setting);
            intent.putExtra("fragment_from_bottom_bar_selection_not_back_button", false);
            intent.putIntegerArrayListExtra("fragment_back_stack", new ArrayList<>(Collections.singletonList(R.id.navigation_home)));
            startActivity(intent);
        } else getOnBackPressedDispatcher().onBackPressed();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reuses onBackPressed, so a tags screen opened as task root still returns to
        // the main settings tab.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Posting defers the task until the dismiss callback has returned. The task then runs on
        // the handler's thread during a later pass of its message loop, not inside the dialog's
        // dismiss call.
        App.handler.post(new TagsDismissTask(this));
    }
}
