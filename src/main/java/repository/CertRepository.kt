/*
 * A stateless singleton that hands callers the certification status request from
 * CommonRetrofitManagerNew as LiveData, typed as a CertStatusResponseEntity inside HttpEntity.
 */
package repository

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.entity.account.CertStatusResponseEntity
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

object CertRepository {
    fun fetchCertStatus(): LiveData<HttpResponse<HttpEntity<CertStatusResponseEntity>>> {
        return CommonRetrofitManagerNew.instance().getCertState()
    }
}
