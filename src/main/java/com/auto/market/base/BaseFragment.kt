/*
 * A base Fragment that creates its view binding by reflection on its first generic type argument.
 * It finds the view model class by walking up the generic superclass chain. It then runs initView,
 * initData and loadData in that order. The view model's loadingState switches between a loading
 * overlay and the success view. Loading and error views are created lazily, are added to
 * mController and are toggled by visibility. Between onViewCreated and onDestroyView the fragment
 * is registered with the shared NetworkChangeManager, so a reconnect calls loadData again.
 */
package com.auto.market.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.auto.market.manager.NetworkChangeManager
import com.auto.market.viewmodel.BaseViewModel
import com.quamedex.market.R
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(),
    NetworkChangeManager.NetworkChangeListener {

    lateinit var binding: VB
    lateinit var viewModel: VM
        private set
    /**
     * The simple class name plus hashCode tells apart two live instances of the same fragment
     * class in log output.
     */
    val logTag = "${this::class.java.simpleName}[${this.hashCode()}]"

    /**
     * This must be set before showLoadingView or showError runs, because both dereference it with
     * !! and throw if it is null.
     */
    var mController: ViewGroup? = null

    /**
     * When this is null, every visibility change aimed at the content view is silently skipped.
     */
    var mSuccessView: View? = null
    private var mErrorView: View? = null
    private var mLoadingView: View? = null
    var isAutoUpdateData = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Only the direct superclass's type arguments are read here. The concrete fragment must
        // extend BaseFragment directly, with a concrete binding class as the first argument.
        val supperClass = this::class.java.genericSuperclass as ParameterizedType
        val typeClass = supperClass.actualTypeArguments[0] as Class<VB>
        // The static inflate(LayoutInflater) method of the generated binding is invoked with a
        // null receiver, because it is static.
        binding = typeClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        // The view model is ready before the init hooks, so subclasses can use viewModel inside
        // initView, initData and loadData.
        initViewModel()
        initView()
        initData()
        loadData()

        return binding.root
    }

    open  fun hideLoading() {
        showSuccess()
    }

    open fun showLoading() {
        showLoadingView(false)
    }

    /**
     * 初始化ViewModel，并关联当前Fragment，仅初始化一次
     */
    private fun initViewModel() {
        // ViewModelProvider(this) scopes the view model to the fragment. The guard keeps the
        // existing instance when the view is recreated.
        if (!::viewModel.isInitialized) viewModel = ViewModelProvider(this).get(getVMClass())
        // The view model follows the fragment's lifecycle and is removed again in onDestroy.
        lifecycle.addObserver(viewModel)
        registerLoadingEvent()
    }

    /**
     * 初始化VM中的loading相关事件监听
     */
    private fun registerLoadingEvent() {
        // Observing with viewLifecycleOwner drops this observer when the view is destroyed. Each
        // onCreateView registers a fresh one.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer { isLoading ->

            if (isLoading == null) return@Observer
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a fragment that is destroyed before onCreateView ever assigned
        // viewModel.
        if (::viewModel.isInitialized) lifecycle.removeObserver(viewModel)
    }

    /**
     * 解析VM的泛型ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    private fun getVMClass(): Class<VM> {
        // Starting at the runtime class, each class's generic superclass is checked in turn,
        // climbing until one yields a BaseViewModel type. For HomeFragment :
        // BaseFragment<HomeBinding, HomeVM>, the first step returns HomeVM.
        var temp: Class<*> = javaClass
        var cls: Class<VM>? = null
        while (cls == null) {
            cls = getVMClass(temp)

            temp = temp.superclass as Class<BaseFragment<VB, VM>>
        }
        return cls ?: BaseViewModel::class.java as Class<VM>
    }

    private fun getVMClass(cls: Class<*>): Class<VM>? {
        var vmClass: Class<VM>? = null
        // A superclass without type arguments yields nothing, so the caller climbs one more level.
        if (cls.genericSuperclass is ParameterizedType) {
            val types = (cls.genericSuperclass as ParameterizedType).actualTypeArguments
            for (t in types) {
                // The first matching argument wins. A generic view model such as ListVM<Item> is
                // matched through its raw type in the next branch.
                if (t is Class<*> && BaseViewModel::class.java.isAssignableFrom(t)) {
                    vmClass = t as Class<VM>?
                    break
                } else if (t is ParameterizedType && (t as ParameterizedType).rawType is Class<*> && BaseViewModel::class.java.isAssignableFrom(
                        (t.rawType as Class<*>)
                    )
                ) {
                    vmClass = t.rawType as Class<VM>
                    break
                }
            }
        }

        return vmClass
    }


    abstract fun initView()
    abstract fun initData()
    abstract fun loadData()

    /**
     * 显示加载布局
     */
    fun showLoadingView(showContent: Boolean) {

        if (null != mLoadingView) {
            // The cached loading view is re-added only when it has no parent, so it is never added
            // twice.
            if (!isAddToControlView(mLoadingView!!)) mController!!.addView(mLoadingView)
        } else {
            mLoadingView = createLoadingView(mController!!)
            mController!!.addView(mLoadingView)
        }
        // If showContent is true, the content stays visible underneath the overlay. If false, the
        // content is hidden while loading.
        controlView(mSuccessView, showContent)
        controlView(mLoadingView, true)
    }

    /**
     * 显示错误布局
     */
    fun showError(showContent: Boolean) {

        if (null != mErrorView) {
            if (!isAddToControlView(mErrorView!!)) mController!!.addView(mErrorView)
        } else {
            mErrorView = createErrorView(mController!!)
            mController!!.addView(mErrorView)
        }
        // As with loading, showContent decides whether the content stays visible behind the error
        // view.
        controlView(mSuccessView, showContent)
        controlView(mErrorView, true)
    }

    /**
     * 显示成功布局
     */
    fun showSuccess() {
        // Both overlays are hidden, so showSuccess also clears an error shown earlier.
        controlView(mErrorView, false)
        controlView(mLoadingView, false)
        controlView(mSuccessView, true)
    }

    /**
     * 显示/隐藏 View
     *
     * @param view : view
     * @param show : 是否显示
     */
    private fun controlView(view: View?, show: Boolean) {
        // GONE is used instead of INVISIBLE, so hidden views take no layout space.
        view?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 返回加载失败布局，点击重新加载时调用 loadData
     *
     * @return view
     */
    private fun createErrorView(container: ViewGroup): View {
        // Passing attachToRoot as false uses the container only for layout params. The caller adds
        // the view itself.
        val errorView =
            LayoutInflater.from(container.context).inflate(R.layout.layout_connect_net, container, false)
        // Reload goes through loadData, the same entry used for the first load and on reconnect.
        errorView.findViewById<TextView>(R.id.tv_reload).setOnClickListener { loadData() }
        return errorView
    }

    /**
     * 返回加载中布局
     *
     * @return view
     */
    private fun createLoadingView(container: ViewGroup): View {
        return LayoutInflater.from(container.context).inflate(R.layout.loading_view, container, false)
    }

    /**
     * 判断这个布局(view)是否已经添加进入 mController 中<br></br>
     *
     * @return true 已添加<br></br>
     * false 还没添加
     */
    private fun isAddToControlView(view: View): Boolean {
        // Any parent counts as added, not only mController.
        return view.parent != null
    }

    /**实现网络状态改变接口方法**/
    override fun onNetworkChange(isConnected: Boolean) {
        // As in BaseActivity, only a reconnect reloads.
        if (isConnected) {
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //订阅网络状态改变
        if (NetworkChangeManager.instance == null) {
            synchronized(NetworkChangeManager::class.java) {
                if (NetworkChangeManager.instance == null) {
                    // The check is repeated inside the lock, so two fragments racing here create
                    // only one shared manager.
                    NetworkChangeManager.instance = NetworkChangeManager()
                }
            }
        }
        // The listener is registered once per created view and removed in onDestroyView.
        NetworkChangeManager.instance?.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //取消订阅网络状态改变
        if (NetworkChangeManager.instance == null) {
            synchronized(NetworkChangeManager::class.java) {
                if (NetworkChangeManager.instance == null) {
                    NetworkChangeManager.instance = NetworkChangeManager()
                }
            }
        }
        NetworkChangeManager.instance?.removeListener(this)
    }
}
