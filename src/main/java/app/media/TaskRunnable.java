/*
 * Runnable that carries several unrelated deferred actions in one class, choosing the action by
 * type and casting arg1 and arg2 to whatever that action needs. Types 1 to 4 deliver a value to a
 * web view, an adapter listener, a cache host or an active-view bridge. Type 5 completes a
 * FutureCallback from a finished Future. Type 0 does nothing, and any other type forwards an event
 * to a measurement service. Both constructors fill the same fields, but the tagged one takes arg2
 * first, so callers must match the argument order each type expects.
 */
package app.media;

import com.google.android.gms.measurement.internal.zzq;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object arg1;
    public final Object arg2;

    public TaskRunnable(Object arg1, Object arg2, int type) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                break;
            case 1:
                {
                    // Type 1: arg1 holds the HTML string and arg2 the HtmlLoader whose web view
                    // receives it.
                    HtmlLoader loader = (HtmlLoader) arg2;
                    String html = (String) arg1;
                    loader.webView.loadData(html, "text/html", "UTF-8");
                    break;
                }
            case 2:
                {
                    // Type 2: reports arg1 as an error message to the adapter's listener if one is
                    // set at run time. That listener must be a DefaultAdapterListener.
                    PlayerAdapter adapter = (PlayerAdapter) arg2;
                    String message = (String) arg1;
                    AdapterListener listener = adapter.listener;
                    if (listener != null) {
                        ((DefaultAdapterListener) listener).onError("ExoPlayerAdapter error", message);
                    }
                    return;
                }
            case 3:
                {
                    // Type 3: arg2 must be a CacheHost, which is used as an EventSender, and arg1
                    // the info map.
                    EventSender sender = (CacheHost) arg2;
                    Map info = (Map) arg1;
                    sender.sendEvent("onGcacheInfoEvent", info);
                    return;
                }
            case 4:
                {
                    // Type 4: sends arg1 as the active-view update through arg2's bridge.
                    ActiveViewUpdater updater = (ActiveViewUpdater) arg2;
                    JSONObject json = (JSONObject) arg1;
                    updater.bridge.sendMessage("AFMA_updateActiveView", json);
                    return;
                }
            case 5:
                {
                    // Type 5: arg2 must be a completed Future and arg1 its FutureCallback. A
                    // future that exposes its failure directly skips getDone and its exception
                    // wrapping.
                    Future future = (Future) arg2;
                    if (future instanceof InternalFutureFailureAccess) {
                        Throwable failure = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) future);
                        if (failure != null) {
                            ((FutureCallback) arg1).onFailure(failure);
                            return;
                        }
                    }
                    Object value;
                    try {
                        // getDone does not block. A future that is not done throws
                        // IllegalStateException, and a cancelled one throws CancellationException;
                        // both reach onFailure through the RuntimeException branch.
                        value = Futures.getDone((Future) arg2);
                    } catch (ExecutionException cause) {
                        ((FutureCallback) arg1).onFailure(cause.getCause());
                        return;
                    } catch (RuntimeException | Error ex) {
                        ((FutureCallback) arg1).onFailure(ex);
                        return;
                    }
                    ((FutureCallback) arg1).onSuccess(value);
                    return;
                }
            default:
                ((measurement.MeasurementTask) arg1).service.ensureInitialized();
                ((measurement.MeasurementTask) arg1).service.onEvent((zzq) arg2);
                return;
        }
    }

    @Override
    public String toString() {
        // Only type 5 has its own form, the class name followed by the callback in braces, such as
        // TaskRunnable{callback}. Other types use Object.toString.
        switch (type) {
            case 5:
                {
                    String simpleName = TaskRunnable.class.getSimpleName();
                    FutureCallback listener = (FutureCallback) arg1;
                    ValueNode node = new ValueNode();
                    node.value = listener;
                    StringBuilder sb = new StringBuilder(32);
                    sb.append(simpleName);
                    sb.append('{');
                    String separator = "";
                    // Prints each node's value in turn and follows next, joining the values with
                    // ", ".
                    while (node != null) {
                        Object obj = node.value;
                        sb.append(separator);
                        // Arrays print with their contents: deepToString of a one-element wrapper
                        // around int[]{1, 2} gives [[1, 2]], and trimming the outer characters
                        // leaves [1, 2].
                        if (obj != null && obj.getClass().isArray()) {
                            String text = Arrays.deepToString(new Object[]{obj});
                            sb.append(text, 1, text.length() - 1);
                        } else {
                            sb.append(obj);
                        }
                        node = node.next;
                        separator = ", ";
                    }
                    return sb.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Takes arg2 before arg1, the reverse of the other constructor; the tag only tells the two
     * constructors apart.
     */
    public TaskRunnable(Object arg2, Object arg1, int type, markers.ConstructorTag tag) {
        this.type = type;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }
}
