/*
 * Decodes one binary section into a Metadata list of AitDescriptor entries, or returns null. A bit
 * reader walks fixed-width header fields, then loops over application records, each with its own
 * nested loop of tagged, length-prefixed descriptors. Within a record, a descriptor with tag 2 and
 * protocol 3 supplies a URL base and one with tag 21 supplies an extension. A record becomes an
 * entry only when both were found. Each loop jumps to the end offset it computed up front, so a
 * partial or skipped body never shifts the reads that follow.
 */
package ait;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class AitSectionParser extends SimpleMetadataDecoder {
    @Override
    protected final Metadata decode(MetadataInputBuffer sectionHeader, ByteBuffer sectionData) {
        Metadata result = null;
        // only sections starting with byte 116 are parsed
        if (sectionData.get() == 116) {
            byte[] data = sectionData.array();
            // The bit reader works on the backing array from index 0, not from the buffer's
            // position, so the byte just checked is read again as part of the first 12 skipped
            // bits.
            int limit = sectionData.limit();
            ParsableBitArray bits = new ParsableBitArray(data, limit);
            bits.skipBits(12);
            int sectionLength = bits.readBits(12);
            // The length counts bytes after the length field, which ends at byte 3, and the last
            // four bytes are kept out of the loop; a length of 100 gives 3 + 100 - 4 = 99.
            int sectionEnd = bits.getBytePosition() + sectionLength - 4;
            bits.skipBits(44);
            // A 12-bit length is read and that many bytes are skipped as one block.
            bits.skipBytes(bits.readBits(12));
            bits.skipBits(16);
            ArrayList list = new ArrayList<>();

            // Each pass reads one record: 6 skipped bytes, an 8-bit control code, 4 skipped bits
            // and a 12-bit length for its descriptor loop.
            while (bits.getBytePosition() < sectionEnd) {
                bits.skipBits(48);
                int controlCode = bits.readBits(8);
                bits.skipBits(4);
                int descriptorsLength = bits.readBits(12);
                int descriptorsEnd = bits.getBytePosition() + descriptorsLength;
                // These are reset for each record, so a URL is never built from another record's
                // parts.
                String urlBase = null;
                String urlExtension = null;

                // Each descriptor is an 8-bit tag and an 8-bit length followed by its body; only
                // tags 2 and 21 are read.
                while (bits.getBytePosition() < descriptorsEnd) {
                    int descriptorTag = bits.readBits(8);
                    int descriptorLength = bits.readBits(8);
                    int descriptorEnd = bits.getBytePosition() + descriptorLength;
                    if (descriptorTag == 2) {
                        int protocolId = bits.readBits(16);
                        bits.skipBits(8);
                        if (protocolId == 3) {
                            // One descriptor can hold several entries, and each overwrites
                            // urlBase, so the last entry wins.
                            while (bits.getBytePosition() < descriptorEnd) {
                                int urlBaseLength = bits.readBits(8);
                                Charset charset = Charsets.UTF_8;
                                byte[] urlBaseBytes = new byte[urlBaseLength];
                                bits.readBytes(urlBaseBytes, 0, urlBaseLength);
                                urlBase = new String(urlBaseBytes, charset);
                                int extensionCount = bits.readBits(8);
                                // skip the length-prefixed entries that follow
                                for (int i = 0; i < extensionCount; i++) {
                                    bits.skipBytes(bits.readBits(8));
                                }
                            }
                        }
                    } else if (descriptorTag == 21) {
                        Charset charset = Charsets.UTF_8;
                        byte[] extensionBytes = new byte[descriptorLength];
                        bits.readBytes(extensionBytes, 0, descriptorLength);
                        // The whole descriptor body becomes the extension string, decoded as
                        // UTF-8.
                        urlExtension = new String(extensionBytes, charset);
                    }

                    // Jumping to the recorded end realigns the reader even when a branch read less
                    // than the body, or nothing at all for other tags.
                    bits.setPosition(descriptorEnd * 8);
                }

                // Realigns to the record's end in the same way before the next record or the end
                // check.
                bits.setPosition(descriptorsEnd * 8);
                // With base "a/" and extension "b" the URL is "a/b"; an empty extension gives a
                // copy of the base.
                if (urlBase != null && urlExtension != null) {
                    String url = urlExtension.length() != 0 ? urlBase.concat(urlExtension) : new String(urlBase);
                    list.add(new AitDescriptor(controlCode, url));
                }
            }

            // Returns null instead of empty Metadata when the first byte differs or no record had
            // both parts.
            if (!list.isEmpty()) {
                result = new Metadata(list);
            }
        }

        return result;
    }
}
