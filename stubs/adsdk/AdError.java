// Stand-in for the ad mediation SDK's error: a message only.
package adsdk;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{" + message + "}";
    }
}
