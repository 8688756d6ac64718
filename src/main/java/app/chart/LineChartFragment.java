/*
 * Builds, in its constructor, the layout record tree and page list for a line chart from chart
 * data, and hands them back through B() and D(). The layout gets four children in a fixed
 * sequence: a series style, a series settings record filled by the inherited e(), an alarms record
 * made by ResetTipCallback.createAlarms from the data's installation, and a legend. The page list
 * holds a locked, printable header followed by a footer. Both results are built once, stored in
 * the public fields and returned as they are on every later call.
 */
package app.chart;

import androidx.fragment.app.v_2;

import model.ChartData;

import page.PageFooter;
import page.PageHeader;
import page.PageList;

import ui.xmlattr.ResetTipCallback;

import style.AlarmsViewModel;
import style.Layout;
import style.Legend;
import style.SeriesSettings;
import style.SeriesStyle;

public class LineChartFragment extends v_2 {
    public Layout layout;
    public PageList pageList;

    public LineChartFragment(ChartData chartData, int layoutPresetId) {
        Layout layout = new Layout();
        SeriesStyle seriesStyle = new SeriesStyle();
        SeriesSettings lineSettings = new SeriesSettings();
        AlarmsViewModel legend = new Legend();

        layout.recordId = -4092;
        layout.options = 15;

        seriesStyle.recordId = -4086;

        // Only chart types 2 and 3 are supported
        int chartType = chartData.type;
        // Chart type 3 keeps line type 3 and chart type 2 maps to line type 1; any other type
        // throws before any record is added to the layout.
        int lineType = 3;
        if (chartType != 3) {
            if (chartType != 2) {
                throw new IllegalArgumentException("Unable to handle an object of this type");
            }
            lineType = 1;
        }
        // Puts the line type in the bits from 4 upward, with 2 in the low bits: type 3 gives 3 <<
        // 4 | 2 = 50, and type 2 gives 1 << 4 | 2 = 18.
        seriesStyle.options = (short) (lineType << 4 | 2);
        seriesStyle.presetId = layoutPresetId;
        seriesStyle.flags = 2560;

        lineSettings.recordId = -4085;

        // The settings record goes to the inherited e() together with the chart data before it is
        // added to the layout.
        this.e(chartData, lineSettings);

        androidx.activity.result.d_2 installationData = chartData.installation;
        AlarmsViewModel alarmsData = ResetTipCallback.createAlarms(installationData);
        legend.recordId = -4079;
        legend.options = 0;

        layout.children.add(seriesStyle);
        layout.children.add(lineSettings);
        layout.children.add(alarmsData);
        layout.children.add(legend);

        this.layout = layout;

        PageList pageList = new PageList();

        PageHeader seriesHeader = new PageHeader();
        seriesHeader.type = (short) chartData.type; // Use chart type id as header type
        seriesHeader.id = layoutPresetId;
        seriesHeader.setLocked(true);
        seriesHeader.setPrintable(true);
        seriesHeader.setAutofill(true);
        seriesHeader.setAutoline(true);
        PageFooter footer = new PageFooter();
        pageList.entries.add(seriesHeader);
        pageList.entries.add(footer);

        this.pageList = pageList;
    }

    /**
     * Returns the page list built in the constructor, or whatever was later assigned to the public
     * field.
     */
    @Override
    public PageList B() {
        return this.pageList;
    }

    @Override
    public Layout D() {
        return this.layout;
    }
}
