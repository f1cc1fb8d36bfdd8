package ait;

import c8.f_2;
import c8.i_2;

import com.google.android.exoplayer2.util.o_2;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class AitSectionParser extends i_2 {
    @Override
    protected final c8.c_2 b(f_2 sectionHeader, ByteBuffer sectionData) {
        c8.c_2 result = null;
        // only sections starting with byte 116 are parsed
        if (sectionData.get() == 116) {
            byte[] data = sectionData.array();
            int limit = sectionData.limit();
            o_2 bits = new o_2(limit, data);
            bits.n(12);
            int sectionLength = bits.h(12);
            // The last 4 units of sectionLength lie outside the entry loop. Example: offset 3 and
            // length 20 give sectionEnd 19.
            int sectionEnd = bits.d() + sectionLength - 4;
            bits.n(44);
            bits.o(bits.h(12));
            bits.n(16);
            ArrayList list = new ArrayList<>();

            // Each entry carries its own controlCode and a length-bounded descriptor block.
            while (bits.d() < sectionEnd) {
                bits.n(48);
                int controlCode = bits.h(8);
                bits.n(4);
                int descriptorsLength = bits.h(12);
                int descriptorsEnd = bits.d() + descriptorsLength;
                // These reset per entry, so URLs never mix between entries.
                String urlBase = null;
                String urlExtension = null;

                while (bits.d() < descriptorsEnd) {
                    int descriptorTag = bits.h(8);
                    int descriptorLength = bits.h(8);
                    int descriptorEnd = bits.d() + descriptorLength;
                    // Only tag 2 with protocolId 3 yields urlBase, and only tag 21 yields
                    // urlExtension. Other tags are passed over.
                    if (descriptorTag == 2) {
                        int protocolId = bits.h(16);
                        bits.n(8);
                        if (protocolId == 3) {
                            while (bits.d() < descriptorEnd) {
                                int urlBaseLength = bits.h(8);
                                Charset charset = com.google.common.base.b_2.a;
                                byte[] urlBaseBytes = new byte[urlBaseLength];
                                bits.j(urlBaseBytes, urlBaseLength);
                                // When several bases appear in one descriptor, the last one read
                                // wins.
                                urlBase = new String(urlBaseBytes, charset);
                                int extensionCount = bits.h(8);
                                // skip the length-prefixed entries that follow
                                for (int i = 0; i < extensionCount; i++) {
                                    bits.o(bits.h(8));
                                }
                            }
                        }
                    } else if (descriptorTag == 21) {
                        Charset charset = com.google.common.base.b_2.a;
                        byte[] extensionBytes = new byte[descriptorLength];
                        bits.j(extensionBytes, descriptorLength);
                        urlExtension = new String(extensionBytes, charset);
                    }

                    // Each descriptor is closed at its own declared end, however much of it the
                    // branch consumed.
                    bits.l(descriptorEnd * 8);
                }

                // Ends the entry at its declared descriptor length, even when a descriptor ran
                // past it.
                bits.l(descriptorsEnd * 8);
                // Entries lacking either part are dropped. An empty extension leaves the URL as
                // urlBase alone.
                if (urlBase != null && urlExtension != null) {
                    String url = urlExtension.length() != 0 ? urlBase.concat(urlExtension) : new String(urlBase);
                    list.add(new AitDescriptor(controlCode, url));
                }
            }

            // Null is returned when no entry produced a URL.
            if (!list.isEmpty()) {
                result = new c8.c_2(list);
            }
        }

        return result;
    }
}
