package classification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.solriren.bloodpressureapp.core.App;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.support2.Prefs;

/**
 * The guidelines a reading can be classified by. The choice is stored under the settings key
 * "blood_pressure_classification" as the constant's name; AHA when nothing is stored.
 */
public enum ClassificationSystems {
    AHA,
    ESC,
    JNC7,
    HypertensionCanada;

    /**
     * Countries whose doctors follow the European guideline.
     */
    private static final List<String> EUROPE = Arrays.asList("AT", "BE", "BG", "CH", "CY", "CZ", "DE",
            "DK", "EE", "ES", "FI", "FR", "GB", "GR", "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV",
            "MT", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK");

    public ClassificationScheme getScheme() {
        switch (this) {
            case ESC:
                return EscGuideline.INSTANCE;
            case JNC7:
                return Jnc7Guideline.INSTANCE;
            case HypertensionCanada:
                return HypertensionCanadaGuideline.INSTANCE;
            default:
                return AhaGuideline.INSTANCE;
        }
    }

    public static ClassificationSystems getSelected() {
        return valueOf(Prefs.defaultPrefs.getString("blood_pressure_classification", AHA.name()));
    }

    /**
     * The guideline of the country the phone is in: from the last known location when there is
     * one, else from the phone's locale. Canada and the US have their own, Europe the ESC one,
     * other countries JNC7.
     */
    @SuppressLint("MissingPermission")
    public static ClassificationSystems detect() {
        String country = null;
        try {
            LocationManager locationManager = (LocationManager) App.context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime()))
                    location = last;
            }
            if (location != null && Geocoder.isPresent()) {
                List<Address> addresses = new Geocoder(App.context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty())
                    country = addresses.get(0).getCountryCode();
            }
        } catch (Exception e) {
            // No location at hand: the locale decides.
        }
        if (country == null || country.isEmpty())
            country = Locale.getDefault().getCountry();
        country = country.toUpperCase(Locale.ROOT);
        if (country.equals("US"))
            return AHA;
        if (country.equals("CA"))
            return HypertensionCanada;
        if (EUROPE.contains(country))
            return ESC;
        return JNC7;
    }
}
