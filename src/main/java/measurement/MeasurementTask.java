/*
 * Holds a replaceable Service that exposes an initialization step and an event handler.
 */
package measurement;

import com.google.android.gms.measurement.internal.zzq;

public class MeasurementTask {
    public Service service;

    public interface Service {
        void ensureInitialized();

        void onEvent(zzq event);
    }
}
