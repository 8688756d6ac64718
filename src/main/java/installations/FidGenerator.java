/*
 * Builds a random 22-character URL-safe Base64 identifier from the 16 bytes of a random UUID plus
 * one extra byte.
 */
package installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class FidGenerator {

    public static final byte PREFIX_BITS = Byte.parseByte("01110000", 2);
    public static final byte MASK_BITS = Byte.parseByte("00001111", 2);

    public String generateFid() {
        UUID guid = UUID.randomUUID();
        long mostSigBits = guid.getMostSignificantBits();
        long leastSigBits = guid.getLeastSignificantBits();
        // 16 bytes hold the UUID's two longs, and the 17th is a slot for the copied first byte.
        byte[] rand = new byte[17];
        ByteBuffer buf = ByteBuffer.wrap(rand);
        buf.putLong(mostSigBits);
        buf.putLong(leastSigBits);
        rand = buf.array();
        // Keep the original first byte at the end and force the prefix bits onto the first one
        rand[16] = rand[0];
        rand[0] = (byte) ((rand[0] & MASK_BITS) | PREFIX_BITS);
        String fid = new String(Base64.encode(rand, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                Charset.defaultCharset());
        // 17 bytes encode to 23 characters without padding. The first 22 characters carry 132
        // bits: all 16 leading bytes plus the top four bits of the copied byte.
        fid = fid.substring(0, 22);
        return fid;
    }
}
