package com.auto.market.module

/**
 * Sizes of the floating light-app window (LightAppWebViewActivity): its narrow width in pixels;
 * the scale toggle doubles it.
 */
object FlowDefine {
    const val FLOW_WINDOW_WIDTH = 400
}
