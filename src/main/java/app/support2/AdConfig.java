/*
 * Copies remote config values into static fields when the class is first initialized, so
 * App.remoteConfig must be ready before any field is read. Static initializers run in source
 * order. The numeric keys go through c and a cast to int. The native_ad and
 * product_recommendations keys are looked up first in h.c and then in h.d, with a fixed default
 * when neither source has them.
 */
package app.support2;

import com.solriren.bloodpressureapp.core.App;

import com.google.firebase.remoteconfig.internal.ConfigGetHandler;

public class AdConfig {

    public static boolean nativeAdEnabled;
    public static int ratingLocation;

    static {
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
        ConfigGetHandler remoteConfigManager = App.remoteConfig.h;
        // A value matching pattern e gives true and one matching f gives false; a value matching
        // neither, like a null, moves the lookup on to d.
        String configValue = ConfigGetHandler.e(remoteConfigManager.c, "native_ad");

        boolean valueFromFSC = false;
        boolean valueFound = false;

        if (configValue != null) {
            if (ConfigGetHandler.e.matcher(configValue).matches()) {
                valueFromFSC = true;
                valueFound = true;
            } else if (ConfigGetHandler.f.matcher(configValue).matches()) {
                valueFromFSC = false;
                valueFound = true;
            }

            // Only a match found in c is followed by this call; a value taken from d is not.
            if (valueFound) remoteConfigManager.a("native_ad", ConfigGetHandler.b(remoteConfigManager.c));

        }
        if (!valueFound) {
            // Fall back to the other config source.
            configValue = ConfigGetHandler.e(remoteConfigManager.d, "native_ad");
            if (configValue != null) {
                if (ConfigGetHandler.e.matcher(configValue).matches()) {
                    valueFromFSC = true;
                    valueFound = true;
                } else if (ConfigGetHandler.f.matcher(configValue).matches()) {
                    valueFromFSC = false;
                    valueFound = true;
                }
            }
            if (!valueFound) {
                ConfigGetHandler.f("native_ad", "Boolean");
                // With no usable value in either source, f is called with the key and type, and
                // the flag defaults to false.
                valueFromFSC = false;
            }
        }

        nativeAdEnabled = valueFromFSC;
    }

    public static String productRecommendations;

    static {
        ConfigGetHandler remoteConfigManager = App.remoteConfig.h;
        String configValue = ConfigGetHandler.e(remoteConfigManager.c, "product_recommendations");
        String value;

        if (configValue != null) {
            remoteConfigManager.a("product_recommendations", ConfigGetHandler.b(remoteConfigManager.c));
            value = configValue;
        } else {
            // Fall back to the other config source.
            value = ConfigGetHandler.e(remoteConfigManager.d, "product_recommendations");
            if (value == null) {
                ConfigGetHandler.f("product_recommendations", "String");
                // Any non-null string is accepted as is; the field becomes the empty string only
                // when both sources return null.
                value = "";
            }
        }
        productRecommendations = value;
    }

}
