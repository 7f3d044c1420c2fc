/*
 * Forwards every load result to the owner's session handler as message 22, whatever task finished
 * and whatever its status.
 */
package app.media;

public final class ApiResultCallback implements ResultCallback {
    public final SessionHolder owner;

    @Override
    public final void onResult(LoadTask task, LoadStatus status) {
        this.owner.session.handler.send(22);
    }

    public ApiResultCallback(SessionHolder owner) {
        this.owner = owner;
    }
}
