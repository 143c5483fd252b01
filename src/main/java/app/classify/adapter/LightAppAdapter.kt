/*
 * Binds LightAppInfo items in a load-more list. Each row shows the item's name and an icon loaded
 * by Glide with 16-pixel rounded corners, the loading placeholder while fetching and the error
 * image on failure.
 */
package app.classify.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.module.LoadMoreModule
import com.auto.market.bean.LightAppInfo
import com.auto.market.module.classify.adapter.AppViewHolder
import com.quamedex.market.R

/**
 * 轻应用列表适配器
 * 负责展示轻应用的名称和图标
 */
class LightAppAdapter(layoutResId: Int = R.layout.item_light_app, data: MutableList<LightAppInfo>? = null) :
    BaseQuickAdapter<LightAppInfo, AppViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(holder: AppViewHolder, item: LightAppInfo) {
        holder.setText(R.id.tv_light_app_name, item.appName)

        // Glide is bound to the row view, so a recycled row's earlier request is replaced when the
        // row is bound to another item.
        Glide.with(holder.itemView)
            .load(item.getIconPath())
            .placeholder(R.mipmap.pic_loading).error(R.mipmap.pic_load_error)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(16)))
            .into(holder.getView<ImageView>(R.id.iv_light_app_icon))

    }
}
