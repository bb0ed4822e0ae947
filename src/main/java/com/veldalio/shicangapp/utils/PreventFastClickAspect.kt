/*
 * Suppresses repeated taps. An around advice wraps each execution of View.OnClickListener.onClick,
 * passing the clicked view's id to FastClickGuard, and runs the real handler only when the guard
 * says the tap is not a fast click.
 */
package com.veldalio.shicangapp.utils

import android.view.View
import com.veldalio.shicangapp.base.common.FastClickGuard
import log.LogUtils
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut

/**
 * 防止短时间内多次点击
 */
@Aspect
class PreventFastClickAspect {
    companion object {
        private const val TAG = "PreventFastClickAspect"
        /**
         * The pointcut matches the execution of any onClick implementation of
         * View.OnClickListener.
         */
        private const val POINTCUT = "execution(* android.view.View.OnClickListener.onClick(..))"

        // The singleton accessor the AspectJ weaver (ajc) adds to every aspect; no weaver runs here.
        private val INSTANCE = PreventFastClickAspect()
        @JvmStatic
        fun aspectOf(): PreventFastClickAspect = INSTANCE
    }

    /**
     * Around advice bound through the pointcut method's name. When a tap is judged fast, proceed
     * is never called, so the original onClick body is skipped.
     */
    @Around("methodViewOnClick()")
    fun aroundJoinPointToClick(joinPoint: ProceedingJoinPoint) {
        // 取参数中最后一个 View 的 id，没有则为 0
        val viewId = joinPoint.args.filterIsInstance<View>().map { it.id }.lastOrNull() ?: 0
        if (!FastClickGuard.isFastClick(viewId)) {
            LogUtils.d(TAG, "execute origin click method")
            joinPoint.proceed()
        } else {
            LogUtils.d(TAG, "is fast click")
        }
    }

    /**
     * The body stays empty because the annotation alone carries the pointcut expression.
     */
    @Pointcut(POINTCUT)
    fun methodViewOnClick() {

    }


}
