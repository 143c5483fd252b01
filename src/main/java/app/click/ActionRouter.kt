/*
 * ActionRouter is a single callback class for many unrelated callers, such as UI screens, list
 * adapters and ExoPlayer components. Each secondary constructor fixes an integer kind for one
 * target type. Each interface method casts target to the type it expects, and onItemClick,
 * onChanged and releaseOutputBuffer first branch on kind. Neither kind nor target changes after
 * construction, so an instance only works for the callbacks that match the constructor it was
 * built with. Using it for another callback fails at the cast with a ClassCastException.
 */
package app.click

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.decoder.OutputBuffer
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleOutputBuffer
import com.google.android.exoplayer2.text.cea.CeaDecoder
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import ads.AdvertisingSpace
import app.rank.RankListAdapter
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.base.BaseActivity
import com.auto.market.base.BaseFragment
import com.auto.market.bean.AppInfo
import com.auto.market.bean.RankInfo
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
import recommend.RecommendClickListener
import app.util.DeviceInfo
import app.util.SpacingItemDecoration
import app.util.LocalBroadcastUtils

/**
 * The primary constructor is private, so each instance gets its kind from a secondary constructor,
 * which ties kind to the static type of target.
 */
class ActionRouter private constructor(val kind: Int, val target: Any) :
    Observer<Any?>, OnItemClickListener, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>, Consumer<Any?>,
    BinarySearchSeeker.SeekTimestampConverter, MediaCodecUtil.ScoreProvider<Any?>, ProgressiveMediaExtractor.Factory, OutputBuffer.Owner<OutputBuffer>,
    VideoFrameReleaseHelper.DisplayHelper.Listener {

    /**
     * Each secondary constructor passes a fixed kind: for example, the Format constructor gives 12
     * (used by getScore) and the ManageFragment constructor gives 3 (used by onItemClick).
     */
    constructor(target: Format) : this(12, target)

    constructor(target: MediaMetadata) : this(8, target)

    constructor(target: Player) : this(9, target)

    constructor(target: BaseActivity<*, *>) : this(0, target)

    constructor(target: BaseFragment<*, *>) : this(1, target)

    constructor(target: RecommendActivity) : this(5, target)

    constructor(target: SimpleSubtitleDecoder) : this(14, target)

    constructor(target: SettingFragment) : this(4, target)

    constructor(target: AboutFragment) : this(2, target)

    constructor(target: ManageFragment) : this(3, target)

    constructor(target: CeaDecoder) : this(15, target)

    constructor(target: ExtractorsFactory) : this(13, target)

    constructor(target: FlacStreamMetadata) : this(11, target)

    constructor(target: RankFragment) : this(6, target)

    constructor(target: RankListAdapter) : this(7, target)

    constructor(target: VideoFrameReleaseHelper) : this(16, target)

    /**
     * Casts target to FlacStreamMetadata without checking kind, so this is only valid on an instance built
     * with the FlacStreamMetadata constructor (kind 11).
     */
    override fun timeUsToTargetTime(l: Long) = (target as FlacStreamMetadata).getSampleNumber(l)

    /**
     * Kind 3 switches tabs in ManageFragment. Every other kind treats target as RankListAdapter
     * and opens the details page of the tapped app.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            3 -> {
                val owner = target as ManageFragment
                // The local broadcast carrying the tapped index goes out before any fragment work,
                // so receivers hear about every tap, including a tap on the tab that is already
                // selected.
                val intent = Intent("market.intent.action.SWITCH_TAB")
                intent.putExtra("switch_tab_index", position)
                LocalBroadcastUtils.sendLocalBroadcast(intent)
                // The current fragment is looked up by the tag of selectedTab before selectedTab
                // is updated at the end, so it still names the tab being left.
                val currentFrag =
                    owner.childFragmentManager.findFragmentByTag(owner.tabKeys[owner.selectedTab])
                var tagFrag =
                    owner.childFragmentManager.findFragmentByTag(owner.tabKeys[position])
                // A null lookup means the tapped tab's fragment was never added. It is added into
                // manageContent under its tab key, and the current one is hidden in the same
                // transaction.
                if (tagFrag == null) {
                    // Position 0, or any position above 3, has no case here, so nothing is added,
                    // yet the selection bookkeeping below still records that position.
                    when (position) {
                        1 -> {
                            owner.childFragmentManager.beginTransaction().apply {
                                hide(currentFrag!!)
                                add(
                                    owner.binding.manageContent.id,
                                    owner.installedFragment,
                                    owner.tabKeys[1]
                                )
                            }.commit()
                        }
                        2 -> {
                            // The CHANNEL meta-data string of the app's own package decides what
                            // tab 2 holds. The value "domestic" puts aboutFragment there, and any
                            // other value puts settingFragment there. Both are registered under
                            // tabKeys[2].
                            if (PackageInfoUtils.getApplicationInfo(
                                    QuameDexPlayApplication.Companion,
                                    QuameDexPlayApplication.instance.packageManager,
                                    PackageManager.GET_META_DATA
                                ).metaData.getString("CHANNEL") == "domestic"
                            ) {
                                owner.childFragmentManager.beginTransaction().apply {
                                    hide(currentFrag!!)
                                    add(
                                        owner.binding.manageContent.id,
                                        owner.aboutFragment,
                                        owner.tabKeys[2]
                                    )
                                }.commit()
                            } else {
                                owner.childFragmentManager.beginTransaction().apply {
                                    hide(currentFrag!!)
                                    add(
                                        owner.binding.manageContent.id,
                                        owner.settingFragment,
                                        owner.tabKeys[2]
                                    )
                                }.commit()
                            }
                        }
                        3 -> {
                            owner.childFragmentManager.beginTransaction().apply {
                                hide(currentFrag!!)
                                add(
                                    owner.binding.manageContent.id,
                                    owner.aboutFragment,
                                    owner.tabKeys[3]
                                )
                            }.commit()
                        }
                    }
                } else {
                    // Tapping the tab that is already shown returns here, leaving selectedTab and
                    // the tab adapter untouched.
                    if (owner.selectedTab == position) return
                    tagFrag =
                        owner.childFragmentManager.findFragmentByTag(owner.tabKeys[position])
                    // Showing the target and hiding the current fragment in one transaction avoids
                    // a frame where both or neither are visible.
                    owner.childFragmentManager.beginTransaction().apply {
                        show(tagFrag!!)
                        hide(currentFrag!!)
                    }.commit()
                }
                // selectedTab, the tab adapter's highlight and a full redraw are updated together,
                // so the next tap finds the right current fragment.
                owner.selectedTab = position
                owner.tabAdapter.selectedPosition = position
                owner.tabAdapter.notifyDataSetChanged()
            }
            else -> {
                val owner = target as RankListAdapter
                // The item comes from the adapter passed to the callback, not from owner, and must
                // be an AppInfo.
                val info = adapter.data[position] as AppInfo
                DFLog.d(owner.logger, "应用包名 %s", info.packageName)
                // The package name is stored with "100001" in the application-wide keyValueMap
                // before the details page opens. A null packageName throws here, before the
                // activity starts.
                QuameDexPlayApplication.keyValueMap.put(info.packageName!!, "100001")
                val intent = Intent(owner.context, AppDetailsActivity::class.java)
                // AppDetailsActivity receives the whole AppInfo as a Parcelable under
                // "app_info_key".
                intent.putExtra("app_info_key", info as Parcelable)
                owner.context.startActivity(intent)
            }
        }
    }

    override fun onChanged(it: Any?) {
        when (kind) {
            // Kinds 0 and 1 expect a Boolean: true shows the loading indicator of the activity or
            // fragment, and false hides it.
            0 -> if (it as Boolean) (target as BaseActivity<*, *>).showLoading() else (target as BaseActivity<*, *>).hideLoading()
            1 -> if (it as Boolean) (target as BaseFragment<*, *>).showLoading() else (target as BaseFragment<*, *>).hideLoading()

            2 -> {
                val owner = target as AboutFragment
                // Only a successful result updates the ad view. Any other result is ignored.
                when (val result = it as Result<*>) {
                    is Result.Success -> {
                        val advertisingSpaceResponse = result.data as AdvertisingSpace
                        owner.binding.aboutAd.updateAdvList(advertisingSpaceResponse)
                    }
                    else -> {}
                }
            }
            4 -> {
                val owner = target as SettingFragment
                when (val result = it as Result<*>) {
                    is Result.Success -> {
                        // An empty test-app list only puts a warning into the dialog, if one
                        // exists, and returns without starting TestAppActivity.
                        if ((result.data as List<*>).isEmpty()) {
                            if ((owner.dialog != null)) {
                                owner.dialog?.setWarning(owner.getString(R.string.no_test_app))
                            }
                            return
                        }
                        // The data is copied into an ArrayList because putParcelableArrayListExtra
                        // accepts only ArrayList.
                        val data = ArrayList<Parcelable>()
                            .apply { addAll(result.data as Collection<Parcelable>) }
                        val intent = Intent(owner.requireActivity(), TestAppActivity::class.java)
                        intent.putParcelableArrayListExtra("test_app_data", data)
                        owner.startActivity(intent)
                        // The dialog is dismissed only after the activity start has been
                        // requested.
                        owner.dialog?.dismiss()
                    }

                    is Result.Failure -> {
                        if ((owner.dialog != null)) {
                            owner.dialog?.setWarning(owner.getString(R.string.error_code))
                        }
                    }
                }
            }
            5 -> {
                val owner = target as RecommendActivity
                val list = it as List<AppInfo>
                DFLog.d("RecommendActivity", "最终推荐列表$list")
                // An empty recommendation list ends the screen through quitApp(null) instead of
                // showing a list.
                if (list.isEmpty()) {
                    owner.quitApp(null)
                } else {
                    val adapter = RecommendActivity.RecommendAdapter(
                        list,
                        RecommendClickListener(list, owner)
                    )
                    // The fold flag is read while holding the DeviceInfo class lock. Only the
                    // string "1" selects the grid layout.
                    val isUnFold = synchronized(DeviceInfo::class.java) {
                        "1" == DeviceInfo.getFoldFlag()
                    }
                    val layoutManager: LinearLayoutManager
                    if (isUnFold) {
                        // The span is the item count, capped at 3. For example, 2 apps give 2
                        // columns and 5 apps give 3 columns. The list is known to be non-empty
                        // here, so the span is at least 1.
                        layoutManager = GridLayoutManager(
                            owner,
                            if (list.size > 2) 3 else list.size
                        )
                        owner.binding.recommendAppRv.addItemDecoration(
                            SpacingItemDecoration(20, 20, SpacingItemDecoration.GRID)
                        )
                    } else {
                        // In the other state the items go in one horizontal row, with 20 px
                        // spacing along the row and none across it.
                        layoutManager = LinearLayoutManager(owner, LinearLayoutManager.HORIZONTAL, false)
                        owner.binding.recommendAppRv.addItemDecoration(
                            SpacingItemDecoration(20, 0, SpacingItemDecoration.LINEAR_HORIZONTAL)
                        )
                    }
                    // The layout manager is set before the adapter, so the RecyclerView already
                    // knows how to lay out the first items it binds.
                    owner.binding.recommendAppRv.layoutManager =
                        layoutManager
                    owner.binding.recommendAppRv.adapter = adapter
                }
            }
            else -> {
                // Any kind not matched above lands here and is cast to RankFragment.
                val owner = target as RankFragment
                when (val result = it as Result<*>) {
                    is Result.Success -> {
                        // 过滤掉空白列表
                        val filterData = mutableListOf<RankInfo>().apply {
                            (result.data as Iterable<RankInfo>).forEach {
                                if (!it.appList.isNullOrEmpty()) {
                                    add(it)
                                }
                            }
                        }
                        // The ranks that are left are sorted by RankComparator, and then the
                        // adapter's data is replaced by clearing it and adding the sorted list. If
                        // rankAdapter is null, both steps do nothing.
                        filterData.sortWith(RankComparator())
                        owner.rankAdapter?.data?.clear()
                        owner.rankAdapter?.addData(filterData)
                    }
                    else -> {
                        // Any result that is not a Success shows the error state with showContent
                        // = false.
                        owner.showError(showContent = false)
                    }
                }
            }
        }
    }

    /**
     * The score is 1 if the codec info accepts the format, 0 if not, and -1 if the query throws
     * MediaCodecUtil.DecoderQueryException.
     */
    override fun getScore(p: Any?): Int {
        val format = target as Format
        // The candidate codec arrives untyped and must be a MediaCodecInfo.
        val codecInfo = p as MediaCodecInfo
        var score = -1
        try {
            score = if (codecInfo.isFormatSupported(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            // a failed query leaves the score at -1
        }
        return score
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        val helper = target as VideoFrameReleaseHelper
        if (display != null) {
            // The vsync period is one second in nanoseconds divided by the refresh rate. For
            // example, 60 Hz gives 1E9 / 60 = 16,666,666 ns.
            val refreshRate = display.refreshRate.toDouble()
            helper.vsyncDurationNs = (1E9 / refreshRate).toLong()
            // The offset is 80 percent of the period, computed in integer arithmetic. For example,
            // 16,666,666 * 80 / 100 = 13,333,332 ns.
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, both fields get Long.MIN_VALUE + 1 instead of a computed value.
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    override fun invoke(o: Any?) {
        // The event tells the listener that the metadata held in target has changed.
        val owner = target as MediaMetadata
        val t = o as Player.EventListener
        t.onMediaMetadataChanged(owner)
    }

    override fun accept(it: Any?) {
        // target is cast to Exception and handed to the dispatcher as the DRM session manager
        // error.
        val owner = target as Exception
        val t = it as DrmSessionEventListener.EventDispatcher
        t.drmSessionManagerError(owner)
    }

    /**
     * The raw flags are wrapped in Player.Events before reaching the listener.
     */
    override fun invoke(p: Any?, flags: FlagSet) {
        // The Player passed to onEvents is the one this instance was built with.
        val owner = target as Player
        (p as Player.EventListener).onEvents(owner, Player.Events(flags))
    }

    override fun releaseOutputBuffer(outputBuffer: OutputBuffer) {
        when (kind) {
            // Kind 14 returns the buffer to a SimpleSubtitleDecoder. Any other kind is treated as
            // a CeaDecoder.
            14 -> {
                val decoder = target as SimpleSubtitleDecoder
                val buffer = outputBuffer as SubtitleOutputBuffer
                // Reset, store and the follow-up call run under decoder.lock. The buffer goes into
                // slot availableOutputBufferCount, which then advances by one.
                synchronized(decoder.lock) {
                    buffer.clear()
                    decoder.availableOutputBuffers[decoder.availableOutputBufferCount++] = buffer
                    decoder.maybeNotifyDecodeLoop()
                }
            }
            else -> {
                val decoder = target as CeaDecoder
                val buffer = outputBuffer as CeaDecoder.CeaOutputBuffer
                // The buffer's fields are cleared before it returns to the pool in decoder.availableOutputBuffers.
                buffer.flags = 0
                buffer.subtitle = null
                // After the fields are reset, the buffer is appended to the decoder's list, which
                // is updated without taking a lock.
                decoder.availableOutputBuffers.add(buffer)
            }
        }
    }
}
