/*
 * Converts an advertising-space response into grouped hot-app rows for the view model. Loading is
 * hidden on every callback, and a null response or a false stt flag sets nothing. Default and
 * marketing adverts are each mapped to HotApp, filtered by their time window and sorted by
 * descending weight, then joined with the marketing ads first. The joined list is split into
 * single marketing groups and pairs of other ads, and assigned to hotAppsLiveData. A failure goes
 * to hotAppsState instead.
 */
package market.hotad

import android.text.TextUtils
import ads.AdvertisingSpace
import common.LifecycleScopes
import com.auto.market.api.Result
import com.auto.market.bean.HotAppInfo
import com.auto.market.module.hot.viewmodel.HotViewModel
import com.tencent.mars.xlog.DFLog
import network.ResponseCallback

class HotAdCallback(private val viewModel:HotViewModel): ResponseCallback<AdvertisingSpace> {
    override fun onSuccess(response: AdvertisingSpace?) {
        viewModel.hideLoading()
        if (response==null)return
        response.apply {
            DFLog.d("HotViewModel", "热门广告数据：$this")
            if (stt){
                val marketingAdvert = marketingAdverts
                val defaultAdvert = defaultAdverts
                val marketingAds = mutableListOf<HotAppInfo.HotApp>()
                val defaultAds = mutableListOf<HotAppInfo.HotApp>()
                // Each default advert is copied into a HotApp, with activated turned into a
                // string, before its time window is checked.
                defaultAdvert.forEach {
                    HotAppInfo.HotApp(
                        it.content,it.name,
                        it.type,it.weight,it.interactiveMode,
                        it.interactiveUrl,it.adId,it.activated.toString(),it.startTime,it.endTime).apply {
                        val currentTime = System.currentTimeMillis()
                        val startTime = LifecycleScopes.timeStrToMillis(this.startTime)
                        // An empty endTime means no expiry, so the ad is kept without comparing
                        // startTime at all; even a start in the future passes.
                        if (TextUtils.isEmpty(this.endTime)){
                            defaultAds.add(this)
                            return@apply
                        }else{
                            val endTime = LifecycleScopes.timeStrToMillis(this.endTime)
                            // Both bounds are inclusive: with start 1000, end 2000 and now 2000
                            // the ad is kept, but at 2001 it is dropped.
                            val between = startTime <= currentTime && currentTime <= endTime
                            if (between){
                                defaultAds.add(this)
                            }
                        }
                    }
                }
                if (defaultAds.size>1) {
                    defaultAds.sortWith(DefaultAdWeightComparator())
                }
                // Marketing adverts go through the same mapping and window filter into their own
                // list.
                marketingAdvert.forEach{
                    HotAppInfo.HotApp(
                        it.content,it.name,
                        it.type,it.weight,it.interactiveMode,
                        it.interactiveUrl,it.adId,it.activated.toString(),it.startTime,it.endTime).apply {
                        val currentTime = System.currentTimeMillis()
                        val startTime = LifecycleScopes.timeStrToMillis(this.startTime)
                        if (TextUtils.isEmpty(this.endTime)){
                            marketingAds.add(this)
                            return@apply
                        }else{
                            val endTime = LifecycleScopes.timeStrToMillis(this.endTime)
                            val between = startTime <= currentTime && currentTime <= endTime
                            if (between){
                                marketingAds.add(this)
                            }
                        }
                    }
                }
                if (marketingAds.size>1){
                    marketingAds.sortWith(MarketingAdWeightComparator())
                }

                // Defaults are appended after the sorted marketing ads, so the combined list keeps
                // marketing entries ahead of defaults.
                marketingAds.addAll(defaultAds)
                // Each marketing ad forms its own group; other ads are grouped in pairs.
                val hotAppInfos = ArrayList<HotAppInfo>()
                var defaultGroup: MutableList<HotAppInfo.HotApp>? = null
                for (index in 0 until marketingAds.size) {
                    val hotApp = marketingAds[index]
                    // Grouping checks each entry's type string rather than which source list it
                    // came from.
                    if ("marketing" == hotApp.type) {
                        val marketingGroup = ArrayList<HotAppInfo.HotApp>()
                        marketingGroup.add(hotApp)
                        val info = HotAppInfo("marketing")
                        info.hotApps = marketingGroup
                        hotAppInfos.add(info)
                        defaultGroup = null
                    } else {
                        if (defaultGroup == null) {
                            defaultGroup = ArrayList()
                        }
                        defaultGroup.add(hotApp)
                        // A pair is closed at two items, or early at the last index; five trailing
                        // defaults give groups of 2, 2 and 1.
                        if (defaultGroup.size == 2 || index == marketingAds.size - 1) {
                            val info = HotAppInfo("default")
                            info.hotApps = defaultGroup
                            hotAppInfos.add(info)
                            defaultGroup = null
                        }
                    }
                }
                viewModel.hotAppsLiveData.value = Result.Success(
                        hotAppInfos
                    )

            }
        }
    }

    override fun onFailure(e: Exception?) {
        viewModel.hideLoading()
        // Network failures carry the fixed code -1 and the exception message, which is null when
        // the exception is null.
        viewModel.hotAppsState.value =Result.Failure(
            -1,
            e?.message
        )
    }
}
