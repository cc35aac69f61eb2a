/*
 * Robolectric tests of BusinessFragment hosted in a bare AppCompatActivity. open() serves the
 * given items as the brand answer, adds the fragment, and idles once so the list is built into the
 * brand container. The tests cover how text items take size, weight, colour, alignment and padding
 * from prop, and how image items load. They also check that long-press saves an image to a file,
 * and how the join-application form validates, posts and clears.
 */
package com.garmevik.sbhapp.activity.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garmevik.sbhapp.Backend
import com.garmevik.sbhapp.R
import com.garmevik.sbhapp.idleUntil
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BusinessFragmentTest {
    @get:Rule
    val backend = Backend()

    /**
     * Arbitrary bytes served as an image body; the saved file must match them byte for byte.
     */
    private val image = byteArrayOf(1, 2, 3, 4)

    /**
     * Builds a text item with size 20 and padding top 1, right 2, bottom 3, left 4. Only colour,
     * align and bold vary.
     */
    private fun text(color: String, align: String = "left", bold: Boolean = false) =
        """{"type":"text","content":"品牌故事","prop":{"fontSize":20,"bold":$bold,"color":"$color","align":"$align",
           "paddingTop":1,"paddingRight":2,"paddingBottom":3,"paddingLeft":4}}"""

    /**
     * The items are joined into a JSON array for the brand answer, and commitNow attaches the
     * fragment before the looper idles.
     */
    private fun open(vararg items: String): BusinessFragment {
        backend.api("brand", 200, "ok", items.joinToString(",", "[", "]"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BusinessFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { true }
        return fragment
    }

    private fun item(fragment: BusinessFragment, i: Int) =
        fragment.requireView().findViewById<LinearLayout>(R.id.brandContainer).getChildAt(i)

    @Test
    fun brandItemsAreBuiltFromTheirProperties() {
        backend.answers["/brand1.png"] = MockResponse().setBody(Buffer().write(image))
        val fragment = open(text("#f00", "center", bold = true), """{"type":"image","image":"${backend.url}/brand1.png","index":1}""")

        val title = item(fragment, 0) as TextView
        assertEquals("品牌故事", title.text.toString())
        // fontSize 20 arrives as a text size of 20 under the test display.
        assertEquals(20f, title.textSize, 0f)
        assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), title.typeface)
        assertEquals(Color.RED, title.currentTextColor)
        // Masking keeps only horizontal gravity: "center" gives CENTER_HORIZONTAL.
        assertEquals(Gravity.CENTER_HORIZONTAL, title.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        // Each padding lands on its own side; this list is ordered left, top, right, bottom.
        assertEquals(listOf(4, 1, 2, 3), listOf(title.paddingLeft, title.paddingTop, title.paddingRight, title.paddingBottom))
        assertTrue(item(fragment, 1) is ImageView)
        // Coil fetches the image
        idleUntil { backend.requests.any { it.path == "/brand1.png" } }
    }

    @Test
    fun textColoursTakeThreeOrSixDigitsAndFallBackToBlack() {
        // "#0f0" gives green and "#0000ff" gives blue. "red" is not accepted and falls back to
        // black.
        val fragment = open(text("#0f0", "right"), text("#0000ff"), text("red"))
        val colours = (0..2).map { (item(fragment, it) as TextView).currentTextColor }
        assertEquals(listOf(Color.GREEN, Color.BLUE, Color.BLACK), colours)
        // "right" alignment sets the END gravity bit.
        assertEquals(Gravity.END, (item(fragment, 0) as TextView).gravity and Gravity.END)
        // bold false leaves the default, non-bold typeface.
        assertTrue((item(fragment, 1) as TextView).typeface != Typeface.defaultFromStyle(Typeface.BOLD))
    }

    @Test
    fun longPressSavesImagesAfterTheFirst() {
        // Only brand2 is answered. The index-0 image is never saved, so it needs no answer.
        backend.answers["/brand2.png"] = MockResponse().setBody(Buffer().write(image))
        val fragment = open(
            """{"type":"image","image":"${backend.url}/brand0.png","index":0}""",
            """{"type":"image","image":"${backend.url}/brand2.png","index":2}""")

        item(fragment, 0).performLongClick()
        idleUntil { true }
        // Long-pressing the index-0 image saves nothing, so no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast())

        item(fragment, 1).performLongClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The saved path is taken from the toast text that follows its prefix. The file name is
        // the url's last segment.
        val saved = File(ShadowToast.getTextOfLatestToast().substringAfter("图片已保存："))
        assertEquals("brand2.png", saved.name)
        assertArrayEquals(image, saved.readBytes())
    }

    /**
     * Fills the three form fields, taps apply, and idles once for any request callback.
     */
    private fun apply(fragment: BusinessFragment, name: String, budget: String, phone: String) {
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.editTextForApplyName).setText(name)
        view.findViewById<EditText>(R.id.editTextForApplyBudget).setText(budget)
        view.findViewById<EditText>(R.id.editTextForApplyPhoneNumber).setText(phone)
        view.findViewById<TextView>(R.id.buttonForApply).performClick()
        idleUntil { true }
    }

    private fun field(fragment: BusinessFragment, id: Int) = fragment.requireView().findViewById<EditText>(id)

    @Test
    fun applicationIsPostedAndTheFormCleared() {
        backend.api("join-apply", 200, "ok")
        val fragment = open()
        apply(fragment, " 张三 ", "50000", "13800138000")

        // The name is posted trimmed, and the budget is posted as a JSON number.
        assertEquals("""{"name":"张三","budget":50000,"mobile":"13800138000"}""", backend.bodyOf("/app/api/v1/join-apply"))
        assertEquals("您的加盟申请已经收到，感谢您的信赖！", ShadowToast.getTextOfLatestToast())
        // After success the name and phone fields are emptied.
        assertEquals("", field(fragment, R.id.editTextForApplyName).text.toString())
        assertEquals("", field(fragment, R.id.editTextForApplyPhoneNumber).text.toString())
    }

    @Test
    fun applicationChecksNameBudgetAndPhoneInOrder() {
        val fragment = open()
        // A blank name is flagged first, and the budget is not checked yet.
        apply(fragment, " ", "abc", "1")
        assertEquals("请填写您的称呼", field(fragment, R.id.editTextForApplyName).error)
        assertNull(field(fragment, R.id.editTextForApplyBudget).error)

        // Both "1.5" and "0" are rejected. The budget field is cleared and flagged, and the name
        // stays without an error.
        for (budget in listOf("1.5", "0")) {
            apply(fragment, "张三", budget, "1")
            assertEquals("请填写您的预算", field(fragment, R.id.editTextForApplyBudget).error)
            assertEquals("", field(fragment, R.id.editTextForApplyBudget).text.toString())
            assertNull(field(fragment, R.id.editTextForApplyName).error)
        }

        // A 10-digit phone is flagged, and no application has been posted so far.
        apply(fragment, "张三", "100", "1380013800")
        assertEquals("请填写您的手机号码", field(fragment, R.id.editTextForApplyPhoneNumber).error)
        assertTrue(backend.requests.none { it.path!!.endsWith("join-apply") })

        // a request that fails toasts and keeps the form
        apply(fragment, "张三", "100", "12345678901")
        // This number passes the form's phone check, but with no join-apply answer the backend
        // returns 404. The result is a failure toast and the form is kept.
        assertEquals("访问加盟申请接口失败！", ShadowToast.getTextOfLatestToast())
        assertEquals("张三", field(fragment, R.id.editTextForApplyName).text.toString())
    }
}
