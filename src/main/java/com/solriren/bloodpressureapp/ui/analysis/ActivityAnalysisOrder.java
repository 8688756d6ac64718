/*
 * Lets the user reorder the analysis sections by dragging a handle on each row. The adapter reads
 * the section list from AlarmRepository.getSections(isAdBlocked()) for every bind and count.
 * ReorderCallback swaps entries in that list, stores the new order in preferences under a key
 * chosen by the same flag, tells the adapter about the move and sets resultCode to RESULT_OK.
 * onBackPressed passes resultCode to setResult unless this activity is the task root. Holders
 * highlight their chart container while selected, and clearView removes the highlight when the
 * drag ends.
 */
package com.solriren.bloodpressureapp.ui.analysis;

import app.preference.AppUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import app.screens.AdActivity;
import app.support2.AnalyticsEvent;
import app.support2.Prefs;
import app.ui.RecyclerElevationListener;
import analysis.DragStartTouchListener;
import repository.AlarmRepository;
import model.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityAnalysisOrder extends AdActivity {

  public RecyclerView recyclerView;
  /**
   * Starts as canceled and becomes RESULT_OK after the first move. It only reaches the caller
   * through the non-root branch of onBackPressed.
   */
  public int resultCode = RESULT_CANCELED;

  @Override
  public void onBackPressed() {
    if (isTaskRoot()) {
      Intent homeIntent = new Intent(this, ActivityMain.class);
      homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
      homeIntent.putExtra("fragment_navigation_id", R.id.navigation_analysis);
      homeIntent.putExtra("fragment_from_bottom_bar_selection_not_back_button", false);
      homeIntent.putIntegerArrayListExtra("fragment_back_stack", new ArrayList<>(Collections.singletonList(R.id.navigation_home)));
      startActivity(homeIntent);
    } else {
      // The result is set before the dispatcher finishes the activity, so the caller receives it.
      setResult(resultCode);
      getOnBackPressedDispatcher().onBackPressed();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_analysis_order);
    App.logEvent(AnalyticsEvent.act_analysis_order, null);

    // Enable toolbar.
    Toolbar toolbar = findViewById(R.id.toolbar_analysis_order_main);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Set recycler view.
    recyclerView = findViewById(R.id.recyclerView_mainContent);
    recyclerView.addOnScrollListener(new RecyclerElevationListener(toolbar, getResources().getDimension(R.dimen.dp8), 0.0f));
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    // Set recycler view adapter.
    ItemTouchHelper helper = new ItemTouchHelper(new ReorderCallback());
    recyclerView.setAdapter(new SectionAdapter(helper));
    helper.attachToRecyclerView(recyclerView);
  }

  public class ReorderCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean onMove(
        @NonNull RecyclerView recyclerView,
        @NonNull RecyclerView.ViewHolder source,
        @NonNull RecyclerView.ViewHolder target) {
      int sourcePosition = source.getAdapterPosition();
      int targetPosition = target.getAdapterPosition();

      // Update sections in memory and in preferences.
      boolean generic = isAdBlocked();
      List<Category> sections = AlarmRepository.getSections(generic);
      // Each call swaps two positions. For example, with [status, trend, stats], dragging row 0
      // onto row 1 gives [trend, status, stats]. For neighbouring rows a swap gives the same order
      // as the move reported to the adapter.
      Collections.swap(sections, sourcePosition, targetPosition);
      // This serializes the list from a second getSections call, so the stored order includes the
      // swap only when the repository returns the same list object each time.
      String value = AppUtils.categoriesToString(AlarmRepository.getSections(generic));
      // The key depends on the ad-blocked flag, so each mode keeps its own order; apply writes
      // asynchronously.
      Prefs.prefs
          .edit()

          .putString(generic ? "premium_analysis_section" : "non_premium_analysis_section", value)
          .apply();

      // Notify adapter to display order change.
      recyclerView.getAdapter().notifyItemMoved(sourcePosition, targetPosition);

      // Report the changed order to the calling activity.
      resultCode = RESULT_OK;

      // Returning true tells ItemTouchHelper that the move was applied, so it keeps tracking the
      // drag from the new position.
      return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) { /* Intentionally empty. */ }

    @Override
    public int getMovementFlags(@NonNull RecyclerView _recyclerView, @NonNull RecyclerView.ViewHolder _viewHolder) {
      int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
      // A swipe mask of zero disables swiping, so onSwiped is never triggered and can stay empty.
      int swipeFlags = 0;
      return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      // On idle the holder may be null, and removing the highlight is left to clearView.
      if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
        return;
      }
      if (viewHolder instanceof Highlightable) {
        ((Highlightable) viewHolder).highlight();
      }
    }

    @Override
    public void clearView(@NonNull RecyclerView _recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
      // super is not called here, so the steps below restore what the default drawing changed
      // while dragging.
      View view = viewHolder.itemView;

      // Restore the elevation saved while dragging.
      Object elevationTag =
          view.getTag(R.id.item_touch_helper_previous_elevation);
      // ItemTouchHelper's default drawing stores the pre-drag elevation under this tag; a missing
      // or non-Float tag leaves the elevation as it is.
      if (elevationTag instanceof Float) {
        ViewCompat.setElevation(view, (Float) elevationTag);
      }

      // Clearing the tag lets the next drag record a fresh elevation instead of reusing this one.
      view.setTag(R.id.item_touch_helper_previous_elevation, null);
      view.setTranslationX(0f);
      view.setTranslationY(0f);

      if (viewHolder instanceof Highlightable) {
        ((Highlightable) viewHolder).clearHighlight();
      }
    }
  }

  public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Reorderable {

    /**
     * Keeping the helper here makes it reachable from the adapter, which each holder receives as
     * its Reorderable.
     */
    public final ItemTouchHelper touchHelper;

    public SectionAdapter(@NonNull ItemTouchHelper touchHelper) {
      this.touchHelper = touchHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      View view =
          LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.layout_analysis_order_item, viewGroup, false);
      return new SectionViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
      SectionViewHolder holder = (SectionViewHolder) viewHolder;

      // Update section label.
      Category section = AlarmRepository.getSections(isAdBlocked()).get(i);
      // Ordinals 0 to 4 map to the five section labels. Any other ordinal leaves the text as
      // inflated or as it was last bound on this recycled holder.
      switch (section.ordinal()) {
        case 0:
          holder.label.setText(R.string.status);
          break;
        case 1:
          holder.label.setText(R.string.trend);
          break;
        case 2:
          holder.label.setText(R.string.stats);
          break;
        case 3:
          holder.label.setText(R.string.classification);
          break;
        case 4:
          holder.label.setText(R.string.category);
          break;
      }
    }

    @Override
    public int getItemCount() {
      // The count is read again on every call with the same flag used for binding, so the count
      // and the bound rows come from one list.
      return AlarmRepository.getSections(isAdBlocked()).size();
    }
  }

  public static class SectionViewHolder extends RecyclerView.ViewHolder implements Highlightable {

    public final TextView label;
    public final FrameLayout chartContainer;

    /**
     * The lint warning is suppressed because the drag-handle touch listener is not paired with a
     * click action.
     */
    @SuppressLint("ClickableViewAccessibility")
    public SectionViewHolder(@NonNull View itemView, @NonNull Reorderable adapter) {
      super(itemView);
      label = itemView.findViewById(R.id.textView_analysisSectionLabel);
      chartContainer = itemView.findViewById(R.id.frameLayout_chartContainer);
      ImageView dragHandle = itemView.findViewById(R.id.imageView_analysisSectionReorder);
      // Touching the handle starts the drag, so rows do not need a long press to move.
      dragHandle.setOnTouchListener(new DragStartTouchListener(this, adapter));
    }

    @Override
    public void highlight() {
      chartContainer.setBackgroundColor(
          ContextCompat.getColor(App.context, R.color.colorPrimaryLighterDark));
    }

    @Override
    public void clearHighlight() {
      chartContainer.setBackgroundColor(
          ContextCompat.getColor(App.context, R.color.colorPrimary));
    }
  }

  /**
   * A marker with no methods, used only to hand the adapter to each holder's drag listener.
   */
  public interface Reorderable {}

  public interface Highlightable {
    void highlight();
    void clearHighlight();
  }
}
