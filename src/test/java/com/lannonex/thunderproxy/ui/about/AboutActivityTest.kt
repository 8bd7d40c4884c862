/*
 * Opens About from the main screen's settings icon and checks that each row opens a web screen
 * with its title and page. It also checks that back closes each screen. Every screen is built with
 * open, so closed can destroy it once it finishes.
 */
package com.lannonex.thunderproxy.ui.about

import android.webkit.WebView
import android.widget.TextView
import com.lannonex.thunderproxy.R
import com.lannonex.thunderproxy.main.click
import com.lannonex.thunderproxy.main.closed
import com.lannonex.thunderproxy.main.next
import com.lannonex.thunderproxy.main.open
import com.lannonex.thunderproxy.main.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    /** The settings icon opens About; privacy, terms, then privacy again each open their page; back closes each. */
    @Test
    fun pages() {
        startMain().click(R.id.iv_setting)
        val about = open(next()!!)
        assertTrue(about is AboutActivity)
        // Privacy appears twice to check that a page opens again after its screen has closed.
        for ((row, title, page) in listOf(
            Triple(R.id.layout_privacy, "Privacy Policy", "app-privacy"),
            Triple(R.id.layout_term, "Terms of Use", "app-term"),
            Triple(R.id.layout_privacy, "Privacy Policy", "app-privacy"))) {
            about.click(row)
            val web = open(next()!!)
            assertEquals(title, web.findViewById<TextView>(R.id.tv_name).text.toString())
            // Compares the address the web view last loaded, which ends with the page's path
            // segment.
            assertEquals("https://sites.example/view/$page", shadowOf(web.findViewById<WebView>(R.id.view_wb)).lastLoadedUrl)
            web.click(R.id.iv_back)
            // The back arrow finishes the web screen, and closed then destroys it.
            assertTrue(web.closed())
        }
        about.onBackPressed()
        assertTrue(about.closed())
    }
}
