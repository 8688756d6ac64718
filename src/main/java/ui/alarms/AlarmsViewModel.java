/*
 * Holds the alarm list's rows and ad slots and derives their text and layout. describeRepetitions
 * builds the repetition label shown on each alarm row. updateItemPositions re-spaces the ad slots
 * of a DiffResult after rows are inserted or deleted, adding slots in wide gaps and dropping ones
 * that collide. Scheduling comes from AlarmScheduler.
 */
package ui.alarms;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import diff.AdPosition;
import diff.DiffResult;
import diff.IndexedItem;
import diff.ListChangeType;
import app.support2.AdConfig;

public class AlarmsViewModel extends AlarmScheduler {

    public List<AdPosition> adPositions;
    public List<IndexedItem> items;

    /**
     * A non-repeating alarm gives "once" when disabled, else today or tomorrow by whether its time
     * has passed. A repeating alarm with one to six days gives capitalised short names joined by
     * commas, such as "Mon, Thu"; all seven give the every-day text, and none falls back to today
     * or tomorrow. Day indexes 0 to 5 are paired with Calendar Monday to Saturday, and index 6
     * with value 8, which the default lenient calendar reads as Sunday.
     */
    public String describeRepetitions(AlarmData alarm) {
        StringBuilder repsTextBuilder = new StringBuilder();
        int activeRepetitions = 0;
        Calendar tempDate = new GregorianCalendar();

        if (alarm.repeat) { //alarm is repetitive
            for (int i = 2; i <= 8; i++) {
                if (alarm.isDayRepeating(i - 2)) {
                    tempDate.set(Calendar.DAY_OF_WEEK, i);
                    repsTextBuilder.append((activeRepetitions > 0) ? ", " : "");
                    String d = tempDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
                    if (d != null && !d.isEmpty()) d = d.substring(0, 1).toUpperCase() + d.substring(1);
                    repsTextBuilder.append(d);
                    activeRepetitions++;
                }
            }
        } else if(!alarm.enabled) { //not a repetitive alarm and not active
            return App.context.getString(R.string.once);
        }

        return activeRepetitions > 0 ? (activeRepetitions < 7) ? repsTextBuilder.toString()
                : App.context.getResources().getText(R.string.every_day).toString()
                        : App.context.getString((org.joda.time.LocalTime.now().compareTo(alarm.time) > 0)
                                ? R.string.tomorrow_once : R.string.today_once);
    }

    /**
     * Slots at or after indexFirstChanged move by overage, backwards on Delete. The gap counts the
     * rows since the previous kept slot. A gap of at least twice AdConfig.alarmsBetweenAd gets a
     * new slot at its midpoint; with alarmsBetweenAd at 3, previous -1 and slot 8 give round(3.5)
     * = 4. A slot with no gap is removed. New slots get state 1 on Delete, else 2, and pollAdSlots
     * loads only state 2. If no slot survives while items remain, one is added at the end.
     */
    public final void updateItemPositions(DiffResult adWrapper, int indexFirstChanged,
                                   AtomicReference<Integer> overage, ListChangeType changeType) {
        int previous = -1,
                index = 0,
                delta = (changeType == ListChangeType.Delete) ? -overage.get() : overage.get();

        while (index < adWrapper.changes.size()) {
            AdPosition placedAd = adWrapper.changes.get(index);
            placedAd.position = (placedAd.position >= indexFirstChanged) ?
                    placedAd.position + delta : placedAd.position;

            // items lying between the previous ad position and this one
            int difference = placedAd.position - previous - 1;

            if (difference > 0) {

                // add a new ad position in between when the gap is wide enough
                if (Integer.compare(difference, AdConfig.alarmsBetweenAd * 2) >= 0) {
                    int newPos = Math.round((placedAd.position + previous) / 2.0f);
                    adWrapper.changes.add(
                            index++,
                            new AdPosition(newPos, (changeType == ListChangeType.Delete) ? 1 : 2)
                    );
                }
                previous = placedAd.position;

            } else {
                // The removal plus index-- leaves index on the following slot once the closing
                // index++ runs.
                adWrapper.changes.remove(index--);
                boolean isAdPlaceholderNext = adWrapper.items.size() > placedAd.position
                        && adWrapper.items.get(placedAd.position).kind == 4;
                if (isAdPlaceholderNext) {
                    // Removing a kind-4 item adds one to overage, so later slots shift further
                    // and the caller sees the new count.
                    adWrapper.items.remove(placedAd.position);
                    overage.set(overage.get() + 1);
                    delta = (changeType == ListChangeType.Delete) ?
                            -overage.get() : overage.get();
                }
            }
            index++;
        }

        // no ad position left: add one at the end of the list
        if (previous == -1 && adWrapper.items.size() > 0)
            adWrapper.changes.add(
                    new AdPosition(adWrapper.items.size(),
                            (changeType == ListChangeType.Delete) ? 1 : 2)
            );
    }
}
