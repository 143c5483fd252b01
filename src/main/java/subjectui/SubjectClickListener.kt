package subjectui

import android.annotation.SuppressLint
import android.view.View
import com.auto.market.module.subject.SubjectDetailsActivity

/**
 * The subject details screen's buttons, picked by kind: 0 "back home" and 1 the back icon close the
 * screen; 2 "download all" puts the adapter in mode 1, whose rebind downloads or installs every app.
 */
class SubjectClickListener(private val activity: SubjectDetailsActivity, private val kind: Int) :
    View.OnClickListener {

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                activity.adapter.mode = 1
                activity.adapter.notifyDataSetChanged()
            }
            else -> activity.finish()
        }
    }
}
