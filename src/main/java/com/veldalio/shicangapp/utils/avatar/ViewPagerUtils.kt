/*
 * Connects a MagicIndicator to a ViewPager2 by forwarding page callbacks. It also answers
 * questions about the AvatarFragment the pager is showing. Those checks ask the AvatarPagerAdapter
 * for the fragment at the pager's currentItem and treat any missing piece as false.
 */
package com.veldalio.shicangapp.utils.avatar

import androidx.viewpager2.widget.ViewPager2

import com.veldalio.shicangapp.ui.fragment.avatar.AvatarFragment

import net.lucode.hackware.magicindicator.MagicIndicator

import app.avatar.AvatarPagerAdapter

object ViewPagerUtils {
    private fun getCurrentFragment(adapter: AvatarPagerAdapter?, pager: ViewPager2?): AvatarFragment? {
        // Either argument may be null, for example before the views are set up; then there is no
        // current fragment.
        if (pager == null || adapter == null) return null
        return adapter.getFragment(pager.currentItem)
    }

    fun bindViewPager2(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // ViewPager2 has no built-in link to MagicIndicator, so scroll state, scroll offset and
        // selection are each passed on for the tabs to follow swipes.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(index: Int) {
                super.onPageSelected(index)
                magicIndicator.onPageSelected(index)
            }
        })
    }

    /**
     * Comparing with true turns a null anywhere in the chain, such as a missing adapter, pager or
     * fragment, into false.
     */
    fun hasCurrentFragmentDataChecked(adapter: AvatarPagerAdapter?, pager: ViewPager2?) = getCurrentFragment(adapter, pager)?.hasCheckedItem() == true

    fun isCurrentFragmentDataNotEmpty(adapter: AvatarPagerAdapter?, pager: ViewPager2?) = getCurrentFragment(adapter, pager)?.hasAvatarList() == true
}
