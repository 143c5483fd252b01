/*
 * Binds each RankInfo to a card with a title header and a nested vertical list of its apps. On
 * every bind it reads the CHANNEL meta-data of the app's own package to decide which name becomes
 * the title. It then paints the title with a gradient between the ranking's two colours, sorts the
 * ranking's apps with AppSortComparator and hands them to a new RankAppAdapter. Clicks in the
 * nested list go to an ActionRouter built with this adapter.
 */
package app.rank

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import advert.PackageInfoUtils
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.TagLazy
import com.auto.market.bean.RankInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R
import app.click.ActionRouter

class RankListAdapter(list: MutableList<RankInfo>) : BaseQuickAdapter<RankInfo, BaseViewHolder>(R.layout.item_rank_list, list) {
    val logger by TagLazy(RankListAdapter::class)

    override fun convert(holder: BaseViewHolder, item: RankInfo) {
        val rankInfo = item as RankInfo
        val info = PackageInfoUtils.getApplicationInfo(
            QuameDexPlayApplication,
            QuameDexPlayApplication.instance.packageManager,
            PackageManager.GET_META_DATA
        )
        val channel = info.metaData.getString("CHANNEL")
        // Only the exact value domestic shows listName; any other or missing channel shows
        // rankingName.
        if (channel == "domestic")
            holder.setText(R.id.title, rankInfo.listName)
        else
            holder.setText(R.id.title, rankInfo.rankingName)

        val drawable: GradientDrawable
        val textView = holder.getView<TextView>(R.id.title)
        // Color.parseColor throws on a malformed colour string; the catch then clears the
        // background rather than failing the whole bind.
        try {
            drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    Color.parseColor(rankInfo.colorStart),
                    Color.parseColor(rankInfo.colorEnd)
                )
            ).apply {
                // Eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the top corners are rounded, by 16 px.
                cornerRadii = floatArrayOf(16f, 16f, 16f, 16f, 0f, 0f, 0f, 0f)
            }
            textView.background = drawable
        } catch (e: Exception) {
            e.printStackTrace()
            textView.background = null
        }
        // Sorts appList in place, so the RankInfo held in data is reordered too, and the medal
        // positions in RankAppAdapter follow sortCode.
        rankInfo.appList.sortWith(AppSortComparator())

        val rankAppAdapter = RankAppAdapter(rankInfo.appList)
        holder.getView<RecyclerView>(R.id.rank_app_rv).apply {
            setItemViewCacheSize(200)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // A fresh pool is made on each bind, capped at 10 recycled views of view type 0, so
            // nested rows are never shared between cards.
            val pool = RecyclerView.RecycledViewPool()
            pool.setMaxRecycledViews(0, 10)
            setRecycledViewPool(pool)
            layoutManager = LinearLayoutManager(context)
            adapter = rankAppAdapter
        }
        rankAppAdapter.setOnItemClickListener(ActionRouter(this))
    }
}
