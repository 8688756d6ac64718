/*
 * Builds the layout and page list for a series chart. It casts the incoming chart data to
 * SeriesChartData, so any other subtype throws ClassCastException before anything is built. The
 * settings record gets one label carrying the data's value, and is then passed to the inherited
 * e(). Bits in the series style flags are set from two checks on the installation data. The layout
 * children and page list follow the same pattern as the other chart fragments, except that the
 * header style is set to 0.
 */
package app.chart;

import androidx.fragment.app.v_2;

import model.ChartData;
import model.SeriesChartData;

import page.PageFooter;
import page.PageHeader;
import page.PageList;

import ui.xmlattr.ResetTipCallback;

import style.AlarmsViewModel;
import style.Label;
import style.Layout;
import style.Legend;
import style.SeriesSettings;
import style.SeriesStyle;

public class SeriesChartFragment extends v_2 {
    public Layout layout;
    public PageList pageList;
    public SeriesChartFragment(ChartData chartData, int colorPresetId) {
        SeriesChartData data = (SeriesChartData) chartData;
        Layout layout = new Layout();
        SeriesStyle seriesStyle = new SeriesStyle();
        SeriesSettings seriesSettings = new SeriesSettings();
        AlarmsViewModel legend = new Legend();
        layout.recordId = -4092;
        layout.options = 15;

        seriesStyle.recordId = -4086;
        seriesStyle.options = 1202;
        seriesStyle.presetId = colorPresetId;
        seriesStyle.flags = 2560;

        seriesSettings.recordId = -4085;

        // Label 260 carries the series data's own value; the two boolean arguments are passed as
        // false and true.
        Label label = new Label((short) 260, false, true, data.value);
        seriesSettings.properties.add(label);

        this.e(data, seriesSettings);

        androidx.activity.result.d_2 installationData = data.installation;
        // The two bits sit apart from the 2560 base, so they simply add: with both checks true the
        // flags become 2560 | 0x40 | 0x80 = 2752.
        if (installationData.g()) {
            seriesStyle.flags |= 0x40;
        }
        if (installationData.h()) {
            seriesStyle.flags |= 0x80;
        }
        AlarmsViewModel alarmsData = ResetTipCallback.createAlarms(installationData);
        legend.recordId = -4079;
        legend.options = 0;

        layout.children.add(seriesStyle);
        layout.children.add(seriesSettings);
        layout.children.add(alarmsData);
        layout.children.add(legend);

        this.layout = layout;

        PageList pageList = new PageList();

        PageHeader seriesHeader = new PageHeader();
        // chartData and data are the same object, so this reads the same type that the cast
        // version holds.
        seriesHeader.type = (short) chartData.type; // Use chart type id as header type
        seriesHeader.id = colorPresetId;
        seriesHeader.setLocked(true);
        seriesHeader.setPrintable(true);
        seriesHeader.setAutofill(true);
        seriesHeader.setAutoline(true);
        seriesHeader.style = 0;
        PageFooter footer = new PageFooter();
        pageList.entries.add(seriesHeader);
        pageList.entries.add(footer);

        this.pageList = pageList;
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
