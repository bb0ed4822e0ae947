/*
 * Checks what an app start does to a session already stored on the device. Each test writes a
 * signed-in, certified session into UserInfoPref and runs MainModuleInit.startInit as the
 * application would. It then polls with idleUntil until the background work has written its
 * outcome back. A token the server accepts must be swapped for a new one, mirrored in userInfo and
 * paired with the server's certification state; a refused token must leave the device signed out.
 * Both tests also wait for isRegister to read false before asserting.
 */
package com.veldalio.shicangapp.home

import com.veldalio.shicangapp.app
import com.veldalio.shicangapp.entity.login.LoginEntity
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.signInOnBackend
import com.veldalio.shicangapp.utils.init.MainModuleInit
import com.veldalio.shicangapp.utils.login.LoginUtil
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 25: a start after consent (CSApplication -> MainModuleInit -> OtherInit) refreshes the session and the cert state. */
@RunWith(RobolectricTestRunner::class)
class SessionOnStartTest {

    /**
     * Sets consent, the login flag and the token together, so a start sees a consented, signed-in
     * user whose userInfo token equals userToken and who claims to be certified already.
     */
    private fun storeSession(token: String) {
        UserInfoPref.whetherPrivacyAgreement = true
        UserInfoPref.isLogin = true
        UserInfoPref.userToken = token
        UserInfoPref.userInfo = LoginEntity(token = token, isReal = LoginEntity.CERTIFICATION_ALREADY)
        UserInfoPref.isRegister = true
    }

    @Test
    fun startExchangesTheTokenAndStoresTheServersCertState() {
        val token = signInOnBackend("13800000251")
        storeSession(token)

        MainModuleInit.startInit(app) // what CSApplication.onCreate runs

        // Waiting for the token to differ from the stored one makes the asserts below read the
        // exchanged value, not the one this test wrote.
        idleUntil { UserInfoPref.userToken != token && UserInfoPref.isRegister == false }
        val newToken = UserInfoPref.userToken!!
        assertTrue(newToken.isNotEmpty())
        assertEquals(newToken, UserInfoPref.userInfo!!.token)
        assertTrue(LoginUtil.isLogin())
        // the stand-in's user is not certified, which replaces the stale local "certified"
        assertEquals(LoginEntity.CERTIFICATION_NO, UserInfoPref.userInfo!!.isReal)
    }

    @Test
    fun startWithASessionTheServerRefusesClearsIt() {
        storeSession("no-longer-valid")

        MainModuleInit.startInit(app)

        // A refused token ends with an empty userToken rather than null, and userInfo still exists
        // but no longer holds the old token.
        idleUntil { !LoginUtil.isLogin() && UserInfoPref.isRegister == false }
        assertEquals("", UserInfoPref.userToken)
        assertNotEquals("no-longer-valid", UserInfoPref.userInfo!!.token)
    }
}
