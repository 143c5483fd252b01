package com.auto.market.api

import android.os.Build
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.bean.RequestBody
import com.auto.market.api.bean.StatisticalBody
import com.auto.market.bean.AppDetailsInfo
import com.auto.market.bean.AppInfo
import com.auto.market.bean.LeftFunctionData
import com.auto.market.bean.LightAppInfo
import com.auto.market.bean.MainNavigation
import com.auto.market.bean.RankInfo
import com.auto.market.bean.ShieldEntity
import com.auto.market.bean.SubjectAppInfo
import app.util.DeviceInfo

/**
 * 公共仓库
 *
 * 接口参数定义参考 com.auto.market.api.QuamedexPlayApi
 * 和com.auto.market.api.MarketApi
 *
 * @param quamedexPlayApi quamedexPlay请求接口
 * @param marketApi market请求接口
 */
class CommonRepository(
    private val quamedexPlayApi: QuamedexPlayApi,
    private val marketApi: MarketApi,
) {
    /**
     * 获取导航栏列表
     *
     * @param useMarket true, 走market接口；false，走dofun接口
     */
    suspend fun getNavigationList(useMarket: Boolean): QuamedexPlayResult<List<MainNavigation>> {
        // Both backends get the same versionCode query value.
        return if (useMarket) {
            marketApi.getNavigationList("85")
        } else {
            quamedexPlayApi.getNavigationList("85")
        }
    }

    /**
     * 获取app运营配置列表
     *
     */
    suspend fun getAppNewVersion(useMarket: Boolean): QuamedexPlayResult<List<AppInfo>> {
        // Market uses a bodiless GET; quamedex posts an empty RequestBody.
        return if (useMarket) {
            marketApi.getAppNewVersion()
        } else {
            quamedexPlayApi.getAppNewVersion(RequestBody())
        }
    }

    /**
     * 获取app详情
     *
     * @param useMarket true, 走market接口；false，走dofun接口
     */
    suspend fun getAppDetails(
        packageName: String? = null,
        appId: String? = null,
        useMarket: Boolean,
    ): QuamedexPlayResult<AppDetailsInfo> {
        // The quamedex branch needs a non-null appId; otherwise !! throws NullPointerException.
        if (!useMarket) {
            return quamedexPlayApi.getAppDetail(appId!!)
        }

        var result: QuamedexPlayResult<AppDetailsInfo>? = null

        // Lookup by package name takes priority when one is given.
        packageName?.let {
            result = marketApi.getAppDetailByPackage(RequestBody(packageName = it))
        }

        // A non-null package result is returned even when unsuccessful, so lookup by id only runs
        // when packageName is null.
        if (result != null) {
            return result!!
        }

        return marketApi.getAppDetailById(RequestBody(appId = appId))
    }

    /**
     * 获取推荐应用列表
     *
     */
    suspend fun getQuitRecommendApp(): QuamedexPlayResult<List<AppInfo>> {
        // Market only. There is no quamedex variant, so useMarket is not accepted.
        return marketApi.getQuitRecommendApp(RequestBody())
    }

    /**
     * 获取卸载列表
     *
     * @param useMarket true, 走market接口；false，走dofun接口
     */
    suspend fun getUnInstallApp(useMarket: Boolean): QuamedexPlayResult<ShieldEntity> {
        // Market needs no parameter, while quamedex selects the list through business "uninstall".
        return if (useMarket) {
            marketApi.getUnInstallApp()
        } else {
            // "uninstall" picks the business type of the shared app/apply/config endpoint.
            quamedexPlayApi.getUnInstallApp("uninstall")
        }
    }

    /**
     * 获取排行榜列表
     *
     * @param body 请求body
     * @param useMarket true, 走market接口；false，走dofun接口
     *
     */
    suspend fun getRankingInfoList(
        body: RequestBody,
        useMarket: Boolean,
    ): QuamedexPlayResult<List<RankInfo>> {
        return if (useMarket) {
            marketApi.getRankingInfoList(body)
        } else {
            quamedexPlayApi.getRankingInfoList(body)
        }
    }

    /**
     * 获取轻应用列表
     *
     * @param body 请求body
     * @param useMarket true, 走market接口；false，走dofun接口
     */
    suspend fun getLightAppLstByTypeCode(
        body: RequestBody,
        useMarket: Boolean,
    ): QuamedexPlayResult<PageData<LightAppInfo>> {
        return if (useMarket) {
            marketApi.getLightAppList(body)
        } else {
            quamedexPlayApi.getLightAppList(body)
        }
    }

    /**
     * 获取应用集合列表
     *
     * @param body 请求body
     * @param useMarket true, 走market接口；false，走dofun接口
     */
    suspend fun getAppListByTypeCode(
        body: RequestBody,
        useMarket: Boolean,
    ): QuamedexPlayResult<PageData<AppInfo>> {
        return if (useMarket) {
            marketApi.getAppListByTypeCode(body)
        } else {
            quamedexPlayApi.getAppListByTypeCode(body)
        }
    }

    /**
     *  获取左侧集合列表
     *
     * @param business 业务类型
     * @param useMarket true, 走market接口；false，走dofun接口
     */
    suspend fun getTypeInfoList(
        useMarket: Boolean,
        business: String,
    ): QuamedexPlayResult<List<LeftFunctionData>> {
        // Market carries business in the POST body; quamedex sends it as a query parameter.
        return if (useMarket) {
            marketApi.getTypeInfoList(RequestBody(business = business))
        } else {
            quamedexPlayApi.getTypeInfoList(business)
        }
    }

    /**
     *  根据代码获取专题
     *
     * @param code 专题代码
     * @param useMarket true 与 false 均走dofun接口，仅请求参数不同
     */
    suspend fun getSpecialTopicByCode(
        code: String,
        useMarket: Boolean,
    ): QuamedexPlayResult<SubjectAppInfo> {
        // Both branches call quamedex. useMarket only decides whether code travels as appId or as
        // typeCode.
        return if (useMarket) {
            quamedexPlayApi.getSpecialTopicByCode(RequestBody(appId = code))
        } else {
            quamedexPlayApi.getSpecialTopicByCode(RequestBody(typeCode = code))
        }
    }

    /**
     * Quamedex only, posted with an empty RequestBody.
     */
    suspend fun getSpecialTopicList(): QuamedexPlayResult<List<SubjectAppInfo>> {
        return quamedexPlayApi.getSpecialTopicList(RequestBody())
    }

    /**
     * 搜索应用列表
     *
     * @param word 关键字
     * @param useMarket true, 走market接口；false，走dofun接口
     */
    suspend fun search(word: String, useMarket: Boolean): QuamedexPlayResult<List<AppInfo>> {
        // The two branches send different shapes. Market takes a GET query map of device details
        // plus the word, while quamedex takes only the word in a POST body.
        return if (useMarket) {
            // QueryMap takes Map<String, String>, so every value here must be a String.
            val mapOf = mapOf(
                "androidVersion" to DeviceInfo.getOsVersion(),
                // 平台名称缓存为空时取设备型号并缓存
                "plat" to (DeviceInfo.cachedInfo ?: Build.MODEL.also {
                    DeviceInfo.cachedInfo = it
                }),
                "schemeId" to DeviceInfo.getChannel(QuameDexPlayApplication.mContext),
                "screen" to DeviceInfo.getOrientation(),
                "word" to word
            )
            // Each map entry becomes one query parameter of searchAll.
            marketApi.search(mapOf)
        } else {
            quamedexPlayApi.search(RequestBody(input = word))
        }
    }


    /**
     * 上报埋点
     *
     */
    suspend fun report(body: StatisticalBody, useMarket: Boolean): QuamedexPlayResult<Any> {
        // The same StatisticalBody goes to either backend unchanged.
        return if (useMarket) {
            marketApi.report(body)
        } else {
            quamedexPlayApi.report(body)
        }
    }

}
