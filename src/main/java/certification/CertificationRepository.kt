/*
 * Gives the certification screens two server calls, each returned as LiveData from the shared
 * CommonRetrofitManagerNew instance: fetchResult requests the uuid response, and verify sends the
 * name, id card, phone and code together with a uuid.
 */
package certification

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.entity.mine.LoginUuidResponseEntity
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

class CertificationRepository {
    fun fetchResult(): LiveData<HttpResponse<HttpEntity<LoginUuidResponseEntity>>> {
        return CommonRetrofitManagerNew.instance().getCertificationUuid()
    }

    /**
     * idCard and phone arrive AES-encrypted with the key of uuid.
     */
    fun verify(name: String?, idCard: String?, phone: String?, code: String?, uuid: String?): LiveData<HttpResponse<HttpEntity<Any>>> {
        return CommonRetrofitManagerNew.instance().certification(name, idCard, phone, code, uuid)
    }
}
