package util;

import com.android.billing.data.SkuDetail;

import purchase.PurchaseDataUtil;

/**
 * Prices shown on the premium screens, from the store's product details; while the store has given none, the
 * fixed prices $2.99 a month and $19.99 a year.
 */
public class PriceUtil {

    private static final String MONTHLY = "com.xqyy.xqyy.sleep.premium.monthly";
    private static final String YEARLY = "com.xqyy.xqyy.sleep.premium.yearly";
    private static final String MONTHLY_FALLBACK = "$2.99";
    private static final String YEARLY_FALLBACK = "$19.99";
    /**
     * The yearly fallback in micros, which are millionths of the currency unit: 19.99 × 1,000,000
     * = 19990000.
     */
    private static final long YEARLY_FALLBACK_MICROS = 19990000L;

    /**
     * Falls back when the store has no detail for the sku, or when the detail's price is null or
     * empty.
     */
    private static String price(String sku, String fallback) {
        SkuDetail detail = PurchaseDataUtil.getSkuDetail(sku);
        String price = detail == null ? null : detail.getPrice();
        return price == null || price.isEmpty() ? fallback : price;
    }

    public static String getMonthlyPrice() {
        return price(MONTHLY, MONTHLY_FALLBACK);
    }

    public static String getYearlyPrice() {
        return price(YEARLY, YEARLY_FALLBACK);
    }

    /** The yearly price as the "per year" line shows it. */
    public static String getYearlyPriceText() {
        return getYearlyPrice();
    }

    /**
     * This is the numeric counterpart of getYearlyPrice, for arithmetic on the price.
     */
    public static long getYearlyPriceAmountMicros() {
        SkuDetail detail = PurchaseDataUtil.getSkuDetail(YEARLY);
        // A missing detail or an amount of zero or less gives the fallback micros.
        return detail == null || detail.getPriceAmountMicros() <= 0 ? YEARLY_FALLBACK_MICROS : detail.getPriceAmountMicros();
    }

    /** The Settings subtitle shows the yearly price. */
    public static String getPrice() {
        return getYearlyPrice();
    }
}
