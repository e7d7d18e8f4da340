/*
 * Shows one page that MainActivity passes in. It reads the "URL" and "Type" extras from the
 * launching intent and builds the toolbar title from the owner string plus a suffix chosen by
 * Type. It then loads the URL into a WebView with JavaScript and DOM storage enabled. The
 * toolbar's back icon starts MainActivity again.
 */
package evlera.kml_web

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.webkit.WebViewClient
import android.widget.TextView
import kotlinx.android.synthetic.main.activity_main2.*

class Main2Activity : AppCompatActivity() {

    private val mv = MyVars()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        val url = intent.getStringExtra("URL")
        val type = intent.getStringExtra("Type")

        val title = findViewById<TextView>(R.id.toolbar_title)
        // Zeros clear any compound drawables on all four sides of the title.
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0)
        title.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))

        // The owner string is always the prefix. At most one suffix is appended because the three
        // Type values differ. A missing or unknown Type leaves only the owner text; for example,
        // "travel" gives the owner string followed by the travel string.
        var titleText = getString(R.string.owner)
        if (type == "weborder")
            titleText += getString(R.string.weborder)
        if (type == "travel")
            titleText += getString(R.string.travel)
        if (type == "traveldiy")
            titleText += getString(R.string.traveldiy)
        title.text = titleText
        toolbar.setNavigationIcon(R.drawable.ic_prev2)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                intent = Intent()
                intent.setClass(this@Main2Activity, MainActivity::class.java)
                startActivity(intent)
            }
        })
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGrey))

        // An empty WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an outside browser.
        mywebview!!.setWebViewClient(object : WebViewClient() {})
        mywebview.settings.javaScriptEnabled = true
        mywebview.settings.domStorageEnabled = true
        // The URL extra is required: if it is absent, !! throws and onCreate fails.
        mywebview.loadUrl(url!!)
    }
}
