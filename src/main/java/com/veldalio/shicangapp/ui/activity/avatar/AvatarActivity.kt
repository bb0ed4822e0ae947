/*
 * Lets the user pick an avatar and an avatar frame, preview the pick, and save it to the server.
 * On start and on retry it asks two view models for the avatar list, the frame list and the user's
 * collection purchases, and LiveData observers pass each result to a handler that fills the two
 * pagers or refreshes the lock on the frame tab. Item picks come back from the pager fragments as
 * EventBus events. The activity clears the checked flags, marks the picked id, stores its id, type
 * and url, shows the preview, and posts a refresh event for the fragments. The commit button sends
 * an update request for the visible tab, and on success the result is written to UserInfoPref and
 * broadcast. initViews must run before any list response arrives, because the handlers use the
 * pager adapters it creates.
 */
package com.veldalio.shicangapp.ui.activity.avatar

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import app.avatar.AvatarPagerAdapter
import app.databinding.ActivityPhotoSelectBinding
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.PhoneMasker
import com.veldalio.shicangapp.base.common.showToastRes
import com.veldalio.shicangapp.base.common.showToastText
import com.veldalio.shicangapp.entity.feedback.CollectionListResponseEntity
import com.veldalio.shicangapp.entity.mine.AvatarPublicEntity
import com.veldalio.shicangapp.entity.mine.AvatarResponseEntity
import com.veldalio.shicangapp.entity.mine.CollectionListRequestEntity
import com.veldalio.shicangapp.entity.mine.UpdateAvatarRequestEntity
import com.veldalio.shicangapp.event.avatar.AvatarOrFrameUpdateEvent
import com.veldalio.shicangapp.event.avatar.ClickAvatarItemEvent
import com.veldalio.shicangapp.event.avatar.NotifyAvatarListChangedEvent
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpLoading
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.network.entity.HttpEntity
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.MyAppGlideModule
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.avatar.AvatarIndicatorUtils
import com.veldalio.shicangapp.utils.avatar.ViewPagerUtils
import com.veldalio.shicangapp.utils.collection.CollectionUtil
import com.veldalio.shicangapp.utils.login.LoginStatusUtils
import com.veldalio.shicangapp.utils.tracker.TrackerHelper
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.view.base.CommonErrorLayout
import com.veldalio.shicangapp.viewmodel.avatar.AvatarViewModel
import com.veldalio.shicangapp.viewmodel.mine.MineViewModel
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 头像页面
 */
class AvatarActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Intent extra read by initPageFromIntent that holds PAGE_TYPE_AVATAR or PAGE_TYPE_FRAME;
         * a missing extra or a null intent falls back to 0, the avatar tab.
         */
        const val DEFAULT_PAGE_KEY = "INTENT_KEY_DEFAULT_PAGE"

        /**
         * 头像
         */
        const val PAGE_TYPE_AVATAR = 0
        /**
         * 头像框
         */
        const val PAGE_TYPE_FRAME = 1
        /**
         * Passed as the position offset to the indicators' onPageScrolled, so the indicator rests
         * exactly on the chosen tab rather than between two tabs.
         */
        const val POSITION_OFFSET = 0f
        const val DEFAULT_PAGE_INDEX = 0
        // 默认的头像id / 头像框id
        private var DEFAULT_ID = "1"
        // 默认的头像类型 / 头像框类型
        private var DEFAULT_TYPE = "1"
    }

    /**
     * Set in inflateContentView; getContentContainer and getErrorLayoutView read it, so they must
     * not run before inflation.
     */
    private lateinit var mViewBinding: ActivityPhotoSelectBinding

    /**
     * Created in initPagerAdapters, which runs before any list response can reach
     * updateAvatarList; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var mAvatarPagerAdapter: AvatarPagerAdapter

    private lateinit var mFramePagerAdapter: AvatarPagerAdapter

    /**
     * Tracks the tab currently shown, not only the starting one: showPage overwrites it, and
     * confirmSelection and updateBuyCollectionVisibility read it.
     */
    private var mDefaultPage = DEFAULT_PAGE_INDEX

    /**
     * Set to true when a checked item is found in either list, whether from server data or from a
     * click, and it is never set back to false in this class. While it is false, the commit button
     * only shows a tip.
     */
    private var hasCheckedItem: Boolean = false

    // 选取的头像url
    private var avatarUrl: String? = null

    // 头像id
    private var avatarId: String = DEFAULT_ID

    // 头像类型
    private var avatarType: String = DEFAULT_TYPE

    // 头像边框url
    private var frameUrl: String? = null

    // 头像边框类型
    private var frameType: String = DEFAULT_TYPE

    // 头像边框id
    private var frameId: String = DEFAULT_ID

    override fun inflateContentView(): View {
        mViewBinding = ActivityPhotoSelectBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getContentContainer(): View = mViewBinding.container

    override fun getErrorLayoutView(): CommonErrorLayout = mViewBinding.errorLayout

    /**
     * Fetched lazily on first use; ViewModelProviders returns the same instance for this activity
     * across configuration changes.
     */
    private val avatarViewModel by lazy {
        ViewModelProviders.of(this).get(AvatarViewModel::class.java)
    }

    // 收藏相关的
    private val mineViewModel by lazy {
        ViewModelProviders.of(this).get(MineViewModel::class.java)
    }

    /**
     * Each call sends all three requests again. The avatar and frame lists share one LiveData, so
     * both answers pass through onAvatarResponse.
     */
    override fun onRetry() {
        super.onRetry()
        // 头像
        avatarViewModel.getAvatarData(AvatarResponseEntity.TYPE_AVATAR)
        // 头像框
        avatarViewModel.getAvatarData(AvatarResponseEntity.TYPE_FRAME)
        // 是否购买了专辑
        mineViewModel.getCollectionData(CollectionListRequestEntity())
    }

    /**
     * Views and adapters are created first, then the intent triggers the requests, then the
     * observers attach; LiveData still delivers a value that was set before observe was called.
     */
    override fun initPage() {
        initViews()
        initPageFromIntent()
        setClickListeners()
        observeViewModels()
    }

    private fun initViews() {
        showCurrentImages()
        setTitleText()
        setupTypeIndicator()
        initPagerAdapters()
        bindIndicatorsToPagers()
    }

    private fun initPagerAdapters() {
        // Two separate instances of the same adapter, so the avatar and frame lists page and
        // scroll independently.
        mAvatarPagerAdapter = AvatarPagerAdapter(this)
        mViewBinding.viewpagerAvatar.adapter = mAvatarPagerAdapter

        mFramePagerAdapter = AvatarPagerAdapter(this)
        mViewBinding.viewpagerFrame.adapter = mFramePagerAdapter
    }

    private fun bindIndicatorsToPagers() {
        ViewPagerUtils.bindViewPager2(mViewBinding.indicatorAvatarCategory, mViewBinding.viewpagerAvatar)
        ViewPagerUtils.bindViewPager2(mViewBinding.indicatorFrameCategory, mViewBinding.viewpagerFrame)
    }

    private fun initPageFromIntent() {
        // Registered before onRetry() so item click events from the pager fragments are received.
        // onDestroy unregisters it.
        // initPage runs again for a new intent, and EventBus throws if a subscriber registers twice
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // For example, an extra of 1 opens the frame tab, and a missing extra or null intent gives
        // 0, the avatar tab.
        mDefaultPage = intent?.getIntExtra(DEFAULT_PAGE_KEY, 0) ?: 0
        // Runs before showPage, so the frame tab first reads the stored purchase flag;
        // onCollectionResponse corrects it later.
        onRetry()
        showPage(mDefaultPage)
    }

    private fun setClickListeners() {
        mViewBinding.ivBack.setOnClickListener(this)
        mViewBinding.tvMineCommit.setOnClickListener(this)
        mViewBinding.tvLockFrame.setOnClickListener(this)
    }

    /**
     * 观察者模型
     */
    private fun observeViewModels() {
        // 观察收藏数据结果
        mineViewModel.collectionLiveData.observe(this){
            onCollectionResponse(this,it)
        }
        // 监听头像列表数据
        avatarViewModel.avatarListLiveData.observe(this) {
            onAvatarResponse(this,it)
        }
        // 监听头像更新结果
        avatarViewModel.updateAvatarResult.observe(this) {
            onAvatarUpdateResponse(this,it)
        }
        // 监听头像框更新结果
        avatarViewModel.updateFrameResult.observe(this) {
            onFrameUpdateResponse(this,it)
        }
    }


    private fun setupTypeIndicator() {
        // The title order matters: index 0 is the avatar title and index 1 the frame title,
        // matching PAGE_TYPE_AVATAR and PAGE_TYPE_FRAME, because the click position goes straight
        // to showPage.
        val typeIndicatorTitles = arrayOf(
            ResourceUtils.getString(R.string.select_photo_indicator_avatar_index),
            ResourceUtils.getString(R.string.select_photo_indicator_frame_index),
        )
        val commonNavigator = AvatarIndicatorUtils.buildTypeIndicatorNavigator(this, typeIndicatorTitles) { position ->
            showPage(position)
        }
        mViewBinding.indicatorAvatarType.navigator = commonNavigator
    }

    private fun setTitleText() {
        // The phone number stored in UserInfoPref is masked before it is placed into the name
        // format string.
        val userName = String.format(getString(R.string.shicang_mine_collect_name), PhoneMasker.maskPhone(UserInfoPref.phoneNum))
        mViewBinding.tvUseName.text = userName
    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBinding.ivBack -> finish()
            mViewBinding.tvMineCommit -> {
                confirmSelection()
            }
            mViewBinding.tvLockFrame -> {
                PageJumpUtil.jumpToMainActivity(this, true)
            }
        }
    }

    private fun showCurrentImages() {
        loadAvatarImage(AvatarResponseEntity.TYPE_AVATAR, UserInfoPref.avatarUrl)
        loadAvatarImage(AvatarResponseEntity.TYPE_FRAME, UserInfoPref.frameUrl)
    }

    private fun confirmSelection() {
        // The tracker fires on every tap, even when no request follows.
        TrackerHelper.onHeadPortraitItemClick()
        // A request goes out only if something was checked, the current category page has data,
        // and that page has a checked item; for example, an empty frame category sends nothing and
        // shows no toast.
        if (hasCheckedItem) {
            when (mDefaultPage) {
                PAGE_TYPE_AVATAR -> {
                    if (ViewPagerUtils.isCurrentFragmentDataNotEmpty(mAvatarPagerAdapter, mViewBinding.viewpagerAvatar)) {
                        if (ViewPagerUtils.hasCurrentFragmentDataChecked(mAvatarPagerAdapter, mViewBinding.viewpagerAvatar)) {
                            avatarViewModel.updateAvatar(UpdateAvatarRequestEntity(avatarType, avatarId))
                        }
                    }
                }
                PAGE_TYPE_FRAME -> {
                    if (ViewPagerUtils.isCurrentFragmentDataNotEmpty(mFramePagerAdapter, mViewBinding.viewpagerFrame)) {
                        if (ViewPagerUtils.hasCurrentFragmentDataChecked(mFramePagerAdapter, mViewBinding.viewpagerFrame)) {
                            avatarViewModel.updateFrame(UpdateAvatarRequestEntity(frameType, frameId))
                        }
                    }
                }
            }
        } else {
           showToastRes(this, R.string.shicang_avator_select_tip)
        }
    }

    private fun showPage(position: Int) {
        // The type indicator has no pager bound to it, so selection and scroll are driven by hand
        // here.
        mViewBinding.indicatorAvatarType.onPageSelected(position)
        mViewBinding.indicatorAvatarType.onPageScrolled(position, POSITION_OFFSET, 0)
        mDefaultPage = position
        // A position other than the two page types only moves the indicator and sets mDefaultPage;
        // visibility stays as it was.
        when (position) {
            PAGE_TYPE_AVATAR -> {
                setTabVisibility(
                    showAvatar = true,
                    showFrame = false,
                    showLockFrame = false,
                    showCommit = true
                )
            }
            // The purchase flag is read when the tab is shown. onCollectionResponse later shows
            // the tab again with the answer.
            PAGE_TYPE_FRAME -> {
                // For example, with no purchase the lock layout is visible and the commit button
                // is gone, so a frame cannot be committed from this tab.
                setTabVisibility(
                    showAvatar = false,
                    showFrame = true,
                    showLockFrame = !UserInfoPref.hasBuyCollection(),
                    showCommit = UserInfoPref.hasBuyCollection()
                )
            }
        }
    }

    private fun setAvatarInfo(avatarId: String, avatarType: String, avatarUrl: String?) {
        // Ids and types are kept as strings and parsed with toInt in the update handlers.
        this.avatarId = avatarId
        this.avatarType = avatarType
        this.avatarUrl = avatarUrl
    }

    private fun setFrameInfo(frameId: String, frameType: String, frameUrl: String?) {
        this.frameId = frameId
        this.frameType = frameType
        this.frameUrl = frameUrl
    }

    private fun setTabVisibility(showAvatar: Boolean, showFrame: Boolean, showLockFrame: Boolean, showCommit: Boolean) {
        mViewBinding.layoutViewpagerAvatar.visibility = if (showAvatar) View.VISIBLE else View.GONE
        mViewBinding.layoutViewpagerFrame.visibility = if (showFrame) View.VISIBLE else View.GONE
        mViewBinding.layoutLockFrame.visibility = if (showLockFrame) View.VISIBLE else View.GONE
        mViewBinding.tvMineCommit.visibility = if (showCommit) View.VISIBLE else View.GONE
    }

    /**
     * Runs on the main thread so the handler can update views. Clearing comes before marking, so
     * afterwards only the clicked id is checked in that list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickAvatarItemEvent(clickAvatarItemEvent: ClickAvatarItemEvent?) {
        if (clickAvatarItemEvent != null) {
            notifyAvatarListChanged(clickAvatarItemEvent.pageType)
            applyCheckedItem(clickAvatarItemEvent.pageType, clickAvatarItemEvent.avatarItemEntity.id)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyAvatarListChanged(pageType: String?) {
        // A null or unknown page type clears nothing, but the refresh event is still posted.
        when (pageType) {
            AvatarResponseEntity.TYPE_AVATAR -> clearCheckedStates(avatarList)
            AvatarResponseEntity.TYPE_FRAME -> clearCheckedStates(frameList)
        }
        EventBus.getDefault().post(NotifyAvatarListChangedEvent())
    }

    private fun clearCheckedStates(list: List<AvatarResponseEntity>?) {
        // Both the private and the public sub-lists of every category are reset.
        list?.forEach { item ->
            item.list.private?.forEach { it.setChecked(false) }
            item.list.public?.forEach { it.setChecked(false) }
        }
    }

    private fun applyCheckedItem(pageType: String?, checkId: Long?) {
        // markCheckedById updates avatarUrl or frameUrl before loadAvatarImage reads it. If no
        // item matches checkId, the previous url stays and is loaded again.
        when (pageType) {
            AvatarResponseEntity.TYPE_AVATAR -> {
                markCheckedById(pageType, avatarList, checkId)
                loadAvatarImage(pageType, avatarUrl)
                EventBus.getDefault().post(NotifyAvatarListChangedEvent())
            }
            AvatarResponseEntity.TYPE_FRAME -> {
                markCheckedById(pageType, frameList, checkId)
                loadAvatarImage(pageType, frameUrl)
                EventBus.getDefault().post(NotifyAvatarListChangedEvent())
            }
        }
    }

    private fun markCheckedById(pageType: String?, list: ArrayList<AvatarResponseEntity>?, checkId: Long?) {
        // Every category is searched in full. If an id appears in several categories, each match
        // is checked and the last match sets the stored info.
        list?.forEach { item ->
            checkAvatarItem(pageType, item.list.private, checkId)
            checkAvatarItem(pageType, item.list.public, checkId)
        }
    }

    /**
     * Besides the checked flag, a match stores its id, type and url for the commit request and
     * sets hasCheckedItem.
     */
    private fun checkAvatarItem(pageType: String?, items: List<AvatarPublicEntity>?, checkId: Long?) {
        items?.forEach {
            if (it.id == checkId) {
                it.setChecked(true)
                when (pageType) {
                    AvatarResponseEntity.TYPE_AVATAR -> {
                        setAvatarInfo(it.id.toString(), it.avatarType.toString(), it.avator)
                    }
                    AvatarResponseEntity.TYPE_FRAME -> {
                        setFrameInfo(it.id.toString(), it.avatarType.toString(), it.avator)
                    }
                }
                hasCheckedItem = true
            }
        }
    }

    private fun loadAvatarImage(pageType: String?, imageUrl: String?) {
        // The avatar view gets the default drawable as its placeholder and the frame view gets 0.
        // Any other page type loads nothing.
        val isAvatar = pageType == AvatarResponseEntity.TYPE_AVATAR
        if (isAvatar) {
            MyAppGlideModule.loadCircleImageNew(this, mViewBinding.ivDefaultHead, imageUrl, R.drawable.ic_photo_select_default)
        } else if (pageType == AvatarResponseEntity.TYPE_FRAME) {
            MyAppGlideModule.loadCircleImageNew(this, mViewBinding.ivDefaultFrame, imageUrl, 0)
        }
    }

    /**
     * Cleared and refilled in place rather than replaced, so the list object given to the adapter
     * and the one the checked-state helpers walk stay the same.
     */
    private var avatarList = arrayListOf<AvatarResponseEntity>()

    private var frameList = arrayListOf<AvatarResponseEntity>()

    @SuppressLint("NotifyDataSetChanged")
    private fun handleAvatarList(result: List<AvatarResponseEntity>?) {
        if (result.isNullOrEmpty()) {
            showError {
                showToastRes(this, R.string.shicang_avator_obtain_data_failed_tip)
            }
            return
        }
        updateAvatarList(result)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateAvatarList(result: List<AvatarResponseEntity>?) {
        if (result.isNullOrEmpty()) {
            return
        }
        // Any item the server marks as checked becomes the preview and the pending selection; if
        // several are checked, the last one wins.
        result.forEach { item ->
            val pageType = item.type
            loadCheckedAvatar(pageType, item.list.private)
            loadCheckedAvatar(pageType, item.list.public)
        }
        // The whole response is routed by the type of its first element; for example, a first
        // element of TYPE_FRAME replaces frameList and rebuilds only the frame category indicator.
        when (val pageType = result[0].type) {
            AvatarResponseEntity.TYPE_AVATAR -> {
                avatarList.clear()
                avatarList.addAll(result)
                mAvatarPagerAdapter.setAvatars(avatarList)
                // 设置头像类别指示器数据 - 使用封装方法
                bindCategoryIndicator(mViewBinding.indicatorAvatarCategory, mViewBinding.viewpagerAvatar, result as ArrayList<AvatarResponseEntity>)
            }
            AvatarResponseEntity.TYPE_FRAME -> {
                frameList.clear()
                frameList.addAll(result)
                mFramePagerAdapter.setAvatars(frameList)
                // 设置头像框类别指示器数据 - 使用封装方法
                bindCategoryIndicator(mViewBinding.indicatorFrameCategory, mViewBinding.viewpagerFrame, result as ArrayList<AvatarResponseEntity>)
            }
        }
        mAvatarPagerAdapter.notifyDataSetChanged()
    }

    private fun bindCategoryIndicator(
        indicator: MagicIndicator,
        viewPager2: ViewPager2,
        data: ArrayList<AvatarResponseEntity>
    ) {
        // Tapping category N moves both the indicator and the pager to page N.
        val navigator = AvatarIndicatorUtils.buildCategoryIndicatorNavigator(
            this, data
        ) { position ->
            indicator.onPageSelected(position)
            indicator.onPageScrolled(position, POSITION_OFFSET, 0)
            viewPager2.setCurrentItem(position)
        }
        indicator.navigator = navigator
    }

    private fun loadCheckedAvatar(pageType: String?, items: List<AvatarPublicEntity>?) {
        items?.forEach {
            if (it.isChecked()) {
                loadAvatarImage(pageType, it.avator)
                updateSelectedEntity(pageType, it)
            }
        }
    }

    private fun updateSelectedEntity(pageType: String?, entity: AvatarPublicEntity?) {
        // Set before the type check, so the flag turns true even for an unknown page type.
        hasCheckedItem = true
        if (pageType == AvatarResponseEntity.TYPE_AVATAR) {
            setAvatarInfo(entity?.id.toString(), entity?.avatarType.toString(), entity?.avator)
        } else if (pageType == AvatarResponseEntity.TYPE_FRAME) {
            setFrameInfo(entity?.id.toString(), entity?.avatarType.toString(), entity?.avator)
        }
    }

    private fun updateBuyCollectionVisibility() {
        // Shows the current tab again so its lock and commit visibility follow the updated flag.
        showPage(mDefaultPage) // the frame tab's lock and commit button both follow the answer
    }

    private fun onCollectionResponse(activity: AvatarActivity, response: HttpResponse<HttpEntity<CollectionListResponseEntity>>) {
        // Success stores whether any collection data came back, an error stores false, and a
        // loading state changes nothing.
        if (response is HttpSuccess) {
            UserInfoPref.setHasBuyCollection(CollectionUtil.hasCollectionData(response.body.data))
            activity.updateBuyCollectionVisibility()
        } else if (response is HttpError) {
            UserInfoPref.setHasBuyCollection(false)
            activity.updateBuyCollectionVisibility()
        }
    }

    private fun onAvatarResponse(activity: AvatarActivity, response: HttpResponse<HttpEntity<List<AvatarResponseEntity>>>) {
        // Loading shows the loading view. Success shows the content and then processes the list.
        // An error first checks login status and then shows the error layout with the server
        // message.
        when (response) {
            is HttpLoading -> {
                activity.showLoading()
            }
            is HttpSuccess -> {
                // 更新头像列表
                activity.showContent {
                    activity.handleAvatarList(response.body.data)
                }
            }

            is HttpError -> {
                LoginStatusUtils.checkLoginStatus(activity, response)
                activity.showError {
                    showToastText(activity, response.errorMessage)
                }
            }
        }
    }

    private fun onAvatarUpdateResponse(activity: AvatarActivity, response: HttpResponse<*>) {
        when (response) {
            is HttpSuccess -> {
                // 保存数据
                UserInfoPref.setAvatarInfo(activity.avatarUrl, activity.avatarId.toInt())
                EventBus.getDefault().post(AvatarOrFrameUpdateEvent())
                showToastText(activity, ResourceUtils.getString(R.string.toast_change_avatar_success))
            }
            is HttpError -> {
                LoginStatusUtils.checkLoginStatus(activity, response)
                // Hides the loading view before showing the server message.
                activity.hideLoading {
                    showToastText(activity, response.errorMessage)
                }
            }
            else -> {}
        }
    }

    private fun onFrameUpdateResponse(activity: AvatarActivity, response: HttpResponse<*>) {
        when (response) {
            is HttpSuccess -> {
                // Unlike the avatar path, the frame type is stored too; both strings are parsed as
                // Int.
                UserInfoPref.setFrameInfo(activity.frameUrl, activity.frameId.toInt(), activity.frameType.toInt())
                EventBus.getDefault().post(AvatarOrFrameUpdateEvent())
                showToastText(activity, ResourceUtils.getString(R.string.toast_change_frame_success))
            }
            is HttpError -> {
                LoginStatusUtils.checkLoginStatus(activity, response)
                activity.hideLoading {
                    showToastText(activity, response.errorMessage)
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in initPageFromIntent.
        EventBus.getDefault().unregister(this)
    }

    override fun shouldShowLoadingOnCreate(): Boolean {
        // Returning true makes the loading state show while the page is first created.
        return true
    }
}
