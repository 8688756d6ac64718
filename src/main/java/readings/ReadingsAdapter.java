package readings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.concurrent.TimeUnit;

import nativead.Advertisement;
import analysis.AnalysisChartRunnable;
import app.ads.NativeAdCallback;
import app.ads.NativeAds;
import app.screens.AdFragment;
import app.support2.DispatchRunnable;
import classification.Classification;
import diff.AdPosition;
import diff.IndexedItem;
import diff.MonthHeader;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import repository.AlarmRepository;
import types.KindOrdinals;

/**
 * View types from getItemViewType: 0 is a reading card, 2 is a month header, and any other value is an ad row.
 */
public class ReadingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LinearLayoutManager layoutManager;
    public final AdFragment fragment;
    public final ReadingsViewModel viewModel;

    public ReadingsAdapter(AdFragment fragment, ReadingsViewModel viewModel) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires the RecyclerView to use a LinearLayoutManager.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Ad loading starts only when ads are not blocked for this fragment.
        if (!fragment.isAdsBlocked()) App.executor.execute(this::pollAdSlots);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clearing this ends the pollAdSlots polling loop at its next run.
        layoutManager = null;
    }

    @Override
    public int getItemViewType(int position) {
        return KindOrdinals.ordinal(viewModel.items.get(position).kind);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0)
            return new ReadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reading_item, parent, false), fragment);
        if (viewType == 2)
            return new MonthViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reading_item_month, parent, false));
        return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reading_item_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndexedItem item = viewModel.items.get(position);

        switch (KindOrdinals.ordinal(item.kind)) {
            case 3:
                AdPosition slot = (AdPosition) item.item;
                NativeAds.populateNativeAdView(((AdViewHolder) holder).adView, slot.ad);
                break;
            case 2:
                ((MonthViewHolder) holder).monthText.setText(((MonthHeader) item.item).monthTitle);
                break;
            case 0:
                // Set up the card
                Reading entry = (Reading) item.item;
                ReadingViewHolder vh = ((ReadingViewHolder) holder);

                // Set tag to reading id so when view is clicked we know which reading to open
                vh.itemView.setTag(entry.id);

                // Tint the background and delete icon once per view
                if (!vh.backgroundLayout.getTag().equals("hidden")) {
                    vh.backgroundLayout.setTag("hidden");
                    vh.backgroundLayout.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.color.colorPrimaryLightDark));
                    vh.deleteImage.setImageTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.colorPrimaryDarker));
                }

                // Classify reading and set UI
                Classification c = AlarmRepository.getInstance().classify(entry);
                ViewCompat.setBackgroundTintList(vh.measurementContainer, ContextCompat.getColorStateList(App.context,
                        Classification.colorFor(c.level)));
                vh.classificationText.setText(c.description);
                vh.systolicText.setText(String.valueOf(entry.systolic));
                vh.diastolicText.setText(String.valueOf(entry.diastolic));
                vh.pulseText.setText(App.context.getResources().getString(R.string.bpm, entry.pulse));
                vh.dateText.setText(entry.date.toString("MMMM, d"));
                vh.timeText.setText(entry.time.toString("h:mm a"));

                // If this entry has tags, show tags chipGroup
                if (entry.tags.size() > 0)
                    vh.tagsGroup.setVisibility(View.VISIBLE);

                // Add each tag as chip to the chip group in list order
                for (int i = 0; i < entry.tags.size(); i++) {
                    Chip chip = new Chip(fragment.requireContext(), null);
                    chip.setText(entry.tags.get(i));
                    chip.setEnsureMinTouchTargetSize(false); // Prevents having a useless 48dp height
                    chip.setClickable(false);
                    vh.tagsGroup.addView(chip);
                }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Make sure chips are not added on tops of previous chips
        if (holder instanceof ReadingViewHolder) {
            ChipGroup group = ((ReadingViewHolder) holder).tagsGroup;
            group.removeAllViews();
            group.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return viewModel.items.size();
    }

    public final void applyLoadedAd(Advertisement result, final Pair<AdPosition, Integer> pendingItem) {
        // Ad slot state moves from 2 (waiting) to 3 (loading) to 4 (filled).
        pendingItem.first.ad = result;
        pendingItem.first.state = 4;
        // Only ads strictly after the insert point move down one row. Example: ads at 5, 12 and 20
        // with an insert at 12 become 5, 12 and 21.
        for (AdPosition ad : viewModel.adPositions) {
            if (ad.position > pendingItem.first.position) ++ad.position;
        }
        // viewModel.items changes only in AdRowInsertTask on the UI thread. Here only the ad
        // positions are updated.
        fragment.requireActivity().runOnUiThread(new AdRowInsertTask(this, pendingItem));
    }

    public final void pollAdSlots() {
        // Nullcheck to ensure this adapter is still attached to the RecyclerView; read once, as a
        // detach on the UI thread may clear the field during this poll
        LinearLayoutManager layoutManager = this.layoutManager;
        if (layoutManager == null) return;

        // Find the first waiting ad slot within or just below the visible range
        Pair<AdPosition, Integer> pendingItem = null;
        // A slot qualifies only while it is still waiting (state 2) and lies between the layout
        // manager's bounds, up to one row past the upper one.
        for (int i = 0, ads = viewModel.adPositions.size(); i < ads; ++i) {
            AdPosition item = viewModel.adPositions.get(i);
            if (item.state == 2 &&
                    item.position >= layoutManager.findFirstVisibleItemPosition() &&
                    item.position <= layoutManager.findLastVisibleItemPosition() + 1) {
                pendingItem = new Pair<>(viewModel.adPositions.get(i), i);
                break;
            }
        }
        if (pendingItem != null) {
            // Marked as loading first, so the next poll does not pick this slot again.
            pendingItem.first.state = 3;
            Advertisement ad = NativeAds.getAd(NativeAds.AdPlacement.Readings, pendingItem.second);
            if (ad != null) {
                fragment.listUpdateLock.acquire();
                applyLoadedAd(ad, pendingItem);
            } else {
                final Pair<AdPosition, Integer> loadingItem = pendingItem;
                NativeAds.loadAd(fragment.requireContext(), NativeAds.AdPlacement.Readings, new AdCallback(loadingItem));
                // This path does not reschedule itself. The 500 ms poll continues only when no ad
                // was requested or one was applied from cache.
                return;
            }
        }
        App.executor.schedule(this::pollAdSlots, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Answers the load of one waiting ad slot. Both answers leave the UI thread for the executor.
     */
    public class AdCallback implements NativeAdCallback {
        public final ReadingsAdapter adapter = ReadingsAdapter.this;
        public final Pair<AdPosition, Integer> loadingItem;

        public AdCallback(Pair<AdPosition, Integer> loadingItem) {
            this.loadingItem = loadingItem;
        }

        @Override public void onNativeAdLoaded(final Advertisement loaded) {
            App.executor.execute(new AnalysisChartRunnable(this, loadingItem, loaded, 1));
        }

        @Override public void onAdFailed() {
            App.executor.execute(new DispatchRunnable(this, loadingItem, 2));
        }
    }
}
