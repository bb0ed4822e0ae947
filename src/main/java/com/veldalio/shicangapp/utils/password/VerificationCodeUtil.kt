/*
 * Builds the picture-code address for a phone number and loads it into an ImageView with Glide,
 * bypassing every cache.
 */
package com.veldalio.shicangapp.utils.password

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.veldalio.shicangapp.network.CommonService
import httpkit.DebugInterceptor

object VerificationCodeUtil {
    private const val PIC_CODE_PATH = "/passportservice/passport/picCode"

    /**
     * Loads a fresh picture code for the phone (never cached: each load is a new code).
     */
    @JvmStatic
    fun loadVerificationPic(imageView: ImageView, phone: String?) {
        // The phone is URL-encoded, null becomes empty, and the millisecond stamp t makes each
        // address distinct; DebugInterceptor.redirect may point it at the local backend.
        val url = "${CommonService.SERVER_URL}$PIC_CODE_PATH?msisdn=${Uri.encode(phone ?: "")}&t=${System.currentTimeMillis()}"
        Glide.with(imageView.context)
            .load(DebugInterceptor.redirect(url))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
    }
}
