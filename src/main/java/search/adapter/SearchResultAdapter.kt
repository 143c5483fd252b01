/*
 * Binds search-result apps to rows: it hides the download button and shows the name, the rating
 * and a rounded icon loaded with Glide. Null entries in the input list are dropped.
 */
package search.adapter

import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.request.RequestOptions
import app.util.LocaleUtils
import app.util.NumberUtils
import com.auto.market.QuameDexPlayApplication
import com.auto.market.bean.AppInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SearchResultAdapter(list: List<AppInfo?>?) : BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_search_result, list?.filterNotNull()?.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.setGone(R.id.download_btn, true)
        holder.setText(R.id.app_name_tv, item.appName)
        // GET_META_DATA is needed so metaData is filled in below.
        val applicationInfo = QuameDexPlayApplication.instance.packageManager.getApplicationInfo(
            QuameDexPlayApplication
                .instance.packageName, PackageManager.GET_META_DATA
        )
        // The CHANNEL meta-data picks the rating format. For "domestic" the star value is halved,
        // so star 9 shows 4.5. Other channels show it unchanged, with digits localized under a
        // right-to-left locale.
        val channel = applicationInfo.metaData.getString("CHANNEL")
        val star = if (channel == "domestic") {
            (item.star / 2f).toString()
        } else {
            if (LocaleUtils.isRtlLocale()) NumberUtils.localizeDigits(item.star.toString()) else item
                .star.toString()
        }
        holder.setText(R.id.tv_start, star)
        // The placeholder shows while the icon loads and the error image if loading fails. Corners
        // are rounded with a 16-pixel radius.
        Glide.with(holder.itemView)
            .load(item.getIconPath())
            .placeholder(R.mipmap.pic_loading)
            .error(R.mipmap.pic_load_error)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(16)))
            .into(holder.getView<View>(R.id.app_icon_iv) as ImageView)
    }
}
