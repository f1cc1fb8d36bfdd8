package media.ogg.extractor;

import com.google.android.exoplayer2.util.Util;

import java.io.EOFException;
import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;

/**
 * An ogg bitstream page seeker that finds the first sample with a given timestamp.
 */
final class OggPageSeeker implements OggSeeker {
    /**
     * Bytes subtracted from the proportional estimate in OggSeekMap.
     */
    static final int DEFAULT_OFFSET = 30000;
    /**
     * Once the low-to-high byte window is smaller than this, bisection stops and pages are read
     * one by one from lowPosition.
     */
    private static final int MATCH_BYTE_RANGE = 100000;
    /**
     * A page that lies 0 to 71,999 granules before the target ends the bisection.
     */
    private static final int MATCH_RANGE = 72000;

    final StreamReader streamReader;

    /**
     * Zero means the total is unknown, and createSeekMap then returns null.
     */
    long totalGranules;
    private long firstPayloadPageSize;
    final long start;
    final long end;

    private final OggPageHeader pageReader;

    private int state;
    private long targetPosition;
    private long lowPosition;
    private long lowGranule;
    private long highPosition;
    private long highGranule;


    /**
     * Constructs an OggPageSeeker to seek for the target timestamp within the given positions.
     *
     * @param streamReader                    the reader of the stream data
     * @param start                           the start position in the stream
     * @param end                             the end position in the stream
     * @param streamLength                    the length of stream
     * @param firstPayloadPageGranulePosition the granule position of the first payload page
     * @param durationKnown                   whether the total granules is known in advance
     */
    public OggPageSeeker(
            StreamReader streamReader,
            long start,
            long end,
            long streamLength,
            long firstPayloadPageGranulePosition,
            boolean durationKnown) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(start >= 0 && end > start);
        this.streamReader = streamReader;
        this.start = start;
        this.end = end;

        // If the range covers the whole stream or the duration is known, the given granule is
        // taken as the total and the last-page scan is skipped.
        if (streamLength == end - start || durationKnown) {
            totalGranules = firstPayloadPageGranulePosition;
            state = STATE_DONE;
        } else {
            state = STATE_READ_LAST_PAGE;
        }
        pageReader = new OggPageHeader();
    }

    @Override
    public final SeekMap createSeekMap() {
        return totalGranules != 0 ? new OggSeekMap(this) : null;
    }

    @Override
    public final void startSeek(long timeUs) {
        // targetPosition is compared with page granule positions in read(), so the value passed
        // here must be in granule units.
        targetPosition = Util.constrainValue(timeUs, 0, totalGranules - 1);
        state = STATE_SEEK;
        // Each seek restarts bisection over the full byte range and the granule range 0 to
        // totalGranules.
        lowPosition = start;
        highPosition = end;
        lowGranule = 0;
        highGranule = totalGranules;
    }

    @Override
    public final long read(ExtractorInput input) throws IOException {

        switch (state) {
            case STATE_READ_LAST_PAGE: // 0
                // Store the current position and move the state forward.
                firstPayloadPageSize = input.getPosition();
                state = STATE_SEEK_TO_END;  // 1
                // Seek to search for the last page.
                long lastPageSearchPosition = end - 65307;
                if (lastPageSearchPosition > firstPayloadPageSize) {
                    // A nonnegative return is a byte position. The caller seeks there and calls
                    // read again in the new state.
                    return lastPageSearchPosition;
                }
                // fall through

            case STATE_SEEK_TO_END:  // 1
                // Read stream until the end page
                pageReader.type = 0;
                pageReader.granulePosition = 0;
                pageReader.segmentCount = 0;
                pageReader.headerSize = 0;
                pageReader.bodySize = 0;
                // Finding no page after the search position means the stream ended early.
                if (!pageReader.skipToNextPage(input, -1)) {
                    throw new EOFException();
                }
                // Read pages until the position reaches end
                do {
                    pageReader.populate(input, false);
                    input.skipFully(pageReader.headerSize + pageReader.bodySize);
                } while ((pageReader.type & 0x04) != 0x04 && pageReader.skipToNextPage(input, -1) && input.getPosition() < end);

                totalGranules = pageReader.granulePosition;
                state = STATE_DONE;  // 4
                return firstPayloadPageSize;

            case STATE_SEEK:  // 2
                long seekPosition;
                // Equal bounds mean the window has closed and linear reading takes over.
                if (lowPosition != highPosition) {
                    long currentPosition = input.getPosition();
                    // If there is no page before highPosition, the search falls back to
                    // lowPosition. Failing when it is already there prevents an endless loop.
                    if (!pageReader.skipToNextPage(input, highPosition)) {
                        seekPosition = lowPosition;
                        if (seekPosition == currentPosition) {
                            throw new IOException("No ogg page can be found.");
                        }
                    } else {
                        pageReader.populate(input, false);
                        // Resetting the peek position means the page is read again in full later.
                        input.resetPeekPosition();
                        long granule = pageReader.granulePosition;
                        long granuleDiff = targetPosition - granule;
                        int pageSize = pageReader.headerSize + pageReader.bodySize;
                        // Example: target 100,000 and page granule 50,000 give a difference of
                        // 50,000, which is below 72,000, so linear reading starts here.
                        if (0 <= granuleDiff && granuleDiff < MATCH_RANGE) {
                            seekPosition = -1;
                        } else {
                            // Overshooting lowers the upper bound to where this search began.
                            // Undershooting raises the lower bound past this page.
                            if (granuleDiff < 0) {
                                highPosition = currentPosition;
                                highGranule = granule;
                            } else {
                                lowPosition = input.getPosition() + pageSize;
                                lowGranule = pageReader.granulePosition;
                            }
                            if (highPosition - lowPosition < MATCH_BYTE_RANGE) {
                                highPosition = lowPosition;
                                seekPosition = lowPosition;
                            } else {
                                // Backs up one page, or two when at or past the target, then
                                // interpolates. Example: a 1,000,000-byte window, a
                                // 480,000-granule span and a difference of 48,000 move 100,000
                                // bytes from pos. The division requires highGranule to differ from
                                // lowGranule.
                                long offset = pageSize * (granuleDiff <= 0 ? 2L : 1L);
                                long pos = input.getPosition() - offset;
                                seekPosition = Util.constrainValue((highPosition - lowPosition) * granuleDiff
                                        / (highGranule - lowGranule) + pos, lowPosition, highPosition - 1);
                            }
                        }
                    }
                } else {
                    seekPosition = -1;
                }
                // -1 means the target region is reached and pages are now read one by one.
                if (seekPosition != -1) {
                    return seekPosition;
                }
                state = STATE_READ_TO_TARGET;
                // fall through

            case STATE_READ_TO_TARGET:  // 3
                // Read pages until one past the target granule is found.
                while (true) {
                    pageReader.skipToNextPage(input, -1);
                    pageReader.populate(input, false);
                    // The first page past the target ends the search, and its peeked bytes are
                    // rewound.
                    if (pageReader.granulePosition > targetPosition) {
                        //Found the final page ,so reset position to beginning of page and return.
                        input.resetPeekPosition();
                        state = STATE_DONE;
                        // Return the granule of the last page before the target
                        return -(lowGranule + 2);
                    }
                    input.skipFully(pageReader.headerSize + pageReader.bodySize);
                    // Records the last page that ends at or before the target.
                    lowPosition = input.getPosition();
                    lowGranule = pageReader.granulePosition;
                }
            case STATE_DONE:  // 4
                // -1 tells the caller there is nothing more to seek.
                return -1;
            default:
                throw new IllegalStateException();
        }
    }

    private static final int STATE_READ_LAST_PAGE = 0;
    private static final int STATE_SEEK_TO_END = 1;
    private static final int STATE_SEEK = 2;
    private static final int STATE_READ_TO_TARGET = 3;
    private static final int STATE_DONE = 4;
}
