/*
 * Shows the app's version name on an about screen and closes when the back icon is tapped. The
 * binding is created in inflateContentView, and both helpers run from initPage read it, so they
 * need that to have happened first. Other screens open this one through launch.
 */
package com.veldalio.shicangapp.ui.activity.setting

import android.content.Context
import android.content.Intent
import android.view.View
import app.databinding.AboutShicangBinding
import com.veldalio.basecomponent.utils.AppUtils
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.ui.activity.base.BaseActivity
import com.veldalio.shicangapp.utils.ResourceUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.JvmStatic

class AboutActivity : BaseActivity() {
    private lateinit var binding: AboutShicangBinding

    override fun inflateContentView(): View {
        binding = AboutShicangBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPage() {
        // 显示版本号
        showVersion()

        // 设置点击监听器
        setupClickListeners()
    }

    private fun showVersion() {
        val versionName = AppUtils.getVersionName(this)
        // The version name is inserted into a formatted string resource rather than shown on its
        // own.
        binding.tvAppVersion.text = ResourceUtils.getString(R.string.text_about_app_title_current_version, versionName)
    }

    private fun setupClickListeners() {
        // 返回按钮点击事件
        binding.ivBack.setOnClickListener { view ->
            finish()
            // The click is still reported to analytics after finish(), because finish only
            // schedules the closing of the activity.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    val viewCache = mutableMapOf<Int, View>()
    /**
     * Ids with no matching view are not cached, since the null return leaves getOrPut before
     * anything is inserted.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
    fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        /**
         * 跳转到AboutActivity
         */
        @JvmStatic
        fun launch(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
