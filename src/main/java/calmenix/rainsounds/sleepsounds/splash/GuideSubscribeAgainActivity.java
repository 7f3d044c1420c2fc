/*
 * Retention screen opened by the welcome screen's first back press; it shows the monthly and
 * yearly prices and an underlined "maybe later" link, and logs its display when the listeners are
 * set.
 */
package calmenix.rainsounds.sleepsounds.splash;

import android.text.Html;
import android.widget.TextView;

import analytics.Analytics;

import zc.BaseActivity;

import com.xqyy.xqyy.sleep.R;

import ui.splash.RetainLaterClickListener;

import brareno.MultiActionClickListener;

import util.PriceUtil;
import util.ScreenUtils;

public class GuideSubscribeAgainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_subscribe_again;
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_maybe_later).setOnClickListener(new RetainLaterClickListener(this));
        findViewById(R.id.tv_continue).setOnClickListener(new MultiActionClickListener(this, 2));

        Analytics.logEvent(this, "Show_ProRetain");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTransparentStatusBar();

        findViewById(R.id.fl_toolbar_layout).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);

        TextView tvPriceHint = findViewById(R.id.tv_price_hint);
        TextView tvMaybeLater = findViewById(R.id.tv_maybe_later);

        String subscribePriceHint = getString(R.string.subscribe_price_hint, PriceUtil.getMonthlyPrice(),
                PriceUtil.getYearlyPrice());
        tvPriceHint.setText(subscribePriceHint);

        // The label is wrapped in u tags and parsed by Html.fromHtml so that it appears
        // underlined.
        String underlineMaybeLater = "<u>" + getString(R.string.maybe_later) + "</u>";
        tvMaybeLater.setText(Html.fromHtml(underlineMaybeLater));
    }
}
