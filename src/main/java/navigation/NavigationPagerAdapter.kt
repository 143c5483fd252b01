/*
 * Feeds ViewPager2 one fragment per MainNavigation. Page ids come from each navigation's
 * navigationCode hash, and containsItem applies the same formula, so FragmentStateAdapter can
 * match saved fragments to pages after the list changes.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.auto.market.bean.MainNavigation

class NavigationPagerAdapter(
    activity: FragmentActivity,
    fragmentsNameList: List<MainNavigation>
) : FragmentStateAdapter(activity) {

    val navigations: List<MainNavigation> = fragmentsNameList
    override fun getItemCount(): Int {
        return navigations.size
    }

    override fun createFragment(position: Int): Fragment {
        val navigation = navigations[position]
        // A new fragment comes from the navigation entry itself; the adapter keeps no fragment
        // references.
        return navigation.createFragment()
    }

    override fun getItemId(position: Int): Long {
        val navigation = navigations.getOrNull(position)
        // An out-of-range position or a null navigationCode both yield NO_ID.
        val itemId = (navigation ?: return RecyclerView.NO_ID)
            .navigationCode?.hashCode()?.toLong() ?: RecyclerView.NO_ID
        return itemId
    }

    /**
     * FragmentStateAdapter uses this to decide which saved fragments to keep, and only ids of the
     * current navigations count.
     */
    override fun containsItem(itemId: Long): Boolean {
        // A null navigationCode compares as null and never matches; two codes with equal hashes
        // give the same id.
        val containsItem = navigations.any { it.navigationCode?.hashCode()?.toLong() == itemId }
        return containsItem
    }
}
