/*
 * Robolectric tests drive MainActivity and Main2Activity through their lifecycles and inspect them
 * through shadows. Each test gets a set-up MainActivity. Helpers check a WebView's settings and
 * last loaded URL, open Main2Activity with URL and Type extras, and capture the Intent a click
 * starts. The tests cover the toolbar, back navigation through WebView history, the entry buttons,
 * the page titles and navigation back to MainActivity.
 */
package evlera.kml_web

import android.app.Activity
import android.content.Intent
import android.support.v7.app.ActionBar
import android.view.View
import kotlinx.android.synthetic.main.activity_main2.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val mv = MyVars()
    /**
     * JUnit 4 creates a new instance of the class for each test method, so every test starts with
     * its own freshly built activity.
     */
    private val main = buildActivity(MainActivity::class.java).setup().get()

    private fun web(activity: Activity, url: String) = activity.mywebview.let {
        assertTrue(it.settings.javaScriptEnabled && it.settings.domStorageEnabled)
        shadowOf(it).apply { assertEquals(url, lastLoadedUrl); assertNotNull(webViewClient) }
    }

    private fun open(type: String?) = buildActivity(Main2Activity::class.java,
        Intent().putExtra("URL", mv.travelUrl).putExtra("Type", type)).setup().get()

    /**
     * performClick runs the listener at once, and nextStartedActivity returns the Intent the
     * shadow recorded last and removes it, so each click in a loop reads only its own Intent.
     */
    private fun click(activity: Activity, view: View) = view.performClick().let { shadowOf(activity).nextStartedActivity }

    @Test
    fun launch() {
        assertEquals(0, main.supportActionBar!!.displayOptions and ActionBar.DISPLAY_SHOW_TITLE)
        assertEquals("Operator ", main.toolbar.menu.getItem(0).title)
        web(main, mv.bannerUrl)
    }

    @Test
    fun backStepsThroughHistoryThenCloses() {
        val web = shadowOf(main.mywebview)
        web.pushEntryToHistory(mv.bannerUrl)
        web.pushEntryToHistory(mv.weborderUrl)
        // Two history entries let the first press go back one step instead of finishing. The test
        // expects the second press to close the activity.
        main.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun entriesStartTheirPages() {
        for ((id, url, type) in listOf(Triple(R.id.weborder, mv.weborderUrl, "weborder"),
                Triple(R.id.travel, mv.travelUrl, "travel"), Triple(R.id.traveldiy, mv.traveldiyUrl, "traveldiy"))) {
            val started = click(main, main.findViewById(id))
            assertEquals(Main2Activity::class.java.name, started.component!!.className)
            assertEquals(listOf(url, type), listOf(started.getStringExtra("URL"), started.getStringExtra("Type")))
        }
        val started = click(main, main.findViewById(R.id.youtube5g))
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(mv.youtube5g, started.dataString)
    }

    @Test
    fun pageShowsOwnerPlusTypeAndUrl() {
        for ((type, expected) in listOf("weborder" to "Operator Web order", "travel" to "Operator Travel",
                "traveldiy" to "Operator Travel DIY", null to "Operator ")) {
            val page = open(type)
            assertEquals(expected, page.toolbar_title.text)
            assertEquals(page.getColor(R.color.colorBlack), page.toolbar_title.currentTextColor)
            web(page, mv.travelUrl)
        }
    }

    @Test
    fun pageNavigationStartsMainActivity() {
        val page = open("travel")
        // single() fails unless the toolbar has exactly one touchable view, which the test clicks
        // as the navigation control.
        assertEquals(MainActivity::class.java.name, click(page, page.toolbar.touchables.single()).component!!.className)
    }
}
