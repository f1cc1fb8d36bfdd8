package media.ogg.extractor;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;

import java.io.IOException;

/**
 * Used to seek in an Ogg stream. OggExtractor's {@link StreamReader} asks it for the next
 * position to read, and for the stream's {@link SeekMap} once the headers are read.
 */
interface OggSeeker {

  /**
   * The seek map of the stream, or null if it cannot be built yet.
   */
  SeekMap createSeekMap();

  /**
   * Starts a seek to the given granule.
   */
  void startSeek(long targetGranule);

  /**
   * Reads data from the input. A non-negative result is a byte position the caller seeks to
   * before calling again; -(granule + 2) ends a seek at that granule; -1 means nothing to do.
   */
  long read(ExtractorInput input) throws IOException;
}
