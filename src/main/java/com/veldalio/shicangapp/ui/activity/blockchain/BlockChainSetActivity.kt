/*
 * Shows a screen where the user picks one of four block-chain count options from a list, starting
 * with the option that matches a count passed in the intent. Tapping a row sends that row's type
 * string to the view model, moves the single checked flag to that row and redraws the list. The
 * view model's LiveData drives the page state. On success the page shows a toast and posts a
 * refresh event on EventBus. On failure it checks the login status and shows a failure toast.
 * initPage marks the default row before the list is set up, so the adapter receives entries that
 * already carry a checked flag.
 */
package com.veldalio.shicangapp.ui.activity.blockchain

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BlockChainSetBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.adapter.blockchain.BlockChainSetAdapter
import com.veldalio.shicangapp.entity.blockchain.BlockChainInfoEntity
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.login.LoginStatusUtils
import com.veldalio.shicangapp.view.base.CommonErrorLayout
import com.veldalio.shicangapp.viewmodel.blockchain.BlockChainViewModel
import event.BlockChainRefreshEvent
import org.greenrobot.eventbus.EventBus

class BlockChainSetActivity : BaseActivity() {
    private lateinit var mViewBinding: BlockChainSetBinding


    /**
     * Fixed order: none, high, mid, low. Each entry pairs the count compared with the intent extra
     * and the type string sent to the server. Entry 0 is the fallback selection.
     */
    private val entries: List<BlockChainInfoEntity> by lazy {
        arrayListOf(
            BlockChainInfoEntity(NO_COUNT, NO_COUNT_BLOCK_TYPE),
            BlockChainInfoEntity(HIGH_FREQUENCY_COUNT, HIGH_FREQUENCY_TYPE),
            BlockChainInfoEntity(MID_FREQUENCY_COUNT, MID_FREQUENCY_TYPE),
            BlockChainInfoEntity(LOW_FREQUENCY_COUNT, LOW_FREQUENCY_TYPE)
        )
    }

    private val adapter by lazy {
        BlockChainSetAdapter()
    }

    private val  viewModel by lazy {
        ViewModelProviders.of(this).get(BlockChainViewModel::class.java)
    }

    /**
     * Replaced in selectDefaultCount with the intent extra. For example, an extra of 100 checks
     * the mid-frequency entry.
     */
    private var defaultCount = NO_COUNT

    override fun inflateContentView(): View {
        mViewBinding = BlockChainSetBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getErrorLayoutView(): CommonErrorLayout {
        return mViewBinding.errorLayout
    }

    override fun getContentContainer(): View {
        return mViewBinding.container
    }

    override fun initPage() {
        selectDefaultCount()
        initRecyclerView()
        bindClickListeners()
        observeResponses()
    }

    private fun selectDefaultCount() {
        var isFindDefault = false
        with(entries) {
            // A missing extra yields NO_COUNT, which matches entry 0. An unmatched value such as
            // 42 matches nothing and falls through to the fallback below.
            intent?.let { defaultCount = it.getIntExtra(DEFAULT_COUNT_KEY, NO_COUNT) }
            forEach {
                if (it.count == defaultCount) {
                    it.checked = true
                    isFindDefault = true
                }
            }
            // No entry matches the passed count: fall back to the first one
            if (!isFindDefault) {
                this[0].checked = true
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindClickListeners() {
        mViewBinding.ivBack.setOnClickListener(::handleBackClick)
        adapter.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }
    }

    private fun handleBackClick(clickView: View) {
        finish()
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter position indexes entries directly, which works only because the adapter was
        // given this same list in this order. A null type skips the request, but the checked mark
        // still moves.
        entries[position].type?.let { viewModel.setBlockChainCount(it) }
        // Clearing every flag before setting one keeps exactly one row checked.
        clearCheckedStates()
        entries[position].checked = true
        // A full refresh is used because two rows change: the old selection and the new one.
        this.adapter.notifyDataSetChanged()
    }

    private fun observeResponses() {
        viewModel.blockChainInfoLiveData.observe(this){
            handleResponse(it)
        }
    }

    private fun handleResponse(response: HttpResponse<*>) {
        when(response) {
            is HttpLoading -> {
                showLoading()
            }
            is HttpSuccess -> {
                showContent {
                    ToastUtils().showShortText(ResourceUtils.getString(R.string.shicang_block_chain_address_set_record_success))
                    EventBus.getDefault().post(BlockChainRefreshEvent())
                }
            }
            is HttpError -> {
                // The login status is checked before the content is restored, so an auth-related
                // error is handled first.
                LoginStatusUtils.checkLoginStatus(this, response)
                showContent {
                    ToastUtils().showShortText(ResourceUtils.getString(R.string.shicang_block_chain_address_set_record_failed))
                }
            }
        }
    }

    private fun initRecyclerView() {
        with(mViewBinding.rvBlockChain) {
            adapter = this@BlockChainSetActivity.adapter
            layoutManager = LinearLayoutManager(this@BlockChainSetActivity, LinearLayoutManager.VERTICAL, false)
        }

        // The adapter gets the entries after selectDefaultCount has run, so the preselected row is
        // drawn checked on first display.
        adapter.setNewData(entries)
    }


    private fun clearCheckedStates() {
        entries.forEach {
            it.checked = false
        }
    }

    companion object {
        /**
         * Intent key read by selectDefaultCount. Callers use it to pass the current count.
         */
        const val DEFAULT_COUNT_KEY = "INTENT_KEY_DEFAULT_COUNT"
        private const val HIGH_FREQUENCY_TYPE = "2"
        private const val MID_FREQUENCY_TYPE = "1"
        private const val LOW_FREQUENCY_TYPE = "0"
        private const val NO_COUNT_BLOCK_TYPE = "-1"

        const val NO_COUNT = -1
        private const val LOW_FREQUENCY_COUNT = 10
        private const val MID_FREQUENCY_COUNT = 100
        private const val HIGH_FREQUENCY_COUNT = 500
    }
}
