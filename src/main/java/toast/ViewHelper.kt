package toast

import android.view.View
import android.widget.TextView

/**
 * Finds and fills views inside a row view (used by the deep-clean list's rows).
 */
class ViewHelper private constructor() {

    fun getView(root: View, id: Int): View? = root.findViewById(id)

    fun setText(root: View, id: Int, text: String?) {
        (getView(root, id) as TextView?)?.text = text
    }

    companion object {
        @JvmStatic
        val instance: ViewHelper = ViewHelper()
    }
}
