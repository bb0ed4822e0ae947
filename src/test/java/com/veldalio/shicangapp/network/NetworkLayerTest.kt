/*
 * Checks the request path end to end: a LoginViewModel call goes through the app's Retrofit stack
 * to the test backend, and its answer is observed as HttpLoading and then HttpSuccess.
 * HttpResponse.create is also checked on its own. Envelope status "0" becomes HttpSuccess, and any
 * other status becomes an HttpError with that status and message. Status "401" also clears the
 * stored session, and a non-2xx HTTP reply becomes an HttpError built from its raw body. A
 * converter check and an AES round trip with the key and IV the backend issues complete the set.
 */
package com.veldalio.shicangapp.network

import com.google.gson.reflect.TypeToken
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.base.common.AesEncryptor
import com.veldalio.shicangapp.entity.login.LoginEntity
import com.veldalio.shicangapp.entity.mine.LoginUuidResponseEntity
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.network.entity.HttpEntity
import com.veldalio.shicangapp.newPhone
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import com.veldalio.shicangapp.viewmodel.login.LoginViewModel
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import sms.SmsRepository

/** Issue 4: requests reach the backend stand-in and come back through HttpResponse; the envelope; AES. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    /**
     * A getter, so each access reads TestBackend.server at that moment instead of capturing it
     * when the test instance is built.
     */
    private val server get() = TestBackend.server

    @Test
    fun viewModelRequestReachesStandInAndAnswerComesBack() {
        val phone = newPhone()
        val model = LoginViewModel()
        // Every emission of messageLiveData is kept in order, so the test can check that the first
        // is the loading state and the last is the answer.
        val messages = mutableListOf<HttpResponse<HttpEntity<Any>>>()
        model.messageLiveData.observeForever { messages += it }
        // An observer that does nothing keeps loginLiveData active; its value is read directly
        // further down.
        model.loginLiveData.observeForever {}

        model.sendMsg(phone)
        idleUntil { messages.last() is HttpSuccess }
        assertTrue(messages.first() is HttpLoading)
        assertEquals("verification code sent", (messages.last() as HttpSuccess).body.msg)

        // The code is the one the backend recorded for this phone when sendMsg ran, so this login
        // only works after the earlier wait for HttpSuccess.
        model.login(phone, server.lastSmsCode(phone)!!)
        idleUntil { model.loginLiveData.value is HttpSuccess }
        val login = (model.loginLiveData.value as HttpSuccess<HttpEntity<LoginEntity>>).body.data!!
        assertEquals(phone, login.userinfo!!.phone)
        assertTrue(login.token.isNotEmpty())
    }

    @Test
    fun envelopeStatusZeroIsSuccessAnyOtherIsErrorWithStatusAndMessage() {
        val ok = HttpEntity("0", "done", "payload")
        assertEquals(HttpSuccess(ok), HttpResponse.create(Response.success(ok)))

        // This HttpEntity has no data. The expected HttpError carries the status, the message and
        // the whole envelope as its body.
        val failed = HttpEntity<String>("1204", "this phone number is not registered")
        assertEquals(HttpError("1204", "this phone number is not registered", failed), HttpResponse.create(Response.success(failed)))

        // a dead session ("401") also clears the local one
        UserInfoPref.isLogin = true
        UserInfoPref.userToken = "old"
        val dead = HttpResponse.create(Response.success(HttpEntity<String>("401", "please log in again")))
        assertEquals("401", (dead as HttpError).errorCode)
        assertFalse(UserInfoPref.isLogin!!)
        assertEquals("", UserInfoPref.userToken)

        // For an HTTP error the message is the raw error body text and no envelope is attached, so
        // the expected HttpError has only a code and a text.
        val notFound = HttpResponse.create(Response.error<HttpEntity<String>>(404,
            ResponseBody.create(MediaType.parse("text/plain"), "no such endpoint")))
        assertEquals(HttpError<HttpEntity<String>>("404", "no such endpoint"), notFound)
    }

    @Test
    fun aValueOfTheWrongShapeReadsAsNullAndTheRestOfTheAnswerStays() {
        val type = object : TypeToken<HttpEntity<LoginEntity>>() {}.type
        // The converter comes from the app's own Retrofit instance, so whatever type adapters it
        // registers take part in parsing.
        val converter = CommonRetrofitManagerNew.instance().retrofit.responseBodyConverter<HttpEntity<LoginEntity>>(type, arrayOf())
        // "data" is a JSON array where LoginEntity expects an object. The converter yields null
        // for that field instead of failing the whole answer, and "msg" still parses.
        val answer = """{"status":"0","data":[{"token":"a"},{"token":"b"}],"msg":"done"}"""
        val entity = converter.convert(ResponseBody.create(MediaType.parse("application/json"), answer))!!
        assertNull(entity.data)
        assertEquals("done", entity.msg)
    }

    @Test
    fun aesFieldEncryptedWithServerKeyDecryptsWithThatKey() {
        // Reading server here makes TestBackend.server be evaluated before the repository issues
        // its request.
        server
        val keys = SmsRepository().getLoginUuid()
        keys.observeForever {}
        idleUntil { keys.value is HttpSuccess }
        val key = (keys.value as HttpSuccess<LoginUuidResponseEntity>).body

        val sent = AesEncryptor.encrypt("13912345678", key.key, key.iv)
        // The ciphertext must be one line of Base64 without '=' padding; java.util.Base64's basic
        // decoder used below accepts unpadded input.
        assertFalse(sent.contains('=') || sent.contains('\n'))

        // Decrypts independently with the JDK using AES/CBC/PKCS5Padding. The key and IV are the
        // UTF-8 bytes of the strings the server returned, so the app must derive them the same
        // way.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.key!!.toByteArray(), "AES"), IvParameterSpec(key.iv!!.toByteArray()))
        assertEquals("13912345678", String(cipher.doFinal(Base64.getDecoder().decode(sent))))
    }
}
