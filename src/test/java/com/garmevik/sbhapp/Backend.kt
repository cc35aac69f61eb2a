package com.garmevik.sbhapp

import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.URI
import java.util.Collections

/**
 * The app's backend in tests: a MockWebServer on the address of the sbhapp.server setting that
 * answers each path with what the test put in [answers] (404 for any other path).
 */
class Backend : ExternalResource() {
    private val server = MockWebServer()
    val answers = mutableMapOf<String, MockResponse>()
    /**
     * Synchronized because the dispatcher adds from server threads while the test thread reads.
     */
    val requests: MutableList<RecordedRequest> = Collections.synchronizedList(mutableListOf())
    /**
     * A platform String stored as non-null, so a missing setting fails when the rule is created.
     */
    val url: String = System.getProperty("sbhapp.server")

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // request.path includes any query string, so answers must be keyed by the exact
                // path.
                return answers[request.path] ?: MockResponse().setResponseCode(404)
            }
        }
        val address = URI(url)
        // Binds to the setting's own host and port so the app reaches it without further
        // configuration.
        server.start(InetAddress.getByName(address.host), address.port)
    }

    override fun after() = server.shutdown()

    /** Answers an API call (path under /app/api/v1/) with an ApiResult. */
    fun api(name: String, code: Int, msg: String, data: String = "null") {
        // msg goes into the JSON as is and must hold no quote or backslash. data is raw JSON and
        // defaults to null.
        answers["/app/api/v1/$name"] = MockResponse().setBody("""{"code":$code,"msg":"$msg","data":$data}""")
    }

    /**
     * single throws unless exactly one request hit the path. Reading consumes the body.
     */
    fun bodyOf(path: String): String = requests.single { it.path == path }.body.readUtf8()
}

/** Runs the main looper until [done] holds; the app's HTTP callbacks arrive there. */
fun idleUntil(done: () -> Boolean) {
    // done is checked after each idle, so idleUntil { true } just drains the main looper once.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    fail("condition not reached")
}
