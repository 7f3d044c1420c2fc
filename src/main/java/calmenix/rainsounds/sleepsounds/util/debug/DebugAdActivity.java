/*
 * Debug screen for four ad slots (card, banner, full, reward), each with parallel name, id and
 * selection arrays held in static fields. initView derives the flags by substring search in
 * AppConfig's config strings. initData binds views and fills each hint with the joined selected
 * names. initListener uses views found in initData, so it depends on initData having run first.
 * showMultiChoiceDialog hands one slot's arrays to an AdConfigListener, and the checkbox toggles
 * debug ads.
 */
package calmenix.rainsounds.sleepsounds.util.debug;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.listener.FullAdsClickListener;
import app.listener.PlayDebugClickListener;
import zc.BaseActivity;
import com.xqyy.xqyy.sleep.R;
import debugsettings.AdConfigListener;
import app.ui.listeners.OffClickListener;
import app.ui.listeners.OuterCancelListener;
import config.AppConfig;

public class DebugAdActivity extends BaseActivity {
    /**
     * The view fields stay null until initData assigns them.
     */
    public TextView hintCardText;
    public TextView hintBannerText;
    public TextView hintFullText;
    public TextView hintRewardText;
    public CheckBox debugCheckBox;
    public View llCard;
    public View llBanner;
    public View llFull;
    public View llReward;

    /**
     * Static so the flags outlive the activity, but initView overwrites every config string and
     * flag from AppConfig on each creation.
     */
    public static String cardAdsConfig = "[]";
    /**
     * Names, ids and flags share indexes 0 to 2, so all loops index the three arrays in step.
     */
    public static final String[] cardAdNames = {"Admob", "Fan", "VK"};
    public static final String[] cardAdIds = {"\"a-i-h\", \"a-i-r\"", "\"f-i-h\"", "\"vk\""};
    public static boolean[] cardAdSelected = new boolean[]{false, false, false};

    public static String bannerAdsConfig = "[]";
    public static final String[] bannerAdNames = {"Admob", "Fan", "VK"};
    /**
     * Matching is by exact substring, so the space after the comma matters: "a-n-h", "a-n-r" with
     * a space selects banner Admob but not full Admob, whose id has no space.
     */
    public static final String[] bannerAdIds = {"\"a-n-h\", \"a-n-r\"", "\"f-n-h\"", "\"vk\""};
    public static boolean[] bannerAdSelected = new boolean[]{false, false, false};

    public static String fullAdsConfig = "[]";
    public static final String[] fullAdNames = {"Admob", "Fan", "VK"};
    public static final String[] fullAdIds = {"\"a-n-h\",\"a-n-r\"", "\"f-n-h\"", "\"vk\""};
    public static boolean[] fullAdSelected = new boolean[]{false, false, false};

    public static String rewardAdsConfig = "[]";
    public static final String[] rewardAdNames = {"Admob", "Fan", "VK"};
    public static final String[] rewardAdIds = {"\"a-v-h\",\"a-v-r\"", "\"f-v-h\"", "\"vk\""};
    public static boolean[] rewardAdSelected = new boolean[]{false, false, false};

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_ad;
    }

    @Override
    public void initListener() {
        llCard.setOnClickListener(new OffClickListener(this, 1));

        llBanner.setOnClickListener(new OuterCancelListener(this, 1));

        llFull.setOnClickListener(new FullAdsClickListener(this, 1));

        llReward.setOnClickListener(new PlayDebugClickListener(this, 1));

        // Toggling writes the flag through AppConfig and redraws the hints, though the selections
        // themselves are not reread here.
        debugCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppConfig.setDebugAdEnabled(isChecked);
            refreshHints();
        });

    }

    @Override
    public void initView() {
        cardAdsConfig = AppConfig.cardAdsConfig;
        bannerAdsConfig = AppConfig.bannerAdsConfig;
        fullAdsConfig = AppConfig.fullAdsConfig;
        rewardAdsConfig = AppConfig.rewardAdsConfig;

        for (int i = 0; i < cardAdIds.length; i++) {
            // A type counts as selected when its quoted id text appears anywhere in the config
            // string; "[]" selects nothing. The card lists back the full row and the full lists the
            // card row (see refreshHints), so each is read from the other's config.
            cardAdSelected[i] = fullAdsConfig.contains(cardAdIds[i]);
        }
        for (int i = 0; i < bannerAdIds.length; i++) {
            bannerAdSelected[i] = bannerAdsConfig.contains(bannerAdIds[i]);
        }
        for (int i = 0; i < fullAdIds.length; i++) {
            fullAdSelected[i] = cardAdsConfig.contains(fullAdIds[i]);
        }
        for (int i = 0; i < rewardAdIds.length; i++) {
            rewardAdSelected[i] = rewardAdsConfig.contains(rewardAdIds[i]);
        }
    }

    @Override
    public void initData() {
        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Debug AD");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        llCard = findViewById(R.id.ll_1);
        llBanner = findViewById(R.id.ll_2);
        llFull = findViewById(R.id.ll_3);
        llReward = findViewById(R.id.ll_4);

        TextView tvTitle1 = findViewById(R.id.tv_title_1);
        TextView tvTitle2 = findViewById(R.id.tv_title_2);
        TextView tvTitle3 = findViewById(R.id.tv_title_3);
        TextView tvTitle4 = findViewById(R.id.tv_title_4);
        tvTitle1.setText("CardAds Config");
        tvTitle2.setText("BannerAds Config");
        tvTitle3.setText("FullAds Config");
        tvTitle4.setText("RewardAds Config");

        hintCardText = findViewById(R.id.tv_hint_1);
        hintBannerText = findViewById(R.id.tv_hint_2);
        hintFullText = findViewById(R.id.tv_hint_3);
        hintRewardText = findViewById(R.id.tv_hint_4);

        debugCheckBox = findViewById(R.id.cb_is_debug);
        debugCheckBox.setChecked(AppConfig.debugAds);

        refreshHints();
    }

    /**
     * Joins the names whose flag is set, e.g. Admob and VK give "Admob,VK"; with none selected it
     * returns an empty string. selected must be at least as long as names.
     */
    public final String joinSelectedNames(String[] names, boolean[] selected) {
        // For example, flags true,false,true over the names give "Admob,VK,", and the trim below
        // leaves "Admob,VK".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (selected[i]) {
                sb.append(names[i])
                        .append(",");
            }
        }
        // The length check keeps charAt off index -1 when nothing was appended.
        if (sb.length() >= 1 && ',' == sb.charAt(sb.length() - 1)) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public final void refreshHints() {
        // Example: a card config containing "a-n-h","a-n-r" sets fullAdSelected[0], so the card
        // hint reads "Admob".
        hintCardText.setText(joinSelectedNames(fullAdNames, fullAdSelected));
        hintBannerText.setText(joinSelectedNames(bannerAdNames, bannerAdSelected));
        hintFullText.setText(joinSelectedNames(cardAdNames, cardAdSelected));
        hintRewardText.setText(joinSelectedNames(rewardAdNames, rewardAdSelected));
    }

    public final void showMultiChoiceDialog(String title, final String[] adNames, final boolean[] selected, String[] adIds) {
        // The dialog writes each tick back into the same selected array it was given, so the
        // static flags follow the user's choices.
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(adNames, selected, new AdConfigListener(this, selected, adIds, title))
                .show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the screen explicitly and the event is still passed on to super.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initData arrives as android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
