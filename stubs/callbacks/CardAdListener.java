// Stand-in for the ad mediation SDK's marker type of a card ad callback.
package callbacks;

public interface CardAdListener extends AdCallback {
}
