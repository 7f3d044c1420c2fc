// Stand-in for the ad mediation SDK's single ad load.
package cardad;

import callbacks.CardAdListener;

public class AdLoader {
    public AdAdapter adapter;
    public CardAdListener listener;
}
