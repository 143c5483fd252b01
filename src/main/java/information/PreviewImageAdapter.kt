/*
 * Shows a list of image URL strings, with Glide loading each one into the pic_iv view of an
 * item_preview row.
 */
package information

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R
import com.bumptech.glide.Glide

class PreviewImageAdapter constructor(list: List<String>?)
    : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_preview, list?.toMutableList<Any?>()) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // The cast fails for any item that is not a String.
        val url = item as String
        Glide.with(holder.itemView)
            .load(url).into(holder.getView<ImageView>(R.id.pic_iv))
    }

}
