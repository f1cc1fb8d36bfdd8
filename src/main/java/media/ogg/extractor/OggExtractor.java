/*
 * Extracts one audio track from an Ogg container by peeking at the first page to pick a
 * StreamReader, then passing all reading and seeking to that reader. sniff and the first read run
 * the same detection. Detection tries the Vorbis-signature reader first, then the header-pattern
 * reader, then the fallback reader. init must be called before read. On the first read the track
 * is declared and the reader initialised, once only.
 */
package media.ogg.extractor;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.google.android.exoplayer2.extractor.VorbisUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.TrackOutput;

/**
 * {@link Extractor} for ogg streams.
 */
public final class OggExtractor implements Extractor {
    private ExtractorOutput output;

    /**
     * Null until detection succeeds; a seek made before then is ignored.
     */
    private StreamReader reader;
    /**
     * Set once the output track exists, so later reads do not declare it again.
     */
    private boolean started;

    public OggExtractor() {}

    @Override
    public boolean sniff(ExtractorInput input) throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException, IOException {
        try {
            // A ParserException during detection means the stream is not supported and becomes
            // false; other I/O errors still propagate.
            return sniffType(input);
        } catch (ParserException e) {
            return false;
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public void seek(long position, long timeUs) {
        if (reader != null) {
            reader.seek(position, timeUs);
        }
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition)
            throws IOException {
        // Throws if init has not supplied an output yet.
        com.google.android.exoplayer2.util.Assertions.checkStateNotNull(output);

        // If sniff already ran on this instance it set the reader, so detection is not repeated
        // here.
        if (reader == null) {
            if (!sniffType(input)) {
                throw new ParserException("Failed to determine bitstream type");
            }
            // Reset the position to 0 as the media type sniffer will have changed it.
            input.resetPeekPosition();
        }

        if (!started) {
            // Track id 0 is declared as audio, and endTracks marks that no more tracks follow,
            // before the reader receives the track output.
            TrackOutput trackBufferOutput = output.track(0, com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO);
            output.endTracks();
            reader.init(output, trackBufferOutput);
            // The extractor is now initialized.
            started = true;
        }

        // The reader's result is returned unchanged, including any seek position it wrote into
        // seekPosition.
        return reader.read(input, seekPosition);
    }

    /**
     * Peeks from the beginning of the input to determine the ogg bitstream mode and sets
     * {@link #reader} to an appropriate value.
     *
     * @param input The {@link ExtractorInput} to read from.
     * @return true if the bitstream mode could be successfully determined
     */
    private boolean sniffType(ExtractorInput input) throws ParserException, AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException, IOException {
        OggPageHeader oggPageHeader = new OggPageHeader();

        // Read the first page header and check its type flag.
        if (!oggPageHeader.populate(input, true)
                || (oggPageHeader.type & 0x02) != 0x02) {
            return false;
        }

        // At most 8 bytes of the first packet are peeked for the signature tests; a shorter page
        // body peeks only bodySize bytes.
        int length = Math.min(oggPageHeader.bodySize, 8);
        ParsableByteArray packet = new ParsableByteArray(length);

        // Peeking does not advance the read position, so the page can later be consumed from its
        // start after resetPeekPosition.
        input.peekFully(packet.getData(), 0, length, false);
        packet.setPosition(0);
        // Needs at least 5 bytes: a first byte of 127 followed by a fixed four-byte value selects
        // VorbisReader.
        if (packet.bytesLeft() >= 5 && packet.readUnsignedByte() == 127 && packet.readUnsignedInt() == 1179402563L) {
            reader = new VorbisReader();
        } else {
            // Each test consumes bytes from packet, so the position is reset before the next
            // candidate is checked.
            packet.setPosition(0);
            boolean hasHeaderPattern = false;
            try {
                if (false) {
                    throw (ParserException) null;
                }
                // Any ParserException from the pattern check is ignored, which leaves
                // hasHeaderPattern false so the fallback test runs.
                hasHeaderPattern = VorbisUtil.verifyVorbisHeaderCapturePattern(1, packet, true);
            } catch (ParserException ignored) {

            }
            if (hasHeaderPattern) {
                reader = new HeaderPatternReader();
            } else {
                packet.setPosition(0);
                // If no candidate matches, reader stays null and detection reports false.
                if (!FallbackReader.accepts(packet)) {
                    return false;
                }
                reader = new FallbackReader();
            }
        }

        return true;
    }
}
