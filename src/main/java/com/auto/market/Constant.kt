/*
 * Holds app-wide constants in a class that cannot be instantiated: ad product IDs chosen by
 * channel, string-valued switches, and a privacy URL chosen by locale.
 */
package com.auto.market

import app.util.ChannelUtils
import locale.LocaleInfo

class Constant private constructor() {
    /**
     * Each ID is fixed once, when ProductIds is first loaded, from ChannelUtils.isOverseas():
     * overseas builds get the DP codes, others the M codes. Each overseas/domestic pair is set on
     * its own line, so editing one member means checking its partner.
     */
    object ProductIds {
        @JvmField
        val productIdMain = if (ChannelUtils.isOverseas()) "DP00001" else "M001"
        @JvmField
        val productIdSecond = if (ChannelUtils.isOverseas()) "DP00002" else "M008"
        @JvmField
        val productIdThird = if (ChannelUtils.isOverseas()) "DP00003" else "M004"
        @JvmField
        val productIdFourth = if (ChannelUtils.isOverseas()) "DP00004" else "M005"
        @JvmField
        val productIdFifth = if (ChannelUtils.isOverseas()) "DP00005" else "M007"
        @JvmField
        val productIdSixth = if (ChannelUtils.isOverseas()) "DP00007" else "M003"
        @JvmField
        val productIdSeventh = if (ChannelUtils.isOverseas()) "DP00006" else "M006"
        @JvmField
        val productIdEighth = if (ChannelUtils.isOverseas()) "DP00008" else "M009"
        @JvmField
        val productIdNinth = if (ChannelUtils.isOverseas()) "DP00009" else "M0010"
    }

    /**
     * The switches are mutable strings holding "true" or "false", not Booleans, so readers have to
     * compare text.
     */
    object Valve {
        var OPEN_FRAGMENT_LIFECYCLE_LOG: String = "false"
        var LOG_ENABLE: String = "false"
        var API_TEST: String = "true"
    }

    companion object {
        /**
         * Chosen when the companion is first loaded: a language of exactly "zh_CN" selects the
         * first URL, any other value the second. Being a var, it can be reassigned later.
         */
        @JvmField
        var privacyUrl: String = if ("zh_CN" == LocaleInfo.language()) ("http://privacy.market.example/page/usePrivacy.html") else ("http://articles.partner.example/api/article/get?business=bind&userId=admin&articleId=37")
    }
}
