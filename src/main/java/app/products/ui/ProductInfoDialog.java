/*
 * Shows a cancelable alert dialog whose body is the dialog_product_info layout with a single OK
 * button, and logs an analytics event each time the dialog is created.
 */
package app.products.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import app.support2.AnalyticsEvent;

public class ProductInfoDialog extends DialogFragment {
  public ProductInfoDialog() {
    setCancelable(true);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialogTheme);
    View content = View.inflate(requireContext(), R.layout.dialog_product_info, null);

    // onCreateDialog runs again whenever the fragment's dialog is recreated, for example after
    // rotation, so one visible dialog can log this event more than once.
    App.logEvent(AnalyticsEvent.act_products_info, null);

    builder.setView(content);
    // With a null listener, the OK button simply dismisses the dialog.
    builder.setPositiveButton(R.string.ok, null);

    return builder.create();
  }
}
