/*
 * Response carrying one nullable address string, which is null when it is not supplied.
 */
package com.veldalio.shicangapp.entity.mine

data class MineChainAdddressResponseEntity(
    var address:String?=null
)
