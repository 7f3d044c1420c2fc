package app.media;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LazyListSupplier implements Callable {
    public final ListProvider owner;

    @Override
    public final Object call() {
        ListProvider manager;
        ArrayList<String> list;
        manager = this.owner;
        list = manager.settings.entries;
        if (list != null) {
            if (list.isEmpty()) {
                return EmptyListResult.INSTANCE;
            } else {
                return new ListResult(manager, list);
            }
        }
        return MissingListResult.INSTANCE;
    }

    public LazyListSupplier(ListProvider owner) {
        this.owner = owner;
    }
}
