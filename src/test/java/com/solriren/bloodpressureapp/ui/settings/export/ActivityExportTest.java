/*
 * Tests the export screen both ways. An unpaid user is sent to the premium explainer with the
 * export explanation attached. A paid user is made by injecting a purchase into BillingClientImpl;
 * that user's export goes through the document picker, and the output is routed to a local file.
 * The file is then read back with Apache POI to check its sheets, cells and pictures. SettingsHost
 * is reset before and after every test.
 */
package com.solriren.bloodpressureapp.ui.settings.export;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.testing.AnalysisHost;
import com.solriren.bloodpressureapp.testing.SettingsHost;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;

import repository.AlarmRepository;

@RunWith(RobolectricTestRunner.class)
public class ActivityExportTest {

    @Before
    @After
    public void reset() {
        SettingsHost.reset();
    }

    @Test
    public void unpaidExportOpensThePremiumExplainer() {
        SettingsHost.start();
        ActivityExport screen = Robolectric.buildActivity(ActivityExport.class).setup().get();
        screen.findViewById(R.id.fab_export).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPremiumFeature.class.getName(), next.getComponent().getClassName());
        // The explainer receives the explanation as a string resource id in an int extra, and 0
        // means the extra is missing.
        assertEquals(R.string.export_premium_explanation, next.getIntExtra("activate_premium_explanation", 0));
    }

    @Test
    public void paidExportWritesTheWorkbook() throws Exception {
        // A purchaseState of 1 is the Play Billing code for a purchased item, so this monthly
        // subscription counts as paid.
        BillingClientImpl.setTestPurchases("subs", Collections.singletonList(new Purchase(
                "{\"purchaseState\":1,\"productId\":\"com.example.bloodpressureapp.monthly_subscription\"}")));
        SettingsHost.start();
        // The premium state is set asynchronously, so the test idles up to 100 times and then
        // asserts that it arrived.
        for (int i = 0; i < 100 && !App.isPremium(); i++)
            SettingsHost.idle();
        assertTrue(App.isPremium());
        Reading reading = AnalysisHost.reading(150, 95, 72, LocalDate.now());
        // The reading gets the selected profile's id so that it is part of that profile's export.
        reading.profileId = AlarmRepository.selectedProfile.profileId;
        reading.notes = "after a walk";
        AlarmRepository.database.getReadingDao().insert(reading);

        ActivityExport screen = Robolectric.buildActivity(ActivityExport.class).setup().get();
        SettingsHost.idle(10);
        screen.findViewById(R.id.fab_export).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // Export starts with a create-document picker, whose result supplies the place to write
        // to.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        File file = new File(screen.getFilesDir(), "export.xls");
        // the document picker's provider: the picked document is this file
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        // The shadow resolver answers writes to this uri with a stream to the local file, and the
        // IOException is wrapped because the supplier cannot throw checked exceptions.
        shadowOf(screen.getContentResolver()).registerOutputStreamSupplier(document, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // This stands in for the picker returning the chosen document as the result's data.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        // The export runs asynchronously and ends in a toast, so the test idles up to 200 times
        // until one appears.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++)
            SettingsHost.idle();
        assertEquals(screen.getString(R.string.export_created), ShadowToast.getTextOfLatestToast());

        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file))) {
            assertEquals(3, workbook.getNumberOfSheets());
            // The first data row is row 1; its cell 1 holds the systolic value and its cell 9
            // holds the notes.
            assertEquals(150, (int) workbook.getSheetAt(0).getRow(1).getCell(1).getNumericCellValue());
            assertEquals("after a walk", workbook.getSheetAt(0).getRow(1).getCell(9).getStringCellValue());
            assertEquals(4, workbook.getAllPictures().size()); // trend by day, month and year; category pie
        }
    }
}
