/*
 * Holds session info as an untyped Object.
 */
package app.media;

public class PlayerSession {
    public Object info;
}
