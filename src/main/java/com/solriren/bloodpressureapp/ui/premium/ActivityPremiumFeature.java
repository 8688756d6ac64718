/*
 * Explains a premium-only feature and offers a button that opens the purchase screen. The
 * explanation text comes from an optional string-resource extra, and a generic explanation is used
 * when the extra is absent.
 */
package com.solriren.bloodpressureapp.ui.premium;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.support2.AnalyticsEvent;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

/**
 * A description about premium feature that offers premium membership.
 */
public class ActivityPremiumFeature extends AppCompatActivity
{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_feature);

        App.logEvent(AnalyticsEvent.act_premium_feature, null);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_premium_feature);
        toolbar.setTitle("");
        getDelegate().setSupportActionBar(toolbar);
        // Safe to dereference here because the toolbar was installed as the action bar on the
        // previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra holds a string resource id; 0 means none was supplied.
        int explanationText = getIntent().getIntExtra
                ("activate_premium_explanation", 0);
        TextView explanationTextView = (TextView) findViewById(R.id.textView_activatePremiumExplanation);
        if (explanationText == 0)
            explanationText = R.string.activate_explanation;
        explanationTextView.setText(explanationText);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // The up arrow behaves like the back button, and the event is still passed to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the purchase screen.
     */
    public void openActivityPremium(View view)
    {
        Intent subscriptions = new Intent(this, ActivityPremium.class);
        // Starts the purchase screen with a scene-transition animation from this activity.
        startActivity(subscriptions,
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
}
