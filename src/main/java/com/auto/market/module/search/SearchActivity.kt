/*
 * Runs the search screen, where a query typed and submitted from the keyboard goes into search().
 * search() checks connectivity, shows a loading placeholder and launches a search coroutine on the
 * view model. Results, apps and keywords come back through three LiveData, each observed by a
 * SearchCallback picked by an integer index. Clearing the text puts back the history, ad and
 * divider views, and showResultView switches to the result grid. The text and editor listeners
 * attached in initView are detached again in onDestroy.
 */
package com.auto.market.module.search

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auto.market.QuameDexPlayApplication
import com.auto.market.databinding.ActivitySearchBinding
import com.auto.market.module.search.viewmodel.SearchViewModel
import com.auto.market.widget.FlowLayoutManager
import com.quamedex.market.R
import app.util.SpacingItemDecoration
import app.viewmodel.ViewModelLauncher
import search.adapter.SearchHistoryAdapter
import search.adapter.SearchResultAdapter
import search.SearchCallback
import search.SearchClickListener
import search.coroutine.GetSearchAdContinuation
import search.coroutine.IgnoreErrorHandler
import search.coroutine.ReadSearchHistoriesContinuation
import search.coroutine.SearchAppContinuation
import search.coroutine.SearchFailureHandler
import toast.ToastHelper

class SearchActivity : Hilt_SearchActivity<ActivitySearchBinding, SearchViewModel>(),
        TextView.OnEditorActionListener, TextWatcher {
    /**
     * Both adapters are built on first access with null initial data; initView attaches them to
     * their lists.
     */
    val resultAdapter: SearchResultAdapter by lazy { SearchResultAdapter(null) }
    val recordAdapter: SearchHistoryAdapter by lazy { SearchHistoryAdapter(null) }

    override fun initData() {
        // Indices 2 to 4 pick the LiveData cases, while 0 and 1 are used for the adapter item
        // clicks in initView.
        viewModel.searchResult.observe(this, SearchCallback(this, 2))
        viewModel.apps.observe(this, SearchCallback(this, 3))
        viewModel.keywords.observe(this, SearchCallback(this, 4))
    }

    /**
     * Inflates a new placeholder on each call, using searchRoot for layout params without
     * attaching it. If both flags are true, the error block runs second and wins; with neither
     * flag, the layout's own visibilities stay.
     */
    fun createEmptyView(loading: Boolean = false, error: Boolean = false): View {
        val view = LayoutInflater.from(this).inflate(
                R.layout.search_adapter_empty_view, binding.searchRoot, false)
        val mEmptyView = view.findViewById<TextView>(R.id.tv_empty)
        val mProgressBar = view.findViewById<ProgressBar>(R.id.progress)
        val mErrorView = view.findViewById<RelativeLayout>(R.id.error_view)
        if (loading) {
            mEmptyView.visibility = View.GONE
            mProgressBar.visibility = View.VISIBLE
            mErrorView.visibility = View.GONE
        }
        if (error) {
            mEmptyView.visibility = View.GONE
            mProgressBar.visibility = View.GONE
            mErrorView.visibility = View.VISIBLE
        }
        return view
    }

    override fun initView() {
        mController = binding.searchRoot
        mSuccessView = binding.rvSearchResult
        binding.rvSearchResult.run {
            // Keeps up to 200 off-screen item views, and a private pool holds up to 10 recycled
            // views of view type DEFAULT_VALUE (0).
            setItemViewCacheSize(200)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            val pool = RecyclerView.RecycledViewPool().apply { setMaxRecycledViews(DEFAULT_VALUE, 10) }
            setRecycledViewPool(pool)
            // The grid has three columns.
            layoutManager = GridLayoutManager(this@SearchActivity, 3)
            adapter = resultAdapter
            addItemDecoration(SpacingItemDecoration(20, 20, 0))
        }
        binding.searchRecordList.run {
            layoutManager = FlowLayoutManager(false)
            adapter = recordAdapter
            addItemDecoration(SpacingItemDecoration(20, 10, 0))
        }

        // Indices 0, 1 and 2 tell the back button, search button and delete-history icon apart
        // inside SearchClickListener.
        binding.searchBack.setOnClickListener(SearchClickListener(this, 0))

        binding.btnSearch.setOnClickListener(SearchClickListener(this, 1))

        binding.ivDeleteSearchRecord.setOnClickListener(SearchClickListener(this, 2))

        resultAdapter.setOnItemClickListener(SearchCallback(this, 0))

        recordAdapter.setOnItemClickListener(SearchCallback(this, 1))

        // The activity itself is both watcher and editor listener, so onDestroy removes both
        // registrations.
        binding.searchEditText.addTextChangedListener(this)
        binding.searchEditText.setOnEditorActionListener(this)

    }

    override fun loadData() {
        viewModel.run {
            // Errors from the ad fetch go to IgnoreErrorHandler, and the history read is launched
            // without an explicit handler.
            ViewModelLauncher.launch(this, GetSearchAdContinuation(this, null), IgnoreErrorHandler)
            ViewModelLauncher.launch(this, ReadSearchHistoriesContinuation(this, null))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.searchEditText.removeTextChangedListener(this)
        binding.searchEditText.setOnEditorActionListener(null)
    }

    /**
     * Only IME_ACTION_SEARCH is consumed, returning true even for empty text after the toast.
     * Other actions return false so the default editor handling still runs.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (v.text.run {
                        if (TextUtils.isEmpty(this)) {
                            ToastHelper.showToastById(R.string.search_terms_empty_tips)
                            return@run false
                        }
                        return@run true
                    }) {
                search(v.text.toString())
            }
            return true
        }
        return false
    }

    fun search(keyword: String) {
        // A null ConnectivityManager, or no network in the CONNECTED state, shows the error
        // placeholder and returns without searching.
        with(QuameDexPlayApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?) {
            if (this?.allNetworkInfo?.any { it.state == NetworkInfo.State.CONNECTED } != true) {
                resultAdapter.setEmptyView(createEmptyView(error = true))
                return
            }
        }
        // The loading placeholder is set before the coroutine starts. Failures go to
        // SearchFailureHandler, which is given the view model.
        resultAdapter.setEmptyView(createEmptyView(loading = true))
        viewModel.run {
            ViewModelLauncher.launch(this, SearchAppContinuation(this, keyword, null),
                    SearchFailureHandler(this))
        }
    }

    /**
     * Hides the history list, ad view, delete icon, history heading and divider so that only the
     * result grid shows.
     */
    fun showResultView() {
        binding.rvSearchResult.isVisible = true
        binding.searchRecordList.isVisible = false
        binding.searchAdView.isVisible = false
        binding.ivDeleteSearchRecord.isVisible = false
        binding.tvHistory.isVisible = false
        binding.line.isVisible = false
    }

    /**
     * Only empty text switches back to the history layout. Typing alone never shows the results;
     * that happens through showResultView.
     */
    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(s)) {
            binding.rvSearchResult.isVisible = false
            binding.searchRecordList.isVisible = true
            binding.searchAdView.isVisible = true
            binding.ivDeleteSearchRecord.isVisible = true
            binding.tvHistory.isVisible = true
            binding.line.isVisible = true
        }
    }

    /**
     * Left empty because TextWatcher requires it; only afterTextChanged reacts to edits.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    companion object {
        /**
         * Used as the view type whose recycled-view limit is set in initView.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Opens the search screen (the main screen's search button).
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }
}
