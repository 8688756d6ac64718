/*
 * Tests the products screen against product recommendations served through the app's remote
 * config, with images fetched from a local HTTP server. An empty config must leave the screen in
 * its error state with a retry button and no product rows. A JSON config listing two monitors is
 * then served and retry is pressed; one image path exists on the server and one does not. The test
 * checks the row texts, that only the existing image loads after idling, and that a product's
 * button opens that product's URL.
 */
package com.solriren.bloodpressureapp.ui.settings.products;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.testing.SettingsHost;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Date;

import javax.imageio.ImageIO;

import app.support2.AdConfig;
import com.google.firebase.remoteconfig.internal.ConfigValues;
import com.google.firebase.remoteconfig.internal.ConfigGetHandler;

@RunWith(RobolectricTestRunner.class)
public class ActivityProductsTest {
    @Before
    public void reset() {
        SettingsHost.reset();
    }


    /** Serves the config through the Remote Config stand-in; AdConfig reads it once, when it loads. */
    private static void config(String products) throws Exception {
        // Class.forName initializes AdConfig on its first call and does nothing once the class is
        // loaded.
        Class.forName(AdConfig.class.getName()); // loaded while the app's defaults are served, as later tests expect
        JSONObject values = new JSONObject().put("product_recommendations", products);
        // The JSON goes in as the cached defaults and is then activated, so the remote config
        // returns it for "product_recommendations".
        App.remoteConfig.defaultsCache.put(new ConfigValues(values, new Date(), null, null));
        App.remoteConfig.activate();
        // AdConfig has already read its values, so the field is assigned again here and each call
        // to config takes effect.
        AdConfig.productRecommendations = ConfigGetHandler.e(App.remoteConfig.h.c, "product_recommendations");
    }

    @Test
    public void productsFromTheConfigWithImagesOverHttpAndRetry() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a context, so a request for missing.png matches none and gets an
        // error reply instead of an image.
        server.createContext("/monitor.png", exchange -> {
            // The declared length equals the PNG's byte count, so the body is sent in full with a
            // fixed length.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            SettingsHost.start();
            // An empty value gives no products, which the screen shows as an error with a retry
            // button.
            config("");
            ActivityProducts screen = Robolectric.buildActivity(ActivityProducts.class).setup().get();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.button_retryProducts).getVisibility());
            assertEquals(0, screen.productsContainer.getChildCount());

            String images = "http://127.0.0.1:" + server.getAddress().getPort();
            config("{\"productTypes\":[{\"name\":\"Monitors\",\"products\":["
                    + "{\"url\":\"https://example.com/a\",\"title\":\"Arm monitor\",\"description\":\"Cuff\",\"urlImage\":\"" + images + "/monitor.png\"},"
                    + "{\"url\":\"https://example.com/b\",\"title\":\"Wrist monitor\",\"description\":\"Small\",\"urlImage\":\"" + images + "/missing.png\"}]}]}");
            // Retry reads the config again, now holding the two-product JSON.
            screen.findViewById(R.id.button_retryProducts).performClick();
            assertEquals(View.GONE, screen.findViewById(R.id.textView_productsError).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.button_retryProducts).getVisibility());
            // The first child carries the product type name "Monitors" ahead of the first
            // product's title, description and button label.
            assertEquals("Monitors\nArm monitor\nCuff\nSee product\n", SettingsHost.texts(screen.productsContainer.getChildAt(0)));
            ImageView image = screen.productsContainer.getChildAt(0).findViewById(R.id.imageView_product);
            // The image arrives over HTTP outside the main thread, so the test idles up to 100
            // times until a drawable is set.
            for (int i = 0; i < 100 && image.getDrawable() == null; i++)
                SettingsHost.idle();
            assertEquals(4, image.getDrawable().getIntrinsicWidth());
            // The second product's image path has no context on the server, so its ImageView stays
            // without a drawable.
            assertNull(((ImageView) screen.productsContainer.getChildAt(1).findViewById(R.id.imageView_product)).getDrawable());

            // The button is pressed on the product whose image failed, which shows the link does
            // not depend on the image loading.
            screen.productsContainer.getChildAt(1).findViewById(R.id.button_cta).performClick();
            Intent link = shadowOf(screen).getNextStartedActivity();
            assertEquals("https://example.com/b", link.getDataString());
        } finally {
            // Stopping in finally frees the port even when an assertion fails; 0 means no wait for
            // open exchanges.
            server.stop(0);
        }
    }
}
