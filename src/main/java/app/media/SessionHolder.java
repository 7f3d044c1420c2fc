/*
 * Holds one Session reference, null until it is assigned.
 */
package app.media;

public class SessionHolder {
    public Session session;
}
