/*
 * Response holding uuid, iv and key strings, each nullable and defaulting to null.
 */
package com.veldalio.shicangapp.entity.mine

data class LoginUuidResponseEntity(
    var uuid:String?=null,
    var iv:String?=null,
    var key:String?=null
)
