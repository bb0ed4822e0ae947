/*
 * Fetches the latest APK's details from the server through the shared network manager, wrapped in
 * LiveData so the caller observes the reply.
 */
package app.update

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.entity.updateApp.UpdateApkEntity
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

class UpdateRepository {
    fun fetchLatestApkInfo(): LiveData<HttpResponse<HttpEntity<UpdateApkEntity>>> {
        return CommonRetrofitManagerNew.instance().getLatestApkInfo()
    }
}
