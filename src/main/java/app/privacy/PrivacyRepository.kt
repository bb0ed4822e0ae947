/*
 * Asks the server, through the shared network manager, whether the privacy policy or the user
 * policy has changed; each call returns a LiveData carrying the PrivacyEntity reply.
 */
package app.privacy

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.entity.privacy.PrivacyEntity
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse

object PrivacyRepository {
    fun checkPrivacyUpdate(): LiveData<HttpResponse<PrivacyEntity>> {
        return CommonRetrofitManagerNew.instance().checkPrivacyWhetherUpdate()
    }
    fun checkUserPolicyUpdate(): LiveData<HttpResponse<PrivacyEntity>> {
        return CommonRetrofitManagerNew.instance().checkUserPolicyWhetherUpdate()
    }
}
