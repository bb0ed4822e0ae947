/*
 * Forwards the feedback page's two calls to CommonRetrofitManagerNew, each taking a ready-made
 * request entity: posting the user's opinion, and uploading an image whose answer is an
 * UploadImageResponseEntity.
 */
package repository

import androidx.lifecycle.LiveData
import com.veldalio.shicangapp.entity.feedback.AddUserOpinionRequestEntity
import com.veldalio.shicangapp.entity.feedback.UploadImageRequestEntity
import com.veldalio.shicangapp.entity.feedback.UploadImageResponseEntity
import com.veldalio.shicangapp.network.CommonRetrofitManagerNew
import com.veldalio.shicangapp.network.HttpResponse
import com.veldalio.shicangapp.network.entity.HttpEntity

class FeedbackRepository {
    fun addUserOpinion(entity: AddUserOpinionRequestEntity): LiveData<HttpResponse<HttpEntity<String>>> {
        return CommonRetrofitManagerNew.instance().addUserOpinion(entity)
    }

    /**
     * The entity is passed unchanged. Building it, and using the returned
     * UploadImageResponseEntity, is left to the caller.
     */
    fun uploadImage(entity: UploadImageRequestEntity): LiveData<HttpResponse<HttpEntity<UploadImageResponseEntity>>> {
        return CommonRetrofitManagerNew.instance().uploadImage(entity)
    }
}
