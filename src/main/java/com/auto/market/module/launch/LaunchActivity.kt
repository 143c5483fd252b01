/*
 * Shows the launch screen and decides when to move on to the main screen. initView picks the
 * window background from the manifest channel and attaches click listeners to the skip text and
 * the launch image. Each onResume first checks the application-wide mayGoToMain flag, and if it is
 * set the main screen opens at once. Otherwise a hot-app fetch starts, its LiveData is observed
 * with the resume time, and an ad-loading coroutine runs in the activity's lifecycle scope.
 */
package com.auto.market.module.launch

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import app.launch.IgnoreErrorHandler
import app.launch.LaunchAdFetcher
import app.launch.ad.ActivityClickListener
import app.launch.ad.LoadAdCoroutine
import app.launch.ad.ObserverCallback
import androidx.lifecycle.lifecycleScope
import com.auto.market.QuameDexPlayApplication
import com.auto.market.base.BaseActivity
import com.auto.market.bean.HotAppInfo
import com.auto.market.databinding.ActivityLaunchBinding
import com.auto.market.module.launch.viewmodel.LaunchViewModel
import com.auto.market.module.main.MainActivity
import com.quamedex.market.R
import advert.PackageInfoUtils
import kotlinx.coroutines.launch
import app.viewmodel.ViewModelLauncher

class LaunchActivity : BaseActivity<ActivityLaunchBinding, LaunchViewModel>() {

    var hotApp: HotAppInfo.HotApp? = null
    companion object {
        const val launchFlag: Int = 0
    }

    override fun initView() {
        val packageInfo = PackageInfoUtils.getPackageInfo(
            QuameDexPlayApplication,
            QuameDexPlayApplication.getInstance().packageManager,
            PackageManager.GET_META_DATA
        )
        // the launch background depends on the build channel from the manifest meta-data
        val channel = packageInfo.metaData.getString("CHANNEL")
        // Only the exact string "overseas" selects the overseas background; any other value,
        // including a missing key, which getString returns as null, falls to the domestic one.
        if (channel == "overseas") {
            window.setBackgroundDrawableResource(R.drawable.layer_launcher_bg)
        } else {
            window.setBackgroundDrawableResource(R.drawable.domestic_layer_launcher_bg)
        }

        binding.skipTv.setOnClickListener(ActivityClickListener(this, 0))
        binding.launchIv.setOnClickListener(ActivityClickListener(this, 1))
    }
    /**
     * Once mayGoToMain is set it opens the main screen, finishes this one and returns true so the
     * caller stops.
     */
    fun goToMainIfReady(): Boolean {
        if (QuameDexPlayApplication.mayGoToMain) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return true
        } else {
            return false
        }
    }




    override fun onResume() {
        super.onResume()
        // Returning here skips the fetch, the observer and the coroutine, since the activity is
        // already finishing.
        if (goToMainIfReady()) {
            return
        }
        ViewModelLauncher.launch(viewModel, LaunchAdFetcher(viewModel, null), IgnoreErrorHandler)
        // Taken after the fetch is launched and handed to ObserverCallback together with this
        // activity.
        val currentTimeMillis = System.currentTimeMillis()

        viewModel.hotAppResultLive.observe(this, ObserverCallback(this, currentTimeMillis))
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch(
            block = LoadAdCoroutine(this, null),
        )
    }

    @SuppressLint("CheckResult")
    override fun initData() {}

    override fun loadData() {}
}
