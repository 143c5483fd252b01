package app.manage2

import android.widget.ImageView
import app.adapter.AdapterBase
import app.download.DownloadListenerHolder
import app.image.ImageLoader
import app.request.BitmapOptions
import app.transform.RoundedCornersTransform
import com.auto.market.api.TagLazy
import com.auto.market.bean.AppInfo
import com.auto.market.module.manage.adapter.TestAppViewHolder
import com.quamedex.market.R

class SearchResultAdapter(list: List<AppInfo>) : AdapterBase<AppInfo, TestAppViewHolder>(R.layout.item_search_result, list) {
    private val logTag by TagLazy(SearchResultAdapter::class)
    var lastClickTime = 0L
    private val dataBinder = DownloadListenerHolder()

    init{
        // Taps on download_btn go to the item-child-click listener rather than the row click.
        addChildClickViewIds(R.id.download_btn)
    }
    override fun convert(holder: TestAppViewHolder, o: AppInfo) {
        holder.setText(R.id.app_name_tv, o.appName)
        holder.setText(R.id.tv_start, o.star.toString())
        // Shows pic_loading while the icon loads and pic_load_error on failure, with corners
        // rounded at radius 16.
        ImageLoader.with(holder.itemView).load(o.iconPath)
            .placeholder(R.mipmap.pic_loading)
            .error(R.mipmap.pic_load_error)
            .apply(BitmapOptions.withTransformation(RoundedCornersTransform(16)))
            .into(holder.getView<ImageView>(R.id.app_icon_iv))

        // One shared dataBinder serves every row of this adapter.
        holder.onDataBind(dataBinder, o)
    }
}
