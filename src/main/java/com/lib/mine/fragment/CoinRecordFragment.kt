package com.lib.mine.fragment

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lib.common.component.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.TimeUtils
import com.lib.mine.R
import app.ui.binding3.MineFragmentBinding
import com.lib.mine.viewmodel.UserCoinViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoinRecordFragment : BaseFragment(R.layout.fragment_coin_record) {

    companion object {

    }

    val binding by viewBinding<MineFragmentBinding>(CreateMethod.BIND)
    /**
     * Shared with the host activity, so record state outlives this fragment's view.
     */
    val viewModel by activityViewModels<UserCoinViewModel>()


    override fun initData() {
        // Loads are handed the refresh layout so the view model can end the refresh or load-more
        // state itself.
        viewModel.loadCoinRecords(binding.refreshLayout)
        lifecycleScope.launch(Dispatchers.Main) {
            // Keep collecting the records while the fragment is at least CREATED
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.records.collect {
                }
            }
        }
    }

    override fun initView() {
        binding.apply {
            this.viewModel = this@CoinRecordFragment.viewModel
            // Uses the view lifecycle so bound observers stop when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            // Pull to refresh reloads the first page and pulling up loads the next one; the view
            // model reads which from the layout's state.
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    this@CoinRecordFragment.viewModel.loadCoinRecords(refreshLayout)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    this@CoinRecordFragment.viewModel.loadCoinRecords(refreshLayout)
                }
            })
            // The title starts as today's date in yyyy-MM-dd, the same text later passed to the
            // date dialog as its initial value.
            titleText.text = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            titleText.setOnClickListener {
                UserCoinDateSelectDialog.show(this@CoinRecordFragment, titleText.text.toString()) {
                    lifecycleScope.launch {
                        titleText.text = it
                        // The picked date is shown first, then emitted to queryRecordDate; emit
                        // suspends, so it runs in lifecycleScope.
                        this@CoinRecordFragment.viewModel.queryRecordDate.emit(it)
                    }
                }
            }
        }
    }

}
