/*
 * Binds AppInfo items in a load-more list. Each row shows the app name, a star rating whose format
 * depends on the CHANNEL value in application meta-data, an icon loaded by Glide with rounded
 * corners, and at most one verification badge built in code. Taps on the download button go to the
 * adapter's child-click listener. Download state is passed to each view holder through one
 * DownloadListenerHolder shared by all rows.
 */
package app.classify.adapter

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.download.DownloadListenerHolder
import com.auto.market.widget.CircleProgressBar
import app.util.LocaleUtils
import app.util.NumberUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.module.LoadMoreModule
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.TagLazy
import com.auto.market.bean.AppInfo
import com.auto.market.module.classify.adapter.AppViewHolder
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog

/**
 * 分类应用列表适配器
 * 负责展示分类下的应用列表
 */
class AppListAdapter(layoutResId: Int = R.layout.item_classify_app, data: MutableList<AppInfo>? = null) :
    BaseQuickAdapter<AppInfo, AppViewHolder>(layoutResId, data), LoadMoreModule {

    /**
     * Log tag used by the DFLog calls in convert.
     */
    val tag: String by TagLazy(AppListAdapter::class)
    var lastPosition: Long = 0
    /**
     * One instance serves every bound row and is handed to each AppViewHolder on every bind.
     */
    val bindHelper = DownloadListenerHolder()

    init {
        // Taps on the download button reach the child-click listener instead of the row click.
        addChildClickViewIds(R.id.download_btn)
    }

    override fun convert(holder: AppViewHolder, item: AppInfo) {
        DFLog.d(tag, "appName:" + item.appName)
        holder.setText(R.id.app_name_tv, item.appName)

        // Under the "domestic" channel the star value is halved, so a star of 9 shows "4.5". Other
        // channels show the raw number, with digits localized under an RTL locale. The meta-data
        // is read again on every bind.
        if (QuameDexPlayApplication.appHolder.instance.packageManager.getApplicationInfo(QuameDexPlayApplication.appHolder.instance.packageName, PackageManager.GET_META_DATA).metaData.getString("CHANNEL") == "domestic") {
            holder.setText(R.id.tv_start, (item.star / 2.0f).toString())
        } else {
            holder.setText(R.id.tv_start, if (LocaleUtils.isRtlLocale()) NumberUtils.localizeDigits(item.star.toString()) else item.star.toString())
        }


        // Tying the request to the row view lets Glide replace the earlier load when a recycled
        // row is rebound.
        Glide.with(holder.itemView)
            .load(item.getIconPath())
            .placeholder(R.mipmap.pic_loading).error(R.mipmap.pic_load_error)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(16)))
            .into(holder.getView<ImageView>(R.id.app_icon_iv))

        // Rows are recycled, so the container is cleared on every bind. Without this, a badge from
        // an earlier item would stay when getVerifyStt() returns null.
        holder.getView<LinearLayout>(R.id.tag_ll).removeAllViews()
        item.getVerifyStt()?.let { verifyStt ->
            val linearWrap = holder.getView<LinearLayout>(R.id.tag_ll) // 获取父容器
            linearWrap.removeAllViews() // 先移除所有子view
            val tv = TextView(linearWrap.context)  // 创建TextView

            //设置 LinearLayout.LayoutParams 属性
            val tvParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            //设置右边距 = 6
            tvParams.setMarginEnd(6)
            tv.isEnabled = false
            tv.textSize = 12f
            tv.setSingleLine(true)
            tv.gravity = Gravity.CENTER
            tv.setTextColor(Color.WHITE) //设置字体白色
            tv.layoutParams = tvParams
            // The padding and the end margin are raw pixel values, while the corner radius below
            // is converted from dp.
            tv.setPadding(10, 0, 10, 0)
            tv.gravity = Gravity.CENTER
            // "0" 显示测试标签，其余显示安全标签
            val bgColor = if ("0" == verifyStt) {
                tv.text = context.getString(R.string.test)
                "#EDAB0F"
            } else {
                tv.text = context.getString(R.string.safety)
                "#35C100"
            }

            val shape = android.graphics.drawable.GradientDrawable()
            shape.cornerRadius = CircleProgressBar.dp2px(QuameDexPlayApplication.appHolder.instance, 18f).toFloat()
            // A "0" status gets an outlined badge with a 1-pixel amber stroke. Every other
            // non-null value gets a badge filled with green.
            if ("0" == verifyStt) {
                shape.setStroke(1, Color.parseColor(bgColor))
            } else {
                shape.setColor(Color.parseColor(bgColor))
            }

            tv.background = shape    //设置背景
            linearWrap.addView(tv)   //动态添加tv
        }

        DFLog.d(tag, "onBindViewHolder %s", holder)
        // Runs after all the views above are set, passing the shared holder and the item to the
        // holder's own binding.
        holder.onDataBind(bindHelper, item)
    }

}
