/*
 * Fetches ranking lists through the view model's repository and logs each ranking. It then hides
 * the loading indicator and publishes a Success or Failure result to the view model's ranks.
 * Because load suspends, it must run inside a coroutine.
 */
package app.rank.list

import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.api.bean.RequestBody
import com.auto.market.module.rank.viewmodel.RankViewModel
import com.tencent.mars.xlog.DFLog

class RankInfoListLoader(private val viewModel: RankViewModel) {
    suspend fun load() {
        //加载动画
        viewModel.showLoading()

        // The channel flag is true only when the manifest CHANNEL meta-data equals "domestic"; any
        // other value, or none, gives false.
        val response = viewModel.repository.getRankingInfoList(
            RequestBody(),
            QuameDexPlayApplication.getInstance().packageManager.getApplicationInfo(
                QuameDexPlayApplication.getInstance().packageName, PackageManager.GET_META_DATA
            ).metaData.getString("CHANNEL") == "domestic"
        )


        val rankInfo = response.data

        rankInfo?.forEach { e ->
            DFLog.d("RankViewModel", "rankName:" + e.rankingName + ",AppList:" + e.appList)
        }


        // A response marked successful but with null data still takes the Failure branch.
        if (response.success && rankInfo != null) {
            //请求成功,且RankInfo不为空
            viewModel.hideLoading()
            viewModel.mutableRanks.value = Result.Success(rankInfo)

        } else {
            //请求失败或RankInfo为空
            viewModel.hideLoading()
            viewModel.mutableRanks.setValue(Result.Failure(message = response.msg, code = response.code.toInt()))
        }
    }
}
