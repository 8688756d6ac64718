/*
 * Updates the premium menu title from a LiveData-style stream of remaining discount time.
 */
package app.ui.actions;

import androidx.lifecycle.Observer;

import app.ui.DiscountViewModel;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import java.util.Objects;

import org.joda.time.Period;

public final class TitleObserver
implements Observer {
    public final ActivityMain activity;
    public final DiscountViewModel flag;

    @Override
    public final void onChanged(Object object) {
        ActivityMain activityMain = this.activity;
        DiscountViewModel discountViewModel = this.flag;
        // The emitted value must be a Joda Period or null; any other type fails the cast.
        Period offerInfo = (Period)object;
        int n = ActivityMain.locationRequestCode;
        Objects.requireNonNull(activityMain);
        if (offerInfo != null) {
            // Formats days, hours and minutes into the countdown text; 1 day 2 hours 30 minutes
            // gives arguments 1, 2 and 30. Period fields are not normalized, so 26 hours stored as
            // hours shows 0 days and 26 hours.
            activityMain.premiumMenuItem.setTitle((CharSequence)activityMain.getString(R.string.timeLeftDiscount, new Object[]{offerInfo.getDays(), offerInfo.getHours(), offerInfo.getMinutes()}));
        } else {
            // A null period sets active on the view model and shows the plain premium title.
            discountViewModel.active = true;
            activityMain.premiumMenuItem.setTitle(R.string.premium);
        }
    }

    public TitleObserver(ActivityMain activityMain, DiscountViewModel discountViewModel) {
        this.activity = activityMain;
        this.flag = discountViewModel;
    }
}
