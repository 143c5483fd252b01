/*
 * Looks up the app list tied to an invite code and publishes it on the setting view model. The
 * result is a success when the response succeeds with data, and otherwise a failure carrying only
 * the server message.
 */
package app.viewmodel.fetch

import com.auto.market.api.Result
import com.auto.market.api.bean.RequestBody
import com.auto.market.module.manage.viewmodel.SettingViewModel
import kotlinx.coroutines.CoroutineScope

class AppListByInviteCodeFetcher(
    private val inviteCode: String,
    private val viewModel: SettingViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the invite code is set; every other field keeps its default
        val body = RequestBody(inviteCode = inviteCode)
        val responseBody = viewModel.quamedexPlayApi.getAppListByInviteCode(body)
        val result = responseBody.data

        // Null data counts as a failure even when the response reports success.
        if (responseBody.isSuccess && result != null) {
            viewModel.mutableApps.value = Result.Success(result)
        } else {
            viewModel.mutableApps.value = Result.Failure(message = responseBody.msg)
        }
    }
}
