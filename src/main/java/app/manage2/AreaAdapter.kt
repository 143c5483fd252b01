/*
 * Lists CountryEntity names with a radio button; only the row whose layout position equals
 * selectedPosition is checked, so the starting value -1 leaves all unchecked. Radio taps arrive as
 * child clicks for the host to handle.
 */
package app.manage2

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.auto.market.bean.CountryEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R

class AreaAdapter(list: List<CountryEntity>?) : BaseQuickAdapter<CountryEntity, BaseViewHolder>(R.layout.item_area, list?.toMutableList()) {
    @JvmField var selectedPosition = -1

    init {
        addChildClickViewIds(R.id.rb)
    }

    override fun convert(holder: BaseViewHolder, item: CountryEntity) {
        holder.setText(R.id.tv_country, item.countryName)
        holder.getView<RadioButton>(R.id.rb).isChecked = holder.layoutPosition == selectedPosition
    }
}
