/*
 * Pairs a ListProvider with a list of string entries. Both fields are set once, in the
 * constructor.
 */
package app.media;

import java.util.List;

public final class ListResult {
    public final ListProvider provider;
    public final List<String> entries;

    public ListResult(ListProvider provider, List<String> entries) {
        this.provider = provider;
        this.entries = entries;
    }
}
