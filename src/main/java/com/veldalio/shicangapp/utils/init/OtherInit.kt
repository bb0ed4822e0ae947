/*
 * Runs the remaining startup steps in a fixed order: it routes X5 (TBS) log output into AppLogger,
 * refreshes login and certification status through their helpers, then initialises MMKV.
 */
package com.veldalio.shicangapp.utils.init

import android.app.Application
import com.veldalio.shicangapp.base.common.AppLogger
import com.veldalio.shicangapp.utils.account.CertStatusHelper
import com.veldalio.shicangapp.utils.login.LoginStatusHelper
import com.tencent.mmkv.MMKV
import com.tencent.smtt.utils.TbsLog
import com.tencent.smtt.utils.TbsLogClient

object OtherInit : IInit {

    private fun checkLoginStatus() {
        LoginStatusHelper().updateLoginStatus()
        CertStatusHelper().checkCertStatus()
    }

    private fun initMmkv(application: Application) {
        MMKV.initialize(application)
    }

    private fun initX5Log(application: Application) {
        // Each TbsLogClient level maps to the matching AppLogger level: d to debug, e to error, i
        // to info, v to verbose and w to warn.
        TbsLog.setTbsLogClient(object : TbsLogClient(application) {
            override fun d(tag: String, msg: String) {
                AppLogger.debug(tag, msg)
            }

            override fun e(tag: String, msg: String) {
                AppLogger.error(tag, msg)
            }

            override fun i(tag: String, msg: String) {
                AppLogger.info(tag, msg)
            }

            override fun v(tag: String, msg: String) {
                AppLogger.verbose(tag, msg)
            }

            override fun w(tag: String, msg: String) {
                AppLogger.warn(tag, msg)
            }
        })
    }

    override fun startInit(application: Application) {
        initX5Log(application)
        checkLoginStatus()
        // MMKV is initialised last, after the status helpers have run. MMKV storage can only be
        // used after this call completes.
        initMmkv(application)
    }

}
