/*
 * RecyclerView adapter listing APK entries from a ChildDataBean list, one item_apk_manage row
 * each. Binding fills name, size, icon and childLastTime into the status text, shows the install
 * button only when childLastTime is empty, and attaches a DeleteClickListener given the bean, this
 * adapter and the bound position, plus a ViewClickListener for install.
 */
package app.manage2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickListener
import com.auto.market.bean.ApkCleanBean
import com.quamedex.market.R

class ApkManageAdapter(val dataList: MutableList<ApkCleanBean.ChildDataBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever creates ApkManageViewHolder.
        val viewHolder = holder as ApkManageViewHolder
        val childData = dataList[position]

        viewHolder.appNameText.text = childData.childName
        viewHolder.sizeText.text = childData.childSize
        viewHolder.iconView.setImageDrawable(childData.childIcon)
        viewHolder.installStatusText.text = childData.childLastTime
        // Visibility is set in both cases because holders are recycled and would otherwise keep
        // the previous row's state.
        viewHolder.installButton.visibility = if (childData.childLastTime == "")
            View.VISIBLE else View.GONE

        // The listener gets the position as bound now; it is refreshed only when this row is bound
        // again.
        viewHolder.deleteButton.setOnClickListener(
            DeleteClickListener(
                childData,
                this,
                position,
            )
        )

        viewHolder.installButton.setOnClickListener(ViewClickListener(childData))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_apk_manage, parent, false)
        return ApkManageViewHolder(view)
    }

    /**
     * Looks up all six child views once per holder, so binding does no view searches.
     */
    class ApkManageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var appNameText: TextView = itemView.findViewById(R.id.apk_name_tv)
        var sizeText: TextView = itemView.findViewById(R.id.apk_size_tv)
        var installStatusText: TextView = itemView.findViewById(R.id.apk_install_status_tv)
        var installButton: Button = itemView.findViewById(R.id.btn_install)
        var deleteButton: Button = itemView.findViewById(R.id.btn_delete)
        var iconView: ImageView = itemView.findViewById(R.id.icon_apk)
    }
}
