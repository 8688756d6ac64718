/*
 * Opens a product's link in an external app when its view is clicked. The url is read from
 * productType.products at click time. If no activity can handle the VIEW intent, a long toast asks
 * the user to install a web browser.
 */
package app.products.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.solriren.bloodpressureapp.model.product.ProductType;
import com.solriren.bloodpressureapp.ui.settings.products.ActivityProducts;

public final class ProductLinkClickListener implements View.OnClickListener {
  public final ActivityProducts activity;
  public final ProductType productType;
  public final int position;

  public ProductLinkClickListener(ActivityProducts activity, ProductType productType, int position) {
    this.activity = activity;
    this.productType = productType;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    String url = productType.products.get(position).url;
    try {
      activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    } catch (ActivityNotFoundException e) {
      // A duration of 1 equals Toast.LENGTH_LONG.
      Toast.makeText(activity, "No application can handle this request, please install a web browser.", 1).show();
    }
  }
}
