/*
 * Runs a download speed test and shows the result. initData first checks that some network is
 * connected, then registers a progress listener on the lazily created SpeedTestRunner and starts a
 * download. Each progress callback below 100% stores the current speed in speedSamples and updates
 * the live readout. Once progress reaches 100%, the content panel is hidden and the result panel
 * shows the mean of the samples, the network name and a retest button. formatSpeed turns bytes per
 * second into a two-decimal string with a binary unit, and onDestroy detaches the listeners and
 * stops the running test.
 */
package com.auto.market.module.manage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.manage.NetworkTestClickListener
import app.util.ProgressionModel
import app.util.SpeedTestRunner
import com.auto.market.base.BaseActivity
import com.auto.market.databinding.ActivityNetWorkTestBinding
import com.auto.market.viewmodel.EmptyViewModel
import kotlinx.coroutines.launch
import kotlin.math.log10
import kotlin.math.pow

class NetWorkTestActivity : BaseActivity<ActivityNetWorkTestBinding, EmptyViewModel>() {
    // 初始化控制器（保持实例）
    val controller: SpeedTestRunner by lazy {
        SpeedTestRunner(this)
    }

    /**
     * Holds the speed readings collected in onProgress while progress is under 100; their mean is
     * the reported average, so readings at or after 100 are not counted.
     */
    private val speedSamples: MutableList<Double> by lazy {
        mutableListOf<Double>()
    }

    override fun loadData() {
    }

    override fun initData() {
        // 开始网络测试
        // 检查是否有已连接的网络
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks: Array<NetworkInfo> = cm.allNetworkInfo
        // Any network in the CONNECTED state counts; with none, the error view is shown and the
        // test is never started.
        val isConnected = networks.any { it.state == NetworkInfo.State.CONNECTED }
        if (!isConnected) {
            showTestError(false)
        } else {
            // 设置下载进度监听
            controller.setProgressListener(object : SpeedTestRunner.SpeedTestProgressListener {
                override fun onProgress(downloadId: Int, progressModel: ProgressionModel) {
                    // lifecycleScope runs on the main dispatcher, so the binding writes below
                    // happen on the main thread and belong to this activity's lifecycle.
                    lifecycleScope.launch {
                        if (progressModel.progressDownload.toInt() < 100) {
                            val currentSpeed = progressModel.downloadSpeed.toDouble()
                            speedSamples.add(currentSpeed)
                            val formatSpeed = formatSpeed(currentSpeed) // 例如 "0 B/s"/"1.23 KB/s"
                            // 更新 UI（如：textView 显示当前速度）
                            binding.tvCurrentSpeedValue.text = formatSpeed
                            binding.tvNetTestProgress.text =
                                "${progressModel.progressDownload.toInt().toString()}%"
                        } else {
                            // This branch runs for every callback that reports 100 or more, so the
                            // result panel is filled again each time.
                            binding.clContent.visibility = View.GONE
                            binding.clTestResult.visibility = View.VISIBLE
                            // 显示平均速度（0 样本时避免除零）
                            val averageSpeed = if (speedSamples.isNotEmpty()) {
                                speedSamples.average() // 计算多值平均
                            } else {
                                0.0 // 无样本时默认 0.00
                            }
                            // 格式化为“B/s | KB/s | MB/s | GB/s”，保留 2 位小数
                            binding.tvAverageSpeedValue.text = formatSpeed(averageSpeed)
                            binding.tvNetNameValue.text = getNetWorkNameStr()
                            binding.btnRetestSpeed.setOnClickListener(
                                NetworkTestClickListener(this@NetWorkTestActivity, 1)
                            )
                        }
                    }
                }
                override fun onFinished(downloadId: Int, finalProgress: ProgressionModel) {
                }
            })
            // 开始下载测试
            // 参数1：下载地址 字符串
            controller.start("http://market.cdn.example/usedmarket/201911/com.baidu.BaiduMap/10.19.2/948/1574222696148.apk", 2);
        }
    }

    /**
     * 格式化网络速度
     */
    private fun formatSpeed(rawSpeed: Double): String {
        // Zero or negative speeds print as "0 B/s" directly, which also keeps log10 away from
        // non-positive input.
        return if (rawSpeed <= NET_TEST_ZERO) {
            "0 B/s"
        } else {
            val units = arrayOf("B/s", "KB/s", "MB/s", "GB/s")
            // The unit index is the whole number of powers of 1024 in the speed, clamped to 0..3.
            // For example, 1500.0 gives a ratio of about 1.05, index 1, and 1500/1024 prints "1.46
            // KB/s". A speed of 0.5 gives a negative ratio that truncates to 0 and prints "0.50
            // B/s". Anything from 1024^4 up stays in GB/s.
            val unitIndex = (log10(rawSpeed) / log10(1024.0)).toInt().coerceIn(0, 3)
            val speedInUnit = rawSpeed / 1024.0.pow(unitIndex.toDouble())
            // 格式化为 0.00 样式
            String.format("%.2f %s", speedInUnit, units[unitIndex])
        }
    }

    /**
     * 获取当前网络名称（WiFi 名称或运营商名称）
     */
    private fun getNetWorkNameStr(): String {
        // Each point where the name cannot be read returns a fixed placeholder string instead of
        // throwing.
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "无网络"
        val activeNetworkInfo = manager.activeNetworkInfo ?: return "无网络连接"
        return when (activeNetworkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> {
                // 读取 SSID 需要位置权限
                val hasLocationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                if (!hasLocationPermission) {
                    "需要位置权限"
                } else {
                    try {
                        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                        val ssid = wifiManager?.connectionInfo?.ssid
                        // The SSID arrives wrapped in double quotes, which are stripped; an empty
                        // result or the "<unknown ssid>" placeholder falls back to "未知WiFi", the
                        // same value used when an exception is caught.
                        ssid?.removeSurrounding("\"")
                            ?.takeIf { it.isNotEmpty() && it != "<unknown ssid>" }
                            ?: "未知WiFi"
                    } catch (e: Exception) {
                        "未知WiFi"
                    }
                }
            }
            ConnectivityManager.TYPE_MOBILE -> {
                try {
                    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    // A blank operator name falls back to the same default as a thrown exception.
                    telephonyManager?.networkOperatorName
                        ?.takeIf { it.isNotBlank() }
                        ?: "未知运营商"
                } catch (e: Exception) {
                    "未知运营商"
                }
            }
            else -> "未知网络"
        }
    }

    override fun initView() {
        mSuccessView = binding.clContent
        mController = binding.flError
        binding.layoutBack.setOnClickListener(
            NetworkTestClickListener(this, 0)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放测速资源
        controller.speedTest?.clearListeners()
        controller.speedTest?.forceStopTask()
    }

    companion object {
        const val NET_TEST_ZERO = 0
    }
}
