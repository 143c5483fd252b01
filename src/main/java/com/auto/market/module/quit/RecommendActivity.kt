/*
 * Screen that lists recommended apps and offers two exits. initView colors the app-name part of
 * the title, and initData routes each apps update to an ActionRouter. loadData launches a
 * LoadRecommendBlock on the view model. RecommendAdapter shows each app's icon and name and wires
 * clicks through ItemClickAction. goAhead closes only this screen, while quitApp finishes every
 * activity in the application stack.
 */
package com.auto.market.module.quit

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import list.ItemClickListener
import app.viewmodel.fetch.IgnoreErrorHandler
import load.LoadRecommendBlock
import click.ItemClickAction
import com.bumptech.glide.request.RequestOptions
import launcher.launch
import com.auto.market.QuameDexPlayApplication
import com.auto.market.base.BaseActivity
import com.auto.market.bean.AppInfo
import com.auto.market.databinding.ActivityRecommendBinding
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog

class RecommendActivity : BaseActivity<ActivityRecommendBinding, QuitRecommendAppModel>() {

    companion object {
        const val defaultValue: Int = 0
    }

    /**
     * Renders a fixed list that is never changed after construction, so the item count is always
     * the list size. The click listener is public, and each ItemClickAction receives this adapter
     * together with the item position.
     */
    class RecommendAdapter(private val apps: List<AppInfo>, val clickListener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return apps.size
        }

        /**
         * The cast holds because onCreateViewHolder only ever creates RecommendItemHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as RecommendItemHolder).run {
                val appInfo = apps[position]
                // Glide ties the request to the item view, shows pic_loading while the icon loads
                // and pic_load_error if it fails, and rounds the corners with a 12-pixel radius.
                Glide.with(itemView)
                        .load(appInfo.getIconPath())
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(12)))
                        .placeholder(R.mipmap.pic_loading)
                        .error(R.mipmap.pic_load_error)
                        .into(icon)
                name.text = appInfo.appName
                // A fresh action is set on every bind, so a recycled view carries the position of
                // the item it now shows.
                itemView.setOnClickListener(ItemClickAction(this@RecommendAdapter, position))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself. Passing parent
            // still gives the inflated root its layout params.
            return RecommendItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_commend_app, parent, false))
        }

        /**
         * The findViewById lookups run once per holder instead of on every bind.
         */
        inner class RecommendItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val icon = itemView.findViewById<ImageView>(R.id.app_icon_iv)
            val name = itemView.findViewById<TextView>(R.id.app_name_tv)
        }
    }

    override fun initData() {
        // LiveData delivers updates only while this activity is at least started, and it removes
        // the observer when the activity is destroyed.
        viewModel.apps.observe(this, ActionRouter(this))
    }

    override fun initView() {
        val app_name = resources.getString(R.string.app_name)
        val recommend_apps = resources.getString(R.string.recommend_apps)
        val title = app_name + recommend_apps
        val spannable = SpannableString(title)
        // The span covers indices 0 until the length of app_name. For example, a 6-character name
        // and a 4-character suffix color characters 0–5, and 6–9 keep the default color.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#F87846")), 0, app_name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.titleTv.text = spannable
    }

    override fun loadData() {
        // The block and the launch both receive the same viewModel, and IgnoreErrorHandler is
        // passed as the error handler.
        launch(viewModel, LoadRecommendBlock(viewModel), IgnoreErrorHandler)
    }

    /**
     * The view argument is never read. Only this activity finishes, and the rest of the stack
     * stays.
     */
    fun goAhead(v: View) {
        DFLog.d(category = "RecommendActivity", content = "goAhead")
        finish()
    }

    fun quitApp(v: View?) {
        DFLog.d(category = "RecommendActivity", content = "quitApp")
        QuameDexPlayApplication.instance
        // Finishes every activity in the stack, including this one, then resets mayGoToMain.
        for (instance in QuameDexPlayApplication.activityStack) {
            instance.finish()
        }
        QuameDexPlayApplication.mayGoToMain = false
    }

}
