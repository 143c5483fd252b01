/*
 * Binds each InformationBean to an item_information row. The row's tv_information shows the
 * information text with two spans laid over its whole length: NoUnderlineClickableSpan, which sets
 * the text color, and UnderlineSpan.
 */
package information

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.auto.market.bean.InformationBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R

class InformationAdapter constructor(list: MutableList<InformationBean>? = null) : BaseQuickAdapter<InformationBean, BaseViewHolder>(R.layout.item_information, list) {
    override fun convert(holder: BaseViewHolder, item: InformationBean) {
        item as InformationBean
        // The text is wrapped so that spans can be attached; both ranges below run from 0 to the
        // text's length.
        val sb = SpannableString(item.information)
        //这里第一个参数可以换成使用的字段，第二个和第三个参数代表的是需要更改字体的开始和结束位置
        sb.setSpan(NoUnderlineClickableSpan(), 0, item.information.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        sb.setSpan(UnderlineSpan(), 0, item.information.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        holder.setText(R.id.tv_information, sb)
    }
}
