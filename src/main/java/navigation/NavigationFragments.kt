package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.classify.ClassifyLeftFragment
import app.manage.ManageFragment
import app.subject.SubjectFragment
import com.auto.market.bean.MainNavigation
import com.auto.market.module.hot.HotFragment
import rank.RankFragment

/**
 * The page of a main-screen tab, by navigation code: 100000 Hot, 100001 Rank, 100002 Classify,
 * 100003 Subject, 100004 Manage. An unknown code gets the Hot page.
 */
fun MainNavigation.createFragment(): Fragment = when (navigationCode) {
    "100001" -> RankFragment()
    "100002" -> ClassifyLeftFragment().apply {
        arguments = Bundle().apply { putString("classify_type", "app") }
    }
    "100003" -> SubjectFragment()
    "100004" -> ManageFragment()
    else -> HotFragment()
}
