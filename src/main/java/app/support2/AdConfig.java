package app.support2;

import com.solriren.bloodpressureapp.core.App;

import q9.j_2;

public class AdConfig {

    public static boolean nativeAdEnabled;
    public static int ratingLocation;

    static {
        // The config value is cast to int. Static blocks run in source order on first use of
        // AdConfig, so App.remoteConfig must already be set.
        ratingLocation = (int) App.remoteConfig.c("rating_location");
    }

    public static int alarmsBetweenAd;
    public static int itemsBetweenAd;

    static {
        alarmsBetweenAd = (int) App.remoteConfig.c("alarms_between_ad");
    }

    static {
        itemsBetweenAd = (int) App.remoteConfig.c("items_between_ad");
    }

    static {
        // A value matching neither pattern counts as not found and falls through to the second
        // source.
        j_2 remoteConfigManager = App.remoteConfig.h;
        String configValue = j_2.e(remoteConfigManager.c, "native_ad");

        boolean valueFromFSC = false;
        boolean valueFound = false;

        if (configValue != null) {
            if (j_2.e.matcher(configValue).matches()) {
                valueFromFSC = true;
                valueFound = true;
            } else if (j_2.f.matcher(configValue).matches()) {
                valueFromFSC = false;
                valueFound = true;
            }

            // Only a matching value from the first source triggers this call.
            if (valueFound) remoteConfigManager.a("native_ad", j_2.b(remoteConfigManager.c));

        }
        if (!valueFound) {
            // Fall back to the other config source.
            configValue = j_2.e(remoteConfigManager.d, "native_ad");
            if (configValue != null) {
                if (j_2.e.matcher(configValue).matches()) {
                    valueFromFSC = true;
                    valueFound = true;
                } else if (j_2.f.matcher(configValue).matches()) {
                    valueFromFSC = false;
                    valueFound = true;
                }
            }
            if (!valueFound) {
                j_2.f("native_ad", "Boolean");
                valueFromFSC = false;
            }
        }

        // Stays false when neither source yields a matching value.
        nativeAdEnabled = valueFromFSC;
    }

    public static String productRecommendations;

    static {
        j_2 remoteConfigManager = App.remoteConfig.h;
        String configValue = j_2.e(remoteConfigManager.c, "product_recommendations");
        String value;

        // Unlike native_ad, any non-null string is accepted without a pattern check. When both
        // sources lack it, the result is an empty string.
        if (configValue != null) {
            remoteConfigManager.a("product_recommendations", j_2.b(remoteConfigManager.c));
            value = configValue;
        } else {
            // Fall back to the other config source.
            value = j_2.e(remoteConfigManager.d, "product_recommendations");
            if (value == null) {
                j_2.f("product_recommendations", "String");
                value = "";
            }
        }
        productRecommendations = value;
    }

}
