/*
 * Holds one AdapterListener in a public field.
 */
package app.media;

public class PlayerAdapter {
    public AdapterListener listener;
}
