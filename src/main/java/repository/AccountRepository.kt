/*
 * Forwards the account-cancellation calls to the shared CommonRetrofitManagerNew instance and
 * returns the LiveData it builds; the object holds no state of its own.
 */
package repository

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.entity.CommonResponseEntity
import com.veldalio.shicangapp.entity.mine.LoginUuidResponseEntity
import com.veldalio.shicangapp.entity.mine.SmsRequestEntity
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse

/**
 * Account cancellation: uuid and key, the SMS code (bare answer) and the cancellation request.
 */
object AccountRepository {
    fun fetchLoginUuid(): LiveData<HttpResponse<LoginUuidResponseEntity>> {
        // These replies are typed without the HttpEntity envelope that AvatarRepository uses.
        return CommonRetrofitManagerNew.instance().getLoginUuidAndKey()
    }

    fun requestVerify(entity: SmsRequestEntity): LiveData<HttpResponse<CommonResponseEntity>> {
        // Only the uuid and phone number of the entity are sent.
        return CommonRetrofitManagerNew.instance().smsLoginCode(entity.uuid, entity.phoneNum)
    }

    fun requestCancellation(smsCode: String): LiveData<HttpResponse<CommonResponseEntity>> {
        return CommonRetrofitManagerNew.instance().cancellationAccount(smsCode)
    }
}
