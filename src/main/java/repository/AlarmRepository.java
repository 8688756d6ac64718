package repository;

import androidx.room.Room;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.model.database.AppDatabase;
import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import com.solriren.bloodpressureapp.model.database.entity.Profile;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.model.database.entity.ReadingWithTags;
import com.solriren.bloodpressureapp.model.database.entity.Tag;

import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.List;

import app.alarm.dao.TagDao;
import app.preference.AppUtils;
import app.support2.Prefs;
import classification.ClassificationScheme;
import classification.ClassificationSystems;
import classification.Guideline;
import model.Category;
import visibility.ReadingFilter;

/**
 * The app's data: the database (readings, tags, profiles, alarms), the selected profile, the
 * classes of the selected guideline and the order of the analysis sections.
 */
public class AlarmRepository {

    /**
     * Opened from the application's context on first use of this class, so receivers that start
     * without an activity reach it too. App.initialize calls init on the main thread when the
     * first activity is not the splash, hence the main-thread queries.
     */
    public static final AppDatabase database = Room.databaseBuilder(App.context, AppDatabase.class, "blood_pressure_database")
            .allowMainThreadQueries()
            .build();

    public static final AlarmRepository instance = new AlarmRepository();

    /**
     * The profile whose readings are shown and saved.
     */
    public static Profile selectedProfile;

    /**
     * The order of the analysis sections for premium users and for the others. The order screen
     * swaps items of these lists in place and stores them.
     */
    public static List<Category> premiumSections;
    public static List<Category> sections;

    public static AlarmRepository getInstance() {
        return instance;
    }

    /**
     * Loads the stored section order and the selected profile; a first start creates the first
     * profile and selects it.
     */
    public static void init() {
        premiumSections = new ArrayList<>(AppUtils.parseCategories(Prefs.analysisSection(true)));
        sections = new ArrayList<>(AppUtils.parseCategories(Prefs.analysisSection(false)));

        Profile profile = database.getProfileDao().getSelected();
        if (profile == null) {
            List<Profile> profiles = database.getProfileDao().getAll();
            if (profiles.isEmpty()) {
                profile = new Profile(App.context.getString(R.string.default_profile_name), true);
                profile.profileId = database.getProfileDao().insert(profile);
            } else {
                profile = profiles.get(0);
                profile.selected = true;
                database.getProfileDao().update(profile);
            }
        }
        selectedProfile = profile;
    }

    public static List<Category> getSections(boolean isPremium) {
        return isPremium ? premiumSections : sections;
    }

    public static List<Category> getCategories(boolean isPremium) {
        return getSections(isPremium);
    }

    public static void saveProfile(Profile profile) {
        database.getProfileDao().update(profile);
    }

    // Readings

    /**
     * The reading with this id in the selected profile, or null.
     */
    public static Reading getReading(long id) {
        ReadingWithTags reading = database.getReadingDao().getById(id, selectedProfile.profileId);
        return reading == null ? null : reading.withTagNames();
    }

    /**
     * The newest reading of the selected profile; 110/70/60 when there is none yet.
     */
    public static Reading getLastReading() {
        ReadingWithTags latest = database.getReadingDao().getLatest(selectedProfile.profileId);
        if (latest != null)
            return latest.reading;
        Reading reading = new Reading();
        reading.systolic = 110;
        reading.diastolic = 70;
        reading.pulse = 60;
        return reading;
    }

    /**
     * The readings of the selected profile that pass the filter, newest first. A reading passes
     * the tags when one of its tags is chosen; one without tags passes while every tag is chosen.
     */
    public static List<Reading> getAll(ReadingFilter filter) {
        List<ReadingWithTags> rows = database.getReadingDao().queryFiltered(selectedProfile.profileId,
                filter.beginDate, filter.endDate, filter.beginTime, filter.endTime, filter.positions, filter.extremities);
        List<String> allTags = database.getTagDao().getAllNames();
        boolean everyTag = filter.tags.containsAll(allTags);
        ClassificationScheme scheme = getClassifier();
        List<Reading> readings = new ArrayList<>();
        for (ReadingWithTags row : rows) {
            if (!filter.pressureClasses.contains(scheme.classify(row.reading).description))
                continue;
            boolean tagged = row.tags == null || row.tags.isEmpty() ? everyTag : false;
            if (row.tags != null)
                for (Tag tag : row.tags)
                    if (filter.tags.contains(tag.name))
                        tagged = true;
            if (tagged)
                readings.add(row.withTagNames());
        }
        return readings;
    }

    public static List<Reading> load(ReadingFilter filter) {
        return getAll(filter);
    }

    // Tags

    public static List<String> getAllTags() {
        return database.getTagDao().getAllNames();
    }

    public static List<String> loadTags() {
        return getAllTags();
    }

    public static List<String> load() {
        return getAllTags();
    }

    public TagDao tagDao() {
        return database.getTagDao();
    }

    // Alarms

    /**
     * The alarm with this id; a new one (enabled, 08:00, every day, no repeat) when there is
     * none, as for id 0.
     */
    public static AlarmData getAlarm(long id) {
        AlarmData alarm = database.getAlarmDao().getById(id);
        if (alarm == null) {
            alarm = new AlarmData();
            alarm.name = "";
            alarm.time = new LocalTime(8, 0);
            alarm.enabled = true;
            for (int day = 0; day < 7; day++)
                alarm.setDayRepeating(day, true);
        }
        return alarm;
    }

    public static AlarmData getById(long id) {
        return database.getAlarmDao().getById(id);
    }

    public static AlarmData findById(long id) {
        return getById(id);
    }

    /**
     * Inserts or replaces the alarm; returns its id.
     */
    public static long save(AlarmData alarm) {
        return database.getAlarmDao().insert(alarm);
    }

    public static long insert(AlarmData alarm) {
        return save(alarm);
    }

    public static void update(AlarmData alarm) {
        save(alarm);
    }

    // Classes of the selected guideline

    public static ClassificationScheme getClassifier() {
        return ClassificationSystems.getSelected().getScheme();
    }

    /**
     * The class names of the selected guideline, as the filters hold them.
     */
    public static List<String> getStored() {
        List<String> names = new ArrayList<>();
        for (Guideline guideline : getClassifier().getCategories())
            names.add(guideline.description);
        return names;
    }

    public List<Guideline> getAll() {
        return getClassifier().getCategories();
    }

    public List<Guideline> getClasses() {
        return getAll();
    }

    public Guideline classify(Reading reading) {
        return getClassifier().classify(reading);
    }
}
