/*
 * Runs the main screen: a TabLayout bound to a ViewPager2 whose pages come from a shared
 * navigation list, first filled with three fixed entries and then replaced by the view model's
 * server list. A local broadcast receiver, registered in initData and unregistered in onDestroy,
 * and the tab-selection listener both drive an update banner whose count comes from
 * showUpdateCount. The banner's visibility depends on shared state: the selected tab index, the
 * last SWITCH_TAB index and the application's upgradableApps list. Back presses may open
 * RecommendActivity instead of leaving, for one channel only.
 */
package com.auto.market.module.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.base.BaseActivity
import com.auto.market.bean.MainNavigation
import com.auto.market.databinding.ActivityMainBinding
import com.auto.market.databinding.TabViewBinding
import com.auto.market.module.main.viewmodel.MainViewModel
import com.auto.market.module.quit.RecommendActivity
import com.auto.market.module.search.SearchActivity
import com.auto.market.router.Router
import com.auto.market.task.NewUpgradeTask
import com.quamedex.market.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mars.xlog.DFLog
import dagger.hilt.android.AndroidEntryPoint
import navigation.NavigationPagerAdapter
import preference.getSharedPreferenceValue
import app.dialog.VideoAdDialogFragment
import app.util.LocalBroadcastUtils
import app.util.SlideFadePageTransformer
import app.util.UpgradeUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding, MainViewModel>() {

    companion object {
        /**
         * Page shown first, selected without animation in initView.
         */
        private const val INITIAL_TAB_INDEX = 0

        /**
         * Counts entries of upgradableApps whose FLAG_SYSTEM bit is clear. When the count is zero the
         * banner is left as it is, not hidden.
         */
        fun showUpdateCount(mainActivity: MainActivity) {
            var count = 0
            QuameDexPlayApplication.upgradableApps?.forEach {
                // A package that is no longer installed throws NameNotFoundException and, like a
                // null packageName, yields null, so it is not counted; e.g. three entries with one
                // uninstalled and one system app give a count of 1.
                val packageInfo = try {
                    it.packageName?.let { it1 ->
                        QuameDexPlayApplication.appHolder.getInstance().packageManager.getPackageInfo(
                            it1,
                            0
                        )
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
                if (packageInfo != null && (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    count++
                }
            }
            if (count > 0) {
                mainActivity.binding.updateRl.visibility = View.VISIBLE
                mainActivity.binding.updateTv.text =
                    String.format(mainActivity.getString(R.string.to_be_updated), count)
            }
        }

        /**
         * Scales the view on both axes together, 1.0 to 1.05 when zoomIn is true and back to 1.0
         * otherwise, over 50 ms; selection and unselection call it in pairs so a tab returns to
         * its normal size.
         */
        private fun animateTabScale(mainActivity: MainActivity, view: View?, zoomIn: Boolean) {
            val (startScale, endScale) = if (zoomIn) 1.0f to 1.05f else 1.05f to 1.0f
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale)

            val animatorSet = AnimatorSet()
            animatorSet.play(scaleX).with(scaleY)
            animatorSet.duration = 50
            animatorSet.start()
        }
    }

    /**
     * Last index received with SWITCH_TAB; it starts at 0, so selecting the 100004 tab hides the
     * banner until an index of 1 arrives.
     */
    private var switchTabIndex: Int = 0
    /**
     * Position of the selected tab; -1 until the first selection, which makes getOrNull in the
     * receiver return null so no banner is shown for an upgrade count yet.
     */
    private var currentTabIndex: Int = -1
    /**
     * Last count from NEW_UPGRADE_TASK_STATUS, -1 when that extra is missing.
     */
    private var newUpgradeCount: Int = -1
    private var tabReceiver: BroadcastReceiver? = null
    /**
     * Shared by the adapter and updateTab; each change here is followed by notifyDataSetChanged so
     * pages and tabs are rebuilt from it.
     */
    private val navigations: ArrayList<MainNavigation> = arrayListOf()
    private val tabLayout: TabLayout by lazy {
        binding.mainTabSegment
    }
    private val pagerAdapter: NavigationPagerAdapter by lazy {
        NavigationPagerAdapter(this, navigations)
    }
    /**
     * Built on first use with the adapter attached; initView later raises offscreenPageLimit from
     * 2 to 5.
     */
    private val viewPager: ViewPager2 by lazy {
        binding.mainViewPager.apply {
            offscreenPageLimit = 2
            adapter = pagerAdapter
        }
    }

    override fun initData() {
        // Both actions are delivered to TabBroadcastReceiver until onDestroy unregisters it.
        tabReceiver = TabBroadcastReceiver()
        val filter = IntentFilter()
        filter.addAction("market.intent.action.SWITCH_TAB")
        filter.addAction("market.intent.action.NEW_UPGRADE_TASK_STATUS")
        LocalBroadcastUtils.registerReceiver(tabReceiver, filter)
        // 初始化Tab
        navigations.add(MainNavigation("100000", getString(R.string.main_hot), 3))
        navigations.add(MainNavigation("100002", getString(R.string.main_classify), 2))
        navigations.add(MainNavigation("100004", getString(R.string.main_manage), 1))
        // This first access creates the adapter over the list, and the notify makes it show the
        // three fixed pages before any server data arrives.
        pagerAdapter.notifyDataSetChanged()
        viewModel.apply {
            navigation.observe(this@MainActivity) { navigation ->
                // A Failure keeps the fixed tabs; a list takes their place in the server's order.
                if (navigation is Result.Success) {
                    navigations.clear()
                    navigations.addAll(navigation.data)
                    pagerAdapter.notifyDataSetChanged()
                }
            }
            mainAd.observe(this@MainActivity) { ad ->
                if (ad is Result.Success && ad.data.getAdverts().isNotEmpty()) {
                    VideoAdDialogFragment(ad.data).show(supportFragmentManager, "main_ad")
                }
            }
        }
        DFLog.d(logTag, "sLoadNewUpgradeFinish:${QuameDexPlayApplication.newUpgradeLoadFinished},sLoadNewUpgradeNow:${QuameDexPlayApplication.newUpgradeLoading}")
        // Starts the upgrade task only when it has neither finished nor is running, so creating
        // this screen again does not launch a second one.
        if (!QuameDexPlayApplication.newUpgradeLoadFinished && !QuameDexPlayApplication.newUpgradeLoading) {
            DFLog.d(logTag, "请求更新软件")
            NewUpgradeTask.startUpgrade()
        }
    }

    override fun initView() {
        UpgradeUtils.startUpgradeCheck(false)
        binding.apply {
            btnSearch.setOnClickListener {
                SearchActivity.actionStart(this@MainActivity)
            }
            // 特定分辨率下收窄左右边距
            if (QuameDexPlayApplication.screenWidth == 1280 && QuameDexPlayApplication.screenHeight == 480 || QuameDexPlayApplication.screenWidth == 1920 && QuameDexPlayApplication.screenHeight == 720 || QuameDexPlayApplication.screenWidth == 1440 && QuameDexPlayApplication.screenHeight == 540) {
                leftGuideline.setGuidelinePercent(0.1f)
                rightGuideline.setGuidelinePercent(0.9f)
            }
            backHome.setOnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_HOME)
                startActivity(intent)
            }
            updateBtn.setOnClickListener {
                Router.toUpdateActivity().navigate()
            }
            // The mediator builds one custom tab view per adapter position through updateTab, and
            // rebuilds the tabs when the adapter reports a change, such as the server list
            // replacing the fixed one.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.updateTab(position)
            }.attach()
            tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab) {
                    DFLog.d(logTag, "onTabSelected,position:${tab.position}")
                    animateTabScale(this@MainActivity, tab.customView, true)
                    currentTabIndex = tab.position
                    // The banner stays visible only on the "100004" tab, with a non-empty upgradableApps
                    // and a last SWITCH_TAB index of 1. Every other case hides it.
                    if (navigations[currentTabIndex].navigationCode == "100004") {
                        if (!(QuameDexPlayApplication.upgradableApps == null || QuameDexPlayApplication.upgradableApps!!.isEmpty()) && switchTabIndex == 1) {
                            showUpdateCount(this@MainActivity)
                        } else {
                            binding.updateRl.visibility = View.GONE
                        }
                    } else {
                        binding.updateRl.visibility = View.GONE
                    }
                }

                override fun onTabUnselected(tab: Tab) {
                    DFLog.d(logTag, "onTabUnselected")
                    animateTabScale(this@MainActivity, tab.customView, false)
                }

                override fun onTabReselected(tab: Tab) {
                    DFLog.d(logTag, "onTabReselected")
                }

            })
            viewPager.setCurrentItem(INITIAL_TAB_INDEX, false)
            // Replaces the limit of 2 set when viewPager was first built.
            viewPager.offscreenPageLimit = 5
            // The first child of ViewPager2 is its internal RecyclerView; the safe cast skips the
            // overscroll change if it is not.
            val recyclerView = viewPager.getChildAt(0) as? RecyclerView
            recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
            viewPager.setPageTransformer(SlideFadePageTransformer())
            try {
                // Reads field o of ViewPager2 as a RecyclerView, then writes back three times its
                // Int field c0, e.g. 50 becomes 150; any exception, such as a missing field or a
                // wrong type, is swallowed before the write and leaves the value unchanged.
                val fieldRecyclerView = ViewPager2::class.java.getDeclaredField("o")
                fieldRecyclerView.isAccessible = true
                val recyclerView = fieldRecyclerView.get(viewPager) as RecyclerView
                val fieldRecyclerView2 = RecyclerView::class.java.getDeclaredField("c0")
                fieldRecyclerView2.isAccessible = true
                val max = fieldRecyclerView2.get(recyclerView) as Int
                fieldRecyclerView2.set(recyclerView, max * 3)
            } catch (e: Exception) {
                //ignore
            }
        }
    }

    override fun loadData() {
        // Both results arrive through the LiveData observed in initData.
        viewModel.requestNavigationList()
        viewModel.requestMainAdData()
    }

    override fun onBackPressed() {
        // Only with CHANNEL meta-data of "domestic" and non-empty saved quit_app_data_key data
        // does back open RecommendActivity instead of leaving; this activity is not finished and
        // stays beneath it.
        var appInfo = QuameDexPlayApplication.appHolder.getInstance().packageManager.getApplicationInfo(
            QuameDexPlayApplication.appHolder.getInstance().packageName,
            PackageManager.GET_META_DATA
        )
        if (appInfo.metaData.getString("CHANNEL") == "domestic") {
            val data = getSharedPreferenceValue(
                applicationContext,
                "quit_app_data_key",
                null
            )
            if (!TextUtils.isEmpty(data)) {
                startActivity(Intent(this, RecommendActivity::class.java))
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Clears the application-wide flag before the receiver is released.
        QuameDexPlayApplication.mayGoToMain = false
        LocalBroadcastUtils.unregisterReceiver(tabReceiver)
        super.onDestroy()
    }

    /**
     * Returns today's date in the default locale as a four-digit year, two-digit month and
     * two-digit day separated by hyphens.
     */
    fun getCurrentDate(): String {
        val now = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(now)
    }

    /**
     * Inflates a new tab view for the entry at position; the tint is a color state list from a
     * selector, so the icon colour follows the view's state as selection changes.
     */
    private fun Tab.updateTab(position: Int) {
        val tabItem = navigations[position]
        customView = TabViewBinding.inflate(layoutInflater).apply {
            ivIcon.setImageResource(tabItem.iconId)
            tvText.text = tabItem.title
            val tintColor = ContextCompat.getColorStateList(this@MainActivity, R.color.tab_icon_selector)
            ivIcon.imageTintList = tintColor
        }.root
    }

    inner class TabBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "market.intent.action.NEW_UPGRADE_TASK_STATUS" -> {
                    // A missing extra gives -1, which matches neither branch and leaves the banner
                    // unchanged; a positive count shows the banner only while the selected tab is
                    // 100004 and the list is not empty.
                    newUpgradeCount = intent.getIntExtra("new_upgrade_count", -1)
                    if (newUpgradeCount == 0) {
                        binding.updateRl.visibility = View.GONE
                    } else if (newUpgradeCount > 0 && navigations.isNotEmpty()) {
                        if (navigations.getOrNull(currentTabIndex)?.navigationCode == "100004") {
                            showUpdateCount(this@MainActivity)
                        }
                    }
                }
                "market.intent.action.SWITCH_TAB" -> {
                    // Every index is stored for later tab selections, but only 0 to 3 change the
                    // banner now; index 1 shows it whatever tab is selected, and other values such
                    // as -1 leave it as it is.
                    switchTabIndex = intent.getIntExtra("switch_tab_index", -1)
                    when (switchTabIndex) {
                        0, 2, 3 -> {
                            binding.updateRl.visibility = View.GONE
                        }
                        1 -> {
                            showUpdateCount(this@MainActivity)
                        }
                    }
                }
            }
        }
    }

}
