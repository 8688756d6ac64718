package classify;

import com.solriren.bloodpressureapp.model.database.entity.Reading;

import java.util.ArrayList;
import java.util.Collection;

import classification.Classification;
import stats.Analyzer;

/**
 * The report's statuses: measurements, trend, pulse, pulse pressure, mean arterial pressure and
 * outlook, as the analysis tab's status card computes them.
 */
public final class Classifier {

    private Classifier() {}

    /**
     * Null when there are no readings, which the report shows as unavailable. Without premium
     * the pulse pressure and mean arterial pressure are null.
     */
    public static Classification[] classify(Collection<Reading> readings, boolean premium) {
        if (readings.isEmpty()) {
            return null;
        }
        return Analyzer.computeStatuses(new ArrayList<>(readings), premium);
    }
}
