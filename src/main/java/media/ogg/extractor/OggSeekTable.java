/*
 * Seeks in an Ogg stream by looking up sample numbers in a seek table instead of searching pages.
 * startSeek picks the table entry at or below the requested value, and the next read reports it
 * once, encoded as a negative number. createSeekMap needs the granule target set first, which
 * VorbisReader does before handing this seeker over.
 */
package media.ogg.extractor;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacSeekTableSeekMap;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.SeekMap;

/**
 * {@link OggSeeker} implementation that looks up
 * sample numbers within a seek table of an Ogg stream.
 */
final class OggSeekTable implements OggSeeker {

    private long pendingOffset;
    private long granuleTarget;
    private FlacStreamMetadata.SeekTable comments;
    private FlacStreamMetadata codec;

    public OggSeekTable(FlacStreamMetadata streamHeaders, FlacStreamMetadata.SeekTable comments) {
        this.codec = streamHeaders;
        this.comments = comments;
        this.granuleTarget = -1;
        this.pendingOffset = -1;
    }

    @Override
    public final long read(ExtractorInput in) {
        // A pending target is returned once as -(2 + value), the same encoding the page seeker
        // uses for a found granule; e.g. 4096 gives -4098, and later reads return -1 until another
        // seek.
        if (pendingOffset >= 0) {
            long resultPosition = pendingOffset;
            pendingOffset = -1;
            return -(2 + resultPosition);
        }
        return -1;
    }


    public final void setGranuleTarget(long granuleTarget) {
        this.granuleTarget = granuleTarget;
    }

    @Override
    public final SeekMap createSeekMap() {
        // Throws IllegalStateException if setGranuleTarget was never called.
        com.google.android.exoplayer2.util.Assertions.checkState(granuleTarget != -1);
        return new FlacSeekTableSeekMap(codec, granuleTarget);
    }

    @Override
    public final void startSeek(long timeUs) {
        long[] granules = comments.pointSampleNumbers;
        // binarySearchFloor picks the largest entry not above timeUs and stays in bounds; e.g.
        // entries 0, 4096 and 8192 with timeUs 5000 select 4096, and a value below the first entry
        // selects the first.
        pendingOffset = granules[Util.binarySearchFloor(granules, timeUs, true, true)];
    }
}
