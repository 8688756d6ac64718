package callbacks;

/**
 * A screen that asks the user for permissions.
 */
public interface PermissionRequester {
    void requestLocationPermission(String[] permissions);
}
