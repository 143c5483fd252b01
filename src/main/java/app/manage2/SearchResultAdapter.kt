/*
 * Binds search-result AppInfo rows: name, star value as text, and an icon loaded by Glide with
 * placeholder, error image and 16-pixel rounded corners, then hands the row to the holder with the
 * shared DownloadListenerHolder. Taps on download_btn are registered as child clicks for the host
 * to handle.
 */
package app.manage2

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.download.DownloadListenerHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.auto.market.api.TagLazy
import com.auto.market.bean.AppInfo
import com.auto.market.module.manage.adapter.TestAppViewHolder
import com.quamedex.market.R

class SearchResultAdapter(list: MutableList<AppInfo>) : BaseQuickAdapter<AppInfo, TestAppViewHolder>(R.layout.item_search_result, list) {
    val logTag by TagLazy(SearchResultAdapter::class)
    var lastClickTime = 0L
    val dataBinder = DownloadListenerHolder()

    init{
        addChildClickViewIds(R.id.download_btn)
    }
    override fun convert(holder: TestAppViewHolder, o: AppInfo) {
        holder.setText(R.id.app_name_tv, o.appName)
        holder.setText(R.id.tv_start, o.star.toString())
        Glide.with(holder.itemView).load(o.getIconPath())
            .placeholder(R.mipmap.pic_loading)
            .error(R.mipmap.pic_load_error)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(16)))
            .into(holder.getView<ImageView>(R.id.app_icon_iv))

        // One DownloadListenerHolder serves every row of this adapter.
        holder.onDataBind(dataBinder, o)
    }
}
