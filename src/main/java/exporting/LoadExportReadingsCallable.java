package exporting;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

import java.util.List;
import java.util.concurrent.Callable;

import app.export.ExportViewModel;
import repository.AlarmRepository;
import visibility.ReadingFilter;

/**
 * Loads the readings the export screen's filter lets through: when the screen opens and again
 * after the filter was changed.
 */
public final class LoadExportReadingsCallable implements Callable<List<Reading>> {

    public final ActivityExport activity;
    public final int kind;

    public LoadExportReadingsCallable(ActivityExport activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public List<Reading> call() {
        return AlarmRepository.load(ReadingFilter.get(ExportViewModel.class));
    }
}
