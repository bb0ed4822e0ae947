/*
 * Forwards the email page's two requests to CommonRetrofitManagerNew: reading the account's email
 * state and submitting a new address.
 */
package repository

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.entity.email.EmailStateResponseEntity
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

class EmailRepository {
    fun fetchState(): LiveData<HttpResponse<HttpEntity<EmailStateResponseEntity>>> {
        return CommonRetrofitManagerNew.instance().getEmailState()
    }

    /**
     * email may be null and is passed on as it is. The body type is Any, so the answer carries no
     * typed data.
     */
    fun submit(email: String?): LiveData<HttpResponse<HttpEntity<Any>>> {
        return CommonRetrofitManagerNew.instance().setEmail(email)
    }
}
