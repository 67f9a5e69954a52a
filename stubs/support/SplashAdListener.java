// Stands in for the ad service's splash ad listener.
package support;

public interface SplashAdListener {
    void onSkip();

    void onLoadFailed(String message);

    void onClose();

    void onLoaded();

    void onCountdown(long time);
}
