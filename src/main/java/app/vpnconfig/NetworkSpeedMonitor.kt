/*
 * Measures network speed and ping latency, each as a flow that runs on the IO dispatcher.
 * speedFlow starts an asynchronous OkHttp download that streams a randomly chosen large file into
 * a cache file. Meanwhile the flow body samples that file's size once a second for 15 seconds,
 * keeps the largest one-second growth as the download speed and derives upload from it. pingFlow
 * runs the system ping binary, parses its summary text into a comma-separated string, and falls
 * back to a fixed string on any failure.
 */
package app.vpnconfig

import android.content.ContextWrapper
import android.text.format.Formatter
import com.lannonex.thunderproxy.main.MyApplication
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale
import java.util.concurrent.ThreadLocalRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Request
import okhttp3.Response
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient

/**
 * 对当前网络的网络估算
 */
object NetworkSpeedMonitor {

    /**
     * Holds display strings built by formatBytes with a "/s" suffix, not raw byte counts.
     */
    data class SpeedModel(val downSpeed: String, val upSpeed: String)

    private val downloadUrls: ArrayList<String> = arrayListOf(
        "https://us.download.nvidia.com/XFree86/Linux-x86_64/515.76/NVIDIA-Linux-x86_64-515.76.run",
        "https://us.download.nvidia.com/XFree86/Linux-x86_64/340.108/NVIDIA-Linux-x86_64-340.108.run",
        "https://software.download.prss.microsoft.com/dbazure/Win10_22H2_Arabic_x64.iso" +
            "?t=6682e2a5-0a53-44be-927c-ecf87cb94cd1&e=1679554510&h=cd8938eb828c0378cb8f6ef7cd5c7969c072d60b4a58b102a5bf55c1b551a626"
    )

    /**
     * Sets English on the application resources' configuration object before formatting, then
     * uppercases the formatted size with the default locale.
     */
    private fun formatBytes(bytes: Long): String = ContextWrapper(MyApplication.instance).let { context ->
        context.resources.configuration.setLocale(Locale.ENGLISH)
        Formatter.formatFileSize(context, bytes).uppercase(Locale.getDefault())
    }

    /**
     * 动态返回: 网络流量情况
     */
    fun speedFlow(): Flow<SpeedModel> = flow {
        // A URL is picked at random on each collection.
        val downloadUrl = downloadUrls.random()
        // The cache file's length is the only link between the download callback and the sampling
        // loop below, and every collection uses this same fixed file name.
        val cacheFile = File(MyApplication.instance.cacheDir, "cache")
        val request = Request.Builder().url(downloadUrl).addHeader("Connection", "close").build()

        val client = OkHttpClient()
        val newCall = client.newCall(request)

        // enqueue returns at once and the callback runs on an OkHttp thread, so sampling starts
        // while the download is in progress. onFailure does nothing, so the file stays absent,
        // length() returns 0 and the reported speed is 0.
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                val buff = ByteArray(2048)
                var len: Int
                var inputStream: InputStream? = null
                var outputStream: java.io.FileOutputStream? = null

                try {
                    inputStream = response.body!!.byteStream()
                    outputStream = java.io.FileOutputStream(cacheFile)
                    // Each 2048-byte chunk is written straight to the file, so cacheFile.length()
                    // tracks the bytes received so far.
                    while (inputStream.read(buff).also { len = it } != -1) {
                        outputStream.write(buff, 0, len)
                    }
                    outputStream.flush()
                } finally {
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        outputStream?.close()
                    } catch (ignored: IOException) {
                    }
                    // Runs even when cancellation makes read throw, so the file does not outlast
                    // the download; after deletion length() returns 0.
                    cacheFile.delete()
                }
            }
        })

        var lastSpeed: Long = 0
        var currentSpeed: Long = 0
        try {
            repeat(15) {
                delay(1000)
                val byteLen = cacheFile.length()
                // Keeps the peak one-second growth. For sizes 100000, 350000 and 500000 at seconds
                // 1 to 3, the deltas are 100000, 250000 and 150000, and currentSpeed stays 250000.
                // A negative delta after the file is deleted never lowers the peak.
                currentSpeed = (byteLen - lastSpeed).coerceAtLeast(currentSpeed)
                lastSpeed = byteLen
            }

            // 上传速度按下载速度的随机比例估算
            val upload = (ThreadLocalRandom.current().nextDouble(0.4, 0.7) * currentSpeed).toLong()
            // Emits exactly once, after all 15 samples. A peak of 250000 gives an upload between
            // 100000 and 175000.
            emit(SpeedModel("${formatBytes(currentSpeed)}/s", "${formatBytes(upload)}/s"))
        } finally {
            // Cancelled after the 15-second window, or as soon as the collector is cancelled, so
            // the download runs for the sampling period and never outlives it.
            newCall.cancel()
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 返回 ping 结果: "最小延迟ms,平均延迟ms,丢包率", 失败时为 "999,999,100%"
     */
    fun pingFlow(domain: String): Flow<String> = flow {
        // Catches any parse failure below, such as a number that does not parse, and emits the
        // fallback string instead.
        try {
            var process: Process? = null
            val stringBuffer = StringBuilder()
            var runtime = Runtime.getRuntime()
            try {
                // Sends three probes with a two-second overall deadline. The domain is passed as a
                // single argument, with no shell involved.
                process = runtime.exec(arrayOf("/system/bin/ping", "-c", "3", "-w", "2", domain))
                val inputStream = process.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                var read = reader.readLine()
                while (read != null) {
                    stringBuffer.append(read).append("\n")
                    read = reader.readLine()
                }
                reader.close()
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Destroys the process in finally, so it is stopped even when reading throws.
                process?.destroy()
            }

            stringBuffer.toString().run {
                val receivedIndex = indexOf("received")
                // Skips "received, " (10 characters) up to "packet loss". For "3 received, 0%
                // packet loss" this gives "0% " with a trailing space.
                val received = substring(receivedIndex + 10, indexOf("packet loss"))
                // Skips "min/avg/max/mdev = " (19 characters). "10.1/12.5/14.0/1.6 ms" splits into
                // four parts, and only min and avg are used, truncated by toInt, so avg 12.5
                // becomes 12.
                val ts = substring(indexOf("min/avg/max/mdev") + 19).split("/".toRegex())

                val udpDes = if (ts.size == 4) {
                    val min = ts[0].toFloat().toInt()
                    val avg = ts[1].toFloat().toInt()
                    "${min}ms,${avg}ms,$received"
                } else "999,999,100%"
                emit(udpDes)
            }
        } catch (e: Exception) {
            emit("999,999,100%")
        }
    }.flowOn(Dispatchers.IO)
}
