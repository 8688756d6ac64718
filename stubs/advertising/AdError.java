// Stand-in for Google Mobile Ads' LoadAdError: the code and message of a failed ad load.
package advertising;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
