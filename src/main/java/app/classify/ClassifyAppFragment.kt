/*
 * Shows the light apps of one type code in a five-column grid that loads more results as the user
 * scrolls. initData reads the type code and subscribes a ClassifyAppListener to the view model's
 * page LiveData. loadData and the listener's onLoadMore both launch GetLightAppCoroutine, the
 * first with null and the second with true. isLoadingMore is the state shared with the listener:
 * it decides whether an arriving page replaces the list or is appended to it.
 */
package app.classify

import app.classify.adapter.LightAppAdapter
import com.auto.market.databinding.FragmentClassifyAppBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auto.market.module.classify.viewmodel.ClassifyAppViewModel
import launcher.launch
import app.ui.misc.LoadMoreViewProvider
import app.util.SpacingItemDecoration
import app.classify.viewmodel.GetLightAppCoroutine
import app.classify.viewmodel.LightAppErrorHandler

class ClassifyAppFragment : ListBaseFragment<FragmentClassifyAppBinding, ClassifyAppViewModel>() {

    companion object {

        internal const val DEFAULT_ID = 0

    }

    val adapter by lazy { LightAppAdapter(data = mutableListOf()) }

    var typeCode: String? = null
    /**
     * The listener sets this before requesting a next page; loadData clears it, and so does a
     * non-empty page when it arrives. onChanged reads it to choose between replacing and
     * appending.
     */
    var isLoadingMore = false

    override fun initData() {
        // Stays null when the arguments lack type_code, and then neither loadData nor onLoadMore
        // requests anything.
        typeCode = arguments?.getString("type_code")
        viewModel.lightPageLiveData.observe(
            viewLifecycleOwner,
            ClassifyAppListener(this, 0)
        )
    }

    override fun initView() {

        mSuccessView = binding.classifyAppRv
        mController = binding.controlView

        binding.classifyAppRv.apply {
            setItemViewCacheSize(200)

            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            setRecycledViewPool(RecyclerView.RecycledViewPool().apply {
                setMaxRecycledViews(0, 10)
            })
            adapter = this@ClassifyAppFragment.adapter
            layoutManager = GridLayoutManager(context, 5)
            // Mode LINEAR_HORIZONTAL with spacing 20 and 0 puts a 20-pixel gap below each item and
            // no gap on the start side.
            addItemDecoration(SpacingItemDecoration(20, 0, SpacingItemDecoration.LINEAR_HORIZONTAL))
        }

        adapter.setOnItemClickListener(ClassifyAppListener(this, 1))
        adapter.loadMoreModule.run {
            loadMoreView = LoadMoreViewProvider()
            isEnableLoadMore = true
            // This instance's onLoadMore() requests the next page with the current typeCode.
            setOnLoadMoreListener(ClassifyAppListener(this@ClassifyAppFragment, 2))
            isEnableLoadMore = true
        }
    }

    override fun loadData() {
        // Cleared so the coming response replaces the current items rather than being appended.
        isLoadingMore = false
        typeCode?.let {
            launch(viewModel, GetLightAppCoroutine(null, viewModel, it), LightAppErrorHandler(viewModel))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
