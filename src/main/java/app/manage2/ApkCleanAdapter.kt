/*
 * Backs an expandable list from a nullable list of ApkCleanBean groups, each holding childData
 * rows. Group rows show the group name with an end drawable that changes with expansion; child
 * rows show icon, name, size and time plus one button. In group 0 that button is a red uninstall
 * button wired to ChildDeleteClickListener, and in other groups it is a gray remove button wired
 * to ChildRemoveClickListener, which also receives this adapter and the group bean. All view
 * lookups and text setting go through the shared ViewHelper instance.
 */
package app.manage2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.auto.market.bean.ApkCleanBean
import com.quamedex.market.R
import toast.ViewHelper

class ApkCleanAdapter(
    private var groups: MutableList<ApkCleanBean>?,
    private var context: Context?
) : BaseExpandableListAdapter() {
    /**
     * Taken once from ViewHelper.instance; every use below goes through ?. or let, so a null
     * helper leaves rows unfilled instead of throwing.
     */
    private var viewHelper: ViewHelper? = ViewHelper.instance

    /**
     * Returns null when groups is null; otherwise the child bean at the given group and child
     * indexes.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        val appCleaningBeans = groups ?: return null
        return appCleaningBeans[groupPosition].childData?.get(childPosition)
    }

    /**
     * Every child and group reports id 0, consistent with hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    @SuppressLint("SuspiciousIndentation")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Reuses the recycled row when one is passed in; a reused view keeps its old background,
        // text and listener until they are overwritten, which is why both branches set all three.
        val view =
            convertView ?: LayoutInflater.from(context).inflate(R.layout.item_child, parent, false)

        // groups is dereferenced with !! here; getGroupCount reports 0 when groups is null, so the
        // list asks for no rows then.
        val appCleaningBean = groups!![groupPosition]
        val childDatas = appCleaningBean.childData

        // Only the first group gets the uninstall action; e.g. the child at (0, 2) gets a red
        // uninstall button, while (1, 2) gets a gray remove button whose listener also gets this
        // adapter and the group bean.
        if (groupPosition == 0) {
            (viewHelper?.getView(view, R.id.btn_uninstall) as Button?)?.setBackgroundResource(R.drawable.button_round_red)
            (viewHelper?.getView(view, R.id.btn_uninstall) as Button?)?.text = context?.getString(R.string.uninstall)
            (viewHelper?.getView(view, R.id.btn_uninstall) as Button?)?.setOnClickListener(
                ChildDeleteClickListener(
                    childDatas,
                    childPosition,
                )
            )
        } else {
            (viewHelper?.getView(view, R.id.btn_uninstall) as Button?)?.setBackgroundResource(R.drawable.button_round_gray)
            (viewHelper?.getView(view, R.id.btn_uninstall) as Button?)?.text = context?.getString(R.string.remove)
            (viewHelper?.getView(view, R.id.btn_uninstall) as Button?)?.setOnClickListener(
                ChildRemoveClickListener(
                    this,
                    childDatas,
                    childPosition,
                    appCleaningBean
                )
            )
        }


        val childTvName = viewHelper?.getView(view, R.id.item_child_name_tv) as TextView?
        childTvName?.setTextColor(Color.parseColor("#ffffff"))
        // The same childDatas list and childPosition handed to the listeners above supply the
        // row's data.
        val dataBean = childDatas[childPosition]
        val name = dataBean.childName
        var iconDrawable = dataBean.childIcon
        // Falls back to the folder icon when the bean has none; context must be non-null here
        // because of the !!.
        if (iconDrawable == null) {
            iconDrawable = context!!.resources.getDrawable(R.mipmap.icon_folder)
        }
        (viewHelper?.getView(view, R.id.icon) as ImageView?)?.setImageDrawable(iconDrawable)
        // Name, size and time are shown as the bean holds them; no formatting happens in the
        // adapter.
        viewHelper?.setText(view, R.id.item_child_name_tv, name)
        viewHelper?.setText(view, R.id.item_child_size_tv, dataBean.childSize)
        viewHelper?.setText(view, R.id.item_child_last_time_tv, dataBean.childLastTime)
        return view
    }

    /**
     * Zero when groups is null; otherwise the size of that group's childData.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val appCleaningBeans = groups ?: return 0
        return appCleaningBeans[groupPosition].childData.size
    }

    override fun getGroup(groupPosition: Int): Any? {
        val appCleaningBeans = groups ?: return null
        return appCleaningBeans[groupPosition]
    }

    override fun getGroupCount(): Int {
        val appCleaningBeans = groups ?: return 0
        return appCleaningBeans.size
    }

    override fun getGroupId(groupPosition: Int): Long = 0

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Inflates item_group only when no recycled view is given.
        var convertView = convertView
        if (convertView == null) {
            convertView =
                LayoutInflater.from(context).inflate(R.layout.item_group, parent, false)
        }

        val groupName = groups!![groupPosition].groupName

        viewHelper?.setText(convertView!!, R.id.item_group_name_tv, groupName)

        (viewHelper?.getView(convertView!!, R.id.switcher) as SwitchCompat?)?.visibility = View.GONE

        // Starts from the collapsed icon and swaps to the unfolded one when expanded; it is drawn
        // at the end of the name text and replaces any compound drawables a recycled view had.
        var endDrawable = ContextCompat.getDrawable(context!!, R.mipmap.clean_normal)
        if (isExpanded) {
            endDrawable = ContextCompat.getDrawable(context!!, R.mipmap.clean_unfold)
        }
        viewHelper?.let {
            (it.getView(convertView!!, R.id.item_group_name_tv)!! as TextView).setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                endDrawable,
                null
            )
        }

        return convertView
    }

    override fun hasStableIds(): Boolean = false

    /**
     * Children accept selection, so clicks on child rows are delivered.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
