/*
 * Callable that turns the owner's settings entries into a result: a null list gives
 * MissingListResult, an empty list gives EmptyListResult, and any other list gives a ListResult
 * over that same list.
 */
package app.media;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LazyListSupplier implements Callable {
    public final ListProvider owner;

    @Override
    public final Object call() {
        ListProvider provider;
        ArrayList<String> list;
        provider = this.owner;
        // The entries are read when the callable runs, not when it is built.
        list = provider.settings.entries;
        if (list != null) {
            if (list.isEmpty()) {
                return EmptyListResult.INSTANCE;
            } else {
                return new ListResult(provider, list);
            }
        }
        return MissingListResult.INSTANCE;
    }

    public LazyListSupplier(ListProvider owner) {
        this.owner = owner;
    }
}
