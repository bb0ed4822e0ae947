/*
 * Drives AvatarActivity through its pager pages and MagicIndicator tabs, for avatars and for
 * frames. It confirms the commit reaches UserInfoPref and the server, that the pages refill after
 * recreation, and that the frame tab opens only after the server records a bought collection.
 * serverUserInfo reads the user back from the server, so what is stored locally is compared with
 * what the server holds.
 */
package com.veldalio.shicangapp.account

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.TestBackend
import com.veldalio.shicangapp.entity.login.UserinfoBean
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.network.HttpSuccess
import com.veldalio.shicangapp.nextActivity
import com.veldalio.shicangapp.nextIntent
import com.veldalio.shicangapp.openFromAccountPage
import com.veldalio.shicangapp.openHome
import com.veldalio.shicangapp.openPage
import com.veldalio.shicangapp.tap
import com.veldalio.shicangapp.ui.activity.avatar.AvatarActivity
import com.veldalio.shicangapp.utils.userinfo.UserInfoPref
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import sms.SmsRepository

/** Job 13: choosing an avatar or a frame on AvatarActivity. */
@RunWith(RobolectricTestRunner::class)
class AvatarTest {
    /** The grid of the pager's page [position] (AvatarPagerAdapter pages are tagged "f<position>"). */
    private fun FragmentActivity.grid(position: Int): RecyclerView {
        // The pager builds its fragments later, so the helper waits until the tagged fragment has
        // a view before reading its grid.
        idleUntil { supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        return supportFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById(R.id.rvAvatar)
    }

    /**
     * This yields 0 while the navigator is not a CommonNavigator or has no adapter, so callers
     * keep waiting.
     */
    private fun categories(page: AvatarActivity, indicator: Int) =
        (page.findViewById<MagicIndicator>(indicator).navigator as? CommonNavigator)?.adapter?.count ?: 0

    private fun serverUserInfo(): UserinfoBean {
        var info: UserinfoBean? = null
        // The answer is read straight from the server, not from UserInfoPref.
        SmsRepository().getUserInfo().observeForever { if (it is HttpSuccess) info = it.body.data }
        idleUntil { info != null }
        return info!!
    }

    @Test
    fun avatarRowOpensListsAndCommittedAvatarIsSavedOnServerAndStored() {
        logInNewUser()
        val page = openFromAccountPage(R.id.container_head_portrait, AvatarActivity::class.java)
        // Two avatar categories must be loaded before the first page's grid is read.
        idleUntil { categories(page, R.id.indicator_avatar_category) == 2 }

        val grid = page.grid(0)
        idleUntil { grid.childCount == 4 }
        // the stand-in's pictures show in the list
        idleUntil { (0 until 4).all { grid.getChildAt(it).findViewById<ImageView>(R.id.iv_head_pic).drawable is BitmapDrawable } }
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // avatar 1003
        // The check mark confirms the selection was taken before committing.
        idleUntil { grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.iv_check).visibility == View.VISIBLE }
        page.findViewById<View>(R.id.tv_mine_commit).tap()

        // After the toast, the choice must be in three places: the stored user info, the stored
        // avatar url, and the server.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Avatar changed" }
        assertEquals(1003, UserInfoPref.userInfo!!.userinfo!!.avatarId)
        assertTrue(UserInfoPref.avatarUrl!!.endsWith("/avatar/1003.png"))
        assertEquals(1003, serverUserInfo().avatarId)
    }

    @Test
    fun pagesKeepTheirListsWhenTheScreenIsRecreated() {
        logInNewUser()
        openHome().openPage("4")
        // The intent is built into a controller by hand, so that the same screen can be recreated
        // afterwards.
        val screen = Robolectric.buildActivity(AvatarActivity::class.java, nextIntent()).setup()
        idleUntil { screen.get().grid(0).childCount == 4 }

        screen.recreate() // a rotation: the system makes the pages again
        idleUntil { screen.get().grid(0).childCount == 4 }
    }

    @Test
    fun frameTabIsLockedUntilACollectionIsBought() {
        val phone = logInNewUser()
        val home = openHome()

        home.openPage("5")
        val locked = nextActivity(AvatarActivity::class.java)
        // The test waits for the frame categories and the lock layout, because both arrive from
        // the server after creation.
        idleUntil { categories(locked, R.id.indicator_frame_category) == 2 }
        idleUntil { locked.findViewById<View>(R.id.layout_lock_frame).visibility == View.VISIBLE }
        assertEquals(View.GONE, locked.findViewById<View>(R.id.tv_mine_commit).visibility)
        // Finishing this one means the next openPage starts a new screen, which reads the purchase
        // afresh.
        locked.finish()

        // The collection is added on the server only, so the app can learn of it only from a new
        // request.
        TestBackend.server.addCollection(phone, "Moon #1")
        home.openPage("5")
        val page = nextActivity(AvatarActivity::class.java)
        // hasBuyCollection becoming true shows that the new screen has fetched the purchase.
        idleUntil { categories(page, R.id.indicator_frame_category) == 2 && UserInfoPref.hasBuyCollection() }
        assertEquals(View.GONE, page.findViewById<View>(R.id.layout_lock_frame).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_mine_commit).visibility)

        // the collector's frames (second category) are now listed: pick one and commit
        val indicator = page.findViewById<MagicIndicator>(R.id.indicator_frame_category).navigator as CommonNavigator
        (indicator.getPagerTitleView(1) as View).performClick()
        val grid = page.grid(1)
        idleUntil { grid.childCount == 2 }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // frame 2102
        page.findViewById<View>(R.id.tv_mine_commit).tap()

        idleUntil { ShadowToast.getTextOfLatestToast() == "Frame changed" }
        assertEquals(2102, UserInfoPref.userInfo!!.userinfo!!.avatarFrameId)
        assertTrue(UserInfoPref.frameUrl!!.endsWith("/frame/2102.png"))
        assertEquals(2102, serverUserInfo().avatarFrameId)
        // The second tab is titled "collector" once the list is loaded.
        assertEquals("collector", (indicator.getPagerTitleView(1) as TextView).text.toString())
    }
}
