/*
 * Builds an export workbook from four fixed readings, with only the statistics sheet requested.
 * Under AHA and then ESC, it checks that the class names in row 0 line up with the per-class
 * counts in row 1, and then checks the average, lowest and highest rows. SettingsHost.reset runs
 * before and after each test, so the chosen classification system does not carry over to other
 * tests.
 */
package app.export;

import static org.junit.Assert.*;

import com.solriren.bloodpressureapp.model.database.entity.Reading;

import com.solriren.bloodpressureapp.testing.SettingsHost;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import classification.ClassificationSystems;
import preferences.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class ExportViewModelTest {
    @Before
    @After
    public void reset() {
        SettingsHost.reset();
    }


    /**
     * Only systolic, diastolic and pulse are set; every other Reading field keeps its default.
     */
    private static Reading reading(int systolic, int diastolic, int pulse) {
        Reading reading = new Reading();
        reading.systolic = systolic;
        reading.diastolic = diastolic;
        reading.pulse = pulse;
        return reading;
    }

    @Test
    public void statsSheetCountsReadingsPerClassOfTheGuidelineAndGivesAverageLowestHighest() throws Exception {
        ExportViewModel model = new ExportViewModel();
        model.readings = Arrays.asList(reading(110, 70, 60), reading(125, 82, 70), reading(128, 84, 80), reading(165, 100, 90));
        for (ClassificationSystems system : new ClassificationSystems[] {ClassificationSystems.AHA, ClassificationSystems.ESC}) {
            AppSettings.setClassificationSystem(system);
            // With the flags (false, true, false), the workbook holds exactly one sheet, the
            // statistics sheet read below.
            Workbook workbook = model.buildWorkbook(false, true, false);
            assertEquals(1, workbook.getNumberOfSheets());
            Sheet stats = workbook.getSheetAt(0);
            StringBuilder counts = new StringBuilder();
            // Each header cell is joined with the count in the same column, for example "Normal=1
            // ". One string comparison then checks every class's name, order and count at once.
            for (int column = 0; column < stats.getRow(0).getLastCellNum(); column++)
                counts.append(stats.getRow(0).getCell(column).getStringCellValue()).append('=')
                        .append((int) stats.getRow(1).getCell(column).getNumericCellValue()).append(' ');
            String expected = system == ClassificationSystems.AHA
                    // 125/82 and 128/84: diastolic over 80 is grade 1 under AHA
                    ? "Hypotension=0 Normal=1 Elevated=0 Hypertension grade 1=2 Hypertension grade 2=1 "
                    : "Hypotension=0 Optimal=1 Normal=2 High normal=0 Hypertension grade 1=0 Hypertension grade 2=1 Hypertension grade 3=0 ";
            assertEquals(expected, counts.toString());
        }
        // The workbook is built again with ESC still selected, since ESC is the last entry of the
        // loop.
        Sheet stats = model.buildWorkbook(false, true, false).getSheetAt(0);
        Row average = stats.getRow(4), lowest = stats.getRow(5), highest = stats.getRow(6);
        assertEquals("Average", average.getCell(0).getStringCellValue());
        // Average systolic: (110 + 125 + 128 + 165) / 4 = 528 / 4 = 132.
        assertEquals(132, (int) average.getCell(1).getNumericCellValue());
        assertEquals(70, (int) lowest.getCell(2).getNumericCellValue());
        assertEquals(90, (int) highest.getCell(3).getNumericCellValue());
        // 65 equals 165 − 100, the largest systolic-minus-diastolic gap among the four readings;
        // the others give 40, 43 and 44.
        assertEquals(65, (int) highest.getCell(4).getNumericCellValue());
    }
}
