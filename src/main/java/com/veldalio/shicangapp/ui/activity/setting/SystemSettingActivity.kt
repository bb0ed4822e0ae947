/*
 * Shows whether the notification, media and camera permissions are granted, and sends the user to
 * the matching system settings page on tap. The labels are refreshed in onResume, so a change made
 * in system settings shows once the user returns.
 */
package com.veldalio.shicangapp.ui.activity.setting

import android.content.Context
import android.content.Intent
import android.view.View
import app.databinding.SystemSettingBinding
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.PermissionUtils
import com.veldalio.shicangapp.base.permission.PermissionSettings
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.ResourceUtils
import kotlin.jvm.JvmStatic

class SystemSettingActivity : BaseActivity(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun launch(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, SystemSettingActivity::class.java))
        }
    }

    /**
     * Set in inflateContentView; reading it earlier throws.
     */
    private lateinit var viewBinding: SystemSettingBinding

    override fun inflateContentView(): View {
        viewBinding = SystemSettingBinding.inflate(layoutInflater)
        return viewBinding.getRoot()
    }

    override fun initPage() {
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after initPage, so the labels follow
        // changes made outside the app.
        updatePermissionLabels()
    }

    fun bindClickListeners() {
        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.pushPermissionLayout.setOnClickListener(this)
        viewBinding.photoAlbumPermissionLayout.setOnClickListener(this)
        viewBinding.cameraPermissionLayout.setOnClickListener(this)
    }

    private fun updatePermissionLabels() {
        // Each label shows one of two strings: the granted text when the check passes, and
        // otherwise the text that invites the user to go and grant it.
        viewBinding.tvPushPermissionState.setText(
            if (PermissionUtils.hasNotificationPermission(this)) ResourceUtils.getString(R.string.text_system_setting_btn_have_permission) else ResourceUtils.getString(R.string.text_system_setting_btn_goto_permission)
        )
        viewBinding.tvPhotoAlbumPermissionState.setText(
            if (PermissionUtils.hasMediaPermission(this)) ResourceUtils.getString(R.string.text_system_setting_btn_have_permission) else ResourceUtils.getString(R.string.text_system_setting_btn_goto_permission)
        )
        viewBinding.tvCameraState.setText(
            if (PermissionUtils.hasCameraPermission(this)) ResourceUtils.getString(R.string.text_system_setting_btn_have_permission) else ResourceUtils.getString(R.string.text_system_setting_btn_goto_permission)
        )
    }

    override fun onClick(v: View?) {
        when {
            v == viewBinding.ivBack -> finish()
            // Notifications open their own settings page, while the album and camera rows both
            // open the general app settings page.
            v == viewBinding.pushPermissionLayout -> PermissionSettings.openNotificationSettings(this)
            v == viewBinding.photoAlbumPermissionLayout -> PermissionSettings.openAppSettings(this)
            v == viewBinding.cameraPermissionLayout -> PermissionSettings.openAppSettings(this)
        }
    }
}
