/*
 * Passes password resets and saves straight to the shared network manager and returns its
 * LiveData, so callers observe the server's reply; nothing is checked or cached here.
 */
package app.password

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

class PasswordRepository {
    fun resetPassword(token: String?, phone: String, password: String, ticket: String?): LiveData<HttpResponse<HttpEntity<Any>>> {
        return CommonRetrofitManagerNew.instance().resetPasswd(token, phone, password, ticket)
    }
    fun savePassword(token: String?, password: String): LiveData<HttpResponse<HttpEntity<Any>>> {
        return CommonRetrofitManagerNew.instance().savePasswd(token, password)
    }
}
