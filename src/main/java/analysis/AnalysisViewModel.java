/*
 * Holds the analysis screen's state: the date grouping and stats mode, the BpType series shown in
 * the trend chart, the pie and line chart data, the readings, and LiveData statuses pairing a text
 * with an int. The readings list must be assigned before updateChartData or getLatestMeasurement
 * runs. updateChartData rebuilds dataSets from the readings and puts only the selected types into
 * lineChartData. It also serves as the StatsProvider from which DateAxisFormatter reads its date
 * unit and anchor date.
 */
package analysis;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import callbacks.PremiumCallback;
import callbacks.StatsProvider;
import chartdata.ChartDataBase;
import chartdata.ChartDataHolder;
import chartdata.TrendChartData;
import chartdata.TrendDataSet;
import com.solriren.bloodpressureapp.model.database.entity.Reading;

import mode.StatsModes;
import org.joda.time.LocalDate;
import stats.Analyzer;
import types.BpType;

public class AnalysisViewModel extends ViewModel implements StatsProvider
{
    public int dateBy;
    public int statsMode;
    public final List<BpType> selectedTypes;
    public ChartDataHolder pieChartData;
    public final TrendChartData lineChartData;
    /**
     * Indexed by BpType ordinal and read by FilterCheckedListener, so it stays null until
     * updateChartData first runs.
     */
    public TrendDataSet[] dataSets;
    public List<Reading> measurements;
    public PremiumCallback statsConfig;
    public final MutableLiveData<Pair<String, Integer>> trendStatus;
    public final MutableLiveData<Pair<String, Integer>> pulseStatus;
    public final MutableLiveData<Pair<String, Integer>> pulsePressureStatus;
    public final MutableLiveData<Pair<String, Integer>> meanArterialPressureStatus;
    public final MutableLiveData<Pair<String, Integer>> outlookStatus;
    public final MutableLiveData<String> measurementsStatus;
    
    /**
     * The flag b adds PulsePressure and MeanArterialPressure to the default Systolic, Diastolic
     * and Pulse selection; the factory passes its premium flag here.
     */
    public AnalysisViewModel(final Bundle bundle, final boolean b) {
        this.dateBy = 1;
        this.statsMode = 1;
        this.selectedTypes = new ArrayList<BpType>();
        this.pieChartData = new ChartDataHolder();
        this.lineChartData = new TrendChartData();
        this.trendStatus = new MutableLiveData<Pair<String, Integer>>();
        this.pulseStatus = new MutableLiveData<Pair<String, Integer>>();
        this.pulsePressureStatus = new MutableLiveData<Pair<String, Integer>>();
        this.meanArterialPressureStatus = new MutableLiveData<Pair<String, Integer>>();
        this.outlookStatus = new MutableLiveData<Pair<String, Integer>>();
        this.measurementsStatus = new MutableLiveData<String>();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent key picks the first entry of
            // each table; a stored index past the end of a table throws
            // ArrayIndexOutOfBoundsException.
            this.dateBy = StatsModes.dateByValues()[bundle.getInt("DATE_BY")];
            this.statsMode = StatsModes.values()[bundle.getInt("STATS_MODE")];
        }
        this.selectedTypes.add(BpType.Systolic);
        this.selectedTypes.add(BpType.Diastolic);
        this.selectedTypes.add(BpType.Pulse);
        if (b) {
            this.selectedTypes.add(BpType.PulsePressure);
            this.selectedTypes.add(BpType.MeanArterialPressure);
        }
    }
    
    public void updateChartData(final boolean b) {
        // Drop the current line data sets before rebuilding them
        final ChartDataBase data = this.lineChartData;
        // Clearing the shared list keeps sets from an earlier build out of the chart, and
        // notifyDataChanged follows the change, as it does in FilterCheckedListener after a set is
        // removed.
        final List<?> existing = data.dataSets;
        if (existing != null) {
            existing.clear();
        }
        data.notifyDataChanged();
        // Every selected type needs an entry at its ordinal in the rebuilt array, or the loop
        // below throws.
        this.dataSets = Analyzer.buildTrendDataSets(this.measurements, this.dateBy, b);
        for (final BpType bpType : this.selectedTypes) {
            this.lineChartData.addDataSet(this.dataSets[bpType.ordinal()]);
        }
    }
    
    @Override
    public int getDateBy() {
        return this.dateBy;
    }
    
    @Override
    public LocalDate getLatestMeasurement() {
        // Takes the last reading's date, so the list must not be empty; axis offsets in
        // DateAxisFormatter count from this date.
        return this.measurements.get(this.measurements.size() - 1).date;
    }
}
