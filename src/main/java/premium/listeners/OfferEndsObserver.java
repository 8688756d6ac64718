/*
 * Writes the time left on an offer into a TextView: each emitted Period becomes the offerEnds
 * string, filled with its days, hours and minutes in that order.
 */
package premium.listeners;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;

import org.joda.time.Period;

public final class OfferEndsObserver implements Observer {
   public final ActivityPremium activity;
   public final TextView offerEndsView;

   @Override
   public final void onChanged(Object data) {
      // The cast means the observed data must be a Period or null; any other type fails here with
      // a ClassCastException.
      Period offerInfo = (Period)data;
      Activity activity = this.activity;
      TextView textView = this.offerEndsView;
      if (offerInfo != null) {
         textView.setText(activity.getString(R.string.offerEnds, new Object[]{offerInfo.getDays(), offerInfo.getHours(), offerInfo.getMinutes()}));
      } else {
         activity.recreate();
      }
   }

   public OfferEndsObserver(ActivityPremium activity, TextView view) {
      this.activity = activity;
      this.offerEndsView = view;
   }
}
