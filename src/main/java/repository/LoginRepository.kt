/*
 * A stateless singleton for the session calls: logout, which has an untyped body, and
 * refreshToken, which maps to the manager's updateToken and answers with a
 * RefreshTokenResponseEntity.
 */
package repository

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity
import com.veldalio.shicangapp.utils.login.RefreshTokenResponseEntity

object LoginRepository {
    fun logout(): LiveData<HttpResponse<HttpEntity<Any>>> {
        return CommonRetrofitManagerNew.instance().logout()
    }

    fun refreshToken(): LiveData<HttpResponse<HttpEntity<RefreshTokenResponseEntity>>> {
        return CommonRetrofitManagerNew.instance().updateToken()
    }
}
