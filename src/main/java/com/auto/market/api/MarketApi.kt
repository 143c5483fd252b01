/*
 * Declares the market endpoints as Retrofit suspend functions, each returning the shared
 * QuamedexPlayResult envelope. CommonRepository calls these when its useMarket flag is true, so a
 * changed path or parameter here must match the branch that calls it there. Paths are relative and
 * resolve against the Retrofit base URL.
 */
package com.auto.market.api

import com.auto.market.api.bean.RequestBody
import com.auto.market.api.bean.StatisticalBody
import com.auto.market.bean.AppDetailsInfo
import com.auto.market.bean.AppInfo
import com.auto.market.bean.LeftFunctionData
import com.auto.market.bean.LightAppInfo
import com.auto.market.bean.MainNavigation
import com.auto.market.bean.RankInfo
import com.auto.market.bean.ShieldEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * market 市场接口定义
 */
interface MarketApi {

    /**
     * Takes the same versionCode query as the quamedex navigation endpoint.
     */
    @GET("market/navigation/list")
    suspend fun getNavigationList(@Query("versionCode") string: String): QuamedexPlayResult<List<MainNavigation>>

    /**
     * Takes no parameters, unlike the quamedex variant, which needs business.
     */
    @GET("market/appinfo/getuninstalllist")
    suspend fun getUnInstallApp(): QuamedexPlayResult<ShieldEntity>


    /**
     * GET with no body, whereas quamedex posts an empty RequestBody.
     */
    @GET("market/appinfo/getversionlist")
    suspend fun getAppNewVersion(): QuamedexPlayResult<List<AppInfo>>

    /**
     * CommonRepository.getQuitRecommendApp posts an empty RequestBody here, and this endpoint has
     * no quamedex fallback.
     */
    @POST("market/appinfo/getrecommendapplist")
    suspend fun getQuitRecommendApp(@Body requestBody: RequestBody): QuamedexPlayResult<List<AppInfo>>


    /**
     * Receives the same StatisticalBody as quamedex's app/statistic/report.
     */
    @POST("market/statistic/senddata")
    suspend fun report(@Body body: StatisticalBody): QuamedexPlayResult<Any>

    /**
     * 排行榜列表接口
     */
    @POST("ranking/list")
    suspend fun getRankingInfoList(@Body requestBody: RequestBody): QuamedexPlayResult<List<RankInfo>>

    /**
     * 获取轻应用列表
     */
    @POST("app/light/list")
    suspend fun getLightAppList(@Body requestBody: RequestBody): QuamedexPlayResult<PageData<LightAppInfo>>

    /**
     * Returns one PageData page, and the body comes unchanged from CommonRepository's caller.
     */
    @POST("market/appinfo/getapplistbytype")
    suspend fun getAppListByTypeCode(@Body body: RequestBody): QuamedexPlayResult<PageData<AppInfo>>


    /**
     * CommonRepository.getAppDetails tries this first whenever packageName is non-null, with a
     * body holding only packageName.
     */
    @POST("market/appinfo/getappdetailbypackage")
    suspend fun getAppDetailByPackage(@Body body: RequestBody): QuamedexPlayResult<AppDetailsInfo>

    /**
     * Reached only when packageName is null; for example, getAppDetails(appId = "7", useMarket =
     * true) posts a body with just appId set.
     */
    @POST("market/appinfo/getappdetailbyid")
    suspend fun getAppDetailById(@Body body: RequestBody): QuamedexPlayResult<AppDetailsInfo>

    /**
     * Each map entry becomes one query parameter. CommonRepository supplies androidVersion, plat,
     * schemeId, screen and word.
     */
    @GET("market/appinfo/searchAll")
    suspend fun search(@QueryMap map: Map<String, String>): QuamedexPlayResult<List<AppInfo>>

    /**
     * 获取分布集合列表
     */
    @POST("market/appinfo/allapptypeapplist")
    suspend fun getTypeInfoList(@Body body: RequestBody): QuamedexPlayResult<List<LeftFunctionData>>
}
