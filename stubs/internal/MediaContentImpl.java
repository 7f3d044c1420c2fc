// Stand-in for the Google Mobile Ads SDK (the shape the maker's AdMob adapter in ads/admob uses); no ad ever loads.
package internal;

import android.os.RemoteException;

public class MediaContentImpl {
    public Delegate delegate;

    public interface Delegate {
        boolean hasVideoContent() throws RemoteException;

        float getAspectRatio() throws RemoteException;
    }
}
