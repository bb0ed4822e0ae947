/*
 * Supplies a ViewPager2 with one AvatarFragment per avatar in the list given to setAvatars, and
 * remembers each created fragment by page position so that getFragment can reach it later; until
 * setAvatars is called the pager has no pages.
 */
package app.avatar

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veldalio.shicangapp.entity.mine.AvatarResponseEntity
import com.veldalio.shicangapp.ui.fragment.avatar.AvatarFragment

class AvatarPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private var avatars: List<AvatarResponseEntity>? = null

    // By page position: a page created again replaces the fragment it had
    private var fragments = HashMap<Int, AvatarFragment>()

    override fun createFragment(position: Int): Fragment {
        val fragment = AvatarFragment.create(avatars?.get(position))
        fragments[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int {
        // A null list counts as zero pages, so the pager shows nothing before setAvatars.
        return avatars?.size ?: 0
    }

    /**
     * Returns null when the pager has not yet created that page.
     */
    fun getFragment(position: Int): AvatarFragment? {
        return fragments[position]
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAvatars(data: List<AvatarResponseEntity>) {
        avatars = data
        notifyDataSetChanged()
    }
}
