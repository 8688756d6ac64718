/*
 * Runs the main screen: a bottom navigation bar swaps four tab fragments into nav_host_fragment,
 * the toolbar shows the chosen tab's title, and a bubble dialog can be shown inline above the bar.
 * Each selection goes through onNavigationItemSelected. When the change came from a tap, it pushes
 * the tab being left onto backStack, and onBackPressed pops that stack and reselects the popped
 * id. navigationId, fromBottomBarSelection and backStack are written in onSaveInstanceState and
 * read back in onCreate, either from the saved bundle or from launch intent extras under the same
 * keys. A granted location request picks a classification system and recreates the activity.
 */
package com.solriren.bloodpressureapp.ui.main;

import app.preference.AppUtils;

import callbacks.ActivityHost;
import callbacks.MainActivityAction;
import callbacks.PermissionRequester;
import callbacks.ToolbarHost;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.billing.PremiumDiscountScheduler;
import app.screens.AdActivity;
import app.screens.AdFragment;
import app.support2.AnalyticsEvent;
import app.support2.Prefs;
import app.ui.DiscountViewModel;
import app.ui.actions.PermissionRequestRunnable;
import app.ui.actions.ReviewStep;
import app.ui.actions.TitleObserver;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;

import classification.ClassificationSystems;

import preferences.AppSettings;

import readings.ReadingsFragment;

import java.util.ArrayList;
import java.util.Stack;

import settings.SettingsContainerFragment;

import ui.alarms.AlarmsFragment;

import analysis.AnalysisFragment;
import analysis.UiTask;

public class ActivityMain extends AdActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener, PermissionRequester, ToolbarHost, ActivityHost {

    /**
     * A permission result counts as a location grant only when it carries this request code and
     * its first result is granted.
     */
    public static final int locationRequestCode = 0;
    /**
     * Each tab fragment is created once per activity instance and reused. onNavigationItemSelected
     * swaps it into the container, and uses isAdded to tell whether the chosen tab is already
     * showing.
     */
    public final Fragment readingsFragment = new ReadingsFragment();
    public final Fragment analysisFragment = new AnalysisFragment();
    public final Fragment alarmsFragment = new AlarmsFragment();
    public final Fragment settingsFragment = new SettingsContainerFragment();
    /**
     * Holds the ids of tabs left by a bar tap, with the most recent on top; onBackPressed pops it.
     */
    public final Stack<Integer> backStack = new Stack<>();
    public Toolbar toolbar;
    public BottomNavigationView bottomNavigation;
    public MenuItem premiumMenuItem;
    public Menu optionsMenu;
    /**
     * The id of the tab now shown. When the intent has no extra it defaults to navigation_home,
     * which falls to the readings branch in both the fragment choice and setToolbarTitle.
     */
    public int navigationId;
    /**
     * Cleared by onBackPressed so that the reselection it triggers does not push the current tab;
     * any selection that passes through onNavigationItemSelected sets it back to true.
     */
    public boolean fromBottomBarSelection;
    public FloatingActionButton newReadingFab;

    /**
     * An arrow index of null gives a plain bubble. A null button text leaves that button as the
     * layout declares it, and a null listener leaves only the close button wired.
     */
    public void showInlineDialog(Integer bubbleArrowXOffsetFromLeftScreenIndex, String title,
                                 SpannableString message, String buttonAccept, String buttonReject,
                                 boolean hasCloseButton, final MainActivityAction clickListener) {

        // Only one inline dialog is kept in the container, because hideInlineDialog removes a
        // single view found by its id.
        hideInlineDialog(); // If there is a dialog, hide it first
        ViewGroup inlineDialogContainer = findViewById(R.id.constraintLayout_inline_dialog_container);
        View inlineDialog = LayoutInflater.from(this).inflate(R.layout.layout_inline_dialog,
                inlineDialogContainer, true);
        ((TextView) inlineDialog.findViewById(R.id.textView_inline_dialog_title)).setText(title);
        ((TextView) inlineDialog.findViewById(R.id.textView_inline_dialog_message)).setText(message);

        Drawable bubble;
        if (buttonAccept != null) {
            ((AppCompatButton) inlineDialog.findViewById(R.id.button_inline_dialog_accept)).setText(buttonAccept);
            inlineDialog.findViewById(R.id.button_inline_dialog_accept).setVisibility(View.VISIBLE);
        }
        if (buttonReject != null) {
            ((AppCompatButton) inlineDialog.findViewById(R.id.button_inline_dialog_reject)).setText(buttonReject);
            inlineDialog.findViewById(R.id.button_inline_dialog_reject).setVisibility(View.VISIBLE);
        }
        if (hasCloseButton) {
            inlineDialog.findViewById(R.id.imageButton_inline_dialog_close).setVisibility(View.VISIBLE);
            inlineDialog.findViewById(R.id.imageButton_inline_dialog_close).setOnClickListener(view ->
                    hideInlineDialog());
        }
        // A listener's onClose replaces the hideInlineDialog handler set just above, so the
        // listener has to hide the dialog itself; both callers in onCreate do this.
        if (clickListener != null) {
            inlineDialog.findViewById(R.id.constraintLayout_inline_dialog).setOnClickListener(v ->
                    clickListener.onDialogClick());
            inlineDialog.findViewById(R.id.button_inline_dialog_accept).setOnClickListener(v ->
                    clickListener.onAccept());
            inlineDialog.findViewById(R.id.button_inline_dialog_reject).setOnClickListener(v ->
                    clickListener.onReject());
            inlineDialog.findViewById(R.id.imageButton_inline_dialog_close).setOnClickListener(view ->
                    clickListener.onClose());
        }
        if (bubbleArrowXOffsetFromLeftScreenIndex != null) {
            // The bar has 5 items, or 4 when ads are blocked, because onCreate then hides the
            // premium item. For a 1080 px wide screen with 5 items, each item is 216 px, and index
            // 2 puts the arrow's left inset at 432 + 108 − dpToPx(16).
            int bottomBarItemWidth = getResources().getDisplayMetrics().widthPixels / (isAdBlocked() ? 4 : 5);
            LayerDrawable layers = (LayerDrawable) ContextCompat.getDrawable(this,
                    R.drawable.background_bubble_arrow);
            bubble = layers;
            // Moves the arrow layer under the matching bottom bar item
            layers.setLayerInset(1,
                    bottomBarItemWidth * bubbleArrowXOffsetFromLeftScreenIndex + bottomBarItemWidth / 2
                            - AppUtils.dpToPx(16.0F, ActivityMain.this), 0, 0, 0);
            // With attachToRoot true, inflate returned the container, so the bubble background is
            // set on the inflated dialog view instead.
            inlineDialog = inlineDialog.findViewById(R.id.constraintLayout_inline_dialog);
        } else {
            inlineDialog = inlineDialog.findViewById(R.id.constraintLayout_inline_dialog);
            bubble = ContextCompat.getDrawable(this, R.drawable.background_bubble);
        }
        inlineDialog.setBackground(bubble);
    }

    @Override
    public void onBackPressed() {
        // Clearing the flag first keeps the reselection below from pushing the tab being left, so
        // the stack only shrinks on back.
        fromBottomBarSelection = false;
        // With an empty stack this falls through to the default back. Otherwise the last id is popped and
        // reselected.
        if (backStack.size() == 0)
            getOnBackPressedDispatcher().onBackPressed();
        else
            bottomNavigation.setSelectedItemId(backStack.pop());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume observes the discount only while this flag is set.
        PremiumDiscountScheduler.enabled = true;

        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.nav_view);
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        newReadingFab = findViewById(R.id.fab_new_reading_or_alarm);
        // On first creation the state comes from intent extras that use the saved-state keys, so a
        // caller can open a given tab with a prepared back stack.
        if (savedInstanceState == null) {
            navigationId = getIntent().getIntExtra("fragment_navigation_id", R.id.navigation_home);
            fromBottomBarSelection = getIntent().getBooleanExtra(
                    "fragment_from_bottom_bar_selection_not_back_button", false);
            if (getIntent().getIntegerArrayListExtra("fragment_back_stack") != null)
                backStack.addAll(getIntent().getIntegerArrayListExtra("fragment_back_stack"));
            // The tab is not added yet, so this selection goes through to the transaction. No push
            // happens here, because the id equals navigationId.
            bottomNavigation.setSelectedItemId(navigationId);
            App.executor.execute(new UiTask(ActivityMain.this, ReviewStep.Start, 1));
            // Location is requested only when getInitializations returns 1 and coarse location is
            // not yet granted.
            if (Prefs.getInitializations() == 1 && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                requestLocationPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        } else {
            // After recreation onNavigationItemSelected is not called. The state comes from the
            // bundle, whose back stack list onSaveInstanceState always writes.
            navigationId = savedInstanceState.getInt("fragment_navigation_id");
            fromBottomBarSelection = savedInstanceState.getBoolean("fragment_from_bottom_bar_selection_not_back_button");
            //noinspection ConstantConditions
            backStack.addAll(savedInstanceState.getIntegerArrayList("fragment_back_stack"));
            // This matches the FAB hiding in onNavigationItemSelected, which does not run on this
            // path.
            if (navigationId == R.id.navigation_analysis || navigationId == R.id.navigation_setting)
                newReadingFab.setVisibility(View.GONE);
        }

        // Use the Toolbar as the action bar
        toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        // The selection made earlier in onCreate ran before the toolbar existed and skipped the
        // title, so the title is set here.
        setToolbarTitle(navigationId);
        premiumMenuItem = bottomNavigation.getMenu().findItem(R.id.navigation_premium);

        SharedPreferences preferences = Prefs.prefs;
        // The flag is stored before the dialog shows, so the tips dialog appears once, even if it
        // is ignored.
        if (!preferences.getBoolean("tip_dialog_shown", false)) {
            preferences.edit().putBoolean("tip_dialog_shown", true).apply();
            showInlineDialog(null, getString(R.string.before_start),
                    new SpannableString(getString(R.string.app_tips)), getString(R.string.yes),
                    getString(R.string.no), true,
                    new MainActivityAction() {
                        @Override
                        public void onDialogClick() {
                        }

                        @Override
                        public void onReject() {
                            hideInlineDialog();
                        }

                        @Override
                        public void onClose() {
                            hideInlineDialog();
                        }

                        @Override
                        public void onAccept() {
                            // After the tip reset, the fragment in nav_host_fragment is detached
                            // and then attached in two committed transactions, so its view is
                            // destroyed and built again.
                            App.resetTips();
                            Fragment splashFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
                            FragmentManager splashFragmentManager = getSupportFragmentManager();
                            FragmentTransaction detachLoadingFragment =
                                    splashFragmentManager.beginTransaction();
                            FragmentManager attachedManager = splashFragment.getFragmentManager();
                            // The check throws only when the fragment belongs to a different
                            // FragmentManager; a null manager passes.
                            if (attachedManager != null && attachedManager != splashFragmentManager) {
                                throw new IllegalStateException(
                                        "Cannot detach Fragment attached to a different FragmentManager. Fragment "
                                                + splashFragment.toString()
                                                + " is already attached to a FragmentManager.");
                            }
                            // Op 6 detaches the fragment, op 7 attaches it again
                            detachLoadingFragment.detach(splashFragment);
                            detachLoadingFragment.commit();
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.attach(splashFragment);
                            transaction.commit();
                            hideInlineDialog();
                        }
                    });
        }
        // Hiding the premium item here is what makes showInlineDialog count 4 bar items instead of
        // 5.
        if (isAdBlocked())
            premiumMenuItem.setVisible(false);
        else {
            premiumMenuItem.setVisible(true);
            // Index 2 points the arrow at the third bar item. With no buttons, a tap on the bubble
            // opens the premium screen. If the tips dialog was shown just above, this one replaces
            // it, since showInlineDialog hides any shown dialog first.
            if (!(adStatus == adSetting))
                showInlineDialog(2, getString(R.string.sub_premium_recover_title),
                        new SpannableString(getString(R.string.sub_premium_recover_message)),
                        null, null, true,
                        new MainActivityAction() {
                            @Override
                            public void onDialogClick() {
                                startActivity(new Intent(ActivityMain.this, ActivityPremium.class),
                                        ActivityOptions.makeSceneTransitionAnimation(ActivityMain.this).toBundle());
                                hideInlineDialog();
                            }

                            @Override
                            public void onReject() {
                            }

                            @Override
                            public void onClose() {
                                hideInlineDialog();
                            }

                            @Override
                            public void onAccept() {
                            }
                        });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // premiumMenuItem is set in onCreate, so the null check holds only if onCreate did not
        // reach that point. TitleObserver receives discount updates with this activity as
        // lifecycle owner.
        if (premiumMenuItem != null && PremiumDiscountScheduler.isDiscountActive() && PremiumDiscountScheduler.enabled) {
            DiscountViewModel discountViewModel = new ViewModelProvider(this).get(DiscountViewModel.class);
            discountViewModel.discount.observe(this, new TitleObserver(this, discountViewModel));
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Every AdFragment attached here gets this activity as both its ad configuration and its
        // ad view model.
        if (fragment instanceof AdFragment) {
            ((AdFragment) fragment).adConfig = this;
            ((AdFragment) fragment).adViewModel = this;
        }
    }

    /**
     * Shows the chosen tab in nav_host_fragment under its title. A tap on the bar puts the tab
     * being left on the back stack; a selection made by onBackPressed does not. The premium item
     * opens the premium screen and is not selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning false leaves the premium item unselected and navigationId unchanged, so the
        // current tab stays shown behind the premium screen.
        if (id == R.id.navigation_premium) {
            startActivity(new Intent(this, ActivityPremium.class),
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            return false;
        }
        Fragment fragment;
        if (id == R.id.navigation_analysis)
            fragment = analysisFragment;
        else if (id == R.id.navigation_alarms)
            fragment = alarmsFragment;
        else if (id == R.id.navigation_setting)
            fragment = settingsFragment;
        else
            fragment = readingsFragment;
        // Reselecting the tab already shown commits no transaction and leaves the stack as it is.
        if (id == navigationId && fragment.isAdded()) {
            fromBottomBarSelection = true;
            return true;
        }
        // On readings, a tap on alarms pushes the readings id. Back then pops readings with the
        // flag cleared, so alarms is not pushed and the stack ends empty.
        if (fromBottomBarSelection && id != navigationId)
            backStack.push(navigationId);
        fromBottomBarSelection = true;
        navigationId = id;
        if (id == R.id.navigation_analysis || id == R.id.navigation_setting)
            newReadingFab.setVisibility(View.GONE);
        // replace removes whichever tab fragment is in the container, so only one tab is attached
        // at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
        // During onCreate the toolbar is not set yet; onCreate sets the title itself.
        if (toolbar != null)
            setToolbarTitle(id);
        return true;
    }

    /**
     * Removes the dialog view found by id, so a second call with no dialog shown finds no such
     * view.
     */
    public void hideInlineDialog() {
        ViewGroup adContainer = findViewById(R.id.constraintLayout_inline_dialog_container);
        adContainer.removeView(findViewById(R.id.constraintLayout_inline_dialog));
    }


    /**
     * This uses the same fallthrough as the fragment choice, so any other id, such as
     * navigation_home, shows the readings title. It needs the support action bar, which onCreate
     * sets before its first call.
     */
    public final void setToolbarTitle(int navigationId) {
        ActionBar actionBar = getSupportActionBar();
        int stringId;
        if (navigationId == R.id.navigation_analysis)
            stringId = R.string.analysis;
        else if (navigationId == R.id.navigation_alarms)
            stringId = R.string.alarms;
        else if (navigationId == R.id.navigation_setting)
            stringId = R.string.settings;
        else
            stringId = R.string.readings;
        actionBar.setTitle(stringId);
    }

    /**
     * The request is logged with its zone, then handed to PermissionRequestRunnable on
     * App.executor.
     */
    @Override
    public void requestLocationPermission(String[] permissions) {

        // Track location_requested
        Bundle bundle = new Bundle();
        bundle.putString("zone", "ActivityMain");
        App.logEvent(AnalyticsEvent.location_requested, bundle);

        App.executor.execute(new PermissionRequestRunnable(
                ActivityMain.this, permissions));
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps a reference to the options menu.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. Any other request code, or an empty result array, is
        // logged as a denial.
        if (requestCode == locationRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            App.logEvent(AnalyticsEvent.location_granted, null);

            // The detected system is stored before recreate, so the rebuilt screens and the toast
            // below read the new selection.
            AppSettings.setClassificationSystem(ClassificationSystems.detect());

            recreate();
            Toast.makeText(this, getString(R.string.blood_pressure_classification_system_set,
                    ClassificationSystems.getSelected().name()), Toast.LENGTH_SHORT).show();
        } else
            App.logEvent(AnalyticsEvent.location_denied, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("fragment_navigation_id", navigationId);
        outState.putBoolean("fragment_from_bottom_bar_selection_not_back_button", fromBottomBarSelection);
        // The Stack is copied into an ArrayList in bottom-to-top order, so addAll in onCreate
        // rebuilds the same order with the same top.
        outState.putIntegerArrayList("fragment_back_stack", new ArrayList<>(backStack));
        super.onSaveInstanceState(outState);
    }
}
