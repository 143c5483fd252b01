package app.click

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdvertisingSpace
import app.rank.RankListAdapter
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.base.BaseActivity
import com.auto.market.base.BaseFragment
import com.auto.market.bean.AppInfo
import com.auto.market.bean.RankInfo
import com.auto.market.databinding.ActivityRecommendBinding
import com.auto.market.databinding.FragmentAboutBinding
import com.auto.market.databinding.FragmentManageBinding
import com.auto.market.module.appdetail.AppDetailsActivity
import com.auto.market.module.manage.TestAppActivity
import com.auto.market.module.quit.RecommendActivity
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog
import app.manage.AboutFragment
import app.manage.ManageFragment
import app.manage.SettingFragment
import advert.PackageInfoUtils
import rank.RankComparator
import rank.RankFragment
import recommend.GridSpaceDecoration
import recommend.LinearSpaceDecoration
import recommend.RecommendClickListener
import app.util.DeviceInfo
import app.util.LocalBroadcastUtils

/**
 * One object serves many callback interfaces. The constructor overload fixes kind, and kind picks
 * both the branch taken and the type that target is cast back to, so a callback only works for the
 * kinds it expects.
 */
class ActionRouter private constructor(val kind: Int, val target: Any) :
    u0.p_2<Any?>, d4.b_2, s6.n_2.a_2<Any?>, s6.n_2.b_2<Any?>, s6.f_2<Any?>,
    h5.a_2.d_2, s5.p_2.g_2<Any?>, d6.x_2.a_2, e5.h_2.a_2<e5.h_2>,
    t6.j_2.a_2.a_3 {

    constructor(target: b5.g0_2) : this(12, target)

    constructor(target: b5.l0_2) : this(8, target)

    constructor(target: b5.x0_2) : this(9, target)

    constructor(target: BaseActivity<*, *>) : this(0, target)

    constructor(target: BaseFragment<*, *>) : this(1, target)

    constructor(target: RecommendActivity) : this(5, target)

    constructor(target: f6.b_2) : this(14, target)

    constructor(target: SettingFragment) : this(4, target)

    constructor(target: AboutFragment) : this(2, target)

    constructor(target: ManageFragment) : this(3, target)

    constructor(target: g6.c_2) : this(15, target)

    constructor(target: h5.n_2) : this(13, target)

    constructor(target: h5.r_2) : this(11, target)

    constructor(target: RankFragment) : this(6, target)

    constructor(target: RankListAdapter) : this(7, target)

    constructor(target: t6.j_2) : this(16, target)

    /**
     * Casts target to h5.r_2 without checking kind, so this is only valid on an instance built
     * with the h5.r_2 constructor (kind 11).
     */
    override fun b(l: Long) = (target as h5.r_2).g(l)

    /**
     * Kind 3 switches tabs in ManageFragment. Every other kind treats target as RankListAdapter
     * and opens the details page of the tapped app.
     */
    override fun a(adapter: b4.e_2<*, *>, view: View, position: Int) {
        when (kind) {
            3 -> {
                val owner = target as ManageFragment
                // The tab-switch broadcast goes out before any check, so it is sent even when the
                // tapped tab is already selected.
                val intent = Intent("market.intent.action.SWITCH_TAB")
                intent.putExtra("switch_tab_index", position)
                LocalBroadcastUtils.sendLocalBroadcast(intent)
                val currentFrag =
                    owner.childFragmentManager.findFragmentByTag(owner.tabKeys[owner.lastOpState])
                var tagFrag =
                    owner.childFragmentManager.findFragmentByTag(owner.tabKeys[position])
                // The first visit to a tab adds its fragment under its tab key. Later visits find
                // it by that tag and only show it.
                if (tagFrag == null) {
                    // With no fragment found, positions other than 1 to 3 add nothing here, yet
                    // the selection below still moves to them.
                    when (position) {
                        1 -> {
                            owner.childFragmentManager.commit {
                                // The fragment of the last selected tab must already be attached.
                                // A null here throws.
                                hide(currentFrag!!)
                                add(
                                    (owner.binding as FragmentManageBinding).manageContent.id,
                                    owner.installedFragment,
                                    owner.tabKeys[1]
                                )
                            }
                        }
                        2 -> {
                            // The CHANNEL meta-data value decides which fragment fills tab 2.
                            if (PackageInfoUtils.getApplicationInfo(
                                    QuameDexPlayApplication.Companion,
                                    QuameDexPlayApplication.instance.packageManager,
                                    PackageManager.GET_META_DATA
                                ).metaData.getString("CHANNEL") == "domestic"
                            ) {
                                owner.childFragmentManager.commit {
                                    hide(currentFrag!!)
                                    add(
                                        (owner.binding as FragmentManageBinding).manageContent.id,
                                        owner.cleanFragment as AboutFragment,
                                        owner.tabKeys[2]
                                    )
                                }
                            } else {
                                owner.childFragmentManager.commit {
                                    hide(currentFrag!!)
                                    add(
                                        (owner.binding as FragmentManageBinding).manageContent.id,
                                        owner.aboutFragment as SettingFragment,
                                        owner.tabKeys[2]
                                    )
                                }
                            }
                        }
                        3 -> {
                            owner.childFragmentManager.commit {
                                hide(currentFrag!!)
                                add(
                                    (owner.binding as FragmentManageBinding).manageContent.id,
                                    owner.cleanFragment as AboutFragment,
                                    owner.tabKeys[3]
                                )
                            }
                        }
                    }
                } else {
                    // Reselecting the current tab returns before the selection state and the
                    // adapter are touched.
                    if (owner.lastOpState == position) return
                    tagFrag =
                        owner.childFragmentManager.findFragmentByTag(owner.tabKeys[position])
                    owner.childFragmentManager.commit {
                        show(tagFrag!!)
                        hide(currentFrag!!)
                    }
                }
                // Recording the position lets the next switch hide this tab's fragment.
                owner.lastOpState = position
                owner.tabAdapter.selectedPosition = position
                owner.tabAdapter.notifyDataSetChanged()
            }
            else -> {
                val owner = target as RankListAdapter
                val info = adapter.d[position] as AppInfo
                DFLog.d(owner.logger, "应用包名 %s", info.packageName)
                // The source code is stored per package before the details page opens.
                QuameDexPlayApplication.keyValueMap.put(info.packageName!!, "100001")
                val intent = Intent(owner.context, AppDetailsActivity::class.java)
                intent.putExtra("app_info_key", info)
                owner.context.startActivity(intent)
            }
        }
    }

    override fun h(it: Any?) {
        when (kind) {
            0 -> BaseActivity.onLoadingStateChanged(target as BaseActivity<*, *>, it as Boolean)
            1 -> BaseFragment.onLoadingStateChanged(target as BaseFragment<*, *>, it as Boolean)

            // Only a successful result updates the ad view. Failures are ignored.
            2 -> {
                val owner = target as AboutFragment
                when (val result = it as Result<*>) {
                    is Result.Success -> {
                        val advertisingSpaceResponse = result.data as AdvertisingSpace
                        (owner.binding as FragmentAboutBinding).aboutAd.setAdData(advertisingSpaceResponse)
                    }
                }
            }
            4 -> {
                val owner = target as SettingFragment
                when (val result = it as Result<*>) {
                    is Result.Success -> {
                        // An empty list keeps the dialog open with a message. A non-empty list
                        // opens TestAppActivity and then dismisses the dialog.
                        if ((result.data as List<*>).isEmpty()) {
                            if ((owner.dialog != null)) {
                                owner.dialog?.showMessage(owner.getString(R.string.no_test_app))
                            }
                            return
                        }
                        // Copied into an ArrayList because putParcelableArrayListExtra accepts
                        // only that type.
                        val data = ArrayList<Parcelable>()
                            .apply { addAll(result.data as Collection<Parcelable>) }
                        val intent = Intent(owner.requireActivity(), TestAppActivity::class.java)
                        intent.putParcelableArrayListExtra("test_app_data", data)
                        owner.startActivity(intent)
                        owner.dialog?.dismiss()
                    }

                    is Result.Failure -> {
                        if ((owner.dialog != null)) {
                            owner.dialog?.showMessage(owner.getString(R.string.error_code))
                        }
                    }
                }
            }
            5 -> {
                val owner = target as RecommendActivity
                val list = it as List<AppInfo>
                DFLog.d("RecommendActivity", "最终推荐列表$list")
                // With nothing to recommend, the app quits without showing the list.
                if (list.isEmpty()) {
                    owner.quitApp(null)
                } else {
                    val adapter = RecommendActivity.RecommendAdapter(
                        list,
                        RecommendClickListener(list, owner)
                    )
                    // Read under the DeviceInfo class lock.
                    val isUnFold = synchronized(DeviceInfo::class.java) {
                        "1" == DeviceInfo.getFoldFlag()
                    }
                    val layoutManager: LinearLayoutManager
                    if (isUnFold) {
                        // Columns are capped at 3. For example, 2 apps give 2 columns and 5 apps
                        // give 3.
                        layoutManager = GridLayoutManager(
                            owner,
                            if (list.size > 2) 3 else list.size
                        )
                        (owner.binding as ActivityRecommendBinding).recommendAppRv.addItemDecoration(
                            GridSpaceDecoration()
                        )
                    } else {
                        layoutManager = LinearLayoutManager(owner, LinearLayoutManager.HORIZONTAL, false)
                        (owner.binding as ActivityRecommendBinding).recommendAppRv.addItemDecoration(
                            LinearSpaceDecoration()
                        )
                    }
                    (owner.binding as ActivityRecommendBinding).recommendAppRv.layoutManager =
                        layoutManager
                    (owner.binding as ActivityRecommendBinding).recommendAppRv.adapter = adapter
                }
            }
            else -> {
                val owner = target as RankFragment
                when (val result = it as Result<*>) {
                    is Result.Success -> {
                        // 过滤掉空白列表
                        val filterData = mutableListOf<RankInfo>().apply {
                            (result.data as Iterable<RankInfo>).forEach {
                                // Entries whose appList is null or empty are dropped before
                                // sorting.
                                if (!it.appList.isNullOrEmpty()) {
                                    add(it)
                                }
                            }
                        }
                        filterData.sortWith(RankComparator())
                        // Existing rows are cleared before the filtered, sorted list is handed to
                        // the adapter.
                        owner.rankAdapter?.d?.clear()
                        owner.rankAdapter?.s(filterData)
                    }
                    else -> {
                        // Any non-success result shows the error view.
                        owner.showError(error = false)
                    }
                }
            }
        }
    }

    /**
     * The score is 1 if the codec info accepts the format, 0 if not, and -1 if the query throws
     * s5.p_2.c_2.
     */
    override fun f(p: Any?): Int {
        val format = target as b5.g0_2
        val codecInfo = p as s5.k_2
        var score = -1
        try {
            score = if (codecInfo.e(format)) 1 else 0
        } catch (e: s5.p_2.c_2) {
            // a failed query leaves the score at -1
        }
        return score
    }

    override fun c(display: Display?) {
        val helper = target as t6.j_2
        if (display != null) {
            val refreshRate = display.refreshRate.toDouble()
            // Frame period in nanoseconds. At 60 Hz, 1E9 / 60 gives 16666666.
            helper.j = (1E9 / refreshRate).toLong()
            // 80% of the period. At 60 Hz this is 16666666 * 80 / 100 = 13333332.
            helper.k = helper.j * 80L / 100L
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, both fields get the same marker, Long.MIN_VALUE + 1, instead of a
            // measured period.
            helper.j = -9223372036854775807L
            helper.k = -9223372036854775807L
        }
    }

    override fun d(o: Any?) {
        val owner = target as b5.l0_2
        val t = o as b5.x0_2.c_2
        t.c0(owner)
    }

    override fun e(it: Any?) {
        val owner = target as Exception
        val t = it as g5.h_2.a_2
        t.e(owner)
    }

    /**
     * The raw flags are wrapped in b5.x0_2.d_2 before reaching the listener.
     */
    override fun g(p: Any?, flags: s6.j_2) {
        val owner = target as b5.x0_2
        (p as b5.x0_2.c_2).w(owner, b5.x0_2.d_2(flags))
    }

    override fun i(outputBuffer: e5.h_2) {
        when (kind) {
            14 -> {
                val decoder = target as f6.b_2
                val buffer = outputBuffer as f6.i_2
                // Reset, store and the follow-up call run under decoder.b. The buffer goes into
                // slot h, and h then advances by one.
                synchronized(decoder.b) {
                    buffer.l()
                    decoder.f[decoder.h++] = buffer
                    decoder.h()
                }
            }
            else -> {
                val decoder = target as g6.c_2
                val buffer = outputBuffer as g6.c_2.c_3
                // The buffer's fields are cleared before it returns to the pool in decoder.b.
                buffer.f = 0
                buffer.h = null
                decoder.b.add(buffer)
            }
        }
    }
}
