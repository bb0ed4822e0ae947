/*
 * Screen showing the user's chain address and a summary of block-chain info, both fetched through
 * BlockChainViewModel. initPage registers for EventBus refresh events, requests both responses,
 * binds clicks and re-attaches the LiveData observers. Retry, the refresh event and new intents
 * all call refreshData, which fires both requests again. The observers store the loaded info and
 * address text in fields that onClick later reads, so those clicks do nothing until the matching
 * response has arrived.
 */
package com.veldalio.shicangapp.ui.activity.blockchain

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.BlockChainAddressBinding
import event.BlockChainRefreshEvent
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.ClipboardUtils
import com.veldalio.shicangapp.base.common.showToastRes
import com.veldalio.shicangapp.entity.blockchain.BlockChainInfoEntity
import com.veldalio.shicangapp.entity.mine.MineChainAdddressResponseEntity
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.login.LoginStatusUtils
import com.veldalio.shicangapp.view.base.CommonErrorLayout
import com.veldalio.shicangapp.viewmodel.blockchain.BlockChainViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlockChainAddressActivity : BaseActivity(), View.OnClickListener {

    /**
     * The provider is only asked on first use, which comes after the activity exists.
     */
    private val viewModel: BlockChainViewModel by lazy {
        ViewModelProvider(this).get(BlockChainViewModel::class.java)
    }

    private lateinit var mViewBinding: BlockChainAddressBinding
    /**
     * This field is set by showChainInfo, including to null. onClick reads it for the count passed
     * to the settings screen.
     */
    private var blockChainInfo: BlockChainInfoEntity? = null
    private var addressText: String? = null

    override fun inflateContentView(): View {
        return BlockChainAddressBinding.inflate(
            layoutInflater
        ).apply { mViewBinding = this }.root
    }

    override fun getContentContainer(): View = mViewBinding.container

    override fun getErrorLayoutView(): CommonErrorLayout = mViewBinding.errorLayout

    /**
     * Returning true makes BaseActivity show the loading state before initPage sends the first
     * requests.
     */
    override fun shouldShowLoadingOnCreate(): Boolean = true

    /**
     * Runs on create and again from onNewIntent; a new intent reloads the data, while the
     * registration and the observers stay single.
     */
    override fun initPage() {
        registerAndLoad()
        bindClickListeners()
        observeResponses()
    }

    override fun onRetry() {
        refreshData()
    }

    /**
     * The icon is drawn over an added trailing space, so it appears after the text. For the
     * address "abc", the text is "abc " and the span covers index 3 to 4.
     */
    private fun showAddress(entity: MineChainAdddressResponseEntity?) {
        entity?.let {
            // 创建 ImageSpan
            val imageSpan = ImageSpan(this, R.drawable.ic_block_chain_address)

            // 要显示的文本
            addressText = it.address
            var text = "$addressText "

            // 创建 SpannableString
            val spannableString = SpannableString(text)

            // 将 ImageSpan 设置到末尾的空格上
            spannableString.setSpan(imageSpan, text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置 TextView 的文本
            mViewBinding.tvBlockChainAddress.text = spannableString
        }
    }

    private fun showChainInfo(entity: BlockChainInfoEntity?) {
        blockChainInfo = entity
        entity?.let {
            // Only a non-null count updates the label. A count of 3 gives the recent-records text
            // with "3", COUNT_TYPE_UNSET gives the to-set text, and any other value that is not
            // positive gives the show-all text.
            val count = it.count?.toInt()
            count?.let {
                if (count > 0) {
                    mViewBinding.tvShowCount.text =
                        ResourceUtils.getString(
                            R.string.shicang_block_chain_address_recent,
                            count.toString()
                        )
                } else {
                    if (count == BlockChainInfoEntity.COUNT_TYPE_UNSET)
                        mViewBinding.tvShowCount.text =
                            ResourceUtils.getString(R.string.shicang_block_chain_address_to_set)
                    else
                        mViewBinding.tvShowCount.text =
                            ResourceUtils.getString(R.string.shicang_block_chain_address_all)
                }
            }
        }
    }

    private fun registerAndLoad() {
        // Paired with the unregister in onDestroy. EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        refreshData()
    }

    private fun bindClickListeners() {
        mViewBinding.ivBack.setOnClickListener(this)
        mViewBinding.tvShowCount.setOnClickListener(this)
        mViewBinding.tvBlockChainAddress.setOnClickListener(this)
    }

    private fun observeResponses() {
        // Both observers drive the same error layout, so whichever response settles last decides
        // between content and error. Observers of an earlier initPage go first, or each response
        // would be handled once more per new intent.
        viewModel.blockChainInfoLiveData.removeObservers(this)
        viewModel.chainAddressLiveData.removeObservers(this)
        // Only this observer reacts to HttpLoading; the address observer ignores every state other
        // than success and error.
        viewModel.blockChainInfoLiveData.observe(this, Observer { response ->
            when (response) {
                is HttpLoading -> showLoading()
                is HttpSuccess -> {
                    showContent {
                        showChainInfo(response.body.data)
                    }
                }
                is HttpError -> {
                    // The failed response goes to LoginStatusUtils.checkLoginStatus before the
                    // screen switches to the error state and its toast.
                    LoginStatusUtils.checkLoginStatus(this, response)
                    showError {
                        ToastUtils().showShortText(ResourceUtils.getString(R.string.shicang_block_chain_address_get_data_failed))
                    }
                }
            }
        })
        viewModel.chainAddressLiveData.observe(this, Observer { response ->
            when (response) {
                is HttpSuccess -> {
                    showContent {
                        showAddress(response.body.data)
                    }
                }
                is HttpError -> {
                    LoginStatusUtils.checkLoginStatus(this, response)
                    showError {
                        ToastUtils().showShortText(ResourceUtils.getString(R.string.shicang_block_chain_address_get_data_failed))
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Both requests fire without waiting on each other, and their results arrive independently
     * through the observers.
     */
    private fun refreshData() {
        viewModel.getBlockChainInfo()
        viewModel.getChainAddress()
    }

    override fun onClick(view: View?) {
        when (view) {
            mViewBinding.ivBack -> {
                finish()
            }
            mViewBinding.tvShowCount -> {
                // Nothing happens until the info response has set a count, which is passed to the
                // settings screen as an Int.
                blockChainInfo?.count?.let { PageJumpUtil.jumpToBlockChainSetActivity(this, it.toInt()) }
            }
            mViewBinding.tvBlockChainAddress -> {
                addressText?.let {
                    // Only an address that is already shown can be copied. The success toast comes
                    // from the clipboard helper's callback.
                    ClipboardUtils.copyToClipboard(this, it) {
                        showToastRes(this, R.string.shicang_copy_success_tip)
                    }
                }
            }
            else -> {}
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This undoes the registration made in registerAndLoad, which first runs from initPage in
        // onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Events are delivered on the main thread, so the reload and the UI updates it triggers start
     * there. Any posted BlockChainRefreshEvent reloads both responses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBlockChainDataEvent(event: BlockChainRefreshEvent) {
        refreshData()
    }
}
