/*
 * Shows the export screen. Checkboxes pick readings, stats and charts, an ExportViewModel carries
 * a message the activity observes, and a filter action in the toolbar opens a dialog and shows a
 * badge. Readings load on App.executor when the screen is created. Activity results then drive
 * further work: a DEFAULT_CODE result with RESULT_OK reloads the readings, unless the navigator is
 * still marked as transitioning. A REQUEST_CODE_CREATE_DOCUMENT result passes the returned
 * document intent to WorkbookWriteTask on the executor. The floating button creates the export
 * file for premium users and otherwise starts PremiumNavigationListener.
 */
package com.solriren.bloodpressureapp.ui.settings.export;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import app.ads.NativeAds;

import com.google.android.gms.tasks.Tasks;

import callbacks.WorkbookWriteTask;
import callbacks.ExportReadingsListener;

import app.export.CreateExportFileListener;
import app.export.ExportViewModel;
import app.export.OpenExportDialogListener;
import app.export.ReadingsLoadCallback;

import exporting.LoadExportReadingsCallable;
import exporting.ExportCountObserver;

import java.util.ArrayList;
import java.util.Collections;

import premium.listeners.PremiumNavigationListener;

import app.screens.ActivityNavigator;
import app.screens.AdActivity;

import app.support2.AnalyticsEvent;

import app.ui.NestedScrollElevationListener;

public class ActivityExport extends AdActivity {
    /**
     * Request codes are matched in onActivityResult; each value must stay distinct so results are
     * not confused.
     */
    public static final int DEFAULT_CODE = 0;
    public static final int REQUEST_CODE_CREATE_DOCUMENT = 6;
    /**
     * These public views are assigned in onCreate and stay null before it runs.
     */
    public CheckBox readingsCheckBox;
    public CheckBox statsCheckBox;
    public CheckBox chartsCheckBox;
    public ExportViewModel viewModel;
    /**
     * Set only in onCreateOptionsMenu, so it is null until the menu has been created.
     */
    public View badgeView;
    /**
     * Shared state between onCreate and onActivityResult. This file only sets transitioning to
     * true, and while it is true, DEFAULT_CODE results do not reload readings.
     */
    public final ActivityNavigator navigator = new ActivityNavigator();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export);
        
        loadAd(NativeAds.AdPlacement.Export, R.id.nativeAdView_exportAd, R.id.frameLayout_exportAd);
        
        App.logEvent(AnalyticsEvent.act_export, null);
        
        // A provider scoped to the activity returns the same ExportViewModel across configuration
        // changes. Because the observer is bound to this lifecycle, it is called only while the
        // activity is started.
        viewModel = new ViewModelProvider(this).get(ExportViewModel.class);
        viewModel.message.observe(this, new ExportCountObserver(this));
        
        Toolbar toolbar = findViewById(R.id.toolbar_export);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        readingsCheckBox = findViewById(R.id.checkbox_readings);
        statsCheckBox = findViewById(R.id.checkbox_stats);
        chartsCheckBox = findViewById(R.id.checkbox_charts);
        
        ((NestedScrollView) findViewById(R.id.nestedScrollView_exportContainer)).setOnScrollChangeListener(new NestedScrollElevationListener(toolbar, getResources().getDimension(R.dimen.dp8)));
        ExtendedFloatingActionButton fab = findViewById(R.id.fab_export);
        View.OnClickListener fabOnClickListener;
        if (App.isPremium()) {
            fab.setIconResource(R.drawable.ic_export);
            fabOnClickListener = new CreateExportFileListener(this);
        } else {
            fab.setIconResource(R.drawable.ic_premium);
            fabOnClickListener = new PremiumNavigationListener(this, 1);
        }
        fab.setOnClickListener(fabOnClickListener);
        
        // Set before the background load is queued, so a DEFAULT_CODE result that arrives during
        // the load cannot start a second one.
        navigator.transitioning = true;
        
        Tasks.call(App.executor, new LoadExportReadingsCallable(this, 3)).addOnSuccessListener(new ReadingsLoadCallback(this));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_export, menu);
        
        // A custom action view gets its own clicks and does not go through onOptionsItemSelected,
        // which is why the listener is attached here.
        final View actionView = menu.findItem(R.id.action_filter).getActionView();
        actionView.setOnClickListener(new OpenExportDialogListener(this));
        badgeView = actionView.findViewById(R.id.view_badge);
        // The badge is refreshed each time the menu is created, for example after
        // invalidateOptionsMenu.
        navigator.showFilterBadge(ExportViewModel.class, badgeView);
        
        return super.onCreateOptionsMenu(menu);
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
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode) {
            case DEFAULT_CODE:
                // Both conditions are needed. For example, a RESULT_CANCELED result, or any result
                // while transitioning is true, skips the reload.
                if (!navigator.transitioning && resultCode == RESULT_OK)
                    Tasks.call(App.executor, new LoadExportReadingsCallable(this, 3))
                            .addOnSuccessListener(new ExportReadingsListener(this, 3));
                break;
            case REQUEST_CODE_CREATE_DOCUMENT:
                // The document Uri must be present. Writing the workbook runs on App.executor, so
                // the file I/O stays off the main thread.
                if (resultCode == RESULT_OK && data != null && data.getData() != null)
                    App.executor.execute(new WorkbookWriteTask(this, data));
                break;
        }
    }
}
