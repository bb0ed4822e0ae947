/*
 * Fetches the avatar list by type and updates the avatar or its frame through
 * CommonRetrofitManagerNew; replies arrive in the HttpEntity envelope, so callers check isSuccess.
 */
package repository

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.entity.mine.AvatarResponseEntity
import com.veldalio.shicangapp.entity.mine.UpdateAvatarRequestEntity
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

/**
 * Has no fields, so any instance serves as well as another.
 */
class AvatarRepository {
    fun fetchAvatarList(type: String): LiveData<HttpResponse<HttpEntity<List<AvatarResponseEntity>>>> {
        return CommonRetrofitManagerNew.instance().getAvatarData(type)
    }

    fun updateAvatar(entity: UpdateAvatarRequestEntity): LiveData<HttpResponse<HttpEntity<Any>>> {
        return CommonRetrofitManagerNew.instance().updateAvatar(entity)
    }

    /**
     * Sends the same request type as updateAvatar, but to the frame call.
     */
    fun updateFrame(entity: UpdateAvatarRequestEntity): LiveData<HttpResponse<HttpEntity<Any>>> {
        return CommonRetrofitManagerNew.instance().updateAvatarFrame(entity)
    }
}
