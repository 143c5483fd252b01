/*
 * Shows each subject as a single image loaded from its pageImg, with loading and error drawables.
 */
package app.subject.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.auto.market.bean.SubjectAppInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R

class SubjectAdapter(list: List<SubjectAppInfo>?) :
    BaseQuickAdapter<SubjectAppInfo, BaseViewHolder>(R.layout.item_subject, list?.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: SubjectAppInfo) {
        // The item layout's root view must be an ImageView, or the cast in into() throws.
        Glide.with(holder.itemView)
            .load(item.pageImg)
            .placeholder(R.mipmap.pic_loading_h)
            .error(R.mipmap.pic_load_error_h)
            .into(holder.itemView as ImageView)
    }
}
