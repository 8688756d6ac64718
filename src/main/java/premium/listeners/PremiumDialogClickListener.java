/*
 * Dialog button handler that fires the premium view model's event for any button pressed; the
 * which argument is ignored.
 */
package premium.listeners;

import android.content.DialogInterface;

public final class PremiumDialogClickListener implements DialogInterface.OnClickListener {
   public final PremiumViewModel host;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PremiumViewModel premiumViewModel = this.host;
      premiumViewModel.event.call();
   }

   public PremiumDialogClickListener(PremiumViewModel host) {
      this.host = host;
   }
}
