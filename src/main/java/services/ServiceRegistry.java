package services;

import android.content.Context;

public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();
    /**
     * One Utils per registry; it holds no state.
     */
    public final Utils utils = new Utils();

    public static final class Utils {
        /**
         * Describes the context's package for the given id, e.g. "com.example/cache-1".
         */
        public String describeContext(Context context, String id) {
            return context.getPackageName() + "/" + id;
        }
    }
}
