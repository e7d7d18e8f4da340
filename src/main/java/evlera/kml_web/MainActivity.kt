/*
 * Home screen that loads the banner page from MyVars into a WebView and uses the toolbar as the
 * action bar. Its click handlers open Main2Activity with a URL and a matching Type extra, or pass
 * a channel link to the system viewer. Back steps through the WebView's history before leaving the
 * activity.
 */
package evlera.kml_web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.View
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {
    private val mv = MyVars()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // DOM storage and JavaScript are set before loadUrl so the banner page has them from its
        // first load.
        mywebview!!.setWebViewClient(object : WebViewClient() {})
        mywebview.settings.domStorageEnabled = true
        mywebview.settings.javaScriptEnabled = true
        mywebview.loadUrl(mv.bannerUrl)
        setSupportActionBar(toolbar)
        // Hides the action bar's own title text.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.mymenu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // While the WebView has history, Back goes to the previous page. Only at its first page does
    // the default behavior run and close the activity.
    override fun onBackPressed() {
        if (mywebview.canGoBack()) {
            mywebview.goBack()
        }
        else {
            super.onBackPressed()
        }
    }

    // The Type string must equal one that Main2Activity checks to get a title suffix. The URL
    // extra is required there.
    fun toWeborder(view: View) {
        intent = Intent()
        intent.putExtra("URL", mv.weborderUrl)
        intent.putExtra("Type", "weborder")
        intent.setClass(this@MainActivity, Main2Activity::class.java)
        startActivity(intent)
    }
    fun toTravel(view: View) {
        intent = Intent()
        intent.putExtra("URL", mv.travelUrl)
        intent.putExtra("Type", "travel")
        intent.setClass(this@MainActivity, Main2Activity::class.java)
        startActivity(intent)
    }
    fun toTraveldiy(view: View) {
        intent = Intent()
        intent.putExtra("URL", mv.traveldiyUrl)
        intent.putExtra("Type", "traveldiy")
        intent.setClass(this@MainActivity, Main2Activity::class.java)
        startActivity(intent)
    }
    // ACTION_VIEW with no target class lets the system pick an app or browser for the link.
    fun toYoutube5G(view: View) {
        intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(mv.youtube5g)
        startActivity(intent)
    }
}
