/*
 * Holds a verification status and name, and turns the status into a yes/no certification check.
 */
package com.veldalio.shicangapp.entity.account

data class CertStatusResponseEntity(
        val verifyStatus: Int?,
        val name: String?
) {
    /**
     * True only when verifyStatus is 0 (CERT_STATUS_ALREADY); null, 1 (CERT_STATUS_NO) or any
     * other value gives false.
     */
    fun checkWhetherCert() =
            verifyStatus != null && verifyStatus == CERT_STATUS_ALREADY

    companion object {
        const val CERT_STATUS_ALREADY = 0
        const val CERT_STATUS_NO = 1
    }
}
