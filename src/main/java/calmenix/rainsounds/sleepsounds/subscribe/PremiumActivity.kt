/*
 * Shows a subscription screen with monthly, yearly and lifetime plans, each price split into
 * symbol, whole part and decimals, plus a yearly savings percentage and, when the flag extra is
 * false, a slowly auto-scrolling row of paid sounds. Callers launch it through start, which puts
 * the flag and source extras that initView reads. initView resolves the three price strings,
 * initData binds views from those prices, and initListener wires clicks and logs analytics. That
 * order is needed because later steps use lateinit views and prices set by earlier ones.
 * updateOptionSelection restyles the plan cards, and onStart and onStop start and stop the
 * carousel scroll.
 */
package calmenix.rainsounds.sleepsounds.subscribe

import adapter.SoundsAdapter
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.os.Build
import android.text.Html
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.DebugLog
import app.discover.LifeClickListener
import app.discover.MonthClickListener
import app.discover.YearClickListener
import app.listeners.PlayClickListener
import app.sound.SoundRegistry
import app.sound2.SoundModel
import zc.BaseActivity
import com.tencent.shadow.core.runtime.ShadowActivity
import com.xqyy.xqyy.sleep.R
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import navigation.BackClickListener
import purchase.PurchaseDataUtil
import util.PriceUtil
import util.ScreenUtils

class PremiumActivity : BaseActivity() {
    lateinit var monthlyBg: View
    lateinit var monthlyTitleBg: View
    lateinit var yearlyBg: View
    lateinit var yearlyTitleBg: View
    lateinit var lifeBg: View
    lateinit var lifeTitleBg: View
    lateinit var subtitleView: TextView
    lateinit var cancelAnytimeView: TextView
    /**
     * Starts at 1, which equals OPTION_YEARLY; updateOptionSelection overwrites it with whatever
     * value it is passed.
     */
    @JvmField
    var selectedOption = 1

    /**
     * Display price strings for the cards. initData dereferences them with !!, so initView must
     * have set them first.
     */
    var monthlyPrice: String? = null
    var yearlyPriceText: String? = null
    var yearlyPrice: String? = null
    var lifetimePrice: String? = null

    lateinit var soundsRecycler: RecyclerView
    /**
     * Stays null when extraFlag is true, because the carousel is only built in the other branch;
     * onStart checks for that.
     */
    var soundsAdapter: SoundsAdapter? = null
    @JvmField
    var source: String? = ""
    @JvmField
    var extraFlag = false
    override fun getLayoutId(): Int {
        return R.layout.activity_premium
    }

    /**
     * Uses monthlyBg, yearlyBg and lifeBg assigned in initData and extraFlag read in initView, so
     * it must run after both or the lateinit access throws.
     */
    override fun initListener() {
        monthlyBg.setOnClickListener(MonthClickListener(this, 2))
        yearlyBg.setOnClickListener(YearClickListener(this, 2))
        lifeBg.setOnClickListener(LifeClickListener(this, 2))
        findViewById<View>(R.id.iv_back).setOnClickListener(BackClickListener(this, 1))
        findViewById<View>(R.id.view_continue).setOnClickListener(PlayClickListener(this, 2))


        // Logged on every call, before one of two flag-specific events whose name ends with the
        // source, e.g. source "settings" gives "Show_Premium-settings".
        Analytics.logEvent(this, "Show_Premium")
        if (extraFlag){
            Analytics.logPaid(this,"Show_Premium-$source")
        }else{
            Analytics.logFree(this,"Show_Premium-$source")
        }
    }

    /**
     * Reads the launch extras and resolves the three price strings. A missing or empty monthly or
     * lifetime SKU price is replaced by a fixed literal, while the yearly values are used exactly
     * as PriceUtil returns them.
     */
    override fun initView() {
        extraFlag = intent.getBooleanExtra(EXTRA_ISFDWE, false)
        source = intent.getStringExtra(EXTRA_OST)

        monthlyPrice = PurchaseDataUtil.getSkuDetail("com.xqyy.xqyy.sleep.premium.monthly")?.price
        DebugLog.INSTANCE.log("getMonthlyPrice = $monthlyPrice")
        if (monthlyPrice.isNullOrEmpty()) {
            monthlyPrice = "$2.99"
        }

        yearlyPriceText = PriceUtil.getYearlyPriceText()
        yearlyPrice = PriceUtil.getYearlyPrice()

        val lifetimeDetail = PurchaseDataUtil.getSkuDetail("com.xqyy.xqyy.sleep.premium.lifetime")
        lifetimePrice = lifetimeDetail?.price
        DebugLog.INSTANCE.log("getLifePrice = $lifetimePrice")
        if (lifetimePrice.isNullOrEmpty()) {
            lifetimePrice = "$2.99"
        }
    }

    /**
     * Makes the window draw behind a transparent status bar, then binds the plan cards, price
     * parts, savings text and sound carousel; requires the prices set in initView.
     */
    override fun initData() {
        window?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var emuiVersion = ""
                try {
                    val clz = Class.forName("android.os.SystemProperties")
                    val method = clz.getDeclaredMethod("get", String::class.java)
                    // Reads a system property by reflection; emuiVersion stays empty whenever the lookup
                    // fails.
                    emuiVersion = method.invoke(clz, "ro.build.version.emui") as String
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()

                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // FLAG_TRANSLUCENT_STATUS is kept only when the property read equals the compared
                // literal; for every other value, including a failed read, it is cleared so the
                // window draws the bar background itself.
                if ("EmotionUI_3.1" != emuiVersion) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                window.statusBarColor = Color.TRANSPARENT
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // Because the layout extends under the status bar, the toolbar is padded down by the
        // status bar height so its content is not covered.
        findViewById<View>(R.id.fl_toolbar_layout).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0)

        monthlyBg = findViewById(R.id.view_option_month_bg)
        monthlyTitleBg = findViewById(R.id.view_option_month_title_bg)
        yearlyBg = findViewById(R.id.view_option_year_bg)
        yearlyTitleBg = findViewById(R.id.view_option_year_title_bg)
        lifeBg = findViewById(R.id.view_option_life_bg)
        lifeTitleBg = findViewById(R.id.view_option_life_title_bg)
        val monthPart1View = findViewById<TextView>(R.id.tv_month_price_part_1)
        val monthPart2View = findViewById<TextView>(R.id.tv_month_price_part_2)
        val monthPart3View = findViewById<TextView>(R.id.tv_month_price_part_3)
        val yearPart1View = findViewById<TextView>(R.id.tv_year_price_part_1)
        val yearPart2View = findViewById<TextView>(R.id.tv_year_price_part_2)
        val yearPart3View = findViewById<TextView>(R.id.tv_year_price_part_3)
        val lifePart1View = findViewById<TextView>(R.id.tv_life_price_part_1)
        val lifePart2View = findViewById<TextView>(R.id.tv_life_price_part_2)
        val lifePart3View = findViewById<TextView>(R.id.tv_life_price_part_3)
        // Each price fills three views; for "$2.99" they get "$", "2." and "99".
        monthPart1View.text = getCurrencySymbol(monthlyPrice!!)
        monthPart2View.text = getPriceAmount(monthlyPrice!!)
        monthPart3View.text = getPriceDecimals(monthlyPrice!!)
        yearPart1View.text = getCurrencySymbol(yearlyPrice!!)
        yearPart2View.text = getPriceAmount(yearlyPrice!!)
        yearPart3View.text = getPriceDecimals(yearlyPrice!!)
        lifePart1View.text = getCurrencySymbol(lifetimePrice!!)
        lifePart2View.text = getPriceAmount(lifetimePrice!!)
        lifePart3View.text = getPriceDecimals(lifetimePrice!!)

        // Strings longer than 8 characters switch to the long dimensions. Monthly and lifetime
        // share one check and one set of dimensions, so a long price in either resizes both cards,
        // while yearly is checked alone.
        if (monthlyPrice!!.length > 8 || lifetimePrice!!.length > 8) {
            monthPart1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.premium_month_price_long_part_1))
            monthPart2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.premium_month_price_long_part_2))
            monthPart3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.premium_month_price_long_part_3))
            lifePart1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.premium_month_price_long_part_1))
            lifePart2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.premium_month_price_long_part_2))
            lifePart3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.premium_month_price_long_part_3))
        }
        if (yearlyPrice!!.length > 8) {
            yearPart1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.premium_year_price_long_part_1))
            yearPart2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.premium_year_price_long_part_2))
            yearPart3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.premium_year_price_long_part_3))
        }

        val saveView = findViewById<TextView>(R.id.tv_option_year_save)
        var percent = ""
        // Compares twelve monthly payments with one yearly payment in micros: monthly 2,990,000
        // gives a total of 35,880,000; with yearly 19,990,000 this is 15,890,000 × 100 /
        // 35,880,000 ≈ 44.29, rounded half up to "44%". With no monthly SKU detail the total is 0,
        // the division gives a non-finite double, BigDecimal throws, and the catch leaves percent
        // at its initial value.
        try {
            val yearlyPriceAmountMicros = PriceUtil.getYearlyPriceAmountMicros()
            val priceAmountMicros = PurchaseDataUtil.getSkuDetail("com.xqyy.xqyy.sleep.premium.monthly")?.priceAmountMicros ?: 0L
            val totalPrice = priceAmountMicros * 12
            percent = (BigDecimal((totalPrice - yearlyPriceAmountMicros) * 100.0 / totalPrice).setScale(0, BigDecimal.ROUND_HALF_UP)).toPlainString() + "%"
        } catch (e: Exception) {
        }

        saveView.text = Html.fromHtml(getString(R.string.money_save, percent))
        findViewById<TextView>(R.id.tv_year_truly_price).text = getString(R.string.money_per_year, yearlyPriceText)
        findViewById<TextView>(R.id.tv_yearly).text = getString(R.string.days_free_trial, "7")

        soundsRecycler = findViewById(R.id.rcv_sounds)
        // When extraFlag is true the carousel is hidden and no adapter, layout manager, decoration
        // or scroll listener is set up.
        if (extraFlag){
            soundsRecycler.visibility = View.GONE
        }else{
            soundsRecycler.visibility = View.VISIBLE
            soundsRecycler.layoutManager = SlowScrollLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            val rawSoundModels = SoundRegistry.getSounds()

            // Only sounds whose isPaid is true are listed.
            val paidModels = ArrayList<SoundModel>()
            for (rawSoundModel in rawSoundModels) {
                if (rawSoundModel.isPaid) {
                    paidModels.add(rawSoundModel)
                }
            }
            soundsAdapter = SoundsAdapter(this, paidModels)
            soundsRecycler.adapter  = soundsAdapter

            soundsRecycler.setHasFixedSize(false)
            // Gives the first item a 20dp left inset and every item a 20dp right inset, so the
            // gaps between items and at both ends are all 20dp.
            soundsRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                var itemSpacing = ScreenUtils.dpToPx(this@PremiumActivity, 20f)

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val itemPosition = parent.getChildAdapterPosition(view)
                    if (itemPosition == 0) {
                        outRect.left = itemSpacing
                    }
                    outRect.right = itemSpacing
                }
            })
            // Whenever a scroll settles, it smooth-scrolls to the adapter's currentPosition with
            // the slow scroller below, so after a manual drag the row moves back to that item. The
            // adapter is non-null here because this listener is only added in the branch that
            // creates it.
            soundsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.stopNestedScroll(0)
                        recyclerView.smoothScrollToPosition(soundsAdapter!!.currentPosition)
                    }
                }
            })
        }

        subtitleView = findViewById(R.id.tv_subtitle)
        cancelAnytimeView = findViewById(R.id.tv_cancel_anytime)
        // Combines the 7-day trial length with the yearly price text; updateOptionSelection shows
        // it only for the yearly plan.
        subtitleView.text = getString(R.string.free_trial_cancel_anytime, "7", yearlyPriceText)
    }

    /**
     * Restarts the carousel scroll toward currentPosition each time the screen becomes visible;
     * does nothing when extraFlag is true or no adapter exists.
     */
    override fun onStart() {
        super.onStart()
        if (!extraFlag){
            soundsAdapter?.let {
                soundsRecycler.smoothScrollToPosition(it.currentPosition)
            }
        }
    }

    /**
     * Halts any running smooth scroll while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        if (!extraFlag){
            soundsRecycler.stopScroll()
        }
    }

    /**
     * Resets all three cards to the unselected look before highlighting one, so exactly one card
     * is selected after each call: 0 picks monthly, 1 picks yearly, and any other value picks
     * lifetime. The subtitle and cancel-anytime text show only for yearly. Other plans remove the
     * subtitle with GONE but keep the cancel view's space with INVISIBLE.
     */
    fun updateOptionSelection(optionSelection: Int) {
        selectedOption = optionSelection
        monthlyBg.setBackgroundResource(0)
        monthlyTitleBg.setBackgroundResource(R.drawable.shape_premium_option_title_unselected_bg)
        yearlyBg.setBackgroundResource(0)
        yearlyTitleBg.setBackgroundResource(R.drawable.shape_premium_option_title_unselected_bg)
        lifeBg.setBackgroundResource(0)
        lifeTitleBg.setBackgroundResource(R.drawable.shape_premium_option_title_unselected_bg)
        if (optionSelection == OPTION_MONTHLY) {
            monthlyBg.setBackgroundResource(R.drawable.shape_premium_option_selected_stroke)
            monthlyTitleBg.setBackgroundResource(R.drawable.shape_premium_option_title_selected_bg)
            subtitleView.visibility = View.GONE
            cancelAnytimeView.visibility = View.INVISIBLE
        } else if (optionSelection == OPTION_YEARLY) {
            yearlyBg.setBackgroundResource(R.drawable.shape_premium_option_selected_stroke)
            yearlyTitleBg.setBackgroundResource(R.drawable.shape_premium_option_title_selected_bg)
            subtitleView.visibility = View.VISIBLE
            cancelAnytimeView.visibility = View.VISIBLE
        } else {
            lifeBg.setBackgroundResource(R.drawable.shape_premium_option_selected_stroke)
            lifeTitleBg.setBackgroundResource(R.drawable.shape_premium_option_title_selected_bg)
            subtitleView.visibility = View.GONE
            cancelAnytimeView.visibility = View.INVISIBLE
        }
    }


    /**
     * Returns everything before the first digit, e.g. "$2.99" gives "$" and "US$5" gives "US$"; a
     * price with no digit gives an empty result.
     */
    fun getCurrencySymbol(price: String): String {
        for (i in price.indices) {
            if (Character.isDigit(price[i]) && i > 0) {
                return price.substring(0, i)
            }
        }
        return ""
    }

    /**
     * Finds the first digit, then the first dot at or after it, and returns the text between them
     * with a trailing dot: "$2.99" gives "2." and "$1,234.50" gives "1,234.". Without a dot the
     * rest of the string is returned, so "$3" gives "3". A dot index of 0 counts as no dot.
     */
    fun getPriceAmount(price: String): String {
        var digitIndex = 0
        for (i in price.indices) {
            if (Character.isDigit(price[i])) {
                digitIndex = i
                break
            }
        }
        var dotIndex = 0
        for (i in digitIndex until price.length) {
            if (price[i] == '.') {
                dotIndex = i
                break
            }
        }
        return if (dotIndex == 0) {
            price.substring(digitIndex)
        } else if (dotIndex > digitIndex) {
            price.substring(digitIndex, dotIndex) + "."
        } else {
            price.substring(digitIndex) + "."
        }
    }

    /**
     * Returns the text after the first dot, so "$2.99" gives "99"; a price with no dot gives an
     * empty result.
     */
    fun getPriceDecimals(price: String): String {
        for (i in price.indices) {
            if (price[i] == '.') {
                return price.substring(i + 1, price.length)
            }
        }
        return ""
    }

    /**
     * Layout manager whose smooth scrolls run at a fixed slow speed; the carousel uses it for its
     * auto-scroll.
     */
    inner class SlowScrollLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
            val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return super.computeScrollVectorForPosition(targetPosition)
                }

                // Milliseconds per pixel: 20 / density is 20 ms per dp, so at density 2.0 a 500 px
                // scroll takes about 5 seconds.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return 20f / displayMetrics.density
                }
            }
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }

    companion object {
        private const val EXTRA_OST = "extra_ost"
        private const val EXTRA_ISFDWE = "extra_isfdwe"
        const val INITIAL_INDEX = 0
        private const val OPTION_MONTHLY = 0
        private const val OPTION_YEARLY = 1

        /**
         * Stores the flag and source under the private extra keys that initView reads back.
         */
        @JvmStatic
        fun start(activity: ShadowActivity, extraFlag: Boolean, source: String?) {
            val intent = Intent(activity, PremiumActivity::class.java)
            intent.putExtra(EXTRA_ISFDWE, extraFlag)
            intent.putExtra(EXTRA_OST, source)
            activity.startActivity(intent)
        }
    }
}
