package media.ogg.extractor;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

/**
 * A {@link SeekMap} implementation using an {@link OggPageSeeker} to allow locating a sample
 */
final class OggSeekMap implements SeekMap {
    final OggPageSeeker owner;

    OggSeekMap(OggPageSeeker pageseeker) {
        owner = pageseeker;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Example: start 0, end 1,000,000, totalGranules 48,000 and granule 24,000 give 500,000 −
        // 30,000 = 470,000. The division needs a nonzero totalGranules, which createSeekMap checks
        // before building this map.
        long granule = owner.streamReader.convertTimeToGranule(timeUs);
        //Estimate the position from the requested granule position  we want the position before that to start searching from
        long estimatedPosition =
                owner.start
                        + (owner.end - owner.start) * granule / owner.totalGranules
                        - OggPageSeeker.DEFAULT_OFFSET;
        //Ensure our estimate is within the allowable stream range.
        estimatedPosition = Util.constrainValue(estimatedPosition, owner.start, owner.end - 1);
        // One estimated point is returned for both sides.
        SeekPoint seekPoint = new SeekPoint(timeUs, estimatedPosition);
        return new SeekMap.SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        // The duration is the granule total converted to time, so it depends on the last-page scan
        // or on the known duration.
        return owner.streamReader.convertGranuleToTime(owner.totalGranules);
    }
}
