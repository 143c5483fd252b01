package apps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.classify.ClassifyLeftFragment
import com.quamedex.market.R

/**
 * The Classify tab's container (navigation code 100002): it hosts ClassifyLeftFragment with the
 * "classify_type" argument that fragment waits for, so the categories of business "app" load.
 */
class AppFragment : androidx.fragment.app.Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.classify_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentByTag(CLASSIFY_TYPE) != null) return
        val fragment = ClassifyLeftFragment()
        fragment.arguments = Bundle().apply { putString("classify_type", CLASSIFY_TYPE) }
        childFragmentManager.beginTransaction().add(view.id, fragment, CLASSIFY_TYPE).commit()
    }

    companion object {
        const val CLASSIFY_TYPE = "app"
    }
}
