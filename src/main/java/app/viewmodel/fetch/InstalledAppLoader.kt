/*
 * Reads installed apps from storage into the installed view model's cached list while loading is
 * shown. It then publishes that list as a success, or a fixed-message failure if storage returned
 * null.
 */
package app.viewmodel.fetch

import app.util.AppStorageUtils
import com.auto.market.api.Result
import com.auto.market.module.manage.viewmodel.InstalledViewModel
import kotlinx.coroutines.CoroutineScope

class InstalledAppLoader(private val viewModel: InstalledViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLoading()
        viewModel.installedApps = AppStorageUtils.getInstalledApps(false)

        if (viewModel.installedApps == null) {
            viewModel.hideLoading()
            viewModel.mutableApps.value = Result.Failure(message = "data is null")
        } else {
            viewModel.hideLoading()
            // The safe call re-reads the mutable property, which cannot be smart-cast after the
            // null check.
            viewModel.installedApps?.let {
                viewModel.mutableApps.value = Result.Success(it)
            }
        }
    }
}
