/*
 * Plays one of two roles, chosen by what target holds. As an Observer it sets a TextView's text
 * and color from a pair of text and color resource. As a continuation of an AlarmsFragment task it
 * builds the alarm list on the executor: it deletes marked rows, reads and schedules every alarm,
 * places ad slots among them, and hands the pair of items and ad positions to UiUpdateTask on the
 * UI thread.
 */
package ui.alarms;

import android.util.Pair;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.model.database.AppDatabase;

import nativead.Advertisement;
import app.ads.NativeAds;
import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import diff.AdPosition;
import diff.IndexedItem;
import repository.AlarmRepository;
import app.support2.AdConfig;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AlarmListLoader implements Continuation, Observer {

    public final Object target;

    public AlarmListLoader(Object target) {
        this.target = target;
    }

    @Override
    public void onChanged(Object state) {
        TextView textView = (TextView) this.target;
        Pair pair = (Pair) state;
        textView.setText((CharSequence) pair.first);
        textView.setTextColor(ContextCompat.getColor(App.context, ((Integer) pair.second).intValue()));
    }

    @Override
    public Object then(Task task) {
        AlarmsFragment fragment = (AlarmsFragment) this.target;
        AlarmsViewModel viewModel = fragment.viewModel;
        boolean adsBlocked = fragment.isAdsBlocked();
        Objects.requireNonNull(viewModel);
        ArrayList adPositions = new ArrayList<>();
        AppDatabase database = AlarmRepository.database;
        database.getAlarmDao().deleteMarked();
        List wrapped = IndexedItem.wrapItems(database.getAlarmDao().getAll(), 2);
        ArrayList items = new ArrayList<>(wrapped);

        for (IndexedItem item : (ArrayList<IndexedItem>) items) {
            // Every alarm is scheduled again each time the list loads.
            AlarmScheduler.scheduleAlarm((AlarmData) item.item);
        }

        int lastAdIndex = -1;

        // Place an ad slot every alarmsBetweenAd items, or once after the last item of a short list
        for (int i = 0; i < items.size(); i++) {
            // With alarmsBetweenAd 3, five alarms and ads available, only i=2 qualifies, because
            // 2-(-1)=3; the ad goes to index 3 and the list becomes A0 A1 A2 Ad A3 A4. Two alarms
            // give A0 A1 Ad through the last-item case. An empty list gets no slot.
            if (i - lastAdIndex >= AdConfig.alarmsBetweenAd || i == items.size() - 1 && lastAdIndex == -1) {
                // The count of slots placed so far is passed, so each slot asks for its own ad
                // index.
                Advertisement ad = NativeAds.getAd(NativeAds.AdPlacement.Alarms, adPositions.size());

                if (!adsBlocked && ad != null) {
                    // i moves first, so the ad goes right after the current alarm and the loop
                    // then steps past it.
                    i++;
                    AdPosition adPosition = new AdPosition(i, 4, ad);
                    items.add(i, new IndexedItem(adPosition, 4));
                    adPositions.add(adPosition);
                } else {
                    // With no ad, the index the slot would have had (i + 1) is recorded with 2
                    // instead of 4, and nothing is inserted into the list.
                    adPositions.add(new AdPosition(i + 1, 2));
                }

                lastAdIndex = i;
            }
        }

        Pair pair = new Pair<>(items, adPositions);
        // Views may only be changed on the UI thread; kind 0 selects the alarm-list branch of
        // UiUpdateTask.
        fragment.requireActivity().runOnUiThread(new UiUpdateTask(fragment, pair, 0));

        return null;
    }
}
