package information

import android.widget.ImageView
import app.adapter.AdapterBase
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R
import imageloader.ImageLoader

internal class PreviewImageAdapter constructor(list: List<String>)
    : AdapterBase(R.layout.item_preview, null) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Each item must be a String URL, and any other type throws ClassCastException.
        val url = item as String
        // Image loading is bound to the item view that shows the image.
        ImageLoader.with(holder.itemView)
            .load(url).into(holder.getView<ImageView>(R.id.pic_iv))
    }

}
