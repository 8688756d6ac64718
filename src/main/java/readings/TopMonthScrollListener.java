package readings;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.model.database.entity.Reading;

import org.joda.time.LocalDate;

/**
 * Passes the month of the topmost visible reading to the view model
 * while the readings list scrolls.
 */
public class TopMonthScrollListener extends RecyclerView.OnScrollListener {
    public final ReadingsViewModel viewModel;
    /**
     * -1 means no month has been reported yet.
     */
    public int lastMonthId = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Clear the month if we are still viewing the first entry
        if (firstVisibleItemPosition == 0) {
            viewModel.setCurrentMonth(null);
            lastMonthId = -1;
            return;
        }

        // Scroll upwards until we encounter a reading
        Reading r = null;
        // Stops before row 0, because row 0 is handled by the early return above. If no reading is
        // found, the last month stays in place.
        for (int i = firstVisibleItemPosition; i > 0; --i) {
            if (viewModel.items.get(i).kind == 1) {
                r = (Reading) viewModel.items.get(i).item;
                break;
            }
        }

        if (r == null) return;

        // Compare the cached month to the reading's month
        LocalDate readingDate = r.date;
        // The view model is updated only when the month id changes, not on every scroll step.
        if (lastMonthId != readingDate.getYear() * 12 + readingDate.getMonthOfYear()) {
            lastMonthId = readingDate.getYear() * 12 + readingDate.getMonthOfYear();
            viewModel.setCurrentMonth(readingDate);
        }
    }

    public TopMonthScrollListener(ReadingsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
