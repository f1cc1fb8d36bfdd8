/*
 * Reads FLAC audio carried in Ogg pages. Header packets build FlacStreamMetadata and an optional
 * seek table, and audio packets report their sample count from the frame header. The first header
 * packet must be the stream info, and a type-3 packet adds a seek-table seeker. The first packet
 * starting with 0xFF ends header reading. A reset with header data clears both the metadata and
 * the seeker.
 */
package media.ogg.extractor;

import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacMetadataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.Arrays;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

/**
 * {@link StreamReader} to read FLAC streams.
 */
final class VorbisReader extends StreamReader {

    private FlacStreamMetadata codec;
    private OggSeekTable seeker;

    @Override
    protected final long preparePayload(ParsableByteArray packet) {
        // only packets starting with 0xFF carry samples
        if (packet.getData()[0] != -1) {
            return -1;
        }
        // The high four bits of the third byte select the block size; for keys 6 and 7, four bytes
        // and the UTF-8 coded number after them are skipped, so the packet sits where
        // readFrameBlockSizeSamplesFromKey reads the extra size bytes.
        int key = (packet.getData()[2] & 0xFF) >> 4;
        if (key == 6 || key == 7) {
            packet.skipBytes(4);
            packet.readUtf8EncodedLong();
        }
        int samples = FlacFrameReader.readFrameBlockSizeSamplesFromKey(packet, key);
        // The position is reset so the packet is left unconsumed after counting.
        packet.setPosition(0);
        return samples;
    }

    @Override
    protected final boolean readHeaders(ParsableByteArray packet, long position, SetupData setup) {
        byte[] data = packet.getData();

        if (codec == null) { //first run try to read id header

            // The first header packet is taken as stream info: metadata is read from offset 17,
            // and the format from byte 9 to the packet limit.
            codec = new FlacStreamMetadata(data, 17);

            setup.format = codec.getFormat(Arrays.copyOfRange(data, 9, packet.limit()), null);
        } else {
            // Masking with 0x7F drops the top bit of the type byte, so a type-3 block is
            // recognised whether or not that bit is set.
            if ((data[0] & 0x7F) == 0x03) { // header of type 3

                FlacStreamMetadata.SeekTable table = FlacMetadataReader.readSeekTableMetadataBlock(packet);
                codec = codec.copyWithSeekTable(table);

                seeker = new OggSeekTable(codec, table);

            } else if (data[0] == (byte) 0xFF) { // audio data, headers are done
                // The granule target is this first audio packet's position; without a seek table
                // no seeker is supplied.
                if (seeker != null) {
                    seeker.setGranuleTarget(position);
                    setup.oggSeeker = seeker;
                }
                // Returning false stops header reading at this first audio packet; the true below
                // asks for more header packets.
                return false;
            }

        }

        return true;
    }

    @Override
    protected final void reset(boolean headerData) {
        super.reset(headerData);

        // Only a header reset drops the metadata and seek table; a plain reset keeps them.
        if (headerData) {
            codec = null;
            seeker = null;
        }
    }
}
