package app.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.fragment.app.m_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.s_2;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import analysis.DateAxisFormatter;
import chart.StatsProvider;
import classification.Guideline;
import kd.n_2;
import kd.p_2;
import mode.StatsModes;
import profile.Profile;
import reading.Reading;
import stats.StatsCalculator;
import types.AttrType;

import x2.h_2;

import zc.k_2;
import zc.o;
import zc.r_2;

/**
 * Implements StatsProvider, so it is passed to DateAxisFormatter while the export charts render.
 */
public class ExportViewModel extends b0_2 implements StatsProvider {
    public List<Reading> readings;
    public final s_2<String> message = new s_2<>();
    public int trendMode;

    @Override
    public int getTrendMode() {
        return this.trendMode;
    }

    /**
     * Returns the date of the final list entry; throws on a null or empty list.
     */
    @Override
    public n_2 getLastDate() {
        List<Reading> list = this.readings;
        return list.get(list.size() - 1).date;
    }

    /**
     * Each flag adds one sheet, in the order readings, stats, charts; with all flags false the
     * workbook has no sheets.
     */
    public hd.d_2 buildWorkbook(boolean includeReadings, boolean includeStats, boolean includeCharts) throws IOException {
        r_2 wb = new r_2();
        if (includeReadings) {
            o sheetOne = wb.f(App.context.getString(R.string.readings));
            // Header columns 0 to 9 must keep the same order as the cells written for each reading
            // below.
            k_2 headerRow = sheetOne.h(0); // 0 is first row
            headerRow.e(0).g(App.context.getString(R.string.date_and_time));
            headerRow.e(1).g(App.context.getString(R.string.systolic));
            headerRow.e(2).g(App.context.getString(R.string.diastolic));
            headerRow.e(3).g(App.context.getString(R.string.pulse));
            headerRow.e(4).g(App.context.getString(R.string.pulse_pressure));
            headerRow.e(5).g(App.context.getString(R.string.mean_arterial_pressure));
            headerRow.e(6).g(App.context.getString(R.string.position));
            headerRow.e(7).g(App.context.getString(R.string.extremity));
            headerRow.e(8).g(App.context.getString(R.string.tags));
            headerRow.e(9).g(App.context.getString(R.string.notes));
            // Data starts below the header, so n readings fill rows 1 to n.
            int row = 1;
            for (Reading reading : this.readings) {
                k_2 rowObj = sheetOne.h(row);
                p_2 localTime = reading.time;
                // Date and time parts are joined into one value so column 0 holds a single text
                // timestamp.
                kd.o dateTime = new kd.o(
                        reading.date.u(), reading.date.s(), reading.date.r(),
                        reading.time.o(), reading.time.r(),
                        reading.time.s(), localTime.u.N().c(localTime.t_2));
                rowObj.e(0).g(dateTime.toString());
                rowObj.e(1).f(reading.systolic);
                rowObj.e(2).f(reading.diastolic);
                rowObj.e(3).f(reading.pulse);
                rowObj.e(4).f(reading.getPulsePressure());
                rowObj.e(5).f(reading.getMeanArterialPressure());
                rowObj.e(6).g(reading.position.toString());
                rowObj.e(7).g(reading.extremity.toString());
                rowObj.e(8).g(reading.tags.toString());
                rowObj.e(9).g(reading.notes);
                row++;
            }
        }
        if (includeStats) {
            o sheetTwo = wb.f(App.context.getString(R.string.stats));
            // Layout: row 0 holds guideline names, row 1 their counts in the same columns, row 2
            // is blank, row 3 holds value headers, and rows from 4 hold one stats mode each.
            k_2 firstRow = sheetTwo.h(0);
            int column = 0;
            k_2 secondRow = sheetTwo.h(1);
            for (Guideline modeInt : Profile.guidelineSet().getGuidelines()) {
                firstRow.e(column).g(modeInt.name);
                secondRow.e(column).f(StatsCalculator.countInGuideline(modeInt, this.readings));
                column++;
            }

            k_2 statsHeaderRow = sheetTwo.h(3);
            statsHeaderRow.e(1).g(App.context.getString(R.string.systolic));
            statsHeaderRow.e(2).g(App.context.getString(R.string.diastolic));
            statsHeaderRow.e(3).g(App.context.getString(R.string.pulse));
            statsHeaderRow.e(4).g(App.context.getString(R.string.pulse_pressure));
            statsHeaderRow.e(5).g(App.context.getString(R.string.mean_arterial_pressure));

            int modeRowIndex = 4;
            for (int mode : StatsModes.values()) {
                // stats needs at least five entries, in header order: systolic, diastolic, pulse,
                // pulse pressure, mean arterial pressure.
                int[] stats = StatsCalculator.computeModeStats(mode, this.readings);
                k_2 modeRow = sheetTwo.h(modeRowIndex);
                // The stats_modes array needs an entry at AttrType.ordinal(mode) for every mode.
                modeRow.e(0).g(App.context.getResources().getStringArray(R.array.stats_modes)[AttrType.ordinal(mode)]);
                modeRow.e(1).f(stats[0]);
                modeRow.e(2).f(stats[1]);
                modeRow.e(3).f(stats[2]);
                modeRow.e(4).f(stats[3]);
                modeRow.e(5).f(stats[4]);
                modeRowIndex++;
            }
        }
        if (includeCharts) {
            o sheetChart = wb.f(App.context.getString(R.string.charts));
            LineChart lineChart = new LineChart(App.context);
            lineChart.setMinimumWidth((int) App.context.getResources().getDimension(R.dimen.export_charts_width));
            lineChart.setMinimumHeight((int) App.context.getResources().getDimension(R.dimen.export_charts_height));
            lineChart.getXAxis().E = 2;
            lineChart.getXAxis().f(1.0f);
            lineChart.getXAxis().D = App.context.getResources().getInteger(R.integer.labelAngleInXAxis);
            lineChart.getXAxis().f = new DateAxisFormatter(this);
            lineChart.getAxisLeft().a = false;
            lineChart.setScaleYEnabled(false);
            lineChart.getAxisRight().a = false;
            lineChart.getDescription().f = "";
            lineChart.getLegend().h = 1;
            lineChart.getLegend().g = 2;
            lineChart.getLegend().i = 1;
            lineChart.getLegend().j = false;
            lineChart.getLegend().w = true;
            lineChart.getLegend().o = (float) App.context.getResources().getDimension(R.dimen.dp4);
            lineChart.getLegend().p = (float) App.context.getResources().getDimension(R.dimen.dp2);
            lineChart.getLegend().a(App.context.getResources().getDimension(R.dimen.dp8));
            // The chart is measured, laid out and drawn offscreen at the export size, because an
            // unattached view has zero size until it is laid out.
            int exportDimens = (int) App.context.getResources().getDimension(R.dimen.export_charts_width);
            int lineChartH = (int) App.context.getResources().getDimension(R.dimen.export_charts_height);
            lineChart.measure(exportDimens, lineChartH);
            lineChart.layout(0, 0, exportDimens, lineChartH);
            lineChart.draw(new Canvas(Bitmap.createBitmap(exportDimens, lineChartH, Bitmap.Config.ARGB_8888)));
            // Each trend block takes 25 rows. The first has its title at row 0 and its picture at
            // rows 1-23; the second has its title at row 25 and its picture at rows 26-48.
            int currentRow = 0;
            for (int mode2 : m_2.b()) {
                // Set before building the data sets and rendering, so both the data and this
                // StatsProvider reflect the current mode.
                this.trendMode = mode2;
                k_2 trendRow = sheetChart.h(currentRow);
                // Registers a region over columns 3 to 4 of the block's first row, where the title
                // text goes.
                sheetChart.e(new id.b_2(currentRow, currentRow, 3, 4));
                // Only the first block also registers columns 10-11 of row 0, which hold the
                // Category title above the pie chart.
                if (currentRow == 0) {
                    sheetChart.e(new id.b_2(currentRow, currentRow, 10, 11));
                    trendRow.e(10).g(App.context.getString(R.string.category));
                }
                trendRow.e(3).g(App.context.getString(R.string.trend) + " " + App.context.getResources().getStringArray(R.array.trend_modes)[AttrType.ordinal(mode2)]);
                x2.d_2<b3.e_2> set = new x2.g_2();
                for (h_2 dataSet : StatsCalculator.buildTrendDataSets(this.readings, this.trendMode, true)) {
                    set.a(dataSet);
                }
                lineChart.setData(set);
                Bitmap chartBitmap = lineChart.getChartBitmap();
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                // PNG is lossless, so quality 100 has no effect.
                chartBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
                int addPicture = wb.e(byteStream.toByteArray(), 5);
                // The bitmap is recycled once its PNG bytes have gone to the workbook and must not
                // be used again.
                chartBitmap.recycle();
                byteStream.close();
                new zc.e_2(wb.f);
                zc.c_2 clientAnchor = new zc.c_2();
                zc.g_2 drawPatriarch = sheetChart.g();
                // The picture spans columns 1 to 7, starting in the row under the title and ending
                // 22 rows lower.
                clientAnchor.m((short) 1, 0, 255, "col1");
                clientAnchor.a = (short) 1;
                clientAnchor.m(currentRow + 1, 0, 65536, "row1");
                clientAnchor.b = currentRow + 1;
                clientAnchor.m((short) 7, 0, 255, "col2");
                clientAnchor.c = (short) 7;
                clientAnchor.m((currentRow + 1) + 22, 0, 65536, "row2");
                clientAnchor.d = (currentRow + 1) + 22;
                // Advancing by 25 covers the title row, the 23 picture rows and one gap row.
                currentRow += 25;
                Objects.requireNonNull(drawPatriarch);
                zc.h_2 picture = new zc.h_2(null, clientAnchor);
                picture.d = addPicture;
                picture.b = clientAnchor;
                drawPatriarch.a.add(picture);
            }
            PieChart pieChart = new PieChart(App.context);
            pieChart.setMinimumWidth((int) App.context.getResources().getDimension(R.dimen.export_charts_width));
            pieChart.setMinimumHeight((int) App.context.getResources().getDimension(R.dimen.export_charts_height));
            pieChart.getDescription().f = "";
            pieChart.setDrawEntryLabels(false);
            pieChart.getLegend().h = 1;
            pieChart.getLegend().g = 2;
            pieChart.getLegend().i = 1;
            pieChart.getLegend().j = false;
            pieChart.getLegend().w = true;
            pieChart.getLegend().o = (float) App.context.getResources().getDimension(R.dimen.dp4);
            pieChart.getLegend().p = (float) App.context.getResources().getDimension(R.dimen.dp2);
            pieChart.getLegend().a(App.context.getResources().getDimension(R.dimen.dp8));
            // The pie chart is rendered at the line chart's export size, exportDimens by
            // lineChartH.
            pieChart.setData(new x2.k_2(StatsCalculator.buildCategoryDataSet(this.readings)));
            pieChart.measure(exportDimens, lineChartH);
            pieChart.layout(0, 0, exportDimens, lineChartH);
            pieChart.draw(new Canvas(Bitmap.createBitmap(exportDimens, lineChartH, Bitmap.Config.ARGB_8888)));
            Bitmap pieChartBitmap = pieChart.getChartBitmap();

            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            pieChartBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
            int pieChartPicIdx = wb.e(byteStream.toByteArray(), 5);
            pieChartBitmap.recycle();
            byteStream.close();
            new zc.e_2(wb.f);
            zc.c_2 clientAnchor = new zc.c_2();
            zc.g_2 drawPatriarch = sheetChart.g();
            // Columns 8 to 14 and rows 1 to 23 place the pie chart beside the first trend chart,
            // which spans columns 1 to 7 over the same rows.
            clientAnchor.m((short) 8, 0, 255, "col1");
            clientAnchor.a = (short) 8;
            clientAnchor.m(1, 0, 65536, "row1");
            clientAnchor.b = 1;
            clientAnchor.m((short) 14, 0, 255, "col2");
            clientAnchor.c = (short) 14;
            clientAnchor.m(23, 0, 65536, "row2");
            clientAnchor.d = 23;

            Objects.requireNonNull(drawPatriarch);
            zc.h_2 picture = new zc.h_2(null, clientAnchor);
            picture.d = pieChartPicIdx;
            picture.b = clientAnchor;
            drawPatriarch.a.add(picture);
        }
        return wb;
    }

    /**
     * The reading count selects the plural form and is also the number shown, so readings must be
     * non-null.
     */
    public void notifyExported() {
        this.message.j(App.context.getResources().getQuantityString(R.plurals.readings_exported, this.readings.size(), Integer.valueOf(this.readings.size())));
    }
}
