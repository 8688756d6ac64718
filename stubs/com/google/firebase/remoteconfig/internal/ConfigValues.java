// Stand-in for Firebase Remote Config's ConfigContainer: one set of parameter values with its
// fetch time. The stand-in only ever holds the app's own defaults.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class ConfigValues {
    public static final Date DEFAULT_DATE = new Date(0L);

    final JSONObject configs;
    final Date fetchTime;
    final JSONArray experiments;
    final JSONObject personalization;

    public ConfigValues(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.experiments = experiments;
        this.personalization = personalization;
    }
}
