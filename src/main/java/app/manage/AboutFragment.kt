/*
 * Shows the About screen: app version, app cache size, highlighted agreement and privacy links,
 * and click handlers for cache, feedback, privacy and the icon. initData measures the cache and
 * observes viewModel.result through ActionRouter. initView fills the texts and wires the
 * listeners, and loadData starts the about fetch through ViewModelLauncher. Four contact-related
 * views get attach-state listeners whose kind depends on VelvaLixUtil.varietyInstalled. The cache
 * label set here is later reset by CacheClearListener.
 */
package app.manage

import android.annotation.SuppressLint
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.storage.StorageManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.Formatter
import android.text.style.ForegroundColorSpan
import android.view.View
import app.click.ActionRouter
import app.velvalix.CompanyVisibilityObserver
import app.velvalix.VelvaLixUtil
import app.velvalix.ProviderAttachListener
import app.velvalix.ReceiverAttachListener
import app.util.CacheSizeObserver
import app.viewmodel.ViewModelLauncher
import app.viewmodel.fetch.AboutAdFetcher
import app.viewmodel.fetch.DismissErrorHandler
import com.auto.market.QuameDexPlayApplication
import com.auto.market.base.BaseFragment
import com.auto.market.module.manage.viewmodel.AboutViewModel
import com.auto.market.databinding.FragmentAboutBinding
import com.quamedex.market.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class AboutFragment : BaseFragment<FragmentAboutBinding, AboutViewModel>() {

    /**
     * 缓存文件夹的大小字节数
     */
    private var cacheSize = 0L

    override fun initData() {

        // Only the branch for O and later assigns this. The older branch passes an observer to the
        // reflective call and leaves this null.
        var storageStats: StorageStats? = null
        // 获取到缓存的大小
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val packageName: String = QuameDexPlayApplication.getInstance().packageName
            val pm: PackageManager = QuameDexPlayApplication.getInstance().packageManager
            val observer = CacheSizeObserver()
            try {
                // getPackageSizeInfo is looked up by reflection with its String and
                // IPackageStatsObserver parameters. Any lookup or invocation failure is only
                // printed.
                val method: Method = PackageManager::class.java.getMethod(
                    "getPackageSizeInfo", String::class.java,
                    IPackageStatsObserver::class.java
                )
                method.invoke(pm, packageName, observer)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        } else {
            try {
                val storageStatsManager = QuameDexPlayApplication.getInstance().getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                // Queries the default storage volume for this package and the current user. Any
                // exception leaves storageStats null.
                storageStats = storageStatsManager.queryStatsForPackage(
                    StorageManager.UUID_DEFAULT,
                    QuameDexPlayApplication.getInstance().packageName,
                    Process.myUserHandle()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Null stats give -1, which falls through to the "0.00KB" text below. Before O this is
        // therefore always -1.
        cacheSize = storageStats?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) it.cacheBytes else -1L
        } ?: -1L

        // 11.55 MB的展示
        if (cacheSize > 0) {
            //  大于最小的KB大小才本地处理
            if (cacheSize > 100000) {
                // Example: 12,000,000 bytes is formatted by the system, while 50,000 bytes, though
                // positive, shows "0.00KB".
                binding.tvCacheContent.text = Formatter.formatFileSize(QuameDexPlayApplication.getInstance(), cacheSize)
            } else {
                binding.tvCacheContent.text = "0.00KB"
            }
        } else {
            // 没有取到缓存大小，默认归零处理
            binding.tvCacheContent.text = "0.00KB"
        }
        viewModel.result.observe(viewLifecycleOwner, ActionRouter(this))
    }

    @SuppressLint("SuspiciousIndentation")
    override fun initView() {
        // 版本号
        val context = requireContext()
        // If the package info lookup fails, the error is printed and the version text is left
        // empty.
        binding.aboutAppVersion.setText(
            try {
                context
                    .packageManager
                    .getPackageInfo(context.packageName, 0)
                    .versionName
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        )
        // 用户协议
        binding.userAgreementTv.text = buildHighlightedText(getString(R.string.setting_user_agreement))
        // 隐私声明
        binding.privacyStatementTv.text = buildHighlightedText(getString(R.string.setting_privacy_statement))
        // 国内外信息
        var channelFlag =
            QuameDexPlayApplication.getInstance().packageManager.getApplicationInfo(QuameDexPlayApplication.getInstance().packageName, PackageManager.GET_META_DATA).metaData.getString("CHANNEL")
        // Reads the CHANNEL meta-data from the manifest. Only "overseas" changes the contact text;
        // any other value keeps the layout default.
        if ("overseas" == channelFlag) {
            // 国际版
            binding.tvContactInformation.text = "telegram"
        }
        // 应用版本
        binding.rlCheckVersion.setOnClickListener(PrivacyClickListener.INSTANCE)
        binding.clAppDetail.background = try {
            val beginColor = Color.parseColor("#10ffffff")
            val endColor = Color.parseColor("#10ffffff")
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    beginColor,
                    endColor
                )
            ).apply {
                // The eight values are x and y radii for the four corners, so every corner rounds
                // by 16 px. Both gradient ends share one color, so the fill is flat.
                cornerRadii = floatArrayOf(16f, 16f, 16f, 16f, 16f, 16f, 16f, 16f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // 缓存
        binding.rlCache.setOnClickListener(SettingClickListener(this, 0))
        // 反馈
        binding.rlFeedback.setOnClickListener(SettingClickListener(this, 1))
        // 隐私声明
        binding.privacyStatementTv.setOnClickListener(SettingClickListener(this, 2))
        // About Icon
        binding.aboutAppIcon.setOnClickListener(SettingClickListener(this, 3))
        // 公司信息相关的视图
        val attachContext = requireContext()
        // Each view is added to list and gets its own listener. All the listeners share the same
        // list, and the same observer or one-element array.
        val views = arrayOf<View>(binding.tvEmail, binding.tvAuth, binding.rlFeedback, binding.line3)
        // Must run before varietyInstalled is read below.
        VelvaLixUtil.refreshHideReceiver()
        val list = ArrayList<View>()
        if (VelvaLixUtil.varietyInstalled) {
            val uris = arrayOf<Uri?>(null)
            val observer = CompanyVisibilityObserver(null, attachContext, list)
            for (view in views) {
                list.add(view)
                view.addOnAttachStateChangeListener(ProviderAttachListener(attachContext, uris, observer, view, list))
            }
        } else {
            val receivers = arrayOf<BroadcastReceiver?>(null)
            for (view in views) {
                list.add(view)
                view.addOnAttachStateChangeListener(ReceiverAttachListener(attachContext, receivers, list, view))
            }
        }
        // The name and version views get the false variant; the auth and email views get the true
        // one.
        VelvaLixUtil.bindTouchListeners(false, binding.aboutAppName, binding.aboutAppVersion)
        VelvaLixUtil.bindTouchListeners(true, binding.tvAuth, binding.tvEmail)
    }

    override fun loadData() {
        // 拉取数据
        ViewModelLauncher.launch(viewModel, AboutAdFetcher(viewModel), DismissErrorHandler)
    }

    /**
     * Colors the text from index 1 up to, but not including, its last character, leaving the first
     * and last characters plain. A 10-character string colors indices 1 to 8. The text needs at
     * least two characters so the span's end is not before its start.
     */
    fun buildHighlightedText(fullText: String): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(fullText)
        val color = resources.getColor(R.color.about_agreement_color)
        spannableString.setSpan(
            ForegroundColorSpan(color),
            1,
            fullText.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    companion object {
        /**
         * 默认位置
         */
        const val DEFAULT_POSITION = 0
    }
}
