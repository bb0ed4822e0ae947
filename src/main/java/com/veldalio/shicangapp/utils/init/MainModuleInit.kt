/*
 * Entry point for main-module startup. startInit first runs a security check, then continues only
 * when PrivacyCheckHelper returns true. init runs the third-party and other startup steps only in
 * the main process.
 */
package com.veldalio.shicangapp.utils.init

import android.app.Application
import com.veldalio.basecomponent.utils.SecurityUtils
import com.veldalio.shicangapp.base.common.ProcessUtils
import com.veldalio.shicangapp.utils.privacy.PrivacyCheckHelper
import log.LogUtils
import kotlin.system.exitProcess

object MainModuleInit : IInit {

    private const val TAG = "MainModuleInit"

    private fun checkSecure(application: Application) {
        // A rooted device ends the process with status 0, so no later step runs.
        if (RootUtils.hasRootPrivilege()) {
            exitProcess(0)
        }
        SecurityUtils.checkApp(application, false)
    }

    fun init(application: Application) {
        if (ProcessUtils.isMainProcess(application)) {
            LogUtils.d(TAG, "MainModule init by main process")
            ThirdPartyInit.startInit(application)
            OtherInit.startInit(application)
        }
    }

    override fun startInit(application: Application) {
        checkSecure(application)
        if (PrivacyCheckHelper.checkPrivacyAgreementWhetherFirstTime()) {
            init(application)
        }
    }
}
