/*
 * Declares the quamedex endpoints that CommonRepository uses when useMarket is false, plus
 * getSpecialTopicByCode, which it calls for both settings. Each function is a Retrofit suspend
 * call returning QuamedexPlayResult, so network errors and non-2xx replies are thrown from the
 * coroutine rather than returned as a failed result. Unlike the market side, search and version
 * lookup here are POSTs with a RequestBody, while the type list, app detail and uninstall config
 * each take a single query parameter.
 */
package com.auto.market.api

import com.auto.market.api.bean.RequestBody
import com.auto.market.api.bean.StatisticalBody
import com.auto.market.bean.AppDetailsInfo
import com.auto.market.bean.AppInfo
import com.auto.market.bean.CountryEntity
import com.auto.market.bean.LeftFunctionData
import com.auto.market.bean.LightAppInfo
import com.auto.market.bean.MainNavigation
import com.auto.market.bean.RankInfo
import com.auto.market.bean.ShieldEntity
import com.auto.market.bean.SubjectAppInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Quamedex 接口定义
 */
interface QuamedexPlayApi {
    /**
     * 查询应用列表
     *
     * @param body 请求body
     */
    @POST("typeapi/getAppListByInviteCode")
    suspend fun getAppListByInviteCode(@Body body: RequestBody): QuamedexPlayResult<List<AppInfo>>

    /**
     * 获取应用列表
     *
     * @param body 请求body
     * @return 应用配置信息列表
     */
    @POST("typeapi/getAppListByTypeCode")
    suspend fun getAppListByTypeCode(@Body body: RequestBody): QuamedexPlayResult<PageData<AppInfo>>

    /**
     * CommonRepository passes its business argument straight through as this query parameter.
     */
    @GET("typeapi/getTypeInfoList")
    suspend fun getTypeInfoList(@Query("business") deviceBusiness: String): QuamedexPlayResult<List<LeftFunctionData>>

    /**
     * Called for both useMarket values: CommonRepository puts the topic code in appId when true
     * and in typeCode when false.
     */
    @POST("specialtopic/getSpecialTopicByCode")
    suspend fun getSpecialTopicByCode(@Body body: RequestBody): QuamedexPlayResult<SubjectAppInfo>

    /**
     * CommonRepository reaches this only with useMarket false, after asserting appId non-null, so
     * its calls always send a value.
     */
    @GET("app/info/single")
    suspend fun getAppDetail(@Query("appId") variable: String): QuamedexPlayResult<AppDetailsInfo>

    /**
     * Uses the same versionCode query as the market navigation endpoint, and CommonRepository
     * sends the same fixed value to both.
     */
    @GET("navigationapi/getNavigationList")
    suspend fun getNavigationList(@Query("versionCode") string: String): QuamedexPlayResult<List<MainNavigation>>

    /**
     * 内部应用-获取应用最新版本号
     *
     * @param body 请求body
     * @return 应用配置信息列表
     */
    @POST("app/info/versions")
    suspend fun getAppNewVersion(@Body body: RequestBody): QuamedexPlayResult<List<AppInfo>>

    /**
     * 获取专题列表
     *
     */
    @POST("specialtopic/getSpecialTopicList")
    suspend fun getSpecialTopicList(@Body requestBody: RequestBody): QuamedexPlayResult<List<SubjectAppInfo>>


    /**
     * CommonRepository fills business with "uninstall" to select the uninstall list from this
     * config.
     */
    @GET("app/apply/config")
    suspend fun getUnInstallApp(@Query("business") business: String): QuamedexPlayResult<ShieldEntity>

    /**
     * 排行榜列表接口
     *
     */
    @POST("ranking/getRankingInfoList")
    suspend fun getRankingInfoList(@Body requestBody: RequestBody): QuamedexPlayResult<List<RankInfo>>

    /**
     * 获取轻应用列表
     */
    @POST("app/light/list")
    suspend fun getLightAppList(@Body requestBody: RequestBody): QuamedexPlayResult<PageData<LightAppInfo>>

    /**
     * 搜索应用列表
     *
     */
    @POST("app/info/search")
    suspend fun search(@Body body: RequestBody): QuamedexPlayResult<List<AppInfo>>

    /**
     * 上报埋点信息
     *
     */
    @POST("app/statistic/report")
    suspend fun report(@Body body: StatisticalBody): QuamedexPlayResult<Any>

    /**
     * 获取全量国家列表
     */
    @GET("app/apply/countries")
    suspend fun getAllCountry(): QuamedexPlayResult<List<CountryEntity>>
}
