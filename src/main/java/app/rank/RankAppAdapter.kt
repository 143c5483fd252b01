/*
 * Binds each AppInfo of one ranking to a row showing its name, a rounded icon loaded through Glide
 * and a rank marker. The first three rows show a medal image picked by the row's layoutPosition
 * from rankIcons, or from rankIconsRtl in right-to-left layouts. Later rows hide that image and
 * show the text view instead. The divider line is hidden only on the last row of data.
 */
package app.rank

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.auto.market.bean.AppInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R
import app.util.isRtlLayout

class RankAppAdapter(list: MutableList<AppInfo>) : BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_rank_app_list, list) {
    /**
     * Indexed directly by layoutPosition 0 to 2, so it must keep exactly three entries in rank
     * order; rankIconsRtl follows the same rule.
     */
    val rankIcons =
        intArrayOf(
            R.mipmap.recommend_rank_one,
            R.mipmap.recommend_rank_two,
            R.mipmap.recommend_rank_three
        )
    val rankIconsRtl =
        intArrayOf(
            com.quamedex.market.R.mipmap.recommend_rank_one_rtl,
            com.quamedex.market.R.mipmap.recommend_rank_two_rtl,
            com.quamedex.market.R.mipmap.recommend_rank_three_rtl
        )

    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        val appInfo = item as AppInfo
        holder.setText(R.id.rank_app_name_tv, appInfo.appName)
        Glide.with(holder.itemView)
            .load(appInfo.getIconPath())
            .placeholder(R.mipmap.pic_loading)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
            .error(R.mipmap.pic_load_error)
            .into(holder.getView<ImageView>(R.id.rank_app_icon_iv))

        // From position 3 onward there is no medal image; only visibility is switched here, and
        // convert sets no text on app_rank_tv.
        if (holder.layoutPosition >= 3) {
            holder.setGone(R.id.app_rank_iv, true)
            holder.setVisible(R.id.app_rank_tv, true)
        } else {
            if (isRtlLayout(context)) {
                holder.setImageResource(
                    R.id.app_rank_iv,
                    rankIconsRtl[holder.layoutPosition]
                )
            } else {
                holder.setImageResource(R.id.app_rank_iv, rankIcons[holder.layoutPosition])
            }
            holder.setGone(R.id.app_rank_tv, true)
            holder.setVisible(R.id.app_rank_iv, true)
        }
        // Compared with data.size - 1, so a list with a single row shows no divider at all.
        if (holder.layoutPosition == data.size - 1) {
            holder.setGone(R.id.line, true)
        } else {
            holder.setVisible(R.id.line, true)
        }
    }
}
