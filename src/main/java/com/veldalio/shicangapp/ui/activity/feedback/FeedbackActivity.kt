/*
 * Collects a feedback report from the user: a type picked in a dialog, a text of at least 20
 * characters and optional photos, and sends it through FeedbackViewModel. Photos come back through
 * onActivityResult. Each one is shown in the grid adapter at once and uploaded on its own. Each
 * successful upload response is kept in uploadImages, and delete events from EventBus remove
 * matching entries by uri. On submit the checks run in order, the stored responses are joined into
 * one string for the request, and the screen closes on success.
 */
package com.veldalio.shicangapp.ui.activity.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.adapter.feedback.FeedbackUploadImagesAdapter
import com.veldalio.shicangapp.base.permission.PermissionFacade
import com.veldalio.shicangapp.entity.feedback.AddUserOpinionRequestEntity
import com.veldalio.shicangapp.entity.feedback.FeedbackTypeEntity
import com.veldalio.shicangapp.entity.feedback.FeedbackUploadImageEntity
import com.veldalio.shicangapp.entity.feedback.UploadImageRequestEntity
import com.veldalio.shicangapp.entity.feedback.UploadImageResponseEntity
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.CamaraAndGalleryUtil
import com.veldalio.shicangapp.utils.PageJumpUtil
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.TouchPointUtils
import com.veldalio.shicangapp.utils.feedback.FeedbackTextWatcher
import com.veldalio.shicangapp.utils.feedback.FeedbackUtil
import com.veldalio.shicangapp.utils.login.LoginStatusUtils
import com.veldalio.shicangapp.viewmodel.feedback.FeedbackViewModel
import app.databinding.ActivityFeedbackBinding
import app.feedback.dialog.FeedbackTypeDialog
import event.FeedbackDeleteImageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener; onClick tells the four clickable views apart by reference.
 */
class FeedbackActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewBinding: ActivityFeedbackBinding
    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this)[FeedbackViewModel::class.java]
    }
    private var imageAdapter: FeedbackUploadImagesAdapter? = null
    /**
     * Holds server responses for photos whose upload succeeded, in arrival order, and only these
     * go into the submitted request. A photo whose upload failed stays visible in the grid but is
     * left out.
     */
    private val uploadImages: MutableList<UploadImageResponseEntity> by lazy {
        mutableListOf()
    }
    /**
     * Starts as a freshly built entity rather than null, so submit's first check reads its
     * problemType until the type dialog replaces it. Uploads made before a type is picked carry
     * this initial entity's fields.
     */
    private var feedbackType: FeedbackTypeEntity? = FeedbackTypeEntity()

    companion object {
        const val TYPE_DIALOG_TAG = "FeedbackTypeDialog"

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * On every finger-down, passes the focused view and the event to TouchPointUtils before normal
     * dispatch, so this runs before any child sees the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        if (action == MotionEvent.ACTION_DOWN) {
            TouchPointUtils.handleTouchDown(currentFocus, ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun inflateContentView(): View {
        displayLoadingEnabled = true
        viewBinding = ActivityFeedbackBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initPage() {
        initView()
        registerEventBus()
        initListeners()
        observeViewModel()
    }

    fun initView() {
        setupImageList()
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    private fun setupImageList() {
        imageAdapter = FeedbackUploadImagesAdapter()
        viewBinding.rvUploadImages.adapter = imageAdapter
        // Shows five thumbnails per row, scrolling vertically.
        val layoutManager = GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
        viewBinding.rvUploadImages.layoutManager = layoutManager
    }

    fun initListeners() {
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.layoutFeedbackType.setOnClickListener(this)
        viewBinding.tvPayProblem.setOnClickListener(this)
        viewBinding.tvSubmit.setOnClickListener(this)
        // After each edit the counter shows the current character count, e.g. 37 typed characters
        // fill the string's argument with "37".
        viewBinding.etFeedbackContent.addTextChangedListener(FeedbackTextWatcher(mAfterTextChanged = {
            viewBinding.tvWordCount.text = ResourceUtils.getString(R.string.text_feedback_content_text_count, viewBinding.etFeedbackContent.length().toString())
        }))
    }

    override fun onClick(v: View?) {
        when (v) {
            viewBinding.ivBack -> {
                finish()
            }
            // The dialog callback overwrites feedbackType and shows its content text; the tag
            // names the dialog in the fragment manager.
            viewBinding.layoutFeedbackType -> {
                FeedbackTypeDialog {
                    this.feedbackType = it
                    viewBinding.tvSelectedType.text = this.feedbackType?.content
                }.show(this.supportFragmentManager, TYPE_DIALOG_TAG)
            }
            viewBinding.tvPayProblem -> {
                PageJumpUtil.jumpToWebViewActivity(
                    this, ResourceUtils.getString(R.string.text_feedback_pay_problem_title),
                    ResourceUtils.getString(R.string.dialog_feedback_url_pay_problem, "https://collection.example")
                )
            }
            viewBinding.tvSubmit -> {
                submitFeedback()
            }
        }
    }

    private fun submitFeedback() {
        when {
            // Checks stop at the first failure: no type, then empty text, then under 20
            // characters. For example, 15 characters pass the empty check and stop at the
            // not-enough toast.
            feedbackType?.problemType == FeedbackTypeEntity.PROBLEM_TYPE_DEFAULT -> {
                ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_feedback_type_is_empty))
            }
            viewBinding.etFeedbackContent.length() == 0 -> {
                ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_feedback_content_is_empty))
            }
            viewBinding.etFeedbackContent.length() < 20 -> {
                ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_feedback_content_is_not_enough))
            }
            else -> {
                // If feedbackType is null, nothing is sent and no message appears.
                feedbackType?.let {
                    val requestEntity = AddUserOpinionRequestEntity(
                        viewBinding.etFeedbackContent.text.toString(), it.problemType, FeedbackUtil.buildUploadImageFileString(uploadImages)
                    )
                    viewModel.addUserOpinion(requestEntity)
                }
            }
        }
    }

    fun observeViewModel() {
        viewModel.uploadImageResult.observe(this) {
            // Only a success with non-null data adds to uploadImages; an error runs the login
            // check and shows nothing else.
            if (it is HttpSuccess) {
                it.body.data?.let { entity ->
                    uploadImages.add(entity)
                }
            } else if (it is HttpError) {
                LoginStatusUtils.checkLoginStatus(this, it)
            }
        }
        viewModel.addOpinionResult.observe(this) {
            // A successful submit shows a toast and closes the screen. An error runs the login
            // check, shows a failure toast and keeps the entered data.
            if (it is HttpSuccess) {
                ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_submit_feedback_success))
                finish()
            } else if (it is HttpError) {
                LoginStatusUtils.checkLoginStatus(this, it)
                ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_submit_feedback_failed))
            }
        }
    }

    fun registerEventBus() {
        // initPage runs again for a new intent, and EventBus throws if a subscriber registers twice
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedbackDeleteImageEvent(event: FeedbackDeleteImageEvent) {
        // Iterates over a copy so that removing from uploadImages inside the loop cannot throw
        // ConcurrentModificationException. Every entry with the event's uri is removed, not just
        // the first.
        uploadImages.toList().forEach {
            if (it.uri == event.uri) {
                uploadImages.remove(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode 为 1 表示 拍照回调
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The thumbnail is inserted at the front right away, before the upload finishes,
                // using the uri held in CamaraAndGalleryUtil.mCameraFileUri.
                imageAdapter?.addData(0, FeedbackUploadImageEntity(2, CamaraAndGalleryUtil.mCameraFileUri))
                uploadImage(CamaraAndGalleryUtil.mCameraFileUri)
            } else {
                ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_feedback_take_photo_failed))
            }
            // requestCode 为 2 表示 相册选择照片回调
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // A gallery result without a data uri shows the same failure toast as a cancelled
                // pick.
                if (data != null && data.data != null) {
                    val selectUri = data.data
                    imageAdapter?.addData(0, FeedbackUploadImageEntity(2, selectUri))
                    uploadImage(selectUri)
                } else {
                    ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_feedback_get_photo_album_failed))
                }
            } else {
                ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_feedback_get_photo_album_failed))
            }
        }
    }

    /**
     * 上传图片
     */
    private fun uploadImage(uri: Uri?) {
        // Each photo is uploaded with the current feedbackType's problemType and content, both
        // null if feedbackType is null.
        val requestEntity = UploadImageRequestEntity(uri, feedbackType?.problemType, feedbackType?.content)
        viewModel.uploadImage(requestEntity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerEventBus so this instance stops receiving delete events;
        // PermissionFacade.reset is called afterwards.
        EventBus.getDefault().unregister(this)
        PermissionFacade.reset()
        // Removal matches by instance, so it only takes effect if focusChangeListener is
        // the same listener that initView added.
        window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards every permission result to PermissionFacade after the framework's own handling.
        PermissionFacade.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
