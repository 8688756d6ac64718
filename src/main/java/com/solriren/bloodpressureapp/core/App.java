/*
 * Holds app-wide static state and runs the app's startup work. onCreate stores the application
 * context and instance, reads the premium value from preferences and records it as a crash report
 * attribute. It then registers this object for activity lifecycle callbacks and sets ready.
 * onActivityCreated calls initialize for a non-splash activity while ready is true, and initialize
 * clears ready before it starts the app-set id request, ads setup, analytics and remote config
 * with XML defaults. initialize then runs the preference migrations and sets up the reading
 * filters, the alarm notification channel and the review flow, while each resumed activity may
 * send a subscription query through the billing client.
 */
package com.solriren.bloodpressureapp.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.main.ActivitySplash;

import com.google.firebase.crashlytics.internal.common.CrashController;

import readings.ReadingsViewModel;

import com.google.android.gms.dynamic.Wrapper;

import app.export.ExportViewModel;

import h5.AdapterCreator;
import h5.AdsSettingsManager;
import h5.ClientRegistry;
import h5.FallbackStatus;
import h5.Flag;
import h5.Flags;
import h5.InitListener;
import h5.InitNotifier;
import h5.MediationHelper;
import h5.UiThread;

import i4.AdLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.support2.EventTask;

import app.billing.BillingManager;

import org.joda.time.LocalDate;
import org.joda.time.DateTime;
import org.joda.time.LocalTime;

import l9.CompletionListener;

import androidx.core.util.Pair;

import app.support2.LooperExecutor;
import app.support2.PriorityThreadFactory;
import app.support2.InterstitialLauncher;
import app.support2.AnalyticsEvent;
import app.support2.Prefs;

import visibility.ReadingFilter;

import ranges.DateRange;
import readings.TimeRange;

import classification.Guideline;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.google.firebase.AppRegistry;

import com.google.firebase.remoteconfig.RemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.RemoteConfigSettings;
import com.google.firebase.remoteconfig.SettingsTask;

import repository.AlarmRepository;

import com.google.firebase.remoteconfig.internal.ConfigValues;

import com.google.android.gms.appset.AppIdClient;

import com.solriren.bloodpressureapp.model.database.entity.Extremity;
import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;

import v3.IgnoreResult;

import com.google.android.gms.common.api.ServiceApi;
import com.google.android.gms.common.api.ServiceClient;

import com.google.firebase.crashlytics.CrashReporter;

import analysis.AnalysisViewModel;

import com.google.android.gms.common.api.internal.ApiCall;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import z8.ReviewListener;
import z8.SubscriptionCheck;

public class App extends Application implements Application.ActivityLifecycleCallbacks{

    /**
     * Set true at the end of onCreate and cleared at the start of initialize, this gates
     * onActivityCreated so a later activity does not rerun initialize while it stays false.
     */
    public static boolean ready;

    /**
     * Posts work to the main thread's looper.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static final ExecutorService threadPool = new LooperExecutor(new PriorityThreadFactory(4));

    /**
     * Three-thread scheduled pool that runs logEvent tasks and receives the review flow result.
     */
    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(3, new PriorityThreadFactory(4));

    /**
     * Earliest date, used as the begin date of the all-time reading filter.
     */
    public static final LocalDate startDate = new LocalDate(2019, 1, 1);

    /**
     * Version last stored under app_version; 0, the default when nothing is stored, skips the
     * per-version migrations in initialize.
     */
    public static int appVersion = 0;

    /**
     * Tip progress counters loaded from preferences with defaults 4, 9, 5, 5, 4 and 3 in
     * declaration order, and zeroed by resetTips.
     */
    public static int tipFilterStep, tipAnalysisStep, tipReadingStep, tipReadingsStep, tipAlarmStep, tipAlarmsStep;
    /**
     * Read from premium_user with default -1; isPremium treats any value of 0 or more as premium.
     */
    public static int PREMIUM_SUBSCRIPTION, PREMIUM_RECENTLY;

    /**
     * The steps below run in order on the calling thread, and several of them start asynchronous
     * work whose results arrive later through listeners.
     */
    @SuppressLint("MissingPermission")
    public static void initialize(Activity activity) {
        Context context = activity;

        ready = false;

        ServiceClient<ServiceApi.Options.NoOptions> idClient = new AppIdClient(activity);
        ApiCall.Builder callBuilder = new ApiCall.Builder<>();
        callBuilder.runner = new RemoteCall(idClient, 6);
        callBuilder.methodKey = 2414;
        // The request result goes to CompletionListener.INSTANCE on the main thread, and nothing
        // here waits for it.
        Task task = idClient.execute(0, callBuilder.build());
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, CompletionListener.INSTANCE);

        // Mobile ads initialization
        InterstitialLauncher launcher = new InterstitialLauncher(activity);
        AdsSettingsManager manager = AdsSettingsManager.getInstance();
        // Under the lock there are three cases: if setup is already running the launcher is queued
        // as a listener, if setup has finished it gets the status at once, and otherwise this call
        // marks setup as running and performs it.
        synchronized (manager.lock) {
            if (manager.initializing) {
                AdsSettingsManager.getInstance().listeners.add(launcher);
            } else if (manager.initialized) {
                launcher.onInitializationComplete(manager.getStatus());
            } else {
                manager.initializing = true;
                AdsSettingsManager.getInstance().listeners.add(launcher);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (MediationHelper.instance == null) {
                        MediationHelper.instance = new MediationHelper();
                    }
                    MediationHelper.instance.init(activity, null);
                    manager.connect(activity);
                    manager.service.setInitListener(new InitListener(manager));
                    manager.service.setAdapterCreator(new AdapterCreator());
                    manager.service.initialize();
                    manager.service.start(null, new Wrapper<>(null));
                    Flags.init(activity);
                    Flag<Boolean> initFlag = Flags.INITIALIZATION_ENABLED;
                    // When the initialization flag is off and the SDK version does not end in 0, a
                    // fallback status is set and a notifier is posted to the UI thread so the
                    // launcher still hears of completion.
                    if (!ClientRegistry.INSTANCE.flagReader.read(initFlag).booleanValue() && !manager.getVersion().endsWith("0")) {
                        AdLogger.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.status = new FallbackStatus(manager, 1);
                        UiThread.handler.post(new InitNotifier(manager, launcher, 0));
                    }
                } catch (RemoteException e) {
                    // The failure is logged and not rethrown, so the rest of initialize still
                    // runs.
                    AdLogger.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Data analysis
        analytics = FirebaseAnalytics.getInstance(activity);
        facebookEvents = com.facebook.appevents.AppEventsLogger.newLogger(activity);

        // Remote config
        AppRegistry registry = AppRegistry.getDefault();
        // The registry must be active before its components are read. The remote config instance
        // is stored in remoteConfig, and its settings are applied asynchronously on the config's
        // executor.
        registry.checkActive();
        RemoteConfig config = ((RemoteConfigComponent) registry.components.get(RemoteConfigComponent.class)).get("firebase");
        remoteConfig = config;
        RemoteConfigSettings.Builder builder = new RemoteConfigSettings.Builder();
        RemoteConfigSettings settings = new RemoteConfigSettings(builder, null);
        Tasks.call(config.executor, new SettingsTask(config, settings));

        // Default values are read from the remote_config_defaults XML resource
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = remoteConfig.context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // The parser is closed when the loop ends or throws, releasing what it holds.
                try (XmlResourceParser parser = resources.getXml(R.xml.remote_config_defaults)) {
                    String tag = null;
                    String key = null;
                    String value = null;
                    // START_TAG remembers the tag name, TEXT under key or value stores the text,
                    // and the END_TAG of entry commits the pair when both are present. For
                    // example, an entry with key k and value v maps k to v, while an entry missing
                    // either is logged and dropped.
                    for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tag = parser.getName();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if (parser.getName().equals("entry")) {
                                if (key != null && value != null)
                                    defaults.put(key, value);
                                else
                                    Log.w("FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag.");
                                key = null;
                                value = null;
                            }
                            // Clearing the tag on every end tag keeps whitespace text between tags
                            // from being taken as a key or value.
                            tag = null;
                        } else if (eventType == XmlPullParser.TEXT && tag != null) {
                            switch (tag) {
                                case "key":
                                    key = parser.getText();
                                    break;
                                case "value":
                                    value = parser.getText();
                                    break;
                                default:
                                    Log.w("FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing the defaults XML.");
                            }
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error stops reading, but pairs gathered before it stay in defaults and are
            // still used below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        ConfigValues defaultValues;
        try {
            // The gathered defaults become a ConfigValues with the default date and empty arrays,
            // and they are written to the defaults cache only when that conversion succeeds.
            defaultValues = new ConfigValues(new JSONObject(defaults), ConfigValues.DEFAULT_DATE, new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
            defaultValues = null;
        }
        if (defaultValues != null)
            remoteConfig.defaultsCache.put(defaultValues).onSuccessTask(IgnoreResult.INSTANCE);

        remoteConfig.activate();

        SharedPreferences prefs = Prefs.prefs;
        appVersion = prefs.getInt("app_version", 0);
        tipFilterStep = prefs.getInt("tip_filter_step", 4);
        tipAnalysisStep = prefs.getInt("tip_analysis_step", 9);
        tipReadingStep = prefs.getInt("tip_reading_step", 5);
        tipReadingsStep = prefs.getInt("tip_readings_step", 5);
        tipAlarmStep = prefs.getInt("tip_alarm_step", 4);
        tipAlarmsStep = prefs.getInt("tip_alarms_step", 3);

        // Billing
        BillingManager.connect();

        // The alarm repository is set up before the filters below, which read its guidelines and
        // tags.
        AlarmRepository.init();

        // The shared current filter is reset to cover everything: all dates from startDate to
        // today, the whole day, and every pressure class, position, extremity and tag.
        ReadingFilter activityVisibility = ReadingFilter.current;

        activityVisibility.beginDate = new LocalDate(startDate);
        activityVisibility.endDate = LocalDate.now();
        activityVisibility.dateRange = DateRange.AllTime;
        activityVisibility.beginTime = new LocalTime(0, 0, 0);
        activityVisibility.endTime = new LocalTime(23, 59, 59);
        activityVisibility.timeRange = TimeRange.WholeDay;

        activityVisibility.pressureClasses = new ArrayList<>();
        // This adds through ReadingFilter.current, the same object as activityVisibility, one
        // description per guideline.
        for (Guideline classification : AlarmRepository.getInstance().getAll())
            ReadingFilter.current.pressureClasses.add(classification.description);

        activityVisibility.positions = new ArrayList<>(Arrays.asList(BodyPosition.values()));
        activityVisibility.extremities = new ArrayList<>(Arrays.asList(Extremity.values()));
        activityVisibility.tags = new ArrayList<>(AlarmRepository.getAllTags());

        // Each of the three screens gets its own ReadingFilter, built from the current one once it
        // is fully set.
        ReadingFilter.byScreen.put(ReadingsViewModel.class, new ReadingFilter(activityVisibility));
        ReadingFilter.byScreen.put(AnalysisViewModel.class, new ReadingFilter(activityVisibility));
        ReadingFilter.byScreen.put(ExportViewModel.class, new ReadingFilter(activityVisibility));

        // Migration of data stored by older app versions
        if (appVersion != 294) {
            // Steps are cumulative by stored version: a stored 240 runs the 243, 286 and 289 steps
            // but not the 237 one, while 0 runs none. Storing 294 afterwards keeps this block from
            // running on later starts.
            if (appVersion != 0) {
                if (appVersion <= 237) {
                    ReadingFilter.update(AlarmRepository.getStored());
                }

                if (appVersion <= 243) {
                    prefs = Prefs.prefs;
                    prefs.edit().remove("non_premium_analysis_section").apply();
                    prefs.edit().remove("premium_analysis_section").apply();
                    AlarmRepository.init();
                }

                if (appVersion <= 286)
                    Prefs.prefs.edit().putBoolean("tip_dialog_shown", true).apply();
                if (appVersion <= 289)
                    Prefs.prefs.edit().putInt("number_of_initializations", 4).apply();
            }
            appVersion = 294;
            Prefs.prefs.edit().putInt("app_version", 294).apply();
        }

        // Notification channels exist only from API level 26 (O), so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("alarm_channel", activity.getString(R.string.channel_alarm_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(activity.getString(R.string.channel_alarm_description));

            activity.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        // The application context is preferred for the review manager, with the activity as the
        // fallback when it is null.
        Context app = activity.getApplicationContext();
        if (app != null)
            context = app;
        reviewManager = ReviewManagerFactory.create(context);
        // The review flow request completes on executor, where ReviewListener.INSTANCE handles the
        // result.
        reviewManager.requestReviewFlow().addOnCompleteListener(executor, ReviewListener.INSTANCE);
    }

    /**
     * Set to the application context in onCreate, so this static field does not hold an activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static App instance;

    public static RemoteConfig remoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();
        instance = this;

        // -1 is the default when no premium value is stored, and isPremium reads it as not
        // premium.
        PREMIUM_SUBSCRIPTION = Prefs.prefs.getInt("premium_user", -1);

        PREMIUM_RECENTLY = PREMIUM_SUBSCRIPTION;

        AppRegistry registry = AppRegistry.getDefault();
        registry.checkActive();
        CrashReporter crashReporter = (CrashReporter) registry.components.get(CrashReporter.class);
        // A missing crash reporter component fails here with the given message rather than later.
        Objects.requireNonNull(crashReporter, "FirebaseCrashlytics component is not present.");
        String premium = Integer.toString(PREMIUM_SUBSCRIPTION);
        CrashController controller = crashReporter.core.controller;
        // The premium value is attached to crash reports as the custom attribute premium.
        try {
            controller.attributes.put("premium", premium);
        } catch (IllegalArgumentException e) {
            // Only debuggable builds fail on an invalid attribute
            Context context = controller.context;
            if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                throw e;
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
        }

        registerActivityLifecycleCallbacks(this);

        ready = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A one-element array starting at -1 is handed to SubscriptionCheck together with the
        // activity.
        int[] result = {-1};
        com.android.billingclient.api.a_2 client = BillingManager.billingClient;
        // The subs query is sent only when client.a() returns true.
        if (client.a())
            client.b("subs", new SubscriptionCheck(result, activity));
    }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        // Splash activities never trigger initialize, and other activities trigger it only while
        // ready is true.
        if (ready && !(activity instanceof ActivitySplash))
            initialize(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    public static boolean isPremium() {
        // For example, the default -1 gives false and 0 gives true.
        return (PREMIUM_SUBSCRIPTION >= 0) ? true : false;
    }

    public static com.facebook.appevents.AppEventsLogger facebookEvents;
    public static FirebaseAnalytics analytics;

    public static void logEvent(AnalyticsEvent event, final Bundle bundle) {
        // The event is handed to executor, so the caller returns before it is logged.
        executor.execute(new EventTask(event, bundle, 1));
    }

    /**
     * Zeroes every tip counter in memory and persists each zero through the matching Prefs setter.
     */
    public static void resetTips() {
        tipFilterStep = 0;
        tipAnalysisStep = 0;
        tipReadingStep = 0;
        tipReadingsStep = 0;

        tipAlarmStep = 0;
        tipAlarmsStep = 0;

        Prefs.setTipAnalysisStep(0);
        Prefs.setTipFilterStep(0);
        Prefs.setTipReadingStep(0);

        Prefs.setTipAlarmStep(0);
        Prefs.setTipAlarmsStep(0);

        Prefs.setTipReadingsStep(0);
    }

    public static ReviewManager reviewManager;

    public static Pair<ReviewInfo, DateTime> reviewInfo;
}
