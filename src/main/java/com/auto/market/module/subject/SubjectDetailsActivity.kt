/*
 * Shows a subject's apps in a horizontal list over a background image loaded by Glide, and manages
 * a download-all button. Two sources raise installedCount: adapter state callbacks with state 101,
 * and ACTION_PACKAGE_ADDED broadcasts whose package matches an entry in apps. When the count
 * equals the adapter's item count, the button turns grey and stops taking clicks. Any other
 * adapter state turns it blue and clickable again. The package receiver is registered on the
 * application in initData, and onDestroy unregisters it and clears the adapter's state listeners.
 */
package com.auto.market.module.subject

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.recyclerview.widget.LinearLayoutManager
import com.auto.market.QuameDexPlayApplication
import com.auto.market.bean.AppInfo
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog
import app.util.SpacingItemDecoration
import app.listener.StateChangeListener
import com.bumptech.glide.Glide
import com.auto.market.databinding.ActivitySubjectBinding
import com.auto.market.module.subject.viewmodel.SubjectViewModel
import launcher.ViewModelLauncher
import app.subject.adapter.RecommendSubjectAdapter
import subject.viewmodel.AppListByTypeCodeCoroutine
import subject.viewmodel.AppListByTypeCodeErrorHandler
import app.subject.SubjectBackgroundTarget
import subjectui.SubjectClickListener
import app.subject.SubjectDetailsClickListener

class SubjectDetailsActivity :
        Hilt_SubjectDetailsActivity<ActivitySubjectBinding, SubjectViewModel>(), StateChangeListener {

    /**
     * Built lazily with null initial data, then attached to the horizontal list in initView.
     */
    val adapter: RecommendSubjectAdapter by lazy { RecommendSubjectAdapter(null) }
    val apps: List<AppInfo> by lazy { ArrayList<AppInfo>() }

    /**
     * The count is never reset and is compared with ==. For example, with 3 items the button greys
     * exactly when the third increment brings the count to 3.
     */
    var installedCount: Int = INITIAL_COUNT

    /**
     * A state other than 101 re-enables the button without lowering installedCount.
     */
    override fun onStateChanged(state: Byte) {
        DFLog.e(logTag, "getState", state)
        // state 101 counts towards the installed total
        if (state == 101.toByte()) {
            installedCount++
            if (installedCount == adapter.itemCount) {
                binding.downloadAllTv.background = resources.getDrawable(R.drawable.standard_gray_button)
                binding.downloadAllTv.isClickable = false
            }
        } else {
            binding.downloadAllTv.background = resources.getDrawable(R.drawable.standard_blue_button)
            binding.downloadAllTv.isClickable = true
        }
    }

    val packageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            // For a package: URI the scheme-specific part is the package name. The filter's
            // "package" data scheme means matched intents carry data.
            val packageName = intent.data!!.schemeSpecificPart
            if (Intent.ACTION_PACKAGE_ADDED == action) {
                // Every matching entry adds one, so a package listed twice in apps counts twice.
                for (info in apps) {
                    if (packageName == info.packageName) {
                        installedCount++
                    }
                }
            }
            if (installedCount == adapter.itemCount) {
                binding.downloadAllTv.background = resources.getDrawable(R.drawable.standard_gray_button)
                binding.downloadAllTv.isClickable = false
            }
        }
    }

    override fun initData() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addDataScheme("package")
        // Registered on the application context, so onDestroy must unregister on that same
        // instance or the receiver outlives the activity.
        QuameDexPlayApplication.getInstance().registerReceiver(packageReceiver, intentFilter)
        val bgImg = intent.getStringExtra("subject_bg_img")
        val target: SubjectBackgroundTarget = SubjectBackgroundTarget(binding.successView)
        // The request manager is tied to this activity, and the loaded image goes to a
        // SubjectBackgroundTarget wrapping successView.
        Glide.get(this).requestManagerRetriever.get(this).load(bgImg).into(target)
        // Index 1 observes the loaded app data, while index 0 handles item clicks in initView.
        viewModel.appData.observe(this, SubjectDetailsClickListener(this, 1))
    }

    override fun initView() {
        mSuccessView = binding.successView
        mController = binding.detailsContainer
        val rvApps = binding.recommendSubjectAppRv
        rvApps.layoutManager =
                LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        rvApps.addItemDecoration(SpacingItemDecoration(0, 20, 0))
        rvApps.adapter = adapter
        binding.backHomeTv.setOnClickListener(SubjectClickListener(this, 0))
        binding.ivBack.setOnClickListener(SubjectClickListener(this, 1))
        binding.downloadAllTv.setOnClickListener(SubjectClickListener(this, 2))
        adapter.setOnItemClickListener(SubjectDetailsClickListener(this, 0))
        // Progress states from the adapter arrive back in onStateChanged.
        adapter.progressListener = this
    }

    override fun loadData() {
        // If the subject code extra is missing, nothing is loaded.
        val code = intent.getStringExtra("subject_code_key")
        code?.apply {
            viewModel.run {
                ViewModelLauncher.launch(this, AppListByTypeCodeCoroutine(this, code),
                        AppListByTypeCodeErrorHandler(this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        QuameDexPlayApplication.getInstance().unregisterReceiver(packageReceiver)
        adapter.stateListener.unregisterAll()
    }

    companion object {
        const val INITIAL_COUNT = 0
    }
}
