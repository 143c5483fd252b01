/*
 * Shows the list of subjects as a three-column image grid. Loading goes through ViewModelLauncher
 * with a coroutine and an error handler bound to the same view model. Results arrive through the
 * view model's appListData, and SubjectItemClickListener both consumes them and handles taps.
 * BaseFragment calls initView, initData and loadData. The adapter must be attached in initView
 * before data is set on it.
 */
package app.subject

import androidx.recyclerview.widget.GridLayoutManager
import app.subject.adapter.SubjectAdapter
import app.util.SpacingItemDecoration
import com.auto.market.base.BaseFragment
import com.auto.market.databinding.FragmentSubjectBinding
import com.auto.market.module.subject.viewmodel.SubjectViewModel
import launcher.ViewModelLauncher
import subject.viewmodel.SpecialTopicListCoroutine
import subject.viewmodel.SpecialTopicListErrorHandler

/**
 * 专题列表页
 */
class SubjectFragment : BaseFragment<FragmentSubjectBinding, SubjectViewModel>() {

    /** The view model comes from the Hilt graph of the hosting activity (it needs the repository). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)


    /**
     * Lazily created and shared by the click listener and the observer, which replace its rows.
     */
    val adapter: SubjectAdapter by lazy { SubjectAdapter(null) }

    override fun initData() {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        viewModel.appListData.observe(viewLifecycleOwner, SubjectItemClickListener(this, 1))
    }

    /**
     * mSuccessView and mController give BaseFragment the content view and root to switch between
     * for loading and error states.
     */
    override fun initView() {
        mSuccessView = binding.subjectRv
        mController = binding.subjectRoot
        val recyclerView = binding.subjectRv
        recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 3)
        recyclerView.adapter = adapter
        // Adds spacing between grid cells, using the given pixel values.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(40, 20)
        )
        adapter.setOnItemClickListener(SubjectItemClickListener(this, 0))
    }

    override fun loadData() {
        // Starts the topic-list request. The outcome reaches the grid only through appListData.
        ViewModelLauncher.launch(
            viewModel, SpecialTopicListCoroutine(viewModel), SpecialTopicListErrorHandler(viewModel)
        )
    }
}
