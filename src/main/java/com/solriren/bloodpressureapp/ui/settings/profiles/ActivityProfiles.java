/*
 * Lists the stored profiles in a RecyclerView and lets the user switch the selected profile or
 * edit one in a dialog. Profiles are loaded on App.executor through LoadProfilesCallable with the
 * ProfilesViewModel, and the finished task is passed to AdapterSetupCallback. ProfileAdapter reads
 * viewModel.profiles and stores each row's position as the tag of its radio and edit buttons.
 * EditClickListener and ProfileCheckListener read those tags back to find the profile. Checking a
 * new radio button queues SwapProfilesRunnable on the executor, and the floating button gets an
 * add-profile listener for premium users and a PremiumClickListener otherwise.
 */
package com.solriren.bloodpressureapp.ui.settings.profiles;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.NativeAds;
import analysis.ScreenCallback;
import com.solriren.bloodpressureapp.model.database.entity.Profile;
import app.profiles.AddProfileClickListener;
import app.profiles.AdapterSetupCallback;
import app.profiles.EditProfileDialog;
import app.profiles.LoadProfilesCallable;
import app.profiles.PremiumClickListener;
import app.profiles.ProfilesViewModel;
import app.profiles.SwapProfilesRunnable;
import app.screens.AdActivity;
import app.support2.AnalyticsEvent;
import app.support2.AsyncTasks;
import app.ui.RecyclerElevationListener;
import com.google.android.gms.tasks.Tasks;

/**
 * Activity listing all profiles, with a button to add a new profile for premium users
 * or a premium button otherwise.
 **/
public class ActivityProfiles extends AdActivity implements DialogInterface.OnDismissListener {

    /**
     * Obtained from ViewModelProvider, so it is scoped to this activity. The adapter and listeners
     * index into its profiles list.
     */
    public ProfilesViewModel viewModel;

    public RecyclerView profilesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profiles);

        loadAd(NativeAds.AdPlacement.Profiles, R.id.nativeAdView_profilesAd, R.id.frameLayout_profilesAd);

        App.logEvent(AnalyticsEvent.act_profiles, null);

        viewModel = new ViewModelProvider(this).get(ProfilesViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar_profiles);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        profilesList = findViewById(R.id.recyclerView_profiles);
        Resources resources = getResources();
        profilesList.addOnScrollListener(new RecyclerElevationListener(toolbar, resources.getDimension(R.dimen.dp8), 0.0F));

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        profilesList.setLayoutManager(manager);

        ExtendedFloatingActionButton fabAdd = findViewById(R.id.fab_addProfile);
        // Premium status is read only here, so the icon and listener stay as set for the life of
        // this activity instance.
        if (App.isPremium()) {
            fabAdd.setIconResource(R.drawable.ic_add_profile);
            fabAdd.setOnClickListener(new AddProfileClickListener(this));
        } else {
            fabAdd.setIconResource(R.drawable.ic_premium);
            fabAdd.setOnClickListener(new PremiumClickListener(this));
        }

        loadProfiles();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadProfiles() {
        // Tasks.call runs the callable on App.executor, and continueWith passes the resulting
        // task, whether it succeeded or failed, to AdapterSetupCallback.
        Tasks.call(App.executor, new LoadProfilesCallable(viewModel)).continueWith(new AdapterSetupCallback(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When a dialog reports its dismissal to this activity, such as after editing,
        // ScreenCallback is chained onto the shared AsyncTasks.task.
        AsyncTasks.task.continueWith(new ScreenCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Same task-root handling as the products screen: a cleared task with ActivityMain opened
        // on settings and home in its back stack.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, ActivityMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("fragment_navigation_id", R.id.navigation_setting);
            intent.putExtra("fragment_from_bottom_bar_selection_not_back_button", false);
            intent.putIntegerArrayListExtra("fragment_back_stack", new ArrayList<>(Collections.singletonList(R.id.navigation_home)));
            startActivity(intent);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Adapter binding each profile to a radio button and an edit button.
     **/
    public class ProfileAdapter extends RecyclerView.Adapter {

        /**
         * The same two listener instances are given to every holder this adapter creates, so state
         * kept in the check listener spans all rows.
         */
        public final View.OnClickListener clickListener;
        public final CompoundButton.OnCheckedChangeListener checkedListener;

        public ProfileAdapter(View.OnClickListener clickListener, CompoundButton.OnCheckedChangeListener checkedListener) {
            this.clickListener = clickListener;
            this.checkedListener = checkedListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_profile_item, parent, false);
            return new ProfileViewHolder(v, clickListener, checkedListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position indexes viewModel.profiles directly, so the list and the item count
            // must stay in step.
            Profile p = viewModel.profiles.get(position);
            ProfileViewHolder h = (ProfileViewHolder) holder;
            // The tags hold the boxed position, and the listeners cast them back to int to find
            // the profile.
            h.radioButton.setTag(position);
            h.editButton.setTag(position);
            h.radioButton.setText(p.name);
            // The check listener is already attached in the holder, so setChecked(true) on an
            // unchecked button here also notifies ProfileCheckListener.
            h.radioButton.setChecked(p.selected);
        }

        @Override
        public int getItemCount() {
            return viewModel.profiles.size();
        }
    }

    /**
     * Listener displaying a Dialog when the edit button of a profile is clicked.
     **/
    public class EditClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The clicked button's tag gives the position, and the profile at that index is passed
            // to the dialog.
            new EditProfileDialog(viewModel.profiles.get((int) v.getTag())).show(getSupportFragmentManager(), "edit_profile");
        }
    }

    /**
     * Listener swapping the selected and unselected profile when another profile's radio button is checked.
     **/
    public class ProfileCheckListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * Button of the currently selected profile. It is null until the first checked button is
         * seen, and that button is only recorded, with no swap.
         */
        public CompoundButton selectedButton = null;

        public final ActivityProfiles activity = ActivityProfiles.this;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks arrive with isChecked false and are ignored, including the one caused by
            // selectedButton.setChecked(false) below.
            if (isChecked) {
                //Swap Profiles
                if (selectedButton != null) {
                    int activeIndex = (int) buttonView.getTag();
                    int inactiveIndex = (int) selectedButton.getTag();
                    // Example: with profile 0 selected and the user checking row 2, activeIndex is
                    // 2 and inactiveIndex is 0. The swap runs on App.executor while the old button
                    // is unchecked immediately on the UI thread.
                    App.executor.execute(new SwapProfilesRunnable(this, activeIndex, inactiveIndex));
                    selectedButton.setChecked(false);
                }
                selectedButton = buttonView;
            }
        }
    }

    /**
     * ViewHolder for a list object in the Profile List.
     **/
    public static class ProfileViewHolder extends RecyclerView.ViewHolder {

        public final RadioButton radioButton;
        final public ImageButton editButton;

        public ProfileViewHolder(View itemView, View.OnClickListener clickListener, CompoundButton.OnCheckedChangeListener checkedListener) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton_profile);
            // Listeners are attached once per holder and stay when the holder is rebound to
            // another position, which is why each row's position is carried in the button tags.
            radioButton.setOnCheckedChangeListener(checkedListener);
            editButton = itemView.findViewById(R.id.imageView_editProfile);
            editButton.setOnClickListener(clickListener);
        }
    }
}
