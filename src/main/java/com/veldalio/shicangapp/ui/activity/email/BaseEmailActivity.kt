/*
 * Lets one posted CloseEmailPageEvent finish every open email page: each subclass instance stays
 * registered on the default EventBus from onCreate to onDestroy.
 */
package com.veldalio.shicangapp.ui.activity.email

import android.os.Bundle

import com.veldalio.shicangapp.ui.activity.base.BaseActivity

import event.CloseEmailPageEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 邮箱相关页面 通用
 *
 */
abstract class BaseEmailActivity:BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering pairs with the register in onCreate, so the bus stops delivering events to
        // a destroyed page.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEmailPageEvent(event: CloseEmailPageEvent) {
        finish()
    }

}
