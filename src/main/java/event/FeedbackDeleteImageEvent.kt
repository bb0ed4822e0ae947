package event

import android.net.Uri
import androidx.annotation.Keep

/**
 * Description:反馈页删除已上传图片的事件
 * uri:被删除图片的uri
 */
@Keep
data class FeedbackDeleteImageEvent(
    val uri: Uri?
)
