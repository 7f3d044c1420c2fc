package l6;

/**
 * Stand-in for Google Play services' version constants (GOOGLE_PLAY_SERVICES_VERSION_CODE).
 */
public class d_2 {
    public static final int a = 12451000;
}
