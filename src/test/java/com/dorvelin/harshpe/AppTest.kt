package com.dorvelin.harshpe

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.data.api.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import portal.PortalServer

/** Runs the app's screens under Robolectric against one portal stand-in, reset before each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val portal: PortalServer by lazy {
            PortalServer().also { System.setProperty("harshpe.api", it.start()) }
        }
        const val RETAILER = "9000000003"
        const val DISTRIBUTOR = "9000000002"
    }

    @Before
    fun resetPortal() {
        portal.reset()
        // The phone is on Wi-Fi with internet access.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", 0)

    /** Saves credentials as a login does. */
    fun loginAs(mobile: String, password: String, roleId: Int = 6) = prefs.edit {
        putString("mobile", mobile)
        putString("password", password)
        putInt("roleId", roleId)
    }

    inline fun <reified T : Activity> start(): T = Robolectric.buildActivity(T::class.java).setup().get()

    /** Runs the main looper until the condition holds; the portal answers on other threads. */
    fun <T> await(what: String, timeoutMs: Long = 10_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            probe()?.takeUnless { it == false }?.let { return it }
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
        throw AssertionError()
    }

    private val seen = mutableListOf<SweetAlertDialog>()

    /** The shown SweetAlert with this title that no earlier call returned, so an answer still on the way is awaited. */
    fun sweet(title: String): SweetAlertDialog = await("dialog \"$title\"") {
        ShadowDialog.getShownDialogs().filterIsInstance<SweetAlertDialog>()
            .lastOrNull { it.isShowing && it.titleText == title && seen.none { old -> old === it } }
    }.also { seen += it }

    fun confirm(dialog: SweetAlertDialog) {
        dialog.findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Accepts both confirmations that two quick taps opened, before any answer comes back. */
    fun confirmBoth(title: String) = listOf(sweet(title), sweet(title)).forEach {
        it.findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button).performClick()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** How many recharges the portal has recorded for the retailer. */
    fun retailerRecharges() = runBlocking { ApiClient.instance.getTransactionHistory(RETAILER, "retail123").body()!!.reports!!.size }

    fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The rows a RecyclerView shows, once laid out. */
    fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }
}
