/*
 * Builds a pie chart's layout, page list and title block from pie chart data in its constructor.
 * It follows the same shape as the line chart with a few differences. The series style options are
 * fixed rather than derived from the chart type. Eight labels are placed in the settings record
 * before the inherited e() sees it. A data block is added as a fifth layout child. B() and D()
 * return only the page list and layout, so the title block and data block can be reached only
 * through their public fields.
 */
package app.chart;

import androidx.fragment.app.v_2;

import model.PieChartData;

import page.PageFooter;
import page.PageHeader;
import page.PageList;
import page.TitleBlock;

import ui.xmlattr.ResetTipCallback;

import style.AlarmsViewModel;
import style.DataBlock;
import style.Label;
import style.Layout;
import style.Legend;
import style.SeriesSettings;
import style.SeriesStyle;

public class PieChartFragment extends v_2 {
    public Layout layout;
    public PageList pageList;
    public TitleBlock titlePage;
    public DataBlock dataBlock;
    public PieChartFragment(PieChartData data, int colorPresetId) {
        Layout layout = new Layout();
        SeriesStyle seriesStyle = new SeriesStyle();
        SeriesSettings pieSettings = new SeriesSettings();
        AlarmsViewModel legend = new Legend();
        // Assigned straight to the field, so the same data block object is both a layout child and
        // reachable from outside.
        dataBlock = new DataBlock();

        layout.recordId = -4092;
        layout.options = 15;

        seriesStyle.recordId = -4086;
        seriesStyle.options = 3234;
        seriesStyle.presetId = colorPresetId;
        seriesStyle.flags = 2560;

        pieSettings.recordId = -4085;

        // The label ids go in as 128, 129, 131, 132, 130, 133, 135 and then 959, not in sorted
        // order, and every label but the last carries 0.
        Label label = new Label((short) 128, 0);
        pieSettings.properties.add(label);

        label = new Label((short) 129, 0);
        pieSettings.properties.add(label);

        label = new Label((short) 131, 0);
        pieSettings.properties.add(label);

        label = new Label((short) 132, 0);
        pieSettings.properties.add(label);

        label = new Label((short) 130, 0);
        pieSettings.properties.add(label);

        label = new Label((short) 133, 0);
        pieSettings.properties.add(label);

        label = new Label((short) 135, 0);
        pieSettings.properties.add(label);

        label = new Label((short) 959, 524288);
        pieSettings.properties.add(label);

        // Runs after the eight labels are in place, so the settings record already holds them when
        // e() receives it.
        this.e(data, pieSettings);

        androidx.activity.result.d_2 installationData = data.installation;
        AlarmsViewModel alarmsData = ResetTipCallback.createAlarms(installationData);
        legend.recordId = -4079;
        legend.options = 0;
        dataBlock.recordId = -4083;
        dataBlock.options = 0;

        // The data block is appended last, after the legend, which makes it the fifth child.
        layout.children.add(seriesStyle);
        layout.children.add(pieSettings);
        layout.children.add(alarmsData);
        layout.children.add(legend);
        layout.children.add(dataBlock);

        this.layout = layout;

        PageList pageList = new PageList();

        PageHeader seriesHeader = new PageHeader();
        seriesHeader.type = (short) data.type; // Use chart type id as header type
        seriesHeader.id = colorPresetId;
        seriesHeader.setLocked(true);
        seriesHeader.setPrintable(true);
        seriesHeader.setAutofill(true);
        seriesHeader.setAutoline(true);
        PageFooter footer = new PageFooter();
        pageList.entries.add(seriesHeader);
        pageList.entries.add(footer);

        this.pageList = pageList;

        // Each flag setter returns the updated flags value, so every result must be written back,
        // or that setting is lost.
        TitleBlock titleBlock = new TitleBlock();
        titleBlock.flags = TitleBlock.HORIZONTAL_ALIGNMENT.setValue(titleBlock.flags, 0);
        titleBlock.flags = TitleBlock.VERTICAL_ALIGNMENT.setValue(titleBlock.flags, 0);
        titleBlock.flags = TitleBlock.LOCKED.setBoolean(titleBlock.flags, true);
        titleBlock.orientation = 0;
        titleBlock.text = null;
        this.titlePage = titleBlock;
    }

    @Override
    public PageList B() {
        return this.pageList;
    }

    @Override
    public Layout D() {
        return this.layout;
    }

}
