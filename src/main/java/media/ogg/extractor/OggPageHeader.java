package media.ogg.extractor;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorUtil;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * The header of one Ogg page: its type flags, granule position, segment table and sizes.
 */
final class OggPageHeader {

  public static final int EMPTY_PAGE_HEADER_SIZE = 27;
  public static final int MAX_SEGMENT_COUNT = 255;
  public static final int MAX_PAGE_PAYLOAD = 255 * 255;
  public static final int MAX_PAGE_SIZE =
      EMPTY_PAGE_HEADER_SIZE + MAX_SEGMENT_COUNT + MAX_PAGE_PAYLOAD;

  private static final int CAPTURE_PATTERN = 0x4f676753; // OggS
  private static final int CAPTURE_PATTERN_SIZE = 4;

  public int revision;
  public int type;
  /**
   * The absolute granule position of the page: the total number of samples up to its end.
   */
  public long granulePosition;
  public long streamSerialNumber;
  public long pageSequenceNumber;
  public long pageChecksum;
  public int segmentCount;
  public int headerSize;
  public int bodySize;
  /**
   * The lengths of the page's segments (the first {@link #segmentCount} are valid).
   */
  public final int[] laces = new int[MAX_SEGMENT_COUNT];

  private final ParsableByteArray scratch = new ParsableByteArray(MAX_SEGMENT_COUNT);

  /** Resets all fields. */
  public void reset() {
    revision = 0;
    type = 0;
    granulePosition = 0;
    streamSerialNumber = 0;
    pageSequenceNumber = 0;
    pageChecksum = 0;
    segmentCount = 0;
    headerSize = 0;
    bodySize = 0;
  }

  /**
   * Advances the input to the next capture pattern ("OggS"), not past the limit
   * ({@link C#POSITION_UNSET} for none). Returns whether a page start was found.
   */
  public boolean skipToNextPage(ExtractorInput input, long limit) throws IOException {
    Assertions.checkArgument(input.getPosition() == input.getPeekPosition());
    scratch.reset(CAPTURE_PATTERN_SIZE);
    while ((limit == C.POSITION_UNSET || input.getPosition() + CAPTURE_PATTERN_SIZE < limit)
        && ExtractorUtil.peekFullyQuietly(
            input, scratch.getData(), 0, CAPTURE_PATTERN_SIZE, /* allowEndOfInput= */ true)) {
      scratch.setPosition(0);
      if (scratch.readUnsignedInt() == CAPTURE_PATTERN) {
        input.resetPeekPosition();
        return true;
      }
      // Move forward one byte and look again.
      input.skipFully(1);
    }
    // No page found: skip to the limit or the end of the input.
    while ((limit == C.POSITION_UNSET || input.getPosition() < limit)
        && input.skip(1) != C.RESULT_END_OF_INPUT) {}
    return false;
  }

  /** {@link #skipToNextPage(ExtractorInput, long)} without a limit. */
  public boolean skipToNextPage(ExtractorInput input) throws IOException {
    return skipToNextPage(input, C.POSITION_UNSET);
  }

  /**
   * Peeks the page header at the input's position and fills the fields. With quiet set, a
   * malformed header or the end of the input answers false instead of throwing.
   */
  public boolean populate(ExtractorInput input, boolean quiet) throws IOException {
    reset();
    scratch.reset(EMPTY_PAGE_HEADER_SIZE);
    if (!ExtractorUtil.peekFullyQuietly(input, scratch.getData(), 0, EMPTY_PAGE_HEADER_SIZE, quiet)
        || scratch.readUnsignedInt() != CAPTURE_PATTERN) {
      return false;
    }

    revision = scratch.readUnsignedByte();
    if (revision != 0x00) {
      if (quiet) {
        return false;
      } else {
        throw new ParserException("unsupported bit stream revision");
      }
    }
    type = scratch.readUnsignedByte();

    granulePosition = scratch.readLittleEndianLong();
    streamSerialNumber = scratch.readLittleEndianUnsignedInt();
    pageSequenceNumber = scratch.readLittleEndianUnsignedInt();
    pageChecksum = scratch.readLittleEndianUnsignedInt();
    segmentCount = scratch.readUnsignedByte();
    headerSize = EMPTY_PAGE_HEADER_SIZE + segmentCount;

    // The segment table gives the body size.
    scratch.reset(segmentCount);
    if (!ExtractorUtil.peekFullyQuietly(input, scratch.getData(), 0, segmentCount, quiet)) {
      return false;
    }
    for (int i = 0; i < segmentCount; i++) {
      laces[i] = scratch.readUnsignedByte();
      bodySize += laces[i];
    }
    return true;
  }
}
