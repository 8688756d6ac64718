/*
 * Each test opens a fresh in-memory Room AppDatabase and closes it afterwards. Main-thread queries
 * are allowed, so DAO calls return their results directly inside the test. The tests cover three
 * cases: a reading linked to two tags through cross rows and found by date range, a duplicate tag
 * name being refused, and deleteMarked removing only the alarms marked for deletion.
 */
package com.solriren.bloodpressureapp.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.model.database.entity.ReadingTagCross;
import com.solriren.bloodpressureapp.model.database.entity.ReadingWithTags;
import com.solriren.bloodpressureapp.model.database.entity.Tag;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() {
        // Being in memory, nothing persists between tests. Without allowMainThreadQueries, Room
        // would refuse these queries on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Filters on profile 1 over the whole day, 00:00 to 23:59:59, with every body position and
     * extremity. That leaves the date range as the only filter that varies.
     */
    private List<ReadingWithTags> query(LocalDate from, LocalDate to) {
        return db.getReadingDao().queryFiltered(1, from, to, new LocalTime(0, 0), new LocalTime(23, 59, 59),
                Arrays.asList(BodyPosition.values()), Arrays.asList(Extremity.values()));
    }

    @Test
    public void readingWithTwoTagsIsFoundInsideItsDateRangeOnly() {
        Reading reading = new Reading();
        reading.profileId = 1;
        reading.systolic = 135;
        reading.diastolic = 85;
        reading.pulse = 70;
        reading.date = new LocalDate(2024, 3, 10);
        reading.time = new LocalTime(8, 30);
        reading.position = BodyPosition.Seated;
        reading.extremity = Extremity.LeftArm;
        // The returned row id is what the cross rows use to link the reading to its tags.
        long readingId = db.getReadingDao().insert(reading);
        long morning = db.getTagDao().insert(new Tag("morning"));
        long coffee = db.getTagDao().insert(new Tag("coffee"));
        // One cross row per tag links the reading to both "morning" and "coffee"; ReadingWithTags
        // gathers the tags back from these rows.
        db.getReadingTagCrossDao().insertAll(new ReadingTagCross(readingId, morning),
                new ReadingTagCross(readingId, coffee));

        List<ReadingWithTags> found = query(new LocalDate(2024, 3, 1), new LocalDate(2024, 3, 31));
        assertEquals(1, found.size());
        assertEquals(135, found.get(0).reading.systolic);
        // The time must survive the round trip through the database unchanged.
        assertEquals(new LocalTime(8, 30), found.get(0).reading.time);
        List<String> names = new ArrayList<>();
        for (Tag tag : found.get(0).tags) {
            names.add(tag.name);
        }
        assertTrue(names.containsAll(Arrays.asList("morning", "coffee")));
        // containsAll together with a size of 2 means exactly these two tags, in any order.
        assertEquals(2, names.size());

        // The April range excludes the reading dated March 10.
        assertTrue(query(new LocalDate(2024, 4, 1), new LocalDate(2024, 4, 30)).isEmpty());
    }

    @Test
    public void secondTagOfTheSameNameIsRefused() {
        assertTrue(db.getTagDao().insert(new Tag("salt")) > 0);
        // The second insert yields -1, and the names list still holds "salt" only once.
        assertEquals(-1, db.getTagDao().insert(new Tag("salt")));
        assertEquals(Arrays.asList("salt"), db.getTagDao().getAllNames());
    }

    @Test
    public void deleteMarkedRemovesOnlyMarkedAlarms() {
        AlarmData kept = new AlarmData();
        kept.id = 1;
        kept.name = "morning";
        kept.time = new LocalTime(7, 0);
        // Built from kept, then given its own id and the deletion mark, so the mark is the only
        // field that separates the two rows for deleteMarked.
        AlarmData marked = new AlarmData(kept);
        marked.id = 2;
        marked.markForDeletion = true;
        db.getAlarmDao().insert(kept);
        db.getAlarmDao().insert(marked);

        db.getAlarmDao().deleteMarked();

        // Only id 2 is deleted; id 1 stays, with its time intact.
        assertNull(db.getAlarmDao().getById(2));
        assertNotNull(db.getAlarmDao().getById(1));
        assertEquals(new LocalTime(7, 0), db.getAlarmDao().getById(1).time);
    }
}
