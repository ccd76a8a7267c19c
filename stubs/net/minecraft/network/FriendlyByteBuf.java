// Plain stand-in for Minecraft 1.20.1's FriendlyByteBuf: a growable byte buffer, read from the start.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private byte[] data = new byte[16];
    private int size, read;
    /**
     * Copies every written byte, read ones included, and the copy reads from the start; Netty's
     * copy takes only the bytes not yet read.
     */
    public FriendlyByteBuf copy() { FriendlyByteBuf b = new FriendlyByteBuf(); b.data = Arrays.copyOf(data, size); b.size = size; return b; }
    private void put(int b) { if (size == data.length) data = Arrays.copyOf(data, size * 2); data[size++] = (byte) b; }
    private int get() { if (read == size) throw new IndexOutOfBoundsException("Read past " + size + " bytes"); return data[read++] & 0xFF; }
    public FriendlyByteBuf writeLong(long v) { for (int i = 56; i >= 0; i -= 8) put((int) (v >>> i)); return this; }
    public long readLong() { long v = 0; for (int i = 0; i < 8; i++) v = v << 8 | get(); return v; }
    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }
    // VarInt: seven bits a byte, low bits first; the high bit says more follow.
    public FriendlyByteBuf m_130130_(int v) { for (; (v & ~0x7F) != 0; v >>>= 7) put(v & 0x7F | 0x80); put(v); return this; }
    public int m_130242_() {
        int v = 0, b, shift = 0;
        do { if (shift > 28) throw new IllegalStateException("VarInt too big"); v |= ((b = get()) & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0);
        return v;
    }
    // UTF-8 after its byte length; at most max characters.
    public FriendlyByteBuf m_130072_(String s, int max) {
        // Throws IllegalArgumentException here, and m_130136_ IllegalStateException, where
        // Minecraft's string write and read throw Netty's EncoderException and DecoderException.
        if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        for (byte b : bytes) put(b);
        return this;
    }
    public String m_130136_(int max) {
        int n = m_130242_();
        if (n > max * 3 || read + n > size) throw new IllegalStateException("Bad string length " + n);
        String s = new String(data, read, n, StandardCharsets.UTF_8);
        read += n;
        if (s.length() > max) throw new IllegalStateException("String too long (max " + max + ")");
        return s;
    }
    // One long: x in the top 26 bits, z in the next 26, y in the low 12.
    public FriendlyByteBuf m_130064_(BlockPos p) { return writeLong(((long) p.m_123341_() & 0x3FFFFFF) << 38 | ((long) p.m_123343_() & 0x3FFFFFF) << 12 | p.m_123342_() & 0xFFF); }
    public BlockPos m_130135_() { long v = readLong(); return new BlockPos((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38)); }
}
