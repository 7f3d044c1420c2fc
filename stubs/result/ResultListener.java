// Stand-in for the billing SDK's purchase-query callback (result.ResultListener) of the maker's billing wrapper.
package result;

public interface ResultListener {
    void onComplete(boolean hasPurchases);

    void onFailure(String message);
}
