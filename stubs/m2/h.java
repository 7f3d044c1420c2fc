// Stand-in for Google Play Billing's ProductDetails under its R8 name (m2.h): a data holder only; the billing
// stand-in never hands one out.
package m2;

import java.util.List;

public class h {
    /** productType: "subs" or "inapp". */
    public String d;
    /** Subscription offers. */
    public List<Offer> h;
    private OneTimeOffer oneTimeOffer;

    /** The one-time purchase offer, or null. */
    public OneTimeOffer a() {
        // Never set in this stub, so always null, even for inapp products.
        return oneTimeOffer;
    }

    public static class OneTimeOffer {
        /** Offer token. */
        public String d;
    }

    public static class Offer {
        /** Offer token. */
        public String a;
        public Phases b;
    }

    public static class Phases {
        public List<Phase> a;
    }

    public static class Phase {
        /** priceAmountMicros. */
        public long b;
    }
}
