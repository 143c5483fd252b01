/*
 * Shows the classification tabs as a vertical list with 20-pixel spacing and loads them through
 * the view model. initData reads classify_type and subscribes a ClassifyTabListener to
 * functionsLiveData, and the list's item clicks go to a second ClassifyTabListener. functionList
 * and selectedPosition are public fields that nothing in this file reads or writes.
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

class ClassifyLeftFragment : ClassifyBaseFragment<FragmentClassifyBinding, LeftFunctionViewModel>() {

    companion object {

        internal const val DEFAULT_ID = 0

    }

    val adapter by lazy { FunctionAdapter(data = null) }

    @JvmField var functionList: MutableList<LeftFunctionData>? = null
    @JvmField var selectedPosition: Int = 0
    var classifyType: String? = null

    override fun initData() {
        classifyType = arguments?.getString("classify_type")
        viewModel.functionsLiveData.observe(
            viewLifecycleOwner,
            ClassifyTabListener(this, 1)
        )
    }

    override fun initView() {
        mController = binding.controlView
        mSuccessView = binding.successView
        isAutoUpdateData = false

        // Row 0 starts highlighted, matching the initial selectedPosition of 0.
        adapter.setSelectedPosition(0)
        binding.classifyRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ClassifyLeftFragment.adapter
            addItemDecoration(SpacingItemDecoration(20))
        }
        adapter.setOnItemClickListener(ClassifyTabListener(this, 0))
    }

    override fun loadData() {
        // Without classify_type nothing is requested. When it is present its value is not passed
        // on, and the request always asks for the "app" type list.
        classifyType ?: return
        launch(viewModel, GetClassifyTypeInfoListCoroutine(viewModel, "app"), ClassifyTypeErrorHandler(viewModel))
    }

}
