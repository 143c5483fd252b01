package recommend

import android.content.Intent
import com.auto.market.bean.AppInfo
import com.auto.market.module.appdetail.AppDetailsActivity
import com.auto.market.module.quit.RecommendActivity
import list.ItemClickListener

/**
 * A tapped recommended app opens its details page, as a ranked app's tap does.
 */
class RecommendClickListener(
    private val apps: List<AppInfo>,
    private val activity: RecommendActivity
) : ItemClickListener {
    override fun onItemClick(position: Int) {
        val info = apps[position]
        val intent = Intent(activity, AppDetailsActivity::class.java)
        intent.putExtra("app_info_key", info as android.os.Parcelable)
        activity.startActivity(intent)
    }
}
