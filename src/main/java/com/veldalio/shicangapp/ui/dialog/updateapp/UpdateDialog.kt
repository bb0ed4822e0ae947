/*
 * Shows an app-update prompt built from an UpdateApkEntity and, on confirm, passes the entity's
 * url to DownloadAppHelper, dismissing once the helper's callback runs. The constructor runs
 * initView before initListener, because initView assigns the lateinit binding that initListener
 * reads. A forced update (isforced equal to 1) hides the close controls, makes the dialog
 * non-cancelable, turns dismiss into a no-op and ends the process on Back. uploadMode only changes
 * the confirm label and adds a toast when the user closes the dialog.
 */
package com.veldalio.shicangapp.ui.dialog.updateapp

import android.app.Activity
import android.text.Html
import android.view.KeyEvent
import android.view.View
import app.ui.base.BaseDialog
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.entity.updateApp.UpdateApkEntity
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.updateapp.DownloadAppHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.databinding.DialogUpdateBinding
import kotlin.system.exitProcess

class UpdateDialog(
    val activity: Activity,
    private val updateEntity: UpdateApkEntity,
    private var uploadMode: Boolean
) : BaseDialog(activity, R.style.UpdateAppDialog), View.OnClickListener {
    /**
     * Computed once at construction; only the value 1 counts as forced, and it then drives the
     * layout, dismiss and Back handling.
     */
    private var forced = updateEntity.isforced == 1
    lateinit var mViewBinding: DialogUpdateBinding

    init {
        initView()
        initListener()
    }

    @SensorsDataInstrumented
    override fun onClick(symbolView: View) {
        when (symbolView.id) {
            R.id.iv_close, R.id.tv_dialog_cancel -> {
                if (uploadMode) {
                    ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_upload_app_close))
                }
                // When forced, both close views are hidden, and the overridden dismiss returns
                // early anyway.
                dismiss()
            }
            R.id.tv_dialog_confirm -> {
                // With a null url the tap does nothing and the dialog stays open.
                updateEntity.url?.let {
                    val downloadAppHelper = DownloadAppHelper(activity)
                    // Dismissal waits for the helper's callback; for a forced update the
                    // overridden dismiss ignores it, so the dialog remains on screen.
                    downloadAppHelper.startDownloadApp(it) {
                        dismiss()
                    }
                }
            }
        }
        // Runs after handling for every clicked id, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(symbolView)
    }

    private fun initListener() {
        mViewBinding.tvDialogCancel.setOnClickListener(this)
        mViewBinding.ivClose.setOnClickListener(this)
        mViewBinding.tvDialogConfirm.setOnClickListener(this)
        // 强制升级时按返回键直接退出应用
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                if (forced) {
                    exitProcess(0)
                }
            }
            // Returning false leaves the event unconsumed, so for a non-forced update the normal
            // Back cancellation still happens.
            false
        }
    }

    private fun initView() {
        mViewBinding = DialogUpdateBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        setCanceledOnTouchOutside(false)
        mViewBinding.run {
            // A null versionname leaves the text null, so the version line shows empty.
            tvDialogVersion.text = updateEntity.versionname?.let { versionName ->
                ResourceUtils.getString(R.string.dialog_update_app_version_text, versionName)
            }
            tvDialogContent.text = Html.fromHtml(updateEntity.description, Html.FROM_HTML_MODE_LEGACY)
            if (forced) {
                ivClose.visibility = View.GONE
                tvDialogCancel.visibility = View.GONE
                setCancelable(false)
            }
            // Example: forced with uploadMode true still gets the manual label; only a non-forced
            // dialog in uploadMode gets the other label.
            tvDialogConfirm.text = if (forced || !uploadMode) {
                ResourceUtils.getString(R.string.dialog_upload_app_positive_btn_manual)
            } else {
                ResourceUtils.getString(R.string.dialog_upload_app_positive_btn)
            }
        }
    }

    /**
     * 强制升级 不可关闭
     */
    override fun dismiss() {
        // This blocks every dismissal path, including the download callback and the close handler
        // in onClick.
        if (forced) {
            return
        }
        super.dismiss()
    }
}
