/*
 * Exposes an asynchronous load giving a LoadResult, plus a settable DataCallback.
 */
package data.source;

import async.AsyncOperation;
import result.LoadResult;

public interface DataSource {

    AsyncOperation<LoadResult> load(boolean skip);

    void setCallback(DataCallback callback);

}
