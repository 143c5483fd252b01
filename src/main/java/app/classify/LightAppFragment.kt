/*
 * Shows the light-app classification tabs in a vertical list with 20-pixel spacing, on a
 * DetailBaseFragment. initData subscribes a DetailTabListener to functionsLiveData, and item
 * clicks go to a second DetailTabListener. functionList and selectedPosition are public fields
 * that nothing in this file touches.
 */
package app.classify

import app.classify.adapter.FunctionAdapter
import com.auto.market.databinding.FragmentClassifyBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.auto.market.bean.LeftFunctionData
import com.auto.market.module.classify.viewmodel.LeftFunctionViewModel
import launcher.launch
import app.util.SpacingItemDecoration
import app.classify.viewmodel.ClassifyTypeErrorHandler
import app.classify.viewmodel.GetClassifyTypeInfoListCoroutine

class LightAppFragment : DetailBaseFragment<FragmentClassifyBinding, LeftFunctionViewModel>() {

    companion object {

        internal const val DEFAULT_ID = 0

    }

    val adapter by lazy { FunctionAdapter(data = null) }

    @JvmField var functionList: MutableList<LeftFunctionData>? = null
    @JvmField var selectedPosition: Int = 0

    override fun initData() {
        viewModel.functionsLiveData.observe(
            viewLifecycleOwner,
            DetailTabListener(this, 0)
        )
    }

    override fun initView() {
        mController = binding.controlView
        mSuccessView = binding.successView
        isAutoUpdateData = false

        // The first row starts selected, matching selectedPosition 0.
        adapter.setSelectedPosition(0)
        binding.classifyRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LightAppFragment.adapter
            addItemDecoration(SpacingItemDecoration(20))
        }

        adapter.setOnItemClickListener(DetailTabListener(this, 1))
    }

    override fun loadData() {
        // Requests the "light" type list on every load with no argument check, unlike
        // ClassifyLeftFragment, which needs classify_type first.
        launch(viewModel, GetClassifyTypeInfoListCoroutine(viewModel, "light"), ClassifyTypeErrorHandler(viewModel))
    }

}
