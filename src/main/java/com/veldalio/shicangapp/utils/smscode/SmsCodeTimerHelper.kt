/*
 * Runs a 60-second SMS code countdown and publishes its state through mResultLiveData. Each tick
 * posts a not-finished entity, and the finish runs the optional callback and then posts sFailTip
 * marked as finished. A start is refused while a countdown is running.
 */
package com.veldalio.shicangapp.utils.smscode

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.veldalio.shicangapp.entity.smscode.SmsCodeStateEntity

/**
 * 验证码辅助工具
 */

class SmsCodeTimerHelper {

    companion object {

        const val ONE_SECOND = 1000L
        const val ALL_COUNT_TIME = 60 * ONE_SECOND

        const val TIME_INTERVAL = ONE_SECOND

    }

    /**
     * 倒计时是否已结束，未开始倒计时时为null
     */
    private var mHasCountDownFinished: Boolean? = null

    val mResultLiveData: MutableLiveData<SmsCodeStateEntity> by lazy {
        MutableLiveData<SmsCodeStateEntity>()
    }

    private var mCountDownTimer: CountDownTimer? = null

    fun release() {
        // 取消倒计时，释放对象
        mCountDownTimer?.cancel()
        // Clearing the reference lets the next start go ahead, even though mHasCountDownFinished
        // is still false.
        mCountDownTimer = null
    }

    /**
     * @param finish 倒计时60秒结束
     */
    fun startSmsCountDown(finish: (() -> Unit)? = null) {

        // A restart is blocked only while a timer exists and has not finished; a finished or
        // released timer is replaced.
        if (mCountDownTimer != null && mHasCountDownFinished == false) {

            return

        }

        mHasCountDownFinished = false

        mCountDownTimer = object : CountDownTimer(ALL_COUNT_TIME, TIME_INTERVAL) {
            override fun onFinish() {

                // 请求成功一分钟之后，倒计时结束
                finish?.invoke()

                mResultLiveData.postValue(
                    SmsCodeStateEntity(
                        SmsCodeStateEntity.sFailTip ?: "", true
                    )
                )
                mHasCountDownFinished = true

            }

            override fun onTick(millisUntilFinished: Long) {

                // The remaining seconds come from floor division, so 60,000 ms gives 60 and 59,400
                // ms gives 59.
                val tip = String.format(
                    SmsCodeStateEntity.sNormalTip ?: "",
                    "${millisUntilFinished / ONE_SECOND}"
                )

                mResultLiveData.postValue(
                    SmsCodeStateEntity(
                        tip, false
                    )
                )

            }
        }.apply {
            start()
        }
    }
}
