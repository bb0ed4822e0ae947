/*
 * Fetches the latest APK info through UpdateAppViewModel and decides whether to show UpdateDialog,
 * in an automatic mode at startup and a manual mode from a button. The constructor registers
 * observers on both LiveData streams, so results are routed as soon as either check runs. The
 * automatic path throttles non-forced dialogs using the count, timestamp and last seen server
 * version stored in UpdateAppSpUtil. The manual path always answers with a dialog or a toast.
 * Every dialog shown, from either path, updates the stored count and timestamp.
 */
package com.veldalio.shicangapp.utils.updateapp

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.veldalio.basecomponent.utils.AppUtils
import com.veldalio.basecomponent.utils.NetworkUtils
import com.veldalio.basecomponent.utils.ToastUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.base.common.DateUtils
import com.veldalio.shicangapp.entity.updateApp.UpdateApkEntity
import com.veldalio.shicangapp.network.HttpError
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.network.entity.HttpEntity
import com.veldalio.shicangapp.ui.dialog.updateapp.UpdateDialog
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.viewmodel.updateapp.UpdateAppViewModel

class UpdateAppHelper(activity: FragmentActivity) {
    private val mViewModel: UpdateAppViewModel by lazy { UpdateAppViewModel() }

    init {
        initObserver(activity)
    }

    //第一次进app,一旦有升级数据就显示升级弹窗，后面每次进app累计显示次数3次以内，并且与上一个显示弹窗的间隔超过一天，才可以显示弹窗
    fun checkUpdateAppWhenStartApp() {
        mViewModel.getLatestApkInfoByAuto()
    }

    fun checkUpdateAppWhenClickUpdateBtn() {
        mViewModel.getLatestApkInfoByManual()
    }

    /**
     * A null versioncode counts as 0, so no dialog appears for any positive installed version
     * code.
     */
    private fun getLatestApkInfoSuccessByAuto(activity: Activity, apkEntity: UpdateApkEntity) {
        val latestVersion = apkEntity.versioncode ?: 0
        val currentVersion = AppUtils.getVersionCode(activity)
        // A newer server release restarts the quota: with 5 stored and 6 received, 6 is stored and
        // the count and timestamp go back to their defaults.
        if (latestVersion > UpdateAppSpUtil.latestAppVersion) {
            UpdateAppSpUtil.latestAppVersion = latestVersion
            resetLocalSP()
        }
        if (latestVersion > currentVersion) {
            // Forced updates skip the network, count and date checks.
            if (apkEntity.isforced == 1) {//强制升级
                showUpdateDialog(activity, apkEntity, isForced = true)
            } else {//非强制升级
                if (NetworkUtils.isNetworkAvailable() && UpdateAppSpUtil.dialogShowedTimesCount <= MAX_UPDATE_DIALOG_SHOWED_TIMES
                        && DateUtils.isDayAfter(System.currentTimeMillis(), UpdateAppSpUtil.lastShowDateTimeStamp)) {
                    showUpdateDialog(activity, apkEntity, isForced = false)
                }
            }
        }
    }

    /**
     * Unlike the automatic path there is no throttle, yet showUpdateDialog still adds to the
     * stored count, so a manual showing uses up automatic quota.
     */
    private fun getLatestApkInfoSuccessByManual(activity: Activity, apkEntity: UpdateApkEntity) {
        val latestVersion = apkEntity.versioncode
        val currentVersion = AppUtils.getVersionCode(activity)
        latestVersion?.run {
            if (latestVersion > currentVersion) {
                showUpdateDialog(activity, apkEntity, false)
            } else {
                ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_upload_app_current_is_newest_app))
            }
        } ?: run {
            ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_upload_app_get_upload_data_failed))
        }
    }


    private fun resetLocalSP() {
        UpdateAppSpUtil.dialogShowedTimesCount = UpdateAppSpUtil.DEFAULT_SHOWED_TIMES_COUNT
        UpdateAppSpUtil.lastShowDateTimeStamp = UpdateAppSpUtil.DEFAULT_LAST_SHOW_DATE_TIME_STAMP
    }

    /**
     * Records the showing only after show(), for forced and non-forced dialogs alike.
     */
    private fun showUpdateDialog(activity: Activity, apkEntity: UpdateApkEntity, isForced: Boolean) {
        val dialog = UpdateDialog(activity, apkEntity, isForced)
        dialog.show()
        UpdateAppSpUtil.dialogShowedTimesCount++
        UpdateAppSpUtil.lastShowDateTimeStamp = System.currentTimeMillis()
    }


    /**
     * The constructor already calls this; each further call adds another pair of observers on the
     * same owner.
     */
    fun initObserver(activity: FragmentActivity) {
        mViewModel.autoLiveData.observe(activity, Observer {
            it.run {
                // Only success is handled here; an HttpError or null data shows nothing.
                if (this is HttpSuccess<*>) {
                    ((body as HttpEntity<*>).data as UpdateApkEntity?)?.apply {
                        getLatestApkInfoSuccessByAuto(activity, this)
                    }
                }
            }
        })
        mViewModel.manualLiveData.observe(activity, Observer {
            it.run {
                if (this is HttpSuccess<*>) {
                    ((body as HttpEntity<*>).data as UpdateApkEntity?)?.run {
                        getLatestApkInfoSuccessByManual(activity, this)
                    }
                } else if (this is HttpError) {
                    // Error code "60" is reported as already newest; any other code gets the
                    // failure toast.
                    if (UpdateAppSpUtil.isErrorNeedTip(errorCode)) {
                        ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_upload_app_get_upload_data_failed))
                    } else {
                        ToastUtils().showShortText(ResourceUtils.getString(R.string.toast_upload_app_current_is_newest_app))
                    }
                }
            }
        })

    }

    companion object {
        const val MAX_UPDATE_DIALOG_SHOWED_TIMES = 3
    }
}
