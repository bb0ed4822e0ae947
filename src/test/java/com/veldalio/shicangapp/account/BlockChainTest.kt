/*
 * Covers the chain address screen of a certified user. The account row opens
 * BlockChainAddressActivity, which shows the address and the count setting; a new intent reloads
 * the page, and showContent and showLoading are checked for overlapping hides. Tapping the address
 * copies it. The count row opens BlockChainSetActivity, where the choice is saved and then shown
 * on the address page.
 */
package com.veldalio.shicangapp.account

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldalio.shicangapp.R
import com.veldalio.shicangapp.idleUntil
import com.veldalio.shicangapp.nextActivity
import com.veldalio.shicangapp.nextIntent
import com.veldalio.shicangapp.tap
import com.veldalio.shicangapp.ui.activity.blockchain.BlockChainAddressActivity
import com.veldalio.shicangapp.ui.activity.blockchain.BlockChainSetActivity
import com.veldalio.shicangapp.ui.activity.setting.AccountAndSecureActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Job 14: a certified user's chain address (copied on tap) and the number of records shown for it. */
@RunWith(RobolectricTestRunner::class)
class BlockChainTest {
    @Test
    fun addressIsShownAndCopiedAndTheChosenCountIsSavedAndShown() {
        val phone = logInNewUser()
        // Only a certified user's account page shows the chain row.
        certifyUser(phone)
        val account = Robolectric.buildActivity(AccountAndSecureActivity::class.java).setup().get()
        val row = account.findViewById<View>(R.id.container_account_block_chain)
        assertEquals(View.VISIBLE, row.visibility)
        row.tap()
        // The controller is kept so a new intent can be delivered to the same page later.
        val screen = Robolectric.buildActivity(BlockChainAddressActivity::class.java, nextIntent()).setup()
        val page = screen.get()
        val address = page.findViewById<TextView>(R.id.tv_block_chain_address)
        val count = page.findViewById<TextView>(R.id.tv_show_count)
        // "Not set" is the count shown before the user has chosen one.
        idleUntil { address.text.startsWith("0x") && count.text == "Not set" }

        // a new intent reloads the page (initPage runs again)
        screen.newIntent(page.intent)
        val errorLayout = page.findViewById<View>(R.id.error_layout)
        idleUntil { errorLayout.visibility == View.GONE }
        // a loading shown while the earlier hide still waits stays until its own answer
        page.showContent(null)
        page.showLoading()
        // This gives a pending hide one second of looper time to run. The layout must still be
        // visible afterwards.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, errorLayout.visibility)
        // Showing the content again puts the page back in a settled state for the steps that
        // follow.
        page.showContent(null)

        address.tap()
        val clip = (page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clipboard holds the address without surrounding whitespace.
        assertEquals(address.text.toString().trim(), clip.getItemAt(0).text.toString())
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())

        count.tap()
        val set = nextActivity(BlockChainSetActivity::class.java)
        val rows = set.findViewById<RecyclerView>(R.id.rv_block_chain)
        idleUntil { rows.childCount == 4 }
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // "Latest 100 records"
        idleUntil { ShadowToast.getTextOfLatestToast() == "Setting saved" }
        // The chosen row is shown as checked after the save.
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.iv_check).visibility)
        // BlockChainRefreshEvent: the address page asks the server again and shows the saved count
        idleUntil { count.text == "Latest 100 records" }
    }
}
