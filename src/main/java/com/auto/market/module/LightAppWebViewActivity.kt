/*
 * Shows a web page named by intent extras in a window that can be switched between two widths and
 * slid sideways. The scale button calls applyLayout to resize the window and re-constrain the
 * title, and animateWindowX to move the window's x offset, then flips isScaled. The WebView runs
 * JavaScript, and a script is injected after each page finishes loading. onDestroy tears the
 * WebView down.
 */
package com.auto.market.module

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintSet
import com.auto.market.base.BaseActivity
import com.auto.market.databinding.ActivityLightWebviewBinding
import com.auto.market.viewmodel.EmptyViewModel
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog

class LightAppWebViewActivity :
    BaseActivity<ActivityLightWebviewBinding, EmptyViewModel>() {
    private var downX = 0f
    private var downY = 0f
    /**
     * Starts false and is flipped only after the click handler's calls, so applyLayout sees the
     * value from before the click.
     */
    private var isScaled = false
    private var startWidth = 0
    private var startHeight = 0

    companion object {
        /**
         * The x offset the window slides back to when it is scaled down again.
         */
        const val DEFAULT_VALUE = 0
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Either extra may be missing: a null url loads nothing, and a null name leaves the title
        // empty.
        val url = intent.getStringExtra("light_app_url")
        val appName = intent.getStringExtra("light_app_name")
        binding.tvKugou.text = appName
        binding.ivBack.setOnClickListener{
            finish()
        }
        binding.ivClose.setOnClickListener{
            finish()
        }
        binding.ivScale.setOnClickListener {
            // First click (isScaled false): the window slides to x = FLOW_WINDOW_WIDTH and its
            // width becomes 2 × FLOW_WINDOW_WIDTH, and applyLayout takes its centering branch.
            // Second click: the width returns to FLOW_WINDOW_WIDTH, the window slides back to 0,
            // and the title is anchored at the start.
            if (isScaled) {
                applyLayout(FlowDefine.FLOW_WINDOW_WIDTH, null)
                animateWindowX(DEFAULT_VALUE )
            } else {
                animateWindowX(FlowDefine.FLOW_WINDOW_WIDTH)
                applyLayout(FlowDefine.FLOW_WINDOW_WIDTH * 2, null)
            }
            isScaled = !isScaled
        }
        binding.webviewLight.settings.let { settings->
            settings.textZoom = 150
            settings.javaScriptCanOpenWindowsAutomatically = true
            // Also needed so the script injected in onPageFinished can run.
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
        }

        url?.let {
            binding.webviewLight.loadUrl(it)
        }
        // With a WebViewClient set, link navigation stays inside this WebView instead of being
        // handed to another app.
        binding.webviewLight.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Blocks clicks on links to downloadable files
                val js = "document.addEventListener('click', function(e) {" +
                        "    var a = e.target.closest ? e.target.closest('a') : null;" +
                        "    if (a && a.href && a.href.match(/.(apk|zip|exe)$/)) {" +
                        "        e.preventDefault();" +
                        "    }" +
                        " });"
                // Runs after every finished page, so each page that is loaded gets its own
                // listener.
                binding.webviewLight.evaluateJavascript(js, null)
            }
        })
    }

    override fun initData() {

    }

    override fun loadData() {
    }

    override fun onDestroy(){
        super.onDestroy()
        binding.webviewLight.removeAllViews()
        // The WebView must not be used after destroy.
        binding.webviewLight.destroy()
    }

    fun animateWindowX(targetX: Int) {
        val params: WindowManager.LayoutParams = window.attributes
        // Animates from the current x to the target over 300 ms. Each frame writes the whole
        // attributes object back, because the window manager only applies changes when attributes
        // are assigned.
        val animator = ValueAnimator.ofInt(params.x, targetX)
        animator.duration = 300
        animator.addUpdateListener { animation ->
            params.x = animation.animatedValue as Int

            window.attributes = params
        }
        animator.start()
    }

    /**
     * Each call shown passes null for listener, which clears any touch listener on the root.
     */
    fun applyLayout(width: Int, listener: View.OnTouchListener?) {
        val params = window.attributes
        params.width = width
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.LEFT or Gravity.TOP
        // Assigning, rather than or-ing, replaces every existing window flag with
        // FLAG_NOT_FOCUSABLE alone.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        window.attributes = params

        binding.root.setOnTouchListener(listener)

        val constraintSet = ConstraintSet()
        // Copies the root's current constraints, so applyTo below changes only the title's links.
        constraintSet.clone(binding.root)

        if (isScaled) {
            // Re-anchor the title to the start of the root layout
            DFLog.d("LightAppWebViewActivity", "\u7f29\u5c0f")
            constraintSet.clear(R.id.tv_kugou, ConstraintSet.START)
            // getParameters creates an entry for tv_kugou if none exists, so the writes below always
            // have a target.
            val constraint = constraintSet.getParameters(R.id.tv_kugou)
            constraint?.layout?.apply {
                startToStart = R.id.root
                // -1 unsets the start-to-end link, leaving startToStart as the only start
                // constraint.
                startToEnd = -1
                topMargin =10
            }
        } else {
            // Center the title between both sides of the root layout
            DFLog.d("LightAppWebViewActivity", "\u653e\u5927")
            constraintSet.connect(R.id.tv_kugou, ConstraintSet.START,  R.id.root, ConstraintSet.START)
            constraintSet.connect(R.id.tv_kugou, ConstraintSet.END,  R.id.root, ConstraintSet.END)
        }
        constraintSet.applyTo(binding.root)
    }

}
