/*
 * Details dialog whose root and sure button both use AppDetailsClickListener, with indices 0 and
 * 1. It also requests the productIdNinth ad so that AdLoadCallback can fill its ivAd image.
 */
package app.dialog

import android.content.Context
import advert.AdManager
import androidx.appcompat.app.AppCompatDialog
import com.auto.market.Constant
import com.auto.market.databinding.DialogAppDetailsBinding
import com.quamedex.market.R

class AppDetailsDialog(context: Context) : AppCompatDialog(context, R.style.BaseDialogStyle) {
    lateinit var binding: DialogAppDetailsBinding
    var statusText: String = ""

    init {
        binding = DialogAppDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            root.setOnClickListener(AppDetailsClickListener(this@AppDetailsDialog, 0))
            // binding must already be assigned at this point, because the callback reads
            // dialog.binding.
            AdManager.getInstance().loadAd(Constant.ProductIds.productIdNinth, AdLoadCallback(this@AppDetailsDialog))
            btnSure.setOnClickListener(AppDetailsClickListener(this@AppDetailsDialog, 1))
        }
    }
}
