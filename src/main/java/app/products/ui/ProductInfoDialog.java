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
    C0(true);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(r0(), R.style.AppTheme_AlertDialogTheme);
    // Inflated with no parent because the dialog supplies the container.
    View content = View.inflate(r0(), R.layout.dialog_product_info, null);

    // The products-info event is logged on every dialog creation, including when the fragment is
    // recreated.
    App.logEvent(AnalyticsEvent.act_products_info, null);

    builder.f(content);
    builder.d(R.string.ok, null);

    return builder.a();
  }
}
