package evlera.kml_web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val mv = MyVars()
    private val main = buildActivity(MainActivity::class.java).setup().get()

    private fun web(activity: Activity, url: String) = activity.findViewById<WebView>(R.id.mywebview).let {
        assertTrue(it.settings.javaScriptEnabled && it.settings.domStorageEnabled)
        shadowOf(it).apply { assertEquals(url, lastLoadedUrl) }
    }

    private fun open(type: String?) = buildActivity(Main2Activity::class.java,
        Intent().putExtra("URL", mv.travelUrl).putExtra("Type", type)).setup().get()

    private fun click(activity: Activity, view: android.view.View) =
        view.performClick().let { shadowOf(activity).nextStartedActivity }

    @Test
    fun launch() {
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, main.supportActionBar!!.displayOptions and ActionBar.DISPLAY_SHOW_TITLE)
        assertEquals(main.getString(R.string.owner), main.findViewById<Toolbar>(R.id.toolbar).menu.getItem(0).title)
        assertNotNull(web(main, mv.bannerUrl).webViewClient)
    }

    @Test
    fun backStepsThroughHistoryThenCloses() {
        val web = web(main, mv.bannerUrl)
        web.pushEntryToHistory(mv.bannerUrl)
        web.pushEntryToHistory(mv.weborderUrl)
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
        assertEquals(Uri.parse(mv.youtube5g), started.data)
    }

    @Test
    fun pageShowsOwnerPlusTypeAndUrl() {
        for ((type, suffix) in listOf("weborder" to R.string.weborder, "travel" to R.string.travel,
                "traveldiy" to R.string.traveldiy, "other" to null, null to null)) {
            val page = open(type)
            val title = page.findViewById<TextView>(R.id.toolbar_title)
            assertEquals(main.getString(R.string.owner) + (suffix?.let { main.getString(it) } ?: ""), title.text)
            assertEquals(main.getColor(R.color.colorBlack), title.currentTextColor)
            web(page, mv.travelUrl)
        }
    }

    @Test
    fun pageNavigationStartsMainActivity() {
        val page = open("travel")
        val started = click(page, page.findViewById<Toolbar>(R.id.toolbar).touchables.single())
        assertEquals(MainActivity::class.java.name, started.component!!.className)
    }
}
