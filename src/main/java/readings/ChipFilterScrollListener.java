package readings;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.model.database.entity.Reading;

import org.joda.time.LocalDate;

/**
 * Passes the status of the topmost visible reading to the view model
 * while the readings list scrolls.
 */
public class ChipFilterScrollListener extends RecyclerView.OnScrollListener {
    public final ReadingsViewModel viewModel;
    /**
     * -1 means no status has been reported yet.
     */
    public int lastFilterId = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Clear the status if we are still viewing the first entry
        if (firstVisibleItemPosition == 0) {
            viewModel.setCurrentStatus(null);
            lastFilterId = -1;
            return;
        }

        // Scroll upwards until we encounter a reading
        Reading r = null;
        // Stops before row 0, because row 0 is handled by the early return above. If no reading is
        // found, the last status stays in place.
        for (int i = firstVisibleItemPosition; i > 0; --i) {
            if (viewModel.items.get(i).kind == 1) {
                r = (Reading) viewModel.items.get(i).item;
                break;
            }
        }

        if (r == null) return;

        // Compare cached status to the latest reading status
        LocalDate readingStatus = r.date;
        // The view model is updated only when the status id changes, not on every scroll step.
        if (lastFilterId != readingStatus.getYear() * 12 + readingStatus.getMonthOfYear()) {
            lastFilterId = readingStatus.getYear() * 12 + readingStatus.getMonthOfYear();
            viewModel.setCurrentStatus(readingStatus);
        }
    }

    public ChipFilterScrollListener(ReadingsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
