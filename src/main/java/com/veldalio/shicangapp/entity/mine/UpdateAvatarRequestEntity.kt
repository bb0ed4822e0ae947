package com.veldalio.shicangapp.entity.mine

import androidx.annotation.Keep

/**
 * desc：修改头像请求实体
 */
@Keep
data class UpdateAvatarRequestEntity(
    var avatarType: String,
    var id: String
)
