// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: told once ads start-up is done.
package f4;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
