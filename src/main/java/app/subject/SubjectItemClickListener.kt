/*
 * Handles taps on subject tiles and receives the subject-list data for SubjectFragment. A tap
 * reads the app's CHANNEL metadata to choose which subject identifier to send to
 * SubjectDetailsActivity, along with the background image. A successful result is sorted by
 * sortCode, highest first, and replaces the fragment adapter's rows. Any other result makes the
 * fragment show its error view.
 */
package app.subject

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.lifecycle.Observer
import advert.PackageInfoUtils
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.bean.SubjectAppInfo
import com.auto.market.module.subject.SubjectDetailsActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tencent.mars.xlog.DFLog

class SubjectItemClickListener(
    val fragment: SubjectFragment, flag: Int
) : OnItemClickListener, Observer<Any?> {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as SubjectAppInfo

        // The manifest metadata is read again on every tap. If the app has no metadata bundle,
        // reading CHANNEL throws.
        val appInfo = PackageInfoUtils.getApplicationInfo(
            QuameDexPlayApplication,
            QuameDexPlayApplication.instance.packageManager,
            PackageManager.GET_META_DATA
        )
        // A missing CHANNEL key yields null, which takes the non-domestic branch.
        val channel = appInfo.metaData.getString("CHANNEL")
        // domestic 渠道用 id 作为专题标识，其它渠道用专题编码
        if ("domestic" == channel) {
            DFLog.d(fragment.logTag, "选中的item %s", item.id)

            val intent = Intent(
                fragment.activity, SubjectDetailsActivity::class.java
            )
            intent.putExtra("subject_code_key", item.id)
            intent.putExtra("subject_bg_img", item.bgImg)
            fragment.startActivity(intent)
        } else {
            DFLog.d(fragment.logTag, "选中的item %s", item.specialTopicCode)
            val intent = Intent(
                fragment.activity, SubjectDetailsActivity::class.java
            )
            intent.putExtra("subject_code_key", item.specialTopicCode)
            intent.putExtra("subject_bg_img", item.bgImg)
            fragment.startActivity(intent)
        }
    }

    /**
     * The data must be a mutable list of SubjectAppInfo, or the cast fails.
     */
    override fun onChanged(result: Any?) {
        val result = result as Result<Any>
        if (result is Result.Success<*>) {
            val specialTopicList = result.data as MutableList<SubjectAppInfo>
            // The sort happens in place, so the list held in the emitted result is reordered too.
            specialTopicList.sortWith(SubjectSortComparator())
            fragment.adapter.data.clear()
            fragment.adapter.setList(specialTopicList)
        } else {
            // The false flag is passed straight to the fragment's error display.
            fragment.showError(false)
        }
    }

}
