/*
 * Displays a four-column grid of avatars taken from an AvatarResponseEntity stored in the fragment
 * arguments, and reports taps to other components over EventBus. initData fills avatarList, binds
 * it to the adapter, toggles the empty placeholder and installs the click listener, in that order.
 * The click handler and hasCheckedItem read avatarList directly, and a
 * NotifyAvatarListChangedEvent triggers a full redraw of the grid. The fragment registers with
 * EventBus in collectAvatarType and unregisters in onDestroy. Instances are built through create
 * so that the response is kept in the arguments.
 */
package com.veldalio.shicangapp.ui.fragment.avatar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldalio.shicangapp.adapter.avatar.HeadPicAdapter
import com.veldalio.shicangapp.entity.mine.AvatarPublicEntity
import com.veldalio.shicangapp.entity.mine.AvatarResponseEntity
import com.veldalio.shicangapp.event.avatar.ClickAvatarItemEvent
import com.veldalio.shicangapp.event.avatar.NotifyAvatarListChangedEvent
import com.veldalio.shicangapp.ui.fragment.base.BaseFragment
import app.databinding.FragmentAvatarBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 *  头像界面
 */
class AvatarFragment : BaseFragment() {

    // In the arguments, so that a fragment the system recreates (it needs a no-argument
    // constructor) gets its list back
    private val avatarResponse: AvatarResponseEntity? by lazy { arguments?.getParcelable(KEY_AVATAR_RESPONSE) }

    /**
     * Filled in collectAvatarType; private avatars come first and public ones follow.
     */
    private var avatarList = ArrayList<AvatarPublicEntity>()

    /**
     * Built with null data; the list is supplied later through setNewData in initHeadPicGrid.
     */
    private val headPicGridAdapter by lazy { HeadPicAdapter(null) }
    private lateinit var mViewBinding: FragmentAvatarBinding
    /**
     * Stays empty when no response was passed; otherwise it holds the response's type as a string
     * and is sent with every ClickAvatarItemEvent.
     */
    private var avatarType = ""


    override fun createContentView(): View {
        mViewBinding = FragmentAvatarBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * The list must be filled before showEmptyView binds it and checks whether it is empty.
     */
    override fun initData() {
        collectAvatarType()
        showEmptyView()
        initHeadPicItemClickListener(headPicGridAdapter, avatarList)
    }

    /**
     * 收集头像列表及type
     */
    fun collectAvatarType() {
        // This must run only once per instance, because EventBus rejects registering the same
        // subscriber twice; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        avatarResponse?.let {
            if (it.list.private != null) {
                avatarList.addAll(it.list.private!!)
            }
            // Example: gradeId 0 with 3 private and 5 public avatars gives 8 items; any other
            // gradeId, or a null one, gives just the 3 private items.
            if (it.gradeId?.toInt() == 0 && it.list.public != null) {
                avatarList.addAll(it.list.public!!)
            }
            avatarType = it.type.toString()
        }
    }

    private fun initHeadPicGrid(
        recyclerView: RecyclerView,
        headPicAdapter: HeadPicAdapter,
        headPicList: ArrayList<AvatarPublicEntity>
    ) {
        recyclerView.layoutManager = GridLayoutManager(context, SCREEN_SPAN)
        recyclerView.adapter = headPicAdapter
        headPicAdapter.setNewData(headPicList)
    }

    fun showEmptyView() {
        // The placeholder is hidden first and shown again only when the list is empty, so it
        // always matches the bound list.
        mViewBinding.tvNoData.visibility = View.GONE
        initHeadPicGrid(mViewBinding.rvAvatar, headPicGridAdapter, avatarList)
        if (avatarList.isEmpty())
            mViewBinding.tvNoData.visibility = View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initHeadPicItemClickListener(
        headPicAdapter: HeadPicAdapter,
        headPicList: java.util.ArrayList<AvatarPublicEntity>
    ) {
        // The position indexes headPicList, which relies on the adapter showing that same list in
        // the same order.
        headPicAdapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(ClickAvatarItemEvent(avatarType,headPicList[position]))
        }
    }

    /**
     * 通知刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onNotifyAvatarListChangedEvent(event: NotifyAvatarListChangedEvent) {
        // Rebinds every cell, because the event carries no changed positions.
        headPicGridAdapter.notifyDataSetChanged()
    }

    /**
     * 判断是否选中item
     */
    fun hasCheckedItem(): Boolean {
        // Returns at the first checked item; an empty list yields false.
        avatarList.forEach {
            if (it.isChecked()) {
                return true
            }
        }
        return false
    }

    /**
     * 判断头像列表是否非空
     */
    fun hasAvatarList(): Boolean {
        return avatarList.isNotEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the destroyed fragment would keep receiving events.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val SCREEN_SPAN = 4
        private const val KEY_AVATAR_RESPONSE = "avatarResponse"

        @JvmStatic
        fun create(avatarResponse: AvatarResponseEntity?): AvatarFragment =
            AvatarFragment().apply { arguments = Bundle().apply { putParcelable(KEY_AVATAR_RESPONSE, avatarResponse) } }
    }


}
