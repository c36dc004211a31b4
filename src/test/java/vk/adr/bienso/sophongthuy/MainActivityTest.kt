/*
 * Drives MainActivity under Robolectric the way a user would: it launches the activity from the
 * package's launcher intent, then acts only through its dialogs, views, menu and public methods.
 * The helpers always read the newest AlertDialog, so each step must leave the dialog being checked
 * as the latest one shown. Clicks and timed waits run the main looper, so posted work and delayed
 * view swaps finish before an assertion looks at them. Preferences, toasts and started intents are
 * what the tests check, and one test swaps in a ReviewManagerFactory shadow to watch the review
 * flow.
 */
package vk.adr.bienso.sophongthuy

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The test application, used for its package manager, its preferences named after the package,
     * and its system services.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the app as the launcher does, from the manifest's launcher intent. */
    private fun launch(): MainActivity {
        // getLaunchIntentForPackage returns null if the manifest declares no launcher activity,
        // and the !! makes that fail here rather than later.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // setup() runs create, start, postCreate, resume and visible, so anything the activity
        // shows in those callbacks is present when this returns.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Every helper below goes through this, so once a click opens a new dialog, title and message
     * refer to the new one.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun title() = shadowOf(dialog()).title.toString()

    /**
     * getButton returns null for a button the dialog does not have, and then performClick throws.
     */
    private fun click(which: Int) {
        dialog().getButton(which).performClick()
        // Runs what the click posted, such as a following dialog or toast, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the text into the open input dialog and presses OK. */
    private fun enter(text: String) {
        (shadowOf(dialog()).view as EditText).setText(text)
        // The cast needs the dialog's custom view to be the EditText itself and not a layout that
        // holds it.
        click(AlertDialog.BUTTON_POSITIVE)
    }

    private fun message() = shadowOf(dialog()).message.toString()

    /**
     * Keeps only the animation views that are VISIBLE, in this list's order, so comparing with a
     * one-element list checks that exactly that view shows.
     */
    private fun shown(activity: MainActivity) = listOf(
        R.id.anhGif, R.id.anhGif2, R.id.anhGif3, R.id.anhGif4, R.id.anhGif5, R.id.anhGif6, R.id.anhGif7
    ).filter { activity.requireViewById<View>(it).visibility == View.VISIBLE }

    /**
     * Moves the main looper's clock forward and runs everything due by then, so delayed swaps fire
     * without a real wait.
     */
    private fun after(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun launcherStartsWithIntro() {
        val activity = launch()
        assertEquals("Phong thủy số cửu tinh", title())
        assertEquals(listOf(R.id.anhGif), shown(activity))
        println("MainActivity started; it shows \"${title()}\"")
    }

    /**
     * Closing the intro with OK first means the title check only passes if tapping the logo opens
     * the intro again.
     */
    @Test
    fun logoShowsIntroAgain() {
        val activity = launch()
        click(AlertDialog.BUTTON_POSITIVE)
        activity.requireViewById<View>(R.id.levelLogo).performClick()
        assertEquals("Phong thủy số cửu tinh", title())
    }

    /**
     * The expected elements match the last digit: 0912345678 ends in 8 and expects THỔ, 0987654321
     * ends in 1 and expects THUỶ.
     */
    @Test
    fun phoneNumberGivesElementOfLastDigit() {
        val activity = launch()
        activity.requireViewById<View>(R.id.next_level_button).performClick()
        assertEquals("Nhập số điện thoại của bạn để xem phong thuỷ", title())
        enter("0912345678")
        assertEquals("Phong thủy SĐT: 0912345678", title())
        assertTrue(message().contains("số điện thoại của bạn mang mệnh THỔ"))
        activity.requireViewById<View>(R.id.next_level_button).performClick()
        enter("0987654321")
        assertTrue(message().contains("số điện thoại của bạn mang mệnh THUỶ"))
    }

    /**
     * Nine digits is one short of the ten the toast names, so the test expects that toast and the
     * phone input dialog on top again.
     */
    @Test
    fun phoneNumberOfOtherLengthAsksAgain() {
        val activity = launch()
        activity.requireViewById<View>(R.id.next_level_button).performClick()
        enter("091234567")
        assertEquals("Bạn nhập không đúng định dạng SĐT 10 chữ số", ShadowToast.getTextOfLatestToast())
        assertEquals("Nhập số điện thoại của bạn để xem phong thuỷ", title())
        assertTrue(dialog().isShowing)
    }

    /**
     * 66888 ends in 8 and expects THỔ, as the phone number did, and 29 expects HOẢ, so plates of
     * two and of five characters are both accepted.
     */
    @Test
    fun licencePlateGivesElementOfLastDigit() {
        val activity = launch()
        activity.requireViewById<View>(R.id.HuongDan).performClick()
        assertTrue(title().startsWith("Nhập biển số xe"))
        enter("66888")
        assertEquals("Phong thủy Biển số xe: 66888", title())
        assertTrue(message().contains("biển số xe của bạn mang mệnh THỔ"))
        activity.requireViewById<View>(R.id.HuongDan).performClick()
        enter("29")
        assertTrue(message().contains("biển số xe của bạn mang mệnh HOẢ"))
    }

    /**
     * Covers both limits: an empty plate and a six-character one are refused.
     */
    @Test
    fun licencePlateEmptyOrTooLongAsksAgain() {
        val activity = launch()
        for (text in listOf("", "123456")) {
            // Cleared each round so the assertion cannot pass on the toast from the previous
            // round.
            ShadowToast.reset()
            activity.requireViewById<View>(R.id.HuongDan).performClick()
            enter(text)
            assertEquals("Bạn nhập không đúng định dạng biển số xe", ShadowToast.getTextOfLatestToast())
            assertTrue(title().startsWith("Nhập biển số xe"))
            assertTrue(dialog().isShowing)
            // Dismissed so the next round's click opens its own input dialog.
            dialog().dismiss()
        }
    }

    /**
     * Calls the analysis method directly, with no input dialog. No ad loads in this build, so
     * pressing OK on the result is expected to show this toast instead.
     */
    @Test
    fun resultOkWithoutAdToasts() {
        launch().PhanTichPhongThuy("0912345678")
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resultCommentOpensStorePage() {
        val activity = launch()
        activity.PhanTichPhongThuyXE("29")
        click(AlertDialog.BUTTON_NEUTRAL)
        assertEquals(Uri.parse("market://details?id=vk.adr.bienso.sophongthuy"),
            shadowOf(activity).nextStartedActivity.data)

        // With no store app, only the web page has an activity to handle it.
        val web = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=vk.adr.bienso.sophongthuy"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo())
        // With checkActivities(true), startActivity throws ActivityNotFoundException for any
        // intent that has no registered handler. The market URI now fails, and the test expects
        // the https page to be started in its place.
        shadowOf(app).checkActivities(true)
        activity.PhanTichPhongThuyXE("29")
        click(AlertDialog.BUTTON_NEUTRAL)
        assertEquals(web.data, shadowOf(activity).nextStartedActivity.data)
    }

    /**
     * Timeline: right after the analysis the second view shows, at 5 s the third, and at 10 s the
     * first again, with HuongDan enabled by then.
     */
    @Test
    fun analysisCyclesTheGifs() {
        val activity = launch()
        activity.requireViewById<View>(R.id.next_level_button).performClick()
        enter("0912345678")
        assertEquals(listOf(R.id.anhGif2), shown(activity))
        after(5)
        assertEquals(listOf(R.id.anhGif3), shown(activity))
        after(5)
        assertEquals(listOf(R.id.anhGif), shown(activity))
        assertTrue(activity.requireViewById<View>(R.id.HuongDan).isEnabled)
    }

    /**
     * The menu item wraps a plain-text ACTION_SEND intent in a chooser, and the store link is
     * found in that inner intent's EXTRA_TEXT.
     */
    @Test
    fun menuSharesStoreLink() {
        val activity = launch()
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=vk.adr.bienso.sophongthuy"))
    }

    /** Hands the activity the review library's own fake manager and records what it launches. */
    @Implements(ReviewManagerFactory::class)
    class ShadowReviewManagerFactory {
        /**
         * launched lives in the companion, so it outlasts each test; the test using it sets it
         * back to null before launching.
         */
        companion object {
            var launched: ReviewInfo? = null

            @JvmStatic
            @Implementation
            fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
                // Records the ReviewInfo, then lets FakeReviewManager finish the flow so that the
                // activity's completion listeners still run.
                override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> {
                    launched = info
                    return super.launchReviewFlow(activity, info)
                }
            }
        }
    }

    /**
     * instrumentedPackages lets Robolectric apply the factory shadow to the review library's
     * classes. One launch leaves the stored count at 2 with no review started, and a second launch
     * raises it to 3 and starts the review flow.
     */
    @Test
    @Config(shadows = [ShadowReviewManagerFactory::class],
        instrumentedPackages = ["com.google.android.play.core.review"])
    fun launchesAreCountedAndThirdLaunchesReview() {
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        ShadowReviewManagerFactory.launched = null
        launch()
        // Lets the review request's task callbacks run before the count and the recorded launch
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, prefs.getInt("app_opened_count", 0))
        assertNull(ShadowReviewManagerFactory.launched)
        launch()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, prefs.getInt("app_opened_count", 0))
        assertNotNull(ShadowReviewManagerFactory.launched)
    }

    /**
     * Each of two rounds opens the config dialog, and OK shows the seventh view for 7 seconds
     * before the first view returns. After the rounds, the button reads the reset label and
     * wifi_static_dns2 holds the written value. Neutral then puts the original label back and
     * shows a toast.
     */
    @Test
    fun networkConfigDialogAndItsButtons() {
        val activity = launch()
        for (time in 1..2) {
            activity.HienQuangCaoTangThuong()
            assertEquals("Config network done!", title())
            click(AlertDialog.BUTTON_POSITIVE)
            assertEquals(listOf(R.id.anhGif7), shown(activity))
            after(7)
            assertEquals(listOf(R.id.anhGif), shown(activity))
        }
        assertEquals("⚡ Đặt lại như cũ ⚡", activity.requireViewById<Button>(R.id.HuongDan).text)
        assertEquals("8.8.4.4", Settings.System.getString(activity.contentResolver, "wifi_static_dns2"))

        activity.HienQuangCaoTangThuong()
        click(AlertDialog.BUTTON_NEUTRAL)
        assertEquals("Restore all configs", ShadowToast.getTextOfLatestToast())
        assertEquals("⚡ Tăng tốc ⚡", activity.requireViewById<Button>(R.id.HuongDan).text)
    }

    /**
     * Only request code 101 is handled. A grant stores 10, while a denial or an empty results
     * array stores 11 and shows the denied toast. Code 7 leaves both the toast and the stored
     * value unchanged.
     */
    @Test
    fun permissionResultIsToastedAndStored() {
        val activity = launch()
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
        activity.onRequestPermissionsResult(101, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("Storage Permission Granted", ShadowToast.getTextOfLatestToast())
        assertEquals(10, prefs.getInt("app_storagePermission", 0))
        for (results in listOf(intArrayOf(PackageManager.PERMISSION_DENIED), intArrayOf())) {
            ShadowToast.reset()
            activity.onRequestPermissionsResult(101, permissions, results)
            assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast())
            assertEquals(11, prefs.getInt("app_storagePermission", 0))
        }
        ShadowToast.reset()
        activity.onRequestPermissionsResult(7, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(11, prefs.getInt("app_storagePermission", 0))
    }

    /**
     * isOnline is expected to be true while the active network has the WiFi transport and false
     * once its capabilities are null.
     */
    @Test
    fun isOnlineFollowsTransport() {
        val activity = launch()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        assertTrue(activity.isOnline(activity))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        assertEquals(false, activity.isOnline(activity))
    }
}
