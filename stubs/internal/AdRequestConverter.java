// Stand-in for Google Mobile Ads' converter of ad requests into the service's form. The stand-in
// answers requests itself, so nothing is converted.
package internal;

public class AdRequestConverter {
    public static final AdRequestConverter instance = new AdRequestConverter();
}
