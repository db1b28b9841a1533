package com.sysaza.mobile.utils.image;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Parsed form of a serialized nine-patch chunk, read in the device's native byte order.
 */
public class NinePatchChunk {

    public int[] divX;
    public int[] divY;
    public int[] colors;

    public final Rect padding = new Rect();

    private static void checkDivCount(int length) {
        // Div arrays hold start/end pairs, so counts must be even and nonzero. A count of 3
        // throws.
        if (length == 0 || (length & 0x01) != 0) {
            throw new RuntimeException("invalid nine-patch: " + length);
        }
    }

    /**
     * Deserialize {@code data} into a new {@link NinePatchChunk}.
     *
     * @param chunkData The serialized chunk data.
     * @return A new {@link NinePatchChunk} instance or {@code null} if {@code data} is
     * not a valid serialized chunk.
     */
    public static NinePatchChunk fromBytes(byte[] chunkData) {
        final ByteBuffer byteBuffer = ByteBuffer.wrap(chunkData).order(ByteOrder.nativeOrder());

        // first byte is boolean for "was 9 patch"
        boolean wasSerialized = byteBuffer.get() != 0;
        // A zero first byte returns null. Other bad input throws, either from checkDivCount or
        // from the buffer running out.
        if (!wasSerialized) {
            // 如果不是.9图片，直接返回null
            return null;
        }

        NinePatchChunk chunk = new NinePatchChunk();
        // Counts are signed bytes, so a count byte above 127 is negative and the array allocation
        // throws.
        chunk.divX = new int[byteBuffer.get()];
        chunk.divY = new int[byteBuffer.get()];
        chunk.colors = new int[byteBuffer.get()];

        checkDivCount(chunk.divX.length);
        checkDivCount(chunk.divY.length);

        // skip 8 bytes
        byteBuffer.getInt();
        byteBuffer.getInt();

        chunk.padding.left = byteBuffer.getInt();
        chunk.padding.right = byteBuffer.getInt();
        chunk.padding.top = byteBuffer.getInt();
        chunk.padding.bottom = byteBuffer.getInt();

        // skip another 4 bytes
        byteBuffer.getInt();

        // Arrays start at byte 32: 4 count bytes, then 8 skipped, 16 padding and 4 skipped. They
        // are read as 4-byte ints in the order divX, divY, colors.
        readInts(chunk.divX, byteBuffer);
        readInts(chunk.divY, byteBuffer);
        readInts(chunk.colors, byteBuffer);

        return chunk;
    }

    private static void readInts(int[] dest, ByteBuffer in) {
        for (int i = 0, n = dest.length; i < n; i++) {
            dest[i] = in.getInt();
        }
    }
}
