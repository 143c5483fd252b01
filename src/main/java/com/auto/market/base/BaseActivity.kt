/*
 * Base activity generic over a ViewBinding and a BaseViewModel. onCreate inflates the binding by
 * reflection, obtains the ViewModel through ViewModelProvider, then calls initView, initData and
 * loadData in that order. The ViewModel's loadingState switches between the loading view and the
 * success view. Error, loading and unknown views are inflated on first use into mController, which
 * a subclass has to set before any show method runs. The activity registers with the shared
 * NetworkChangeManager so that a reconnect reloads data, and it fixes font scale and AutoSize
 * density in getResources.
 */
package com.auto.market.base

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.auto.market.QuameDexPlayApplication
import com.auto.market.manager.NetworkChangeManager
import com.auto.market.viewmodel.BaseViewModel
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Timer
import java.util.concurrent.locks.ReentrantLock

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseActivity<VB: ViewBinding, VM: BaseViewModel>: AppCompatActivity(),
    NetworkChangeManager.NetworkChangeListener, CustomAdapt{

    /**
     * The instance's hashCode tells apart log lines from separate instances of the same activity
     * class.
     */
    val logTag: String = "${javaClass.simpleName}[${hashCode()}]"
    /**
     * Assigned once in initViewModel; the setter is private.
     */
    lateinit var viewModel: VM
        private set
    /**
     * Wraps each loading-state callback in registerLoadingEvent.
     */
    private val reentrantLock = ReentrantLock()
    lateinit var binding: VB

    /**
     * mController is the container that receives the status views. showError, showLoadingView,
     * showUnknown and showTestError dereference it with !!, so it must be non-null before they are
     * called.
     */
    var mController: ViewGroup? = null
    var mSuccessView: View? = null
    private var mErrorView: View? = null
    private var mLoadingView: View? = null
    private var mUnknownView: View? = null
    /**
     * Values are in dp and are updated only in onConfigurationChanged.
     */
    var windowWidth: Int = 0
    var windowHeight: Int = 0
    private var timer: Timer? = null

    abstract fun initView()
    abstract fun initData()
    abstract fun loadData()
    /**
     * Starts at the runtime class and moves to the superclass after each miss until a match is
     * found. For example, MainActivity : BaseActivity<MainBinding, MainVM> gives MainVM on the
     * first pass.
     */
    private fun getVMClass(): Class<VM> {
        var cls: Class<*> = javaClass
        var vmClass: Class<VM>? = null
        while (vmClass == null) {
            vmClass = getVMClass(cls)
            cls = cls.superclass as Class<*> // 如果viewModel为空，则向上一级父类查找viewModel
        }
        return vmClass ?: (BaseViewModel::class.java as Class<VM>) // 最终没有找到viewModel，用BaseViewModel
    }
    /*获取泛型的ViewModel的class对象*/
    private fun getVMClass(cls: Class<*>): Class<VM>? {
        // Returns the first type argument of cls's generic superclass that is a BaseViewModel
        // subclass, or whose raw type is one. For example, BaseActivity<B, PagedVM<Item>> gives
        // PagedVM. It returns null when cls's superclass is not parameterized.
        val type: Type? = cls.genericSuperclass
        if (type is ParameterizedType) {
            val types: Array<Type> = type.actualTypeArguments
            for (t in types) {
                if (t is Class<*> && BaseViewModel::class.java.isAssignableFrom(t)) {
                    return t as Class<VM>
                } else if (t is ParameterizedType) {
                    val rawType: Type = t.rawType
                    if (rawType is Class<*> && BaseViewModel::class.java.isAssignableFrom(rawType)) {
                        return rawType as Class<VM>
                    }
                }
            }
        }
        return null
    }

    private fun initViewModel() {
        // Keeps a ViewModel that is already set. ViewModelProvider(this) scopes the ViewModel to
        // this activity.
        if(!this::viewModel.isInitialized){
            viewModel = ViewModelProvider(this)[getVMClass()]
        }
        lifecycle.addObserver(viewModel) //绑定viewModel的生命周期
        // Must run after viewModel is assigned, because the observer reads viewModel.loadingState.
        registerLoadingEvent()
    }

    fun back() {
        this.finish()
    }

    /**
     * Views that were never created are skipped, because controlView ignores null.
     */
    fun showSuccess() {
        controlView(mErrorView, false)
        controlView(mLoadingView, false)
        controlView(mUnknownView, false)
        controlView(mSuccessView, true)
    }

    fun showError(success: Boolean) {
        // The error view is inflated once and reused, and it is re-added only when it has no
        // parent. mErrorView is shared with showTestError, so whichever of the two runs first
        // decides which layout both use. The success argument decides whether the success view
        // stays visible.
        if (mErrorView != null) {
            if (!isAddToControlView(mErrorView as View)) {
                mController!!.addView(mErrorView)
            }
        } else {
            mErrorView = createErrorView(mController!!)
            mController!!.addView(mErrorView)
        }
        controlView(mSuccessView, success)
        controlView(mErrorView, true)
    }

    open fun showLoading(){
        showLoadingView(false)
    }

    fun showLoadingView(success: Boolean) {
        // Same lazy create-or-reattach rule as showError, applied to the loading view.
        if (mLoadingView != null) {
            if (!isAddToControlView(mLoadingView as View)) {
                mController!!.addView(mLoadingView)
            }
        } else {
            mLoadingView = createLoadingView(mController!!)
            mController!!.addView(mLoadingView)
        }
        controlView(mSuccessView, success)
        controlView(mLoadingView, true)
    }

    open fun hideLoading() {
        // Besides hiding loading, this also hides any error or unknown view.
        showSuccess()
    }

    /*私有方法======================================*/

    private fun registerLoadingEvent() {
        // The observer is tied to this activity's lifecycle. true shows loading and false hides
        // it. Exceptions from those calls are printed rather than thrown, and the lock is released
        // in finally.
        viewModel.loadingState.observe(this) { loadingState ->
            reentrantLock.lock()
            try{
                if(loadingState) showLoading() else hideLoading()
            }catch (e: Exception){
                e.printStackTrace()
            }finally{
                reentrantLock.unlock()
            }
        }
    }

    private fun removeViewModelObserver() {
        // Guards the case where onDestroy runs before initViewModel assigned viewModel.
        if (this::viewModel.isInitialized) {
            lifecycle.removeObserver(viewModel)
        }
    }

    /*显示隐藏View*/
    private fun controlView(target: View?, visible: Boolean) {
        if (target != null) {
            // GONE rather than INVISIBLE, so hidden views take no layout space.
            target.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
    /*判断View是否已经添加到控制容器内*/
    private fun isAddToControlView(target: View): Boolean {
        // Any parent counts, not only mController.
        return target.parent != null
    }

    /*建立各种View*/
    private fun createErrorView(parent: ViewGroup): View {
        // Inflating with attachToRoot false applies the parent's layout params and leaves the
        // actual addView to the caller.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_connect_net, parent, false)
        view.findViewById<TextView>(R.id.tv_reload).setOnClickListener {
            loadData()
        }
        return view
    }

    private fun createLoadingView(parent: ViewGroup): View {
        val loadingView: View = LayoutInflater.from(parent.context).inflate(R.layout.loading_view, parent, false)
        return loadingView
    }

    private fun createUnknownView(parent: ViewGroup): View {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_unknown, parent, false)
        view.findViewById<RelativeLayout>(R.id.search_error_back).setOnClickListener {
            back()
            val intent = Intent("android.intent.action.VIEW", Uri.parse("market://home"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        return view
    }

    private fun createTestErrorView(parent: ViewGroup): View {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_test_error, parent, false)
        view.findViewById<Button>(R.id.btn_open_net).setOnClickListener {
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            startActivity(intent)
        }
        return view
    }

    /*显示未知view*/
    fun showUnknown(success: Boolean) {
        if (mUnknownView != null) {
            if (!isAddToControlView(mUnknownView as View)) {
                mController!!.addView(mUnknownView)
            }
        } else {
            mUnknownView = createUnknownView(mController!!)
            mController!!.addView(mUnknownView)
        }
        controlView(mSuccessView, success)
        controlView(mUnknownView, true)
    }

    /*显示测试连接错误view*/
    fun showTestError(success: Boolean) {
        if (mErrorView != null) {
            if (!isAddToControlView(mErrorView as View)) {
                mController!!.addView(mErrorView)
            }
        } else {
            mErrorView = createTestErrorView(mController!!)
            mController!!.addView(mErrorView)
        }
        controlView(mSuccessView, success)
        controlView(mErrorView, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the runtime class's direct superclass to be parameterized with the binding
        // class as its first type argument.
        val type = javaClass.genericSuperclass
        val vbClass = (type as ParameterizedType).actualTypeArguments[0] as Class<VB>
        // Calls the binding class's static inflate(LayoutInflater) with a null receiver.
        val method = vbClass.getMethod("inflate",LayoutInflater::class.java)
        binding = method.invoke(null,layoutInflater) as VB

        setContentView(binding.root)
        // The ViewModel must exist before initView, initData and loadData, which subclasses may
        // use to read it.
        initViewModel()
        initView()
        initData()
        loadData()

        // Creates the shared manager once with double-checked locking, then registers this
        // activity so that onNetworkChange fires.
        if (NetworkChangeManager.instance == null) {
            synchronized(NetworkChangeManager::class.java) {
                if (NetworkChangeManager.instance == null) {
                    NetworkChangeManager.instance = NetworkChangeManager()
                }
            }
        }
        NetworkChangeManager.instance?.addListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        DFLog.d(logTag, "onConfigurationChanged,width:${newConfig.screenWidthDp},height:${newConfig.screenHeightDp}")
        // Reads the width and height in dp from the current configuration.
        windowWidth = resources.configuration.screenWidthDp
        windowHeight = resources.configuration.screenHeightDp

        if(newConfig.fontScale != 1f) {
            // Reading resources runs the getResources override below, which resets a non-default
            // font scale.
            resources
        }

        super.onConfigurationChanged(newConfig)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeViewModelObserver() //移除observer
        // Creates the manager if it is absent, so removeListener always has an instance to act on.
        if (NetworkChangeManager.instance == null) {
            synchronized(NetworkChangeManager::class.java) {
                if (NetworkChangeManager.instance == null) {
                    NetworkChangeManager.instance = NetworkChangeManager()
                }
            }
        }
        NetworkChangeManager.instance?.removeListener(this)
    }



    override fun isBaseOnWidth(): Boolean {
        // AutoSize scales by screen width.
        return true
    }

    override fun getSizeInDp(): Float {
        // The three listed resolutions, 1280x480, 1920x720 and 1440x540, all map to a 1280 dp
        // design width. For example, 1920x720 gives 1280. Any other size returns 0.
        var dex = 0f
        if (QuameDexPlayApplication.screenWidth == 1280 && QuameDexPlayApplication.screenHeight == 480) {
            dex = 1280f
        }

        if (QuameDexPlayApplication.screenWidth == 1920 && QuameDexPlayApplication.screenHeight == 720) {
            dex = 1280f
        }

        if (QuameDexPlayApplication.screenWidth == 1440 && QuameDexPlayApplication.screenHeight == 540) {
            dex = 1280f
        }

        return dex
    }

    private fun dip2px(dpValue: Float): Int {
        val scale: Float = resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. For example, 3dp at density 1.5 gives 4.5 + 0.5
        // = 5.
        return (dpValue * scale + 0.5f).toInt()
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // When font scale is not 1, the configuration is replaced with defaults, so text ignores
        // the system font size. setToDefaults also resets the configuration's other fields.
        if(resources.configuration.fontScale != 1f){
            val configuration = Configuration()
            configuration.setToDefaults()
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        // AutoSize density conversion runs only on the main thread.
        if(Looper.myLooper() == Looper.getMainLooper()){
            AutoSizeCompat.autoConvertDensityOfCustomAdapt(resources, this)
        }
        return resources
    }

    override fun onNetworkChange(isConnected: Boolean) {
        // Only a reconnect reloads data; a disconnect is ignored.
        if (isConnected) {
            loadData()
        }
    }

}
