/*
 * Builds the networking stack by hand. The base URL comes from the app's CHANNEL manifest
 * metadata, an OkHttp client is assembled with interceptors and limits, and Retrofit combines the
 * two with Gson to create either API interface. Callers must get the client and URL first, then
 * call provideRetrofit, then create a service. The module keeps no state, so each call builds new
 * objects.
 */
package com.auto.market.api

import android.content.Context
import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.interceptor.QuamedexPlayRequestInterceptor
import com.auto.market.api.interceptor.ErrorHandlerResponseInterceptor
import com.google.gson.GsonBuilder
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import network.HeaderInterceptor
import network.SignInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {
    fun provideBaseUrl(): String {
        // Any CHANNEL value other than exactly "overseas", including a missing key (which reads as
        // null), selects the domestic URL.
        val channel = QuameDexPlayApplication.instance.packageManager
            .getApplicationInfo(QuameDexPlayApplication.instance.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("CHANNEL")
            if (channel == "overseas") {
                //欧版
                return "https://overseas.appstore.example/appstore/api/"
            } else {
                //国内
                return "https://cn.appstore.example/appstore/api/"
            }
    }

    fun provideOkHttpClient(context: Context):OkHttpClient{
        val builder = OkHttpClient.Builder()
        // Application interceptors run in the order they are added, so each later one sees the
        // request as changed by the ones before it.
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(SignInterceptor())
        builder.addInterceptor(QuamedexPlayRequestInterceptor())
        builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        builder.addNetworkInterceptor(ErrorHandlerResponseInterceptor())
        // Keeps at most 10 idle connections, and each one is evicted after 2 idle minutes.
        builder.connectionPool(ConnectionPool(10, 2, TimeUnit.MINUTES))
        builder.connectTimeout(8, TimeUnit.SECONDS)
        // The call timeout covers the whole call, including the connect step, so a call is capped
        // at 8 seconds overall.
        builder.callTimeout(8, TimeUnit.SECONDS)
        builder.dispatcher(Dispatcher().apply {
            maxRequests = 15
        })
        return builder.build()
    }

    fun provideHttpEventListener(): okhttp3.EventListener? = null

    fun provideRetrofit(okHttpClient: OkHttpClient, baseUrl:String): Retrofit {
        val gson = GsonBuilder().create()
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun provideLocalServer(retrofit: Retrofit): MarketApi{
        return retrofit.create(MarketApi::class.java)
    }

    fun provideOverseaServer(retrofit: Retrofit): QuamedexPlayApi{
        return retrofit.create(QuamedexPlayApi::class.java)
    }


}
