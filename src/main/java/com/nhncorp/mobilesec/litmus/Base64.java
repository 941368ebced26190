/*
 * Turns Base64 text held as ASCII bytes back into raw bytes through a lookup table built once in
 * the static block, and can check first that every byte is a Base64 character or '='.
 */
package com.nhncorp.mobilesec.litmus;

public final class Base64
{
    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for codes outside the alphabet; indices run
     * 0 to 254.
     */
    private static final byte[] decodeTable;
    private static final byte[] encodeTable;
    
    static {
        decodeTable = new byte[255];
        encodeTable = new byte[64];
        // Every entry starts at -1 so only the ranges set below are valid: 'A'-'Z' to 0-25,
        // 'a'-'z' to 26-51, '0'-'9' to 52-61, and '+' and '/' to 62 and 63.
        for (int i = 0; i < 255; ++i) {
            Base64.decodeTable[i] = -1;
        }
        for (int i = 90; i >= 65; --i) {
            Base64.decodeTable[i] = (byte)(i - 65);
        }
        for (int i = 122; i >= 97; --i) {
            Base64.decodeTable[i] = (byte)(i - 97 + 26);
        }
        for (int i = 57; i >= 48; --i) {
            Base64.decodeTable[i] = (byte)(i - 48 + 52);
        }
        Base64.decodeTable[43] = 62;
        Base64.decodeTable[47] = 63;
        // Inverse of decodeTable: each index 0-63 holds the ASCII code of its character.
        for (int i = 0; i <= 25; ++i) {
            Base64.encodeTable[i] = (byte)(65 + i);
        }
        int i = 26;
        int j = 0;
        while (i <= 51) {
            Base64.encodeTable[i] = (byte)(97 + j);
            ++i;
            ++j;
        }
        int i2 = 52;
        int j2 = 0;
        while (i2 <= 61) {
            Base64.encodeTable[i2] = (byte)(48 + j2);
            ++i2;
            ++j2;
        }
        Base64.encodeTable[62] = 43;
        Base64.encodeTable[63] = 47;
    }
    
    private Base64() {
    }
    
    /**
     * An empty array is valid; otherwise the scan stops at the first byte that is negative, past
     * the table or mapped to -1, and '=' is accepted at any position.
     */
    public static boolean isValidBase64(final byte[] src) {
        boolean isValid = true;
        final int len = src.length;
        if (len != 0) {
            for (int i = 0; i < len; ++i) {
                byte c = src[i];
                if (Base64.decodeTable.length <= c) {
                    c = 0;
                }
                else {
                    if (c < 0) {
                        c = 0;
                    }
                    else if (c != 61 && Base64.decodeTable[c] == -1) {
                        c = 0;
                    }
                    else {
                        c = 1;
                    }
                }
                if (c == 0) {
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }
    
    public static byte[] decode(final byte[] src) {
        byte[] dst;
        if (src.length == 0) {
            dst = new byte[0];
        }
        else {
            // Only whole groups of four are decoded, and the length without padding sets the
            // output size: "QUJD" gives 4 - 1 = 3 bytes, "QUI=" gives 3 - 1 = 2.
            final int quadCount = src.length / 4;
            int length = src.length;
            // 끝의 '=' 패딩을 제외한 길이
            while (length > 0 && src[length - 1] == 61) {
                --length;
            }
            // Input made only of '=' decodes to an empty array.
            if (length == 0) {
                return new byte[0];
            }
            dst = new byte[length - quadCount];
            int dstIndex = 0;
            for (int k = 0; k < quadCount; ++k) {
                final int srcIndex = k << 2;
                final byte c3 = src[srcIndex + 2];
                final byte c4 = src[srcIndex + 3];
                final byte b1 = Base64.decodeTable[src[srcIndex]];
                final byte b2 = Base64.decodeTable[src[srcIndex + 1]];
                // Four 6-bit values pack into three bytes; '=' in the third place leaves one byte,
                // '=' only in the fourth leaves two.
                if (c3 != 61 && c4 != 61) {
                    final byte b3 = Base64.decodeTable[c3];
                    final byte b4 = Base64.decodeTable[c4];
                    dst[dstIndex] = (byte)((b1 << 2) | b2 >> 4);
                    dst[dstIndex + 1] = (byte)(((b2 & 0xF) << 4) | (b3 >> 2 & 0xF));
                    dst[dstIndex + 2] = (byte)((b3 << 6) | b4);
                }
                else if (c3 == 61) {
                    dst[dstIndex] = (byte)((b1 << 2) | b2 >> 4);
                }
                else if (c4 == 61) {
                    final byte b3 = Base64.decodeTable[c3];
                    dst[dstIndex] = (byte)((b1 << 2) | b2 >> 4);
                    dst[dstIndex + 1] = (byte)(((b2 & 0xF) << 4) | (b3 >> 2 & 0xF));
                }
                dstIndex += 3;
            }
        }
        return dst;
    }
}
