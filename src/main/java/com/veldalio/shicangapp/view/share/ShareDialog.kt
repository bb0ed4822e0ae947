/*
 * Shows a bottom-anchored share sheet with a grid of four SHARE_MEDIA platforms plus a save-image
 * entry. A tap either calls ShareManager.share2 or saves a screenshot of the poster area.
 * Construction fills mList, inflates mViewBinding, wires clicks and builds mShareCallback, in that
 * order. Each tap first calls updateShareInfo and then posts the platform work to the main looper.
 * Every share outcome reported through the callback shows a toast and dismisses the dialog.
 */
package com.veldalio.shicangapp.view.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseDialog
import com.veldalio.basecomponent.utils.ActivityUtil
import com.veldalio.basecomponent.utils.ScreenUtils
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.adapter.share.ShareAdapter
import com.veldalio.shicangapp.base.permission.PermissionFacade
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.so.sharelib.ShareContent
import com.veldalio.so.sharelib.ShareManager
import com.veldalio.so.sharelib.ShareManager.ShareCallback
import com.veldalio.so.sharelib.ShareTarget
import com.umeng.socialize.bean.SHARE_MEDIA
import app.databinding.ShareDialogBinding
import utils.ScreenshotUtils

open class ShareDialog(private val mContext: Context) : BaseDialog(mContext) {
    companion object {
        /**
         * Must match the position of the save entry in mList, which is the fifth item (index 4,
         * SHARE_MEDIA.MORE); reordering the list without changing this sends taps to the wrong
         * branch.
         */
        const val INDEX_SAVE_IMAGE = 4
        const val GRID_SPAN_COUNT = 5
        const val SHARE_FAILED_CODE_2008 = "2008"
    }

    var mShareEntity: ShareContent? = null
    private var mShareCallback: ShareCallback? = null
    private var mList: List<ShareTarget>? = null
    private val mAdapter: ShareAdapter by lazy { ShareAdapter() }
    lateinit var mViewBinding: ShareDialogBinding

    /**
     * This runs inside the superclass constructor, so a subclass override of an open init step
     * executes before that subclass's own properties and init blocks are assigned.
     */
    init {
        init()
    }

    /**
     * The order matters: initRecyclerview needs mList from initData, and initListener touches
     * mViewBinding, which initDialog inflates.
     */
    fun init() {
        initData()
        initView()
        initListener()
        initObserver()
    }

    open fun initData() {
        initShareList()
    }

    private fun initShareList() {
        mList = listOf(
            ShareTarget(
                R.drawable.share_wechat,
                ResourceUtils.getString(R.string.share_platform_wx),
                SHARE_MEDIA.WEIXIN
            ),
            ShareTarget(
                R.drawable.share_wechat_zone,
                ResourceUtils.getString(R.string.share_platform_wx_circle),
                SHARE_MEDIA.WEIXIN_CIRCLE
            ),
            ShareTarget(
                R.drawable.share_weibo,
                ResourceUtils.getString(R.string.share_platform_wb),
                SHARE_MEDIA.SINA
            ),
            ShareTarget(
                R.drawable.share_qq,
                ResourceUtils.getString(R.string.share_platform_qq),
                SHARE_MEDIA.QQ
            ),
            ShareTarget(
                R.drawable.share_save_pic,
                ResourceUtils.getString(R.string.share_platform_save_image),
                SHARE_MEDIA.MORE
            )
        )
    }

    @SuppressLint("InflateParams")
    fun initDialog() {
        //设置布局
        mViewBinding = ShareDialogBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(mViewBinding.root)
        //设置dialog属性
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        (mViewBinding.root).apply {
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 0
            this.layoutParams = layoutParams
        }
        // Makes the window transparent, pins it to the bottom and sizes it to the full screen
        // width and MATCH_PARENT height.
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp: WindowManager.LayoutParams? = this.attributes
            if (lp != null) {
                lp.gravity = Gravity.BOTTOM
                lp.width = ScreenUtils.getScreenWidth(mContext)
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.attributes = lp
            }
        }
    }

    open fun initListener() {
        mViewBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        // updateShareInfo runs synchronously on the tap, so mShareEntity, and in subclasses its
        // filled-in content, is ready before the posted block reads it.
        mAdapter.setOnItemClickListener { _, _, position ->
            updateShareInfo()
            Handler(Looper.getMainLooper()).post {
                // In the save branch the poster is captured before the permission prompt, so the
                // saved image shows the view at tap time; if mContext is not an Activity, nothing
                // happens.
                if (position == INDEX_SAVE_IMAGE) {
                    val bitmap = ScreenshotUtils.captureView(mViewBinding.layoutPoster)
                    if (mContext is Activity) {
                        PermissionFacade.requestMedia(
                            mContext,
                            {
                                ScreenshotUtils.saveBitmap(context, bitmap)
                            }, {
                                ToastUtils().showMessage(R.string.shicang_share_save_pic_failed_tip)
                            }
                        )
                    }
                } else {
                    // Other positions look up the target at the same index that was given to the
                    // adapter; share2 gets 3 as its third argument for SINA and 1 for every other
                    // platform.
                    val platform: SHARE_MEDIA? = mList?.get(position)?.platform
                    ShareManager.share2(
                        ActivityUtil.getActivity(mContext),
                        platform,
                        if (SHARE_MEDIA.SINA == platform) 3 else 1,
                        mShareEntity,
                        mShareCallback
                    )
                }
            }
        }
    }

    private fun initRecyclerview() {
        with(mViewBinding.rvShare) {
            layoutManager = GridLayoutManager(mContext, GRID_SPAN_COUNT)
            isNestedScrollingEnabled = false
            adapter = mAdapter
            mAdapter.setNewData(mList)
        }
    }

    fun initObserver() {
        // This is built after the click listener, but the listener only reads mShareCallback
        // inside the posted block, and by then it is set.
        mShareCallback = object : ShareCallback {
            override fun share_cancel(platform: SHARE_MEDIA) {
                ToastUtils().showShortText(ResourceUtils.getString(R.string.share_cancel))
                this@ShareDialog.dismiss()
            }

            override fun share_fail(platform: SHARE_MEDIA, throwable: Throwable) {
                var result = ResourceUtils.getString(R.string.share_failed)
                // For example, a WEIXIN failure whose message contains "2008" shows the
                // weixin-specific string, while SINA with the same message falls to the
                // other-platform string; a message without it, or a null message, keeps the
                // generic share_failed text.
                if (throwable.message?.contains(SHARE_FAILED_CODE_2008) == true) {
                    result = when (platform) {
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> {
                            ResourceUtils.getString(R.string.shicang_share_failed_installed_weixin)
                        }
                        SHARE_MEDIA.QQ -> {
                            ResourceUtils.getString(R.string.shicang_share_failed_installed_qq)
                        }
                        else -> {
                            ResourceUtils.getString(R.string.shicang_share_failed_installed_other)
                        }
                    }
                }
                ToastUtils().showShortText(result)
                this@ShareDialog.dismiss()
            }

            override fun share_success(platform: SHARE_MEDIA) {
                ToastUtils().showShortText(ResourceUtils.getString(R.string.share_success))
                this@ShareDialog.dismiss()
            }
        }
    }

    open fun initView() {
        initDialog()
        initRecyclerview()
    }

    /**
     * Only creates an empty ShareContent when none exists, so share2 never gets null from here and
     * an entity set by a caller is kept.
     */
    open fun updateShareInfo() {
        if (mShareEntity == null) {
            mShareEntity = ShareContent()
        }
    }
}
