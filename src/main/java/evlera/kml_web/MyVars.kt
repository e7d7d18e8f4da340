/*
 * Holds base addresses and the page URLs that the activities load or open.
 */
package evlera.kml_web

class MyVars {
    var weborder = "https://web.operator.example"
    var travel = "https://travel.operator.example"
    var traveldiy = "https://traveldiy.operator.example"
    var youtube5g = "https://www.youtube.com/channel/CHANNEL_ID/videos"

    /**
     * Derived URLs are computed once, at construction. Later changes to weborder or travel do not
     * update them.
     */
    var bannerUrl = "$weborder/banner.html"
    var weborderUrl = "$weborder/weborder#/?etype=app"
    var travelUrl = travel
    var traveldiyUrl = traveldiy
}
