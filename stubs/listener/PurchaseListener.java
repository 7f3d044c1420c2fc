// Stand-in for the billing SDK's purchase-flow callback (listener.PurchaseListener) of the maker's billing wrapper.
package listener;

public interface PurchaseListener {
    void onInitFailed(String message);

    void onPurchaseSuccess();

    void onPurchaseFailed(String message);
}
