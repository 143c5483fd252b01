/*
 * Serializable record tying an app id to an information text and URL.
 */
package com.auto.market.bean

data class InformationBean(
        val appId:String,
        val information:String,
        val url:String
) : java.io.Serializable
