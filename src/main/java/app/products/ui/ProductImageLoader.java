/*
 * Downloads one product's image on whichever thread runs it and posts the decoded bitmap to the UI
 * thread through ProductImageUpdater. The product is looked up by position in productType.products
 * only when run() executes, so the list must still hold that index then.
 */
package app.products.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.solriren.bloodpressureapp.model.product.ProductType;
import com.solriren.bloodpressureapp.ui.settings.products.ActivityProducts;

import java.io.InputStream;
import java.net.URL;

public final class ProductImageLoader implements Runnable {
  public final ActivityProducts activity;
  public final ProductType productType;
  public final int position;
  public final View imageView;

  public ProductImageLoader(
      ActivityProducts activity,
      ProductType productType,
      int position,
      View imageView
  ) {
    this.activity = activity;
    this.productType = productType;
    this.position = position;
    this.imageView = imageView;
  }

  @Override
  public final void run() {
    // Any failure is swallowed, including a bad URL, an out-of-range position or a network error.
    // decodeStream can return null for data it cannot decode, and that null is still posted.
    try (InputStream in = new URL(productType.products.get(position).urlImage).openConnection()
        .getInputStream()) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      activity.runOnUiThread(new ProductImageUpdater(imageView, bitmap));
    } catch (Exception e) {
      // the image stays unset if it cannot be loaded
    }
  }
}
