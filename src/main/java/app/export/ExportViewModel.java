/*
 * Holds the readings chosen for export and turns them into an Apache POI HSSF workbook (.xls) with
 * up to three sheets, one each for readings, stats and charts. Charts are drawn off-screen with
 * MPAndroidChart, compressed to PNG and placed on the sheet as pictures. As a StatsProvider, it
 * feeds the current trend mode and latest date to the chart's date axis formatter. The message
 * LiveData carries the plural readings-count text.
 */
package app.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import analysis.DateAxisFormatter;
import callbacks.StatsProvider;
import chartdata.ChartDataHolder;
import chartdata.TrendChartData;
import chartdata.TrendDataSet;
import classification.ClassificationSystems;
import classification.Guideline;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import mode.StatsModes;
import stats.Analyzer;
import types.KindOrdinals;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

public class ExportViewModel extends ViewModel implements StatsProvider {
    public List<Reading> readings;
    public final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Changed for each trend chart in buildWorkbook and returned by getDateBy, so the axis
     * formatter sees the mode of the chart being drawn.
     */
    public int trendMode;

    @Override
    public int getDateBy() {
        return this.trendMode;
    }

    @Override
    public LocalDate getLatestMeasurement() {
        // Returns the date of the last list element, which is the latest only if the list is in
        // ascending date order. An empty list throws IndexOutOfBoundsException.
        List<Reading> list = this.readings;
        return list.get(list.size() - 1).date;
    }

    /**
     * Sheets are added in the order readings, stats, charts, and each is added only if its flag is
     * set, so with all flags false an empty workbook is returned. readings must be non-null
     * whenever any flag is set.
     */
    public Workbook buildWorkbook(boolean includeReadings, boolean includeStats, boolean includeCharts) throws IOException {
        HSSFWorkbook wb = new HSSFWorkbook();
        if (includeReadings) {
            HSSFSheet sheetOne = wb.createSheet(App.context.getString(R.string.readings));
            HSSFRow headerRow = sheetOne.createRow(0); // 0 is first row
            headerRow.createCell(0).setCellValue(App.context.getString(R.string.date_and_time));
            headerRow.createCell(1).setCellValue(App.context.getString(R.string.systolic));
            headerRow.createCell(2).setCellValue(App.context.getString(R.string.diastolic));
            headerRow.createCell(3).setCellValue(App.context.getString(R.string.pulse));
            headerRow.createCell(4).setCellValue(App.context.getString(R.string.pulse_pressure));
            headerRow.createCell(5).setCellValue(App.context.getString(R.string.mean_arterial_pressure));
            headerRow.createCell(6).setCellValue(App.context.getString(R.string.position));
            headerRow.createCell(7).setCellValue(App.context.getString(R.string.extremity));
            headerRow.createCell(8).setCellValue(App.context.getString(R.string.tags));
            headerRow.createCell(9).setCellValue(App.context.getString(R.string.notes));
            // Data starts at row 1, under the header, giving one row per reading in list order.
            // Ten readings fill rows 1 to 10.
            int row = 1;
            for (Reading reading : this.readings) {
                HSSFRow rowObj = sheetOne.createRow(row);
                LocalTime localTime = reading.time;
                // The separate date and time are joined so that column 0 holds a single ISO-8601
                // string such as yyyy-MM-ddTHH:mm:ss.SSS.
                LocalDateTime dateTime = new LocalDateTime(
                        reading.date.getYear(), reading.date.getMonthOfYear(), reading.date.getDayOfMonth(),
                        reading.time.getHourOfDay(), reading.time.getMinuteOfHour(),
                        reading.time.getSecondOfMinute(), localTime.getMillisOfSecond());
                rowObj.createCell(0).setCellValue(dateTime.toString());
                rowObj.createCell(1).setCellValue(reading.systolic);
                rowObj.createCell(2).setCellValue(reading.diastolic);
                rowObj.createCell(3).setCellValue(reading.pulse);
                rowObj.createCell(4).setCellValue(reading.getPulsePressure());
                rowObj.createCell(5).setCellValue(reading.getMeanArterialPressure());
                rowObj.createCell(6).setCellValue(reading.position.toString());
                rowObj.createCell(7).setCellValue(reading.extremity.toString());
                rowObj.createCell(8).setCellValue(reading.tags.toString());
                rowObj.createCell(9).setCellValue(reading.notes);
                row++;
            }
        }
        if (includeStats) {
            HSSFSheet sheetTwo = wb.createSheet(App.context.getString(R.string.stats));
            // Row 0 holds the description of each category in the selected classification scheme,
            // and row 1 directly below it holds how many readings fall in that category. Both rows
            // use the same column.
            HSSFRow firstRow = sheetTwo.createRow(0);
            int column = 0;
            HSSFRow secondRow = sheetTwo.createRow(1);
            for (Guideline modeInt : ClassificationSystems.getSelected().getScheme().getCategories()) {
                firstRow.createCell(column).setCellValue(modeInt.description);
                secondRow.createCell(column).setCellValue(Analyzer.countInClass(modeInt, this.readings));
                column++;
            }

            // Row 2 is left blank as a spacer. Row 3 labels columns 1 to 5, while column 0 is left
            // for the mode names.
            HSSFRow statsHeaderRow = sheetTwo.createRow(3);
            statsHeaderRow.createCell(1).setCellValue(App.context.getString(R.string.systolic));
            statsHeaderRow.createCell(2).setCellValue(App.context.getString(R.string.diastolic));
            statsHeaderRow.createCell(3).setCellValue(App.context.getString(R.string.pulse));
            statsHeaderRow.createCell(4).setCellValue(App.context.getString(R.string.pulse_pressure));
            statsHeaderRow.createCell(5).setCellValue(App.context.getString(R.string.mean_arterial_pressure));

            // Each mode gets one row from row 4 on, so three modes would fill rows 4, 5 and 6.
            // computeModeStats must return at least five values, because indexes 0 to 4 are
            // written to columns 1 to 5.
            int modeRowIndex = 4;
            for (int mode : StatsModes.values()) {
                int[] stats = Analyzer.computeModeStats(mode, this.readings);
                HSSFRow modeRow = sheetTwo.createRow(modeRowIndex);
                // The stats_modes array needs an entry at KindOrdinals.ordinal(mode) for every mode.
                modeRow.createCell(0).setCellValue(App.context.getResources().getStringArray(R.array.stats_modes)[KindOrdinals.ordinal(mode)]);
                modeRow.createCell(1).setCellValue(stats[0]);
                modeRow.createCell(2).setCellValue(stats[1]);
                modeRow.createCell(3).setCellValue(stats[2]);
                modeRow.createCell(4).setCellValue(stats[3]);
                modeRow.createCell(5).setCellValue(stats[4]);
                modeRowIndex++;
            }
        }
        if (includeCharts) {
            HSSFSheet sheetChart = wb.createSheet(App.context.getString(R.string.charts));
            // One off-screen LineChart is configured once and reused for every trend mode. Only
            // its data changes between pictures.
            LineChart lineChart = new LineChart(App.context);
            lineChart.setMinimumWidth((int) App.context.getResources().getDimension(R.dimen.export_charts_width));
            lineChart.setMinimumHeight((int) App.context.getResources().getDimension(R.dimen.export_charts_height));
            lineChart.getXAxis().position = 2;
            lineChart.getXAxis().setGranularity(1.0f);
            lineChart.getXAxis().labelRotationAngle = App.context.getResources().getInteger(R.integer.labelAngleInXAxis);
            lineChart.getXAxis().valueFormatter = new DateAxisFormatter(this);
            lineChart.getAxisLeft().enabled = false;
            lineChart.setScaleYEnabled(false);
            lineChart.getAxisRight().enabled = false;
            lineChart.getDescription().text = "";
            lineChart.getLegend().horizontalAlignment = 1;
            lineChart.getLegend().verticalAlignment = 2;
            lineChart.getLegend().orientation = 1;
            lineChart.getLegend().drawInside = false;
            lineChart.getLegend().wordWrapEnabled = true;
            lineChart.getLegend().entrySpace = (float) App.context.getResources().getDimension(R.dimen.dp4);
            lineChart.getLegend().yEntrySpace = (float) App.context.getResources().getDimension(R.dimen.dp2);
            lineChart.getLegend().yOffset = App.context.getResources().getDimension(R.dimen.dp8);
            int exportDimens = (int) App.context.getResources().getDimension(R.dimen.export_charts_width);
            int lineChartH = (int) App.context.getResources().getDimension(R.dimen.export_charts_height);
            // Measure and layout give the detached view a real size. Without them its width and
            // height stay 0, and nothing usable could be rendered into a bitmap.
            lineChart.measure(exportDimens, lineChartH);
            lineChart.layout(0, 0, exportDimens, lineChartH);
            lineChart.draw(new Canvas(Bitmap.createBitmap(exportDimens, lineChartH, Bitmap.Config.ARGB_8888)));
            int currentRow = 0;
            // Each trend block takes 25 rows. The title is in row r, merged across columns 3 and
            // 4, and the picture spans columns 1 to 7 and rows r+1 to r+23. The first block
            // therefore uses rows 0 to 23 and the second begins at row 25.
            for (int mode2 : StatsModes.dateByValues()) {
                // trendMode is set before the data is built and drawn, so the DateAxisFormatter
                // built from this view model formats the axis for this mode.
                this.trendMode = mode2;
                HSSFRow trendRow = sheetChart.createRow(currentRow);
                sheetChart.addMergedRegion(new CellRangeAddress(currentRow, currentRow, 3, 4));
                // The "category" heading over the pie chart is written only once, on the first
                // title row, merged across columns 10 and 11.
                if (currentRow == 0) {
                    sheetChart.addMergedRegion(new CellRangeAddress(currentRow, currentRow, 10, 11));
                    trendRow.createCell(10).setCellValue(App.context.getString(R.string.category));
                }
                trendRow.createCell(3).setCellValue(App.context.getString(R.string.trend) + " " + App.context.getResources().getStringArray(R.array.trend_modes)[KindOrdinals.ordinal(mode2)]);
                TrendChartData set = new TrendChartData();
                for (TrendDataSet dataSet : Analyzer.buildTrendDataSets(this.readings, this.trendMode, true)) {
                    set.addDataSet(dataSet);
                }
                lineChart.setData(set);
                Bitmap chartBitmap = lineChart.getChartBitmap();
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect. The PNG bytes are
                // copied into the workbook before the bitmap is recycled.
                chartBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
                int addPicture = wb.addPicture(byteStream.toByteArray(), Workbook.PICTURE_TYPE_PNG);
                chartBitmap.recycle();
                byteStream.close();
                wb.getCreationHelper();
                HSSFClientAnchor clientAnchor = new HSSFClientAnchor();
                HSSFPatriarch drawPatriarch = sheetChart.createDrawingPatriarch();
                clientAnchor.setCol1((short) 1);
                clientAnchor.setRow1(currentRow + 1);
                clientAnchor.setCol2((short) 7);
                clientAnchor.setRow2((currentRow + 1) + 22);
                currentRow += 25;
                Objects.requireNonNull(drawPatriarch);
                HSSFPicture picture = drawPatriarch.createPicture(clientAnchor, addPicture);
            }
            // The pie chart shows how the readings split across categories. It reuses the trend
            // chart's pixel width and height so both pictures match in size.
            PieChart pieChart = new PieChart(App.context);
            pieChart.setMinimumWidth((int) App.context.getResources().getDimension(R.dimen.export_charts_width));
            pieChart.setMinimumHeight((int) App.context.getResources().getDimension(R.dimen.export_charts_height));
            pieChart.getDescription().text = "";
            pieChart.setDrawEntryLabels(false);
            pieChart.getLegend().horizontalAlignment = 1;
            pieChart.getLegend().verticalAlignment = 2;
            pieChart.getLegend().orientation = 1;
            pieChart.getLegend().drawInside = false;
            pieChart.getLegend().wordWrapEnabled = true;
            pieChart.getLegend().entrySpace = (float) App.context.getResources().getDimension(R.dimen.dp4);
            pieChart.getLegend().yEntrySpace = (float) App.context.getResources().getDimension(R.dimen.dp2);
            pieChart.getLegend().yOffset = App.context.getResources().getDimension(R.dimen.dp8);
            pieChart.setData(new ChartDataHolder(Analyzer.buildCategoryDataSet(this.readings)));
            pieChart.measure(exportDimens, lineChartH);
            pieChart.layout(0, 0, exportDimens, lineChartH);
            pieChart.draw(new Canvas(Bitmap.createBitmap(exportDimens, lineChartH, Bitmap.Config.ARGB_8888)));
            Bitmap pieChartBitmap = pieChart.getChartBitmap();

            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            pieChartBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
            int pieChartPicIdx = wb.addPicture(byteStream.toByteArray(), Workbook.PICTURE_TYPE_PNG);
            pieChartBitmap.recycle();
            byteStream.close();
            wb.getCreationHelper();
            // The pie picture sits beside the first trend chart, spanning columns 8 to 14 and rows
            // 1 to 23, the same rows as the first line chart.
            HSSFClientAnchor clientAnchor = new HSSFClientAnchor();
            HSSFPatriarch drawPatriarch = sheetChart.createDrawingPatriarch();
            clientAnchor.setCol1((short) 8);
            clientAnchor.setRow1(1);
            clientAnchor.setCol2((short) 14);
            clientAnchor.setRow2(23);

            Objects.requireNonNull(drawPatriarch);
            HSSFPicture picture = drawPatriarch.createPicture(clientAnchor, pieChartPicIdx);
        }
        return wb;
    }

    public void notifyExported() {
        // The readings count both selects the plural form and fills the number into the text. Five
        // readings give the "other" form with 5 inserted.
        this.message.setValue(App.context.getResources().getQuantityString(R.plurals.readings_exported, this.readings.size(), Integer.valueOf(this.readings.size())));
    }
}
