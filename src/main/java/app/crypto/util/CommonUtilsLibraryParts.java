/*
 * Holds three unrelated helpers that share no state and need no call order: a task continuation
 * that yields a finished task of TRUE, a supplier of GmsRegistry's current value, and a lookup of
 * the google_app_id string resource.
 */
package app.crypto.util;

import flags.GmsRegistry;
import library.LibraryHandle;
import service.PackageUtils;
import service.ServiceConstants;
import service.ServiceInterface;
import service.ServiceProvider;
import tasks.AsyncValues;
import tasks.Provider;
import tasks.Task;
import text.Strings;

/**
 * The Play-services task continuation, flag supplier and google_app_id reader that R8 merged into
 * CommonUtils. Nothing in the app calls them; they stay here, out of the build.
 */
public class CommonUtilsLibraryParts implements Provider, ServiceInterface {
    public CommonUtilsLibraryParts(LibraryHandle handle) {
    }

    /**
     * The input is cast to Void, so any other non-null type throws ClassCastException; otherwise
     * the result is an already-completed task holding TRUE.
     */
    @Override
    public Task then(Object obj) {
        Void value = (Void) obj;
        return AsyncValues.forResult(Boolean.TRUE);
    }

    @Override
    public Object get() {
        ServiceProvider serviceProvider = ServiceConstants.provider;
        return GmsRegistry.INSTANCE.get().getValue();
    }

    public static String readGoogleAppId(Context context, String name, String packageName) {
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        // An empty or null packageName falls back to the app's own package name, and getIdentifier
        // gives 0 when no resource matches.
        int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? PackageUtils.getPackageName(context) : packageName);
        String string = null;
        // A zero identifier and a missing resource both end in null.
        if (identifier != 0) {
            try {
                string = resources.getString(identifier);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return string;
    }
}
