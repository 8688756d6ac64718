/*
 * Shows product recommendations read from the JSON string AdConfig.productRecommendations as a
 * scrolling list. onCreate sets up the toolbar and the scroll elevation, then calls loadProducts.
 * loadProducts parses the string into a ProductTypeList and shows an error text and retry button
 * when nothing is parsed. Otherwise it inflates one row per product into productsContainer, each
 * with a click listener and a background image load keyed by product type and index. retryProducts
 * reruns the same load, and back navigation rebuilds the main screen when this activity is the
 * root of its task.
 */
package com.solriren.bloodpressureapp.ui.settings.products;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.model.product.ProductType;
import com.solriren.bloodpressureapp.model.product.ProductTypeList;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;

import app.products.ui.ProductImageLoader;
import app.products.ui.ProductInfoDialog;
import app.products.ui.ProductLinkClickListener;
import app.screens.AdActivity;
import app.support2.AdConfig;
import app.support2.AnalyticsEvent;
import app.ui.NestedScrollElevationListener;

/**
 * Activity listing the recommended products, grouped by product type,
 * each with its own call-to-action button.
 **/
public class ActivityProducts extends AdActivity {

    /**
     * loadProducts appends one inflated row per product to this layout, found inside the nested
     * scroll view.
     */
    public LinearLayout productsContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);

        App.logEvent(AnalyticsEvent.act_products, null);

        Toolbar toolbar = findViewById(R.id.toolbar_products);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        productsContainer = findViewById(R.id.linearLayout_mainContent);

        //Add ElevationListener to NestedScrollView
        NestedScrollView scrollView = findViewById(R.id.nestedScrollView_mainContent);
        Resources resources = getResources();
        // getDimension returns the R.dimen.dp8 size already converted to pixels for the current
        // display.
        scrollView.setOnScrollChangeListener(new NestedScrollElevationListener(toolbar, resources.getDimension(R.dimen.dp8)));

        loadProducts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes through this class's own onBackPressed, so it gets the same
            // task-root handling as the system back button.
            onBackPressed();
        } else if (item.getItemId() == R.id.action_info) {
            new ProductInfoDialog().show(getSupportFragmentManager(), "dialog_products_info");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the R.id.action_info item, which onOptionsItemSelected answers by showing
        // ProductInfoDialog.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public final void loadProducts() {
        Gson gson = new Gson();
        String json = AdConfig.productRecommendations;
        ProductTypeList list = null;
        if (json != null) {
            //Parse leniently; an empty document yields no list
            JsonReader reader = new JsonReader(new StringReader(json));
            boolean isEmpty = true;
            reader.setLenient(true);
            try {
                // Peeking makes the reader look for a first token. On empty or whitespace-only
                // input it throws EOFException while isEmpty is still true, so "" ends with a null
                // list and the error views rather than an exception.
                reader.peek();
                isEmpty = false;
                // A literal null document reads back as a null list, so "null" also lands in the
                // error state.
                list = gson.getAdapter(TypeToken.get(ProductTypeList.class)).read(reader);
            } catch (EOFException e) {
                // An EOF after a first token was found means the document was cut short, for
                // example "{", and is raised as a syntax error.
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.8): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                // Strict mode is restored before the trailing check, so content after the first
                // value is judged without leniency.
                reader.setLenient(false);
            }
            //Reject trailing content after the parsed document
            if (list != null) {
                try {
                    // For input such as "{...} []", the second value makes peek fail or return a
                    // token other than END_DOCUMENT, and either way an exception escapes
                    // loadProducts.
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        if (list == null) {
            findViewById(R.id.textView_productsError).setVisibility(View.VISIBLE);
            findViewById(R.id.button_retryProducts).setVisibility(View.VISIBLE);
            return;
        }
        // A retry that finds the list hides the error state again.
        findViewById(R.id.textView_productsError).setVisibility(View.GONE);
        findViewById(R.id.button_retryProducts).setVisibility(View.GONE);

        //Add a View for each product, grouped by product type
        for (ProductType productType : list.productTypes) {
            for (int i = 0; i < productType.products.size(); ++i) {
                View productView = getLayoutInflater().inflate(R.layout.layout_product_item, productsContainer, false);
                //Set product type label if the product is the first element of its type
                if (i == 0) {
                    TextView tw = productView.findViewById(R.id.textView_labelProductType);
                    tw.setText(productType.name);
                    tw.setVisibility(View.VISIBLE);
                    productView.findViewById(R.id.view_spacer).setVisibility(View.VISIBLE);
                }
                ((TextView) productView.findViewById(R.id.textView_productTitle)).setText(productType.products.get(i).title);
                ((TextView) productView.findViewById(R.id.textView_productDescription)).setText(productType.products.get(i).description);
                // The listener and the image loader get the type and index rather than the
                // product, and look the product up again through productType.products.
                productView.findViewById(R.id.button_cta).setOnClickListener(new ProductLinkClickListener(this, productType, i));
                // Image loading runs on App.executor, off the UI thread, and is handed the row
                // view it should fill.
                App.executor.execute(new ProductImageLoader(this, productType, i, productView));
                productsContainer.addView(productView);
            }
        }
    }

    /**
     * The View argument is unused; this only reruns loadProducts.
     */
    public void retryProducts(View v) {
        loadProducts();
    }

    @Override
    public void onBackPressed() {
        // As task root there is no earlier screen to return to. A fresh ActivityMain is started in
        // a cleared task and told to open the settings destination, with home beneath it in its
        // back stack.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, ActivityMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("fragment_navigation_id", R.id.navigation_setting);
            intent.putExtra("fragment_from_bottom_bar_selection_not_back_button", false);
            intent.putIntegerArrayListExtra("fragment_back_stack", new ArrayList<>(Collections.singletonList(R.id.navigation_home)));
            startActivity(intent);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
