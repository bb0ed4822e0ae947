package com.veldalio.shicangapp.event.avatar

import androidx.annotation.Keep

/**
 * Description:头像或头像框更新事件
 * update:true表示更新，false表示不更新
 */
@Keep
data class AvatarOrFrameUpdateEvent(
    var update: Boolean = true
)
