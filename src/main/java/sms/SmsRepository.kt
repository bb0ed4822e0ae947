/*
 * Forwards the login flow's calls to CommonRetrofitManagerNew with no state of its own. Callers
 * first fetch a uuid and key, then send an SMS code or log in with a password, passing that uuid
 * along, then read the user info.
 */
package sms

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.entity.login.LoginEntity
import com.veldalio.shicangapp.entity.login.UserinfoBean
import com.veldalio.shicangapp.entity.mine.LoginUuidResponseEntity
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

/**
 * SMS codes, logins and the uuid/key the password and phone fields are encrypted with (login,
 * password and certification pages).
 */
class SmsRepository {
    /**
     * The two uuid/key calls map to different manager methods, getLoginUuidAndKey and
     * getUuidAndKey. Unlike the other calls, their answer is not wrapped in HttpEntity.
     */
    fun getLoginUuid(): LiveData<HttpResponse<LoginUuidResponseEntity>> {
        return CommonRetrofitManagerNew.instance().getLoginUuidAndKey()
    }

    fun fetchResult(): LiveData<HttpResponse<LoginUuidResponseEntity>> {
        return CommonRetrofitManagerNew.instance().getUuidAndKey()
    }

    fun sendMsg(uuid: String?, phone: String): LiveData<HttpResponse<HttpEntity<Any>>> {
        // The send type is always the manager's TYPE_SEND_MSG constant; callers cannot choose
        // another one.
        return CommonRetrofitManagerNew.instance().sendSms(uuid, phone, CommonRetrofitManagerNew.TYPE_SEND_MSG)
    }

    /**
     * The same request as sendMsg under a second name.
     */
    fun sendCode(uuid: String?, phone: String): LiveData<HttpResponse<HttpEntity<Any>>> {
        return sendMsg(uuid, phone)
    }

    fun login(phone: String, code: String): LiveData<HttpResponse<HttpEntity<LoginEntity>>> {
        return CommonRetrofitManagerNew.instance().login(phone, code)
    }

    /**
     * uuid and picCode may be null and are handed on as they are.
     */
    fun loginPassword(uuid: String?, phone: String, password: String, picCode: String?): LiveData<HttpResponse<HttpEntity<LoginEntity>>> {
        return CommonRetrofitManagerNew.instance().loginPassword(uuid, phone, password, picCode)
    }

    fun getUserInfo(): LiveData<HttpResponse<HttpEntity<UserinfoBean>>> {
        return CommonRetrofitManagerNew.instance().getUserInfo()
    }
}
