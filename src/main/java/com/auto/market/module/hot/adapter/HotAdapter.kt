package com.auto.market.module.hot.adapter

import android.widget.ImageView
import com.auto.market.bean.HotAppInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R

/**
 * The Hot tab's rows: a marketing group fills one full-width image (item_ad_match), a default
 * group of one or two ads fills the top and bottom halves (item_ad_half). Each image loads the
 * ad's content and a tap follows the ad's target (HotAdClickListener).
 */
class HotAdapter : BaseMultiItemQuickAdapter<HotAppInfo, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.item_ad_match)
        addItemType(1, R.layout.item_ad_half)
    }

    override fun convert(holder: BaseViewHolder, item: HotAppInfo) {
        val apps = item.hotApps.orEmpty()
        if (item.itemType == 0) {
            bind(holder.getView(R.id.match_ad), apps.getOrNull(0))
        } else {
            bind(holder.getView(R.id.half_ad_top), apps.getOrNull(0))
            bind(holder.getView(R.id.half_ad_bottom), apps.getOrNull(1))
        }
    }

    private fun bind(view: ImageView, hotApp: HotAppInfo.HotApp?) {
        if (hotApp == null) {
            view.setImageDrawable(null)
            view.setOnClickListener(null)
            return
        }
        view.contentDescription = hotApp.name
        Glide.with(view).load(hotApp.imgUrl).into(view)
        view.setOnClickListener(HotAdClickListener(hotApp))
    }
}
