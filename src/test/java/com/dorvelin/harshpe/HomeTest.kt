/*
 * Robolectric tests of the home dashboard and of the offline prompts. Each test first stores a
 * login and then starts the home screen against the portal. The tests then check what the screen
 * shows or which screen it starts next. Recharges are made straight through ApiClient, which
 * changes the portal's data behind the screen's back, and a pause/resume then makes the screen
 * show the new figures. The network tests fire the ConnectivityManager shadow's callbacks, or flip
 * its default-network flag, to raise and clear the prompts. Read fields only after awaitLoaded
 * passes, because the texts are final only once the loader hides.
 */
package com.dorvelin.harshpe

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.ui.AddMoneyActivity
import com.dorvelin.harshpe.ui.CommissionActivity
import com.dorvelin.harshpe.ui.DthActivity
import com.dorvelin.harshpe.ui.ElectricityActivity
import com.dorvelin.harshpe.ui.HomeActivity
import com.dorvelin.harshpe.ui.MainActivity
import com.dorvelin.harshpe.ui.MobileActivity
import com.dorvelin.harshpe.ui.PostpaidRechargeActivity
import com.dorvelin.harshpe.ui.ProfileActivity
import com.dorvelin.harshpe.ui.TransactionHistoryActivity
import com.dorvelin.harshpe.ui.UsersActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {

    /**
     * Returns the text of the TextView with this id as a String, so assertions compare plain
     * strings.
     */
    private fun HomeActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Waits until every call in flight has ended and the loader is gone. */
    private fun HomeActivity.awaitLoaded() = await("loader to hide") { findViewById<View>(R.id.loadingLayout).visibility == View.GONE }

    /**
     * Recharges 7023012345 for the retailer through ApiClient, not the UI, so the portal's wallet
     * and day book change while the screen still shows its old values. runBlocking makes sure the
     * call has finished before the test continues.
     */
    private fun recharge(amount: String) = runBlocking {
        ApiClient.instance.rechargeMobile(RETAILER, "retail123", "7023012345", amount, 2)
    }

    @Test
    fun dashboardShowsWalletAndDayBook() {
        loginAs(RETAILER, "retail123")
        // Keeps the controller rather than only the activity, so the same instance can be paused
        // and resumed later.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        home.awaitLoaded()
        assertEquals("₹ 1000.0", home.text(R.id.tvWalletBalance))
        assertEquals("Meena Shah", home.text(R.id.tvUserName))
        assertEquals("Welcome to HarshPe. Recharge and bill payments are live.", home.text(R.id.tvHeaderInfo))
        // The tiles read "count / amount". No recharge has happened today, so success is 0 / ₹0.0.
        assertEquals("0 / ₹0.0", home.text(R.id.success))

        // The 100 recharge is covered: 1000 − 100 + 2.5 commission leaves 902.5. The 5000 recharge
        // is then above 902.5, so it is recorded as failed and does not change the balance.
        recharge("100")
        recharge("5000")
        // This test expects the pause/resume cycle to make the screen fetch its data again.
        // awaitLoaded then waits for that fetch to finish.
        controller.pause().resume()
        home.awaitLoaded()
        assertEquals("₹ 902.5", home.text(R.id.tvWalletBalance))
        assertEquals("1 / ₹100.0", home.text(R.id.success))
        assertEquals("1 / ₹5000.0", home.text(R.id.failed))
        assertEquals("0 / ₹0.0", home.text(R.id.pending))
        // Profit is the day's commission on successful recharges: 2.5 from the 100 recharge, plus
        // 0 from the failed one.
        assertEquals("₹2.5", home.text(R.id.profit))
    }

    @Test
    fun portalErrorShowsItsToast() {
        loginAs(RETAILER, "wrong")
        start<HomeActivity>()
        // With a wrong stored password, every portal call is refused with this message, and the
        // screen shows it as a toast.
        await("error toast") { ShadowToast.showedToast("Invalid mobile or password") }
    }

    @Test
    fun tilesOpenTheirScreens() {
        loginAs(RETAILER, "retail123")
        val home = start<HomeActivity>()
        // Each list follows the child order of its grid, so the index matters. Children 0 and 2 of
        // gridRecharge both open MobileActivity.
        val grids = mapOf(
            R.id.gridRecharge to listOf(MobileActivity::class, DthActivity::class, MobileActivity::class, PostpaidRechargeActivity::class),
            R.id.gridBill to listOf(ElectricityActivity::class),
            R.id.gridOthers to listOf(TransactionHistoryActivity::class, ProfileActivity::class, CommissionActivity::class, UsersActivity::class)
        )
        for ((grid, screens) in grids) {
            screens.forEachIndexed { index, screen ->
                home.findViewById<ViewGroup>(grid).getChildAt(index).performClick()
                assertEquals(screen.java.name, nextStarted(home))
            }
        }
        home.findViewById<View>(R.id.btnAddMoney).performClick()
        assertEquals(AddMoneyActivity::class.java.name, nextStarted(home))
    }

    @Test
    fun usersTileIsHiddenForRetailersOnly() {
        loginAs(RETAILER, "retail123", roleId = 6)
        // Child 3 of gridOthers is the Users tile, as the map in the previous test shows. It is
        // gone for role 6 and visible for role 5.
        assertEquals(View.GONE, start<HomeActivity>().findViewById<ViewGroup>(R.id.gridOthers).getChildAt(3).visibility)
        loginAs(DISTRIBUTOR, "dist123", roleId = 5)
        assertEquals(View.VISIBLE, start<HomeActivity>().findViewById<ViewGroup>(R.id.gridOthers).getChildAt(3).visibility)
    }

    @Test
    fun withoutCredentialsHomeSendsToLogin() {
        val home = start<HomeActivity>()
        // With no saved login, the screen shows a toast and sends the user to MainActivity.
        assertEquals("Please login again", toast())
        assertEquals(MainActivity::class.java.name, nextStarted(home))
    }

    @Test
    fun lostNetworkShowsARetryPromptThatClosesWhenTheNetworkReturns() {
        loginAs(RETAILER, "retail123")
        val home = start<HomeActivity>()
        home.awaitLoaded()
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        // These are the callbacks the app registered. Calling onLost or onAvailable on each of
        // them acts like a change of network.
        val callbacks = shadowOf(manager).networkCallbacks
        // The portal now holds 902.5. The 1000.0 checked below shows that a retry while still
        // offline did not reload the data.
        recharge("100")

        // Retry while still offline closes the prompt and leaves the wallet as it was.
        callbacks.forEach { it.onLost(network) }
        confirm(sweet("No Internet ❌"))
        // The sleep gives background work time to end. Idling the main looper then runs whatever
        // it posted.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
        assertEquals("₹ 1000.0", home.text(R.id.tvWalletBalance))

        callbacks.forEach { it.onLost(network) }
        val offline = sweet("No Internet ❌")
        // Only the network returning closes this second prompt; no button is pressed.
        callbacks.forEach { it.onAvailable(network) }
        await("offline prompt to close by itself") { !offline.isShowing }
    }

    @Test
    fun noInternetAlertChecksAgainOnOk() {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // With no active default network, MainActivity's check fails as soon as it starts.
        manager.setDefaultNetworkActive(false)
        start<MainActivity>()
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(alert.isShowing)
        assertEquals("Please turn on Internet to continue.", shadowOf(alert).message)

        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // One idle second lets the delayed recheck run. The network is still off, so a new alert
        // is expected.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val again = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(again !== alert && again.isShowing)

        manager.setDefaultNetworkActive(true)
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Back online, OK adds no new alert, so the latest one is still the same dialog, and it is
        // now closed.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() === again)
        assertFalse(again.isShowing)

        // OK pressed offline, then the screen closed: the second check does not come.
        manager.setDefaultNetworkActive(false)
        val closing = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The activity is destroyed before the one-second recheck would fire.
        closing.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
