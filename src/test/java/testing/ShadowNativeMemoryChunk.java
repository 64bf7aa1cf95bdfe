/*
 * Robolectric routes Fresco's native chunk calls here. nativeAllocate stores a zeroed array in a
 * map shared by all chunks and returns its base address. Every copy, memcpy or byte read then
 * splits an address into that array, found by chunk, and an offset, kept by the cast to int.
 * Freeing only drops the map entry.
 */
package testing;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no native libraries (see ShadowSoLoader), so Fresco's native memory chunks, which
 * hold the bytes of every image it reads, keep them in Java arrays here. An address is the chunk's
 * number in its upper 32 bits and the offset into the chunk in its lower 32.
 */
@Implements(value = NativeMemoryChunk.class, isInAndroidSdk = false)
public class ShadowNativeMemoryChunk {

    private static final Map<Long, byte[]> CHUNKS = new ConcurrentHashMap<>();
    private static final AtomicLong COUNT = new AtomicLong();

    @Implementation
    protected static long nativeAllocate(int size) {
        // Numbers start at 1, so the first chunk's base is 1 << 32 = 4294967296 and no chunk has
        // base 0.
        long address = COUNT.incrementAndGet() << 32;
        CHUNKS.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static void nativeFree(long address) {
        CHUNKS.remove(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        // The cast keeps the low 32 bits: (2L << 32) + 10 copies from chunk 2 starting at index
        // 10.
        System.arraycopy(chunk(address), (int) address, array, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(array, offset, chunk(address), (int) address, count);
    }

    @Implementation
    protected static void nativeMemcpy(long destination, long source, int count) {
        System.arraycopy(chunk(source), (int) source, chunk(destination), (int) destination, count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return chunk(address)[(int) address];
    }

    private static byte[] chunk(long address) {
        // A freed or never allocated base finds no array here and gives null.
        return CHUNKS.get(address & 0xFFFFFFFF00000000L);
    }
}
