/*
 * Backs the alarm list with manager.items, binding alarm rows from AlarmData and ad rows from
 * AdPosition entries. While the list is attached and ads are not blocked, pollAdSlots runs on
 * App.executor. Each poll takes the first state-2 slot near the visible rows and marks it 3. It
 * then applies a cached ad at once through applyLoadedAd, or starts a load whose result goes to
 * AdInsertion or AdRemoval. After a poll that did not start a load, the next poll is scheduled 500
 * ms later. Detaching the list ends polling, because pollAdSlots then returns before scheduling
 * anything.
 */
package ui.alarms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.NativeAds;
import app.screens.AdFragment;
import app.ads.NativeAdCallback;
import cleanup.AdRemoval;
import diff.AdPosition;
import diff.IndexedItem;
import types.KindOrdinals;
import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import nativead.Advertisement;
import updates.AdInsertion;
import updates.ItemsUpdater;

/**
 * Lists manager.items, which mixes alarm rows and ad rows. Ad slots in manager.adPositions are filled
 * while the list is attached.
 */
public class AlarmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AdFragment fragment;
    public final AlarmsViewModel manager;
    public LinearLayoutManager layoutManager;


    public AlarmAdapter(AdFragment fragment, AlarmsViewModel alarmManager) {
        this.fragment = fragment;
        this.manager = alarmManager;
    }

    @Override
    public int getItemCount() {
        return manager.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's kind is mapped through KindOrdinals; onCreateViewHolder builds an alarm row
        // only for type 1 and an ad row for every other type.
        return KindOrdinals.ordinal(manager.items.get(position).kind);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_alarm_item, parent, false);
            return new AlarmViewHolder(view, fragment, manager);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_alarm_item_ad, parent, false);
            return new AdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IndexedItem indexedItem = manager.items.get(position);
        // Kind 2 marks an alarm. Every other kind is bound as an ad, so this must agree with the
        // view type picked in onCreateViewHolder.
        if (indexedItem.kind == 2) {
            AlarmData alarm = (AlarmData) manager.items.get(position).item;
            AlarmViewHolder alarmViewHolder = (AlarmViewHolder) holder;

            // The alarm id goes on both views as a tag: AlarmViewHolder.onClick reads it from the
            // row, and ToggleAlarmTask reads it from the switch as a long.
            alarmViewHolder.itemView.setTag(alarm.id);
            alarmViewHolder.stateSwitch.setTag(alarm.id);

            // A reused holder whose background tag is not "hidden" gets the default background and
            // delete-icon tint back, so it shows the default look for the new row.
            if (!alarmViewHolder.backgroundLayout.getTag().equals("hidden")) {
                alarmViewHolder.backgroundLayout.setTag("hidden");
                alarmViewHolder.backgroundLayout.setBackground(
                        ContextCompat.getDrawable(fragment.requireContext(), R.color.colorPrimaryLightDark));
                alarmViewHolder.deleteImage.setImageTintList(
                        ContextCompat.getColorStateList(fragment.requireContext(), R.color.colorPrimaryDarker));
            }

            // The repetition text is built on App.executor by DescriptionLoader and set later on
            // the UI thread; name, time and switch are set right away, the time in 12-hour form
            // such as 07:05 PM.
            App.executor.execute(new DescriptionLoader(this, alarm, alarmViewHolder));
            alarmViewHolder.nameView.setText(alarm.name);
            alarmViewHolder.timeView.setText(alarm.time.toString("hh:mm a"));
            alarmViewHolder.stateSwitch.setChecked(alarm.enabled);

        } else {
            AdViewHolder adHolder = (AdViewHolder) holder;
            AdPosition placedAd = (AdPosition) indexedItem.item;
            NativeAds.populateNativeAdView(adHolder.adView, placedAd.ad);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Kept so pollAdSlots can read the visible range. The list must use a
        // LinearLayoutManager.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // pollAdSlots is started only when ads are not blocked.
        if (!fragment.isAdsBlocked()) App.executor.execute(new AlarmDataLoader(this, 0));
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // With the field cleared, the next pollAdSlots returns early and schedules no further
        // poll.
        layoutManager = null;
    }

    public final void pollAdSlots() {
        // Read once, as a detach on the UI thread may clear the field during this poll.
        LinearLayoutManager layoutManager = this.layoutManager;
        if (layoutManager == null) return;
        List<AdPosition> items = manager.adPositions;
        Pair<AdPosition, Integer> adwrapper = null;

        // Picks the first slot in list order with state 2 whose position runs from the first
        // visible row to one past the last; with rows 3 to 7 on screen, slots 3 through 8 qualify.
        for (int i = 0; i < items.size(); i++) {
            AdPosition placedAd = items.get(i);
            boolean hasAd = placedAd.state == 2;
            boolean visible = placedAd.position >= layoutManager.findFirstVisibleItemPosition()
                    && placedAd.position <= (layoutManager.findLastVisibleItemPosition() + 1);

            if (hasAd && visible) {
                adwrapper = new Pair<>(items.get(i), i);
                break;
            }
        }

        // load an ad for the first pending slot near the visible range
        if (adwrapper != null) {
            final Pair<AdPosition, Integer> captured = adwrapper;
            // State 3 keeps later polls from picking this slot again, since they only take state
            // 2.
            adwrapper.first.state = 3;
            Advertisement ad = NativeAds.getAd(NativeAds.AdPlacement.Alarms, adwrapper.second);
            if (ad == null) {
                // No cached ad for this slot index: load one, then hand the slot to AdInsertion
                // with code 2 on success or to AdRemoval with code 1 on failure, both on
                // App.executor.
                NativeAds.loadAd(fragment.requireContext(), NativeAds.AdPlacement.Alarms, new NativeAdCallback() {
                    @Override
                    public void onNativeAdLoaded(Advertisement adLoaded) {
                        App.executor.execute(new AdInsertion(AlarmAdapter.this, captured, adLoaded, 2));
                    }
                    @Override
                    public void onAdFailed() {
                        App.executor.execute(new AdRemoval(AlarmAdapter.this, captured, 1));
                    }
                });
                // This path schedules no further poll from this method.
                return;
            } else {
                fragment.listUpdateLock.acquire();
                applyLoadedAd(ad, adwrapper);
            }
        }
        // The next poll runs 500 ms later through ScheduledTask kind 0.
        App.executor.schedule(new ScheduledTask(this, 0), 500, TimeUnit.MILLISECONDS);
    }

    public final void applyLoadedAd(Advertisement ad, Pair<AdPosition, Integer> adwrapper) {
        // State 4 marks a slot that holds an ad. The ad takes a row, so every slot after it moves
        // down by one; with the ad at 5, slots at 10 and 15 become 11 and 16.
        adwrapper.first.ad = ad;
        adwrapper.first.state = 4;
        // create space between ads on runtime
        for (AdPosition adp : manager.adPositions) adp.position = (adp.position > adwrapper.first.position) ? adp.position + 1 : adp.position;
        // ItemsUpdater with code 1 applies the list change on the UI thread.
        fragment.requireActivity().runOnUiThread(new ItemsUpdater(this, adwrapper, 1));
    }
}
