/*
 * Sets the bitmap on the ImageView with id imageView_product inside the given view. It is meant to
 * be posted to the UI thread, as ProductImageLoader does.
 */
package app.products.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.solriren.bloodpressureapp.R;

public final class ProductImageUpdater implements Runnable {

  /**
   * The view searched for imageView_product. findViewById also matches this view itself if it
   * carries that id.
   */
  public final View imageView;

  public final Bitmap bitmap;

  public ProductImageUpdater(View imageView, Bitmap bitmap) {
    this.imageView = imageView;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    ((ImageView) imageView.findViewById(R.id.imageView_product)).setImageBitmap(bitmap);
  }
}
