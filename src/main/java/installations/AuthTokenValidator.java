/*
 * Decides whether an installation entry's auth token should count as expired, using one shared
 * validator created lazily together with its ResetTipCallback store. The clock methods read the
 * system time in milliseconds, and the expiry check works in seconds.
 */
package installations;

import android.text.TextUtils;

import persistence.InstallationEntry;
import ui.xmlattr.ResetTipCallback;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class AuthTokenValidator {

    public static final long TOKEN_EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1L);
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static AuthTokenValidator instance;

    public final ResetTipCallback prefs;

    public static AuthTokenValidator getInstance() {
        if (ResetTipCallback.instance == null) {
            ResetTipCallback.instance = new ResetTipCallback();
        }

        ResetTipCallback store = ResetTipCallback.instance;
        if (instance == null) {
            instance = new AuthTokenValidator(store);
        }

        return instance;
    }

    public long currentTimeMillis() {
        Objects.requireNonNull(prefs);
        return System.currentTimeMillis();
    }

    public AuthTokenValidator(ResetTipCallback prefs) {
        this.prefs = prefs;
    }

    public long currentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(this.currentTimeMillis());
    }

    public boolean isTokenExpired(InstallationEntry entry) {
        // TextUtils.isEmpty is true for null as well as for "", so a missing token counts as
        // expired without reading any times.
        if (TextUtils.isEmpty(entry.getAuthToken())) {
            return true;
        } else {
            long expiresIn = entry.getExpiresInSeconds();
            long creationTime = entry.getTokenCreationTime();
            // The token counts as expired one hour early. Created at 1000 with expiresIn 3600, it
            // ends at 4600: at now 1000 the test is 4600 < 4600, which is false, but at now 1001
            // it is 4600 < 4601, which is true.
            return creationTime + expiresIn < this.currentTimeSeconds() + TOKEN_EXPIRY_SECONDS;
        }
    }
}
