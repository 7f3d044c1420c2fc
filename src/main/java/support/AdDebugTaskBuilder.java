/*
 * Ignores its context; each build call returns a new UpdateTask.
 */
package support;

import android.content.Context;

import ads.UpdateTask;

public final class AdDebugTaskBuilder {
    public AdDebugTaskBuilder(Context context) {
    }

    public UpdateTask build() {
        return new UpdateTask();
    }
}
