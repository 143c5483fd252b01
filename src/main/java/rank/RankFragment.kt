package rank

import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ActionRouter
import app.rank.RankListAdapter
import app.rank.list.RankInfoListLoader
import app.rank.list.RankLoadFailureHandler
import com.auto.market.base.BaseFragment
import com.auto.market.databinding.FragmentRankBinding
import com.auto.market.module.rank.viewmodel.RankViewModel
import launcher.ViewModelLauncher

/**
 * The rank tab (navigation code 100001): every rank list of ranking/getRankingInfoList
 * (ranking/list when domestic) as a card with its apps. RankInfoListLoader publishes the result on
 * RankViewModel.ranks; ActionRouter (kind 6) hands the non-empty lists, in RankComparator order,
 * to rankAdapter, or shows the error view. A thrown failure goes to RankLoadFailureHandler.
 */
class RankFragment : BaseFragment<FragmentRankBinding, RankViewModel>() {

    /** The view model comes from the Hilt graph of the hosting activity (it needs the repository). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)


    var rankAdapter: RankListAdapter? = null

    override fun initView() {
        mController = binding.rankRoot
        mSuccessView = binding.rankRv
        rankAdapter = RankListAdapter(mutableListOf())
        binding.rankRv.layoutManager = LinearLayoutManager(context)
        binding.rankRv.adapter = rankAdapter
    }

    override fun initData() {
        viewModel.ranks.observe(viewLifecycleOwner, ActionRouter(this))
    }

    override fun loadData() {
        val viewModel = viewModel
        ViewModelLauncher.launch(viewModel, { RankInfoListLoader(viewModel).load() }, RankLoadFailureHandler(viewModel))
    }
}
