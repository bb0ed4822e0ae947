/*
 * The factory that PermissionFacade's lazy delegate calls once to build its PermissionRequester.
 */
package com.veldalio.shicangapp.base.permission

internal object RequesterInitializer : () -> PermissionRequester {

    override fun invoke(): PermissionRequester {
        return PermissionRequester()
    }
}
