/*
 * Computes the MD5 digest of a string's bytes and returns it as 32 uppercase hex characters.
 * digest resets the state and the bit counter, then calls update, which collects bytes into
 * 64-byte blocks and passes each full block to transform. finish then pads the data, appends the
 * length and writes the state into digestBytes. Words are kept in long fields, but int casts and
 * low-byte masks mean only the low 32 bits matter. All working arrays are instance fields, so one
 * instance handles one digest at a time.
 */
package com.calsania.quanzi.android.util;

public class Md5
{

    /**
     * Holds the hex result of the most recent digest call; it is null before the first call.
     */
    public String hexDigest;
	/**
	 * Four chaining words that each block updates; only their low 32 bits carry meaning.
	 */
	private long state[];
	/**
	 * Message length so far in bits, with the low word in count[0] and the high word in count[1].
	 */
	private long count[];
    /**
     * Bytes of the current incomplete 64-byte block, waiting for more input.
     */
    private byte buffer[];
    /**
     * Source of the pad bytes for finish, which passes only the first padLen of them to update.
     */
    static final byte PADDING[] = {
        -128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0
    };
    /**
     * The 16 output bytes, written by finish from the low 32 bits of each state word in
     * little-endian order.
     */
    private byte digestBytes[];

    public Md5()
    {
        state = new long[4];
        count = new long[2];
        buffer = new byte[64];
        digestBytes = new byte[16];
        reset();
    }

    /**
     * Widens a byte to 0..255 instead of sign-extending it: -128 becomes 128 and 5 stays 5.
     */
    public static long toUnsigned(byte b)
    {
        int i = b;
        if(i < 0)
            i &= 0xff;
        return i;
    }

    private long auxF(long l, long l1, long l2)
    {
        // XOR with all ones is a bitwise NOT, so this takes bits of l1 where l is 1 and bits of l2
        // where l is 0.
        return l & l1 | (l ^ 0xffffffffffffffffL) & l2;
    }

    private long roundF(long l, long l1, long l2, long l3, long l4, long l5, 
            long l6)
    {
        // Adds a, F(b,c,d), the message word and the step constant. The sum is cast to int so the
        // left rotate by l5 works on exactly 32 bits, and b is then added as a long.
        long l7 = auxF(l1, l2, l3) + l4 + l6 + l;
        return ((int)l7 << (int)l5 | (int)l7 >>> (int)(32L - l5)) + l1;
    }

    private void reset()
    {
        // Zeroes the bit counter and loads the fixed starting words, so every digest starts from
        // the same state.
        count[0] = 0L;
        count[1] = 0L;
        state[0] = 0x67452301L;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476L;
    }

    private void transform(byte buf[])
    {
        // The steps work on copies of the state, which are added back at the end, so state changes
        // only once all 64 steps have run.
        long l = state[0];
        long l1 = state[1];
        long l2 = state[2];
        long l3 = state[3];
        long l4 = 0L;
        long al[] = new long[16];
        // Reads the 64-byte block as sixteen little-endian 32-bit words.
        decodeBytes(al, buf, 64);
        l = roundF(l, l1, l2, l3, al[0], 7L, 3614090360L);
        // After the first four steps, a, b, c and d live in l, l2, l3 and l4. Each of those steps
        // writes its result into the next register, and l1 is not read again.
        l4 = roundF(l3, l, l1, l2, al[1], 12L, 3905402710L);
        l3 = roundF(l2, l4, l, l1, al[2], 17L, 606105819L);
        l2 = roundF(l1, l3, l4, l, al[3], 22L, 3250441966L);
        l = roundF(l, l2, l3, l4, al[4], 7L, 4118548399L);
        l4 = roundF(l4, l, l2, l3, al[5], 12L, 1200080426L);
        l3 = roundF(l3, l4, l, l2, al[6], 17L, 2821735955L);
        l2 = roundF(l2, l3, l4, l, al[7], 22L, 4249261313L);
        l = roundF(l, l2, l3, l4, al[8], 7L, 1770035416L);
        l4 = roundF(l4, l, l2, l3, al[9], 12L, 2336552879L);
        l3 = roundF(l3, l4, l, l2, al[10], 17L, 4294925233L);
        l2 = roundF(l2, l3, l4, l, al[11], 22L, 2304563134L);
        l = roundF(l, l2, l3, l4, al[12], 7L, 1804603682L);
        l4 = roundF(l4, l, l2, l3, al[13], 12L, 4254626195L);
        l3 = roundF(l3, l4, l, l2, al[14], 17L, 2792965006L);
        l2 = roundF(l2, l3, l4, l, al[15], 22L, 1236535329L);
        // The second round uses auxG, takes message words in the order 1, 6, 11, 0 and so on, and
        // rotates by 5, 9, 14 and 20.
        l = roundG(l, l2, l3, l4, al[1], 5L, 4129170786L);
        l4 = roundG(l4, l, l2, l3, al[6], 9L, 3225465664L);
        l3 = roundG(l3, l4, l, l2, al[11], 14L, 643717713L);
        l2 = roundG(l2, l3, l4, l, al[0], 20L, 3921069994L);
        l = roundG(l, l2, l3, l4, al[5], 5L, 3593408605L);
        l4 = roundG(l4, l, l2, l3, al[10], 9L, 38016083L);
        l3 = roundG(l3, l4, l, l2, al[15], 14L, 3634488961L);
        l2 = roundG(l2, l3, l4, l, al[4], 20L, 3889429448L);
        l = roundG(l, l2, l3, l4, al[9], 5L, 568446438L);
        l4 = roundG(l4, l, l2, l3, al[14], 9L, 3275163606L);
        l3 = roundG(l3, l4, l, l2, al[3], 14L, 4107603335L);
        l2 = roundG(l2, l3, l4, l, al[8], 20L, 1163531501L);
        l = roundG(l, l2, l3, l4, al[13], 5L, 2850285829L);
        l4 = roundG(l4, l, l2, l3, al[2], 9L, 4243563512L);
        l3 = roundG(l3, l4, l, l2, al[7], 14L, 1735328473L);
        l2 = roundG(l2, l3, l4, l, al[12], 20L, 2368359562L);
        // The third round uses auxH and rotates by 4, 11, 16 and 23.
        l = roundH(l, l2, l3, l4, al[5], 4L, 4294588738L);
        l4 = roundH(l4, l, l2, l3, al[8], 11L, 2272392833L);
        l3 = roundH(l3, l4, l, l2, al[11], 16L, 1839030562L);
        l2 = roundH(l2, l3, l4, l, al[14], 23L, 4259657740L);
        l = roundH(l, l2, l3, l4, al[1], 4L, 2763975236L);
        l4 = roundH(l4, l, l2, l3, al[4], 11L, 1272893353L);
        l3 = roundH(l3, l4, l, l2, al[7], 16L, 4139469664L);
        l2 = roundH(l2, l3, l4, l, al[10], 23L, 3200236656L);
        l = roundH(l, l2, l3, l4, al[13], 4L, 681279174L);
        l4 = roundH(l4, l, l2, l3, al[0], 11L, 3936430074L);
        l3 = roundH(l3, l4, l, l2, al[3], 16L, 3572445317L);
        l2 = roundH(l2, l3, l4, l, al[6], 23L, 76029189L);
        l = roundH(l, l2, l3, l4, al[9], 4L, 3654602809L);
        l4 = roundH(l4, l, l2, l3, al[12], 11L, 3873151461L);
        l3 = roundH(l3, l4, l, l2, al[15], 16L, 530742520L);
        l2 = roundH(l2, l3, l4, l, al[2], 23L, 3299628645L);
        // The fourth round uses auxI and rotates by 6, 10, 15 and 21.
        l = roundI(l, l2, l3, l4, al[0], 6L, 4096336452L);
        l4 = roundI(l4, l, l2, l3, al[7], 10L, 1126891415L);
        l3 = roundI(l3, l4, l, l2, al[14], 15L, 2878612391L);
        l2 = roundI(l2, l3, l4, l, al[5], 21L, 4237533241L);
        l = roundI(l, l2, l3, l4, al[12], 6L, 1700485571L);
        l4 = roundI(l4, l, l2, l3, al[3], 10L, 2399980690L);
        l3 = roundI(l3, l4, l, l2, al[10], 15L, 4293915773L);
        l2 = roundI(l2, l3, l4, l, al[1], 21L, 2240044497L);
        l = roundI(l, l2, l3, l4, al[8], 6L, 1873313359L);
        l4 = roundI(l4, l, l2, l3, al[15], 10L, 4264355552L);
        l3 = roundI(l3, l4, l, l2, al[6], 15L, 2734768916L);
        l2 = roundI(l2, l3, l4, l, al[13], 21L, 1309151649L);
        l = roundI(l, l2, l3, l4, al[4], 6L, 4149444226L);
        l4 = roundI(l4, l, l2, l3, al[11], 10L, 3174756917L);
        l3 = roundI(l3, l4, l, l2, al[2], 15L, 718787259L);
        l2 = roundI(l2, l3, l4, l, al[9], 21L, 3951481745L);
        // These additions can carry past bit 31; the int casts in the steps and encodeLongs drop
        // those upper bits.
        state[0] = state[0] + l;
        state[1] = state[1] + l2;
        state[2] = state[2] + l3;
        state[3] = state[3] + l4;
    }

    private void update(byte buf[], int partLen)
    {
        int i = 0;
        byte temp[] = new byte[64];
        // Byte offset inside the current block, taken from the bit count before this call. After
        // 70 bytes, count[0] is 560 and index is 6.
        int index = (int)(count[0] >>> 3) & 0x3f;
        // Adds the bit count of the new bytes to the low word and carries into the high word on
        // wrap. partLen >>> 29 adds the bits that partLen << 3 shifts out.
        if((count[0] += partLen << 3) < (partLen << 3))
            count[1] = count[1] + 1;
        count[1] = count[1] + (partLen >>> 29);
        int partLen_i = 64 - index;
        // This branch runs only when the new bytes can complete the pending block. For index 6 and
        // 200 bytes, 58 bytes fill and flush the buffer, full blocks at 58 and 122 go straight to
        // transform, and the last 14 bytes land at buffer[0].
        if(partLen >= partLen_i)
        {
            copyBytes(buffer, buf, index, 0, partLen_i);
            transform(buffer);
            i = partLen_i;
            for(; i + 63 < partLen; i += 64)
            {
                copyBytes(temp, buf, 0, i, 64);
                transform(temp);
            }

            index = 0;
        }
        else
        {
            i = 0;
        }
        // In the else case, the new bytes are appended at index and nothing is transformed.
        copyBytes(buffer, buf, index, i, partLen - i);
    }

    private void copyBytes(byte to[], byte from[], int toOffset, int fromOffset, 
            int length)
    {
        for(int l = 0; l < length; l++)
            to[toOffset + l] = from[fromOffset + l];

    }

    /**
     * Writes the low 32 bits of each long as four little-endian bytes; len counts bytes, so len/4
     * longs are read.
     */
    private void encodeLongs(byte out[], long in[], int len)
    {
        int i = 0;
        int j = 0;
        for(; j < len; j += 4)
        {
            out[j] = (byte)(int)(in[i] & 0xffL);
            out[j + 1] = (byte)(int)(in[i] >>> 8 & 0xffL);
            out[j + 2] = (byte)(int)(in[i] >>> 16 & 0xffL);
            out[j + 3] = (byte)(int)(in[i] >>> 24 & 0xffL);
            i++;
        }

    }

    /**
     * Inverse of encodeLongs: each four bytes are packed little-endian into one long, and
     * toUnsigned keeps sign bits from spreading into higher bytes.
     */
    private void decodeBytes(long out[], byte in[], int len)
    {
        int i = 0;
        int j = 0;
        for(; j < len; j += 4)
        {
            out[i] = toUnsigned(in[j]) | toUnsigned(in[j + 1]) << 8 | toUnsigned(in[j + 2]) << 16 | toUnsigned(in[j + 3]) << 24;
            i++;
        }

    }

    private long auxG(long l, long l1, long l2)
    {
        // Takes bits of l where l2 is 1 and bits of l1 where l2 is 0.
        return l & l2 | l1 & (l2 ^ 0xffffffffffffffffL);
    }

    private long roundG(long l, long l1, long l2, long l3, long l4, long l5, 
            long l6)
    {
        // Same step shape as roundF, with auxG in place of auxF; roundH and roundI below follow
        // the same pattern.
        long l7 = auxG(l1, l2, l3) + l4 + l6 + l;
        return ((int)l7 << (int)l5 | (int)l7 >>> (int)(32L - l5)) + l1;
    }

    public static String toHex(byte b)
    {
        final char hexDigit[] = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
            'A', 'B', 'C', 'D', 'E', 'F'
        };
        
        // The byte is sign-extended before the shift, but the 0xf mask keeps only its high nibble.
        // For -1 both indexes are 15, giving "FF".
        int i = b >>> 4 & 0xf;
        int j = b & 0xf;
        char arr[] = new char[2];
        arr[0] = hexDigit[i];
        arr[1] = hexDigit[j];
        return new String(arr);
    }

    private void finish()
    {
        byte bits[] = new byte[8];
        // The bit length is captured before padding, because the update calls below also advance
        // count.
        encodeLongs(bits, count, 8);
        int index = (int)(count[0] >>> 3) & 0x3f;
        // Pads until the length is 56 mod 64, so the 8 length bytes end a block. Index 10 pads 46
        // bytes; index 60 pads 60 bytes to reach 120.
        int padLen = index < 56 ? 56 - index : 120 - index;
        update(PADDING, padLen);
        update(bits, 8);
        encodeLongs(digestBytes, state, 16);
    }

    private long auxH(long l, long l1, long l2)
    {
        return l ^ l1 ^ l2;
    }

    private long roundH(long l, long l1, long l2, long l3, long l4, long l5, 
            long l6)
    {
        long l7 = auxH(l1, l2, l3) + l4 + l6 + l;
        return ((int)l7 << (int)l5 | (int)l7 >>> (int)(32L - l5)) + l1;
    }

    private long auxI(long l, long l1, long l2)
    {
        // ORs l with the bitwise NOT of l2, then XORs the result with l1.
        return (l | l2 ^ 0xffffffffffffffffL) ^ l1;
    }

    private long roundI(long l, long l1, long l2, long l3, long l4, long l5, 
            long l6)
    {
        long l7 = auxI(l1, l2, l3) + l4 + l6 + l;
        return ((int)l7 << (int)l5 | (int)l7 >>> (int)(32L - l5)) + l1;
    }

    public String digest(String string)
    {
        // Resetting first makes each call hash only its own string, even on a reused instance.
        reset();
        // getBytes uses the platform default charset, so non-ASCII text can give different digests
        // under different charsets.
        byte[] bytes = string.getBytes();
        update(bytes, bytes.length);
        finish();
        hexDigest = "";
        // Appends two uppercase hex characters per digest byte, in byte order, for 32 characters
        // in all.
        for(int i = 0; i < 16; i++){
        	hexDigest = hexDigest + toHex(digestBytes[i]);
        }

        return hexDigest;
    }
}
