// Stand-in for Google Play Billing's BillingFlowParams under its R8 name (m2.f_2), with ProductDetailsParams (a_2)
// and its Builder (a_3): data holders only.
package m2;

public class f_2 {
    public static class a_2 {
        public final h productDetails;
        public final String offerToken;

        /**
         * Unlike Play Billing's builder, a missing productDetails is not rejected here.
         */
        public a_2(a_3 builder) {
            this.productDetails = builder.a;
            this.offerToken = builder.b;
        }

        public static class a_3 {
            public h a;
            public String b;
        }
    }
}
