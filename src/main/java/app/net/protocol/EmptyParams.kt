/*
 * Bundles a mostly no-op implementation of ScanAction, DataSource and ImageListener with a set of
 * unrelated static helpers. As a listener it reacts only when an image finishes loading: it clears
 * the target view and shows a blurred copy of the image. The companion keeps one lazily created
 * shared instance. Its other helpers stand alone. One does a binary search over a sorted,
 * newline-separated byte list of dotted names. Two turn OkHttp protocols into names and a
 * length-prefixed byte form. The last parses an HTTP or ICY status line into an OkHttp StatusLine.
 */
package app.net.protocol

import android.view.View
import android.widget.ImageView
import android.graphics.Bitmap
import app.contract.DataSource
import app.scanner.ScanAction
import blur.ImageBlur
import okio.Buffer
import image.display.ImageListener
import com.nostra13.universalimageloader.core.assist.FailReason
import okhttp3.internal.http.StatusLine
import okhttp3.Protocol
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import java.net.ProtocolException

class EmptyParams() : ScanAction,
    DataSource,
    ImageListener {

    /**
     * Ignores both arguments and builds the same empty object as the no-argument constructor.
     */
    constructor(first: String?, second: String?) : this()

    fun verifyString(s: String) {
        s.javaClass
        s.equals("1")
    }

    override fun onLoadingComplete(imageUrl: String?, v: View?, loadedImage: Bitmap?) {
        // The cast throws if the view is null or not an ImageView. The old bitmap is cleared
        // before the blurred copy is drawn.
        val imageView = v as ImageView
        imageView.setImageBitmap(null)
        val imageBlur = ImageBlur.create(v.getContext())
        imageBlur.blurInto(loadedImage, v as ImageView)
    }

    companion object {

        private var instance: EmptyParams? = null

        @JvmStatic
        fun getInstance(): EmptyParams {
            // Creates the instance on the first call and returns that same object on every later
            // call; there is no locking around the check.
            val inst = instance
            return if (inst != null) {
                inst
            } else {
                EmptyParams().also { instance = it }
            }

        }

        @JvmStatic
        fun isDalvikVm(): Boolean {
            // A missing property yields null, which makes the result false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        // Binary search over the newline-separated entries of domainBytes for the labels in segments.
        @JvmStatic
        fun binarySearchSegment(domainBytes: ByteArray, segments: Array<ByteArray>, segmentOffset: Int): String? {
            // lo and hi are byte offsets into domainBytes, not entry indexes. Each probe widens
            // mid out to the whole entry that contains it.
            var lo = 0
            var hi = domainBytes.size

            while (lo < hi) {
                val mid = (lo + hi) / 2

                var start = mid
                // Walking back stops after the previous newline, or at -1 for the first entry; the
                // increment then lands on the entry's first byte.
                while (start > -1 && domainBytes[start].toInt() != 10) {
                    --start
                }
                ++start

                var limit = start + 1
                // Expects every entry, the last one included, to end in byte 10, otherwise this
                // scan runs past the array.
                while (domainBytes[limit].toInt() != 10) {
                    ++limit
                }

                val publicSuffixLength = limit - start
                var segmentOffsetLocal = segmentOffset
                var labelOffset = false
                var segmentLength = 0
                var p = 0
                var compareResult: Int

                // Compares the labels joined with dots, starting at segments[segmentOffset], byte
                // by byte as unsigned values against the entry. It stops at the first difference,
                // at the entry's end, or after the last label.
                while (true) {
                    val segmentByte: Int
                    if (labelOffset) {
                        segmentByte = 46
                        labelOffset = false
                    } else {
                        segmentByte = segments[segmentOffsetLocal][segmentLength].toInt() and 255
                    }

                    compareResult = segmentByte - (domainBytes[start + p].toInt() and 255)
                    if (compareResult != 0) {
                        break
                    }

                    ++p
                    ++segmentLength
                    if (p == publicSuffixLength) {
                        break
                    }

                    if (segments[segmentOffsetLocal].size != segmentLength) {
                        continue
                    }
                    if (segmentOffsetLocal == segments.size - 1) {
                        break
                    }

                    // Move to the next label; a dot separates it from the previous one.
                    ++segmentOffsetLocal
                    // Set to -1 so that after the dot is compared and the increment runs, reading
                    // resumes at index 0 of the next label.
                    segmentLength = -1
                    labelOffset = true
                }

                // A positive result means the joined labels sort after this entry, so the search
                // moves past its newline.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        lo = limit + 1
                        continue
                    }

                    val publicSuffixBytesLeft = publicSuffixLength - p
                    // Counts the label bytes not yet compared. For example, with segments
                    // ["co","uk"] and entry "co.uk", all five bytes match, p is 5 and this is
                    // 2-2=0. That equals the 0 entry bytes left, so "co.uk" is returned.
                    var segmentBytesRemaining = segments[segmentOffsetLocal].size - segmentLength
                    for (segmentIndex in segmentOffsetLocal + 1 until segments.size) {
                        segmentBytesRemaining += segments[segmentIndex].size
                    }

                    if (segmentBytesRemaining >= publicSuffixBytesLeft) {
                        if (segmentBytesRemaining <= publicSuffixBytesLeft) {
                            return String(domainBytes, start, publicSuffixLength, Charsets.UTF_8)
                        }

                        // More label bytes remain than entry bytes, so the name is longer than
                        // this entry and sorts after it.
                        lo = limit + 1
                        continue
                    }
                }

                // Reached on a negative difference, or when the labels ran out before the entry
                // did; the search continues in the part before this entry.
                hi = start - 1
            }
            return null
        }

        @JvmStatic
        fun toProtocolNames(protocols: List<Protocol?>): ArrayList<String> {

            // Drops every HTTP_1_0 element and keeps the others, including nulls, in their
            // original order.
            val result = ArrayList<Protocol?>()
            for (protocol in protocols) {
                if (protocol == Protocol.HTTP_1_0) continue
                result.add(protocol)
            }

            val result2 = ArrayList<String>(result.size)
            for (protocol in result) {
                // Uses OkHttp's Protocol.toString, which gives the protocol's identifier such as
                // "http/1.1" or "h2". A null element becomes the string "null".
                result2.add(protocol.toString())
            }
            return result2
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol?>): ByteArray {
            val result = Buffer()
            for (protocol in toProtocolNames(protocols)) {
                // Each name is preceded by one byte holding its length. For example, [HTTP_1_1,
                // HTTP_2] becomes 8,"http/1.1",2,"h2".
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }

            return result.readByteArray()
        }

        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): StatusLine {
            var codeStart: Int
            val protocol: Protocol

            if (statusLine.startsWith("HTTP/1.")) {
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }
                // Reads the digit after "HTTP/1." as a number. "HTTP/1.1 200 OK" gives 1, and any
                // minor version other than 0 or 1 is rejected below.
                val httpMinorVersion = statusLine[7] - '0'
                codeStart = 9
                if (httpMinorVersion == 0) {
                    protocol = Protocol.HTTP_1_0
                } else if (httpMinorVersion == 1) {
                    protocol = Protocol.HTTP_1_1
                } else {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }
            } else if (statusLine.startsWith("ICY ")) {
                // ICY lines carry no version, so they are treated as HTTP/1.0 with the code right
                // after the four-character prefix.
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }

            val code: Int
            try {
                // Takes exactly three characters as the code, so "HTTP/1.1 200 OK" yields 200.
                code = statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: " + statusLine)
            }

            var message = ""
            // A line that ends right after the code, such as "HTTP/1.1 404", keeps an empty
            // message; otherwise a space must follow the code.
            if (statusLine.length > codeStart + 3) {
                if (statusLine[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: " + statusLine)
                }
                message = statusLine.substring(codeStart + 4)
            }

            return StatusLine(protocol, code, message)
        }
    }

    override fun getKind(): Int {
        // Returns -1 as its kind and takes no other action.
        return -1
    }

    /**
     * Loading start, cancellation and failure leave the view untouched; only onLoadingComplete
     * changes it.
     */
    override fun onLoadingStarted(imageUri: String?, view: View?) {

    }

    /**
     * Launching and dismissing do nothing.
     */
    override fun launch() {
    }

    override fun dismiss() {

    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {

    }

    override fun onLoadingFailed(imageUrl: String?, view: View?, reason: FailReason?) {
    }

    override fun getSource(): CompletableSource {
        // Returns a source that completes at once with no work.
        return Completable.complete()
    }

}
