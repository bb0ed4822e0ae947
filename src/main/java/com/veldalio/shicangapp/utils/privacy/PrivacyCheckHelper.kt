/*
 * Decides when to show the privacy and user-policy agreement dialogs, and records which versions
 * the user accepted. Before the first acceptance, a first-time dialog opens after a short minimum
 * wait. After acceptance, the latest versions of both documents are fetched and compared with the
 * stored ones, and an update dialog opens for each one that is newer; when both are newer, the two
 * dialogs are chained. Declining opens a retain dialog that either exits the process or reopens
 * the same dialog. mPrivacyUpdateLiveData reports the outcome (true when nothing needs showing or
 * after a refreshing acceptance, false while a dialog is pending), and all delayed work runs on
 * one main-looper Handler.
 */
package com.veldalio.shicangapp.utils.privacy

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.application.CSApplication
import com.veldalio.shicangapp.entity.privacy.PrivacyEntity
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.ui.dialog.privacy.PrivacyDialog
import com.veldalio.shicangapp.ui.dialog.privacy.PrivacyRetainDialog
import com.veldalio.shicangapp.utils.ConnectivityUtils
import com.veldalio.shicangapp.utils.ResourceUtils
import com.veldalio.shicangapp.utils.init.MainModuleInit
import com.veldalio.shicangapp.utils.tracker.TrackerHelper
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.viewmodel.privacy.PrivacyViewModel
import kotlin.system.exitProcess

object PrivacyCheckHelper {

    /**
     * Time the first-time check started; checkWhetherShowFirstTimePrivacyTip sets it, so that
     * later results are not acted on before WAIT_TIME has passed since then.
     */
    private var mStartCheckTime: Long = 0L

    val mPrivacyUpdateLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    private var mHandler = Handler(Looper.getMainLooper())

    private var mUpdateCheckRunnable: () -> Unit = { checkPrivacyUpdate() }

    // One Runnable instance so that removeCallbacks can cancel what was posted
    private val mUpdateCheckTask = Runnable { mUpdateCheckRunnable.invoke() }

    /**最大重试次数*/
    private var MAX_REQUEST_NUM = 3
    /**
     * Counts check rounds in which at least one response succeeded; it caps both new checks and
     * rescheduled retries.
     */
    private var mPrivacyRequestNum = 0

    /**
     * Last connectivity state passed to checkPrivacyAgreement; rescheduled retries are only posted
     * while it is true.
     */
    private var mConnect = false

    /**
     * Set once, when the first update dialog is shown; after that, connectivity changes no longer
     * start checks.
     */
    private var mHasShowTip = false

    /**
     * Number of responses, one per document type, to wait for before acting on the results.
     */
    private const val REQUEST_SOURCE_NUM = 2

    private var PRIVACY_CHECK_DELAY = 60 * 1000L

    private var WAIT_TIME = 1000L

    @JvmStatic
    internal fun checkPrivacyUpdate() {
        // Rounds stop once the count passes MAX_REQUEST_NUM, so with a cap of 3 at most four
        // successful rounds reach doGetPrivacyData.
        if (mPrivacyRequestNum > MAX_REQUEST_NUM) return
        val privacyViewModel = PrivacyViewModel() // each check its own results and observer
        privacyViewModel.checkPrivacyWhetherUpdate()
        privacyViewModel.resultsLiveData.observeForever {
            // The LiveData may emit while responses are still arriving; only the emission holding
            // both responses is processed.
            if (it.size < REQUEST_SOURCE_NUM) return@observeForever
            val data = mutableListOf<PrivacyEntity>()
            it.forEach { response ->
                if (response is HttpSuccess) {
                    data.add(response.body)
                }
            }

            // If every request failed, nothing is counted and no dialog or result is posted.
            if (data.isNotEmpty()) {
                mPrivacyRequestNum += 1
                // Enforces the minimum wait from mStartCheckTime; for example, if results arrive
                // 300 ms after the start, the dialog logic runs 1000 - 300 = 700 ms later.
                val wait = WAIT_TIME - (SystemClock.elapsedRealtime() - mStartCheckTime)
                if (wait > 0) {
                    mHandler.postDelayed({ doGetPrivacyData(data) }, wait)
                } else {
                    doGetPrivacyData(data)
                }
            }
        }
    }

    private fun doGetPrivacyData(results: MutableList<PrivacyEntity>) {
        // A missing stored version counts as 0, so any positive fetched version triggers an
        // update.
        val storedPrivacyVersion = UserInfoPref.privacyVersion ?: 0
        val storedUserPolicyVersion = UserInfoPref.userPolicyVersion ?: 0

        val uPrivacy = results.find { it.type == PrivacyViewModel.TYPE_USER_POLICY }
        val privacy = results.find { it.type == PrivacyViewModel.TYPE_PRIVACY }

        // A document counts as updated only when its version is positive and above the stored one;
        // for example, stored 3 and fetched 4 gives an update, while fetched 3 or Int.MIN_VALUE
        // does not.
        val updateUser = (uPrivacy != null && uPrivacy.version > 0 && uPrivacy.version > storedUserPolicyVersion)
        val updatePrivacy = (privacy != null && privacy.version > 0 && privacy.version > storedPrivacyVersion)

        if (!(updateUser || updatePrivacy)) {
            // A fetched version of Int.MIN_VALUE schedules another check in PRIVACY_CHECK_DELAY,
            // but only while connected and under the round cap.
            if ((uPrivacy != null && uPrivacy.version == Int.MIN_VALUE) || (privacy != null && privacy.version == Int.MIN_VALUE)) {
                if (mPrivacyRequestNum <= MAX_REQUEST_NUM && mConnect) {
                    mHandler.postDelayed(mUpdateCheckTask, PRIVACY_CHECK_DELAY)
                }
            }
            // No update dialog is needed, so observers get true.
            mPrivacyUpdateLiveData.postValue(true)
        } else {
            // When both documents changed, the user-policy dialog comes first and the privacy
            // dialog is chained after it.
            if (updateUser && updatePrivacy) {
                buildUpdatePrivacyTip(uPrivacy!!, privacy!!)
            }
            if (updateUser && !updatePrivacy) {
                buildUpdatePrivacyTip(uPrivacy!!, null)
            }
            if (updatePrivacy && !updateUser) {
                buildUpdatePrivacyTip(privacy!!, null)
            }
            // False tells observers that an update dialog is now pending.
            mPrivacyUpdateLiveData.postValue(false)
        }
    }

    /**
     * Opened when a dialog is declined: exiting kills the process, and the other action reopens
     * the same update dialog(s), or the first-time dialog when entity is null.
     */
    internal fun showRetainTip(entity: PrivacyEntity? = null, lastEntity: PrivacyEntity? = null) {
        val activity = CSApplication.getCurrentActivity()
        var title: String?= null
        if (entity != null) {
            title = if (entity.type == PrivacyViewModel.TYPE_PRIVACY) {
                ResourceUtils.getString(R.string.text_setting_title_user_agreement)
            } else {
                ResourceUtils.getString(R.string.text_setting_title_service_agreement)
            }
        }
        activity?.let {
            PrivacyRetainDialog(activity, {
                TrackerHelper.onAgreementTipBtnClick(2)
                exitProcess(0)
            },
            {
                if (entity != null) {
                    buildUpdatePrivacyTip(entity, lastEntity)
                } else {
                    buildFirstPrivacyTip()
                }
            },
            title).show()
        }
    }

    /**
     * The first-time dialog has no entity, so accepting it stores the agreement flag and starts
     * module initialisation rather than saving a version.
     */
    internal fun buildFirstPrivacyTip() {
        CSApplication.getCurrentActivity()?.let {
            PrivacyDialog(it,
                null,
                {
                    showRetainTip(null, null)
                    TrackerHelper.onAgreementTipBtnClick(1)
                }, {
                    doPrivacyAgreement(true, null, true)
                    TrackerHelper.onAgreementTipBtnClick(0)
                }).show()
        }
    }

    /**
     * The decline action routes to the retain dialog with the same entities, so they can be shown
     * again.
     */
    private fun makePrivacyDialog(context: Context, entity: PrivacyEntity?, lastEntity: PrivacyEntity?, refresh: Boolean = true): PrivacyDialog {
        return PrivacyDialog(context,
            entity,
            {
                showRetainTip(entity, lastEntity)
                TrackerHelper.onAgreementTipBtnClick(1)
            },
            {
                doPrivacyAgreement(false, entity, refresh)
                TrackerHelper.onAgreementTipBtnClick(0)
            })
    }

    internal fun buildUpdatePrivacyTip(entity: PrivacyEntity, lastEntity: PrivacyEntity? = null) {
        val activity = CSApplication.getCurrentActivity()

        activity?.let { act ->
            if (!mHasShowTip) {
                mHasShowTip = true
                ConnectivityUtils.unRegisterConnectivityChangeListener(act.applicationContext)
            }

            // Refresh is false when a second dialog is chained, so accepting the first dialog
            // posts false; the chained dialog keeps the default true, so accepting it posts true.
            val dialog = makePrivacyDialog(act, entity, lastEntity, lastEntity == null)
            lastEntity?.let {
                val lastDialog = makePrivacyDialog(act, lastEntity, null)
                dialog.nextDialog = lastDialog
            }
            dialog.show()
        }
    }

    internal fun doPrivacyAgreement(first: Boolean, entity: PrivacyEntity? = null, refresh: Boolean = true) {
        if (first) {
            UserInfoPref.whetherPrivacyAgreement = true
            val application = CSApplication.getInstance()
            MainModuleInit.init(application)
        }
        // Posted before the version is saved, so observers are notified even when entity is null.
        mPrivacyUpdateLiveData.postValue(refresh)

        // The version is stored under the entity's own type, which raises the baseline that
        // doGetPrivacyData compares against.
        entity?.let {
            if (entity.type == PrivacyViewModel.TYPE_PRIVACY) {
                UserInfoPref.privacyVersion = entity.version
            } else {
                UserInfoPref.userPolicyVersion = entity.version
            }
        }
    }

    /**
     * Does nothing until the agreement has been accepted; coming online posts a check unless a tip
     * was already shown, and going offline cancels a pending check.
     */
    fun checkPrivacyAgreement(connect: Boolean) {
        if (!checkPrivacyAgreementWhetherFirstTime()) return

        mConnect = connect
        if (connect) {
            if (!mHasShowTip) mHandler.post(mUpdateCheckTask)
        } else {
            mHandler.removeCallbacks(mUpdateCheckTask)
        }
    }

    /**
     * Returns true only after the agreement has been accepted; a missing value counts as not
     * accepted.
     */
    fun checkPrivacyAgreementWhetherFirstTime(): Boolean {
        return UserInfoPref.whetherPrivacyAgreement ?: false
    }

    /**
     * Records the start time for the WAIT_TIME rule. When the agreement has not been accepted, it
     * posts false and shows the first-time dialog about WAIT_TIME later.
     */
    fun checkWhetherShowFirstTimePrivacyTip() {
        mStartCheckTime = SystemClock.elapsedRealtime()
        if (!checkPrivacyAgreementWhetherFirstTime()) {
            mPrivacyUpdateLiveData.postValue(false)
            val wait = WAIT_TIME - (SystemClock.elapsedRealtime() - mStartCheckTime)
            mHandler.postDelayed({ buildFirstPrivacyTip() }, wait)
        }
    }

    /**
     * Stores whatever versions are fetched, without comparing them or showing dialogs, so later
     * update checks start from the current baseline. The observer is bound to lifecycleOwner.
     */
    fun saveAgreementVersionFirstTime(lifecycleOwner: LifecycleOwner) {
        val privacyViewModel = PrivacyViewModel()
        privacyViewModel.checkPrivacyWhetherUpdate()
        privacyViewModel.resultsLiveData.observe(lifecycleOwner) {
            if (it.size < REQUEST_SOURCE_NUM) return@observe
            val data = mutableListOf<PrivacyEntity>()
            it.forEach { response ->
                if (response is HttpSuccess) {
                    data.add(response.body)
                }
            }

            val uPrivacy = data.find { it.type == PrivacyViewModel.TYPE_USER_POLICY }
            val privacy = data.find { it.type == PrivacyViewModel.TYPE_PRIVACY }

            // A type whose request failed keeps its previously stored version.
            uPrivacy?.let { UserInfoPref.userPolicyVersion = uPrivacy.version }
            privacy?.let { UserInfoPref.privacyVersion = privacy.version }
        }
    }
}
