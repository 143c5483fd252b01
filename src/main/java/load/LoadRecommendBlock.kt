package load

import android.content.Context
import com.auto.market.bean.AppInfo
import com.auto.market.module.quit.QuitRecommendAppModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import settings.SettingsWriter

/**
 * Loads the quit recommendations RecommendAppTask kept under quit_app_data_key and publishes at
 * most the model's maxCount of them (an empty list when none are kept).
 */
class LoadRecommendBlock(private val model: QuitRecommendAppModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val json = model.getApplication<android.app.Application>()
            .getSharedPreferences(SettingsWriter.PREFERENCES, Context.MODE_PRIVATE)
            .getString("quit_app_data_key", null)
        val apps: List<AppInfo> = if (json.isNullOrEmpty()) emptyList() else
            Gson().fromJson(json, object : TypeToken<List<AppInfo>>() {}.type) ?: emptyList()
        model.apps.value = apps.take(model.maxCount)
    }
}
