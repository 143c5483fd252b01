package app.classify.adapter

import android.widget.ImageView
import app.adapter.AdapterBase
import com.auto.market.bean.LightAppInfo
import com.auto.market.module.classify.adapter.AppViewHolder
import com.quamedex.market.R

/**
 * 轻应用列表适配器
 * 负责展示轻应用的名称和图标
 */
class LightAppAdapter(layoutResId: Int = R.layout.item_light_app, data: MutableList<LightAppInfo>? = null) :
    AdapterBase<LightAppInfo, AppViewHolder>(layoutResId, data), f4.c_2 {

    override fun convert(holder: AppViewHolder, item: LightAppInfo) {
        holder.setText(R.id.tv_light_app_name, item.appName)

        // Uses the same chain and arguments as the icon in AppListAdapter; change both together to
        // keep the two lists alike.
        z2.c_2.f(holder.itemView)
            .m(item.iconPath)
            .j(R.mipmap.pic_loading).f(R.mipmap.pic_load_error)
            .a(v3.e_2.u(m3.q_2(16)))
            .z(holder.getView<ImageView>(R.id.iv_light_app_icon))

    }
}
