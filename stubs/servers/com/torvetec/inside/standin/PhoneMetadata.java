package com.torvetec.inside.standin;

import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Stand-in for the phone's media framework behind MediaMetadataRetriever, which on the Robolectric
 * host knows only what a test registers: for an MP4 file it reads the length (the movie header,
 * mvhd) and the picture's width and height (the first track header, tkhd, that has them) from the
 * file itself, as a phone does. Used by the start (@Config(shadows = PhoneMetadata.class)).
 */
@Implements(MediaMetadataRetriever.class)
public class PhoneMetadata extends ShadowMediaMetadataRetriever {

    @Override
    @Implementation
    protected void setDataSource(String path) {
        long[] read = new long[3];
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            boxes(f, 0, f.length(), read);
        } catch (IOException | RuntimeException ignored) {
            // 不是能读的 MP4：不知道它的长度和大小
        }
        if (read[0] > 0) addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(read[0]));
        if (read[1] > 0) {
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(read[1]));
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(read[2]));
        }
        super.setDataSource(path);
    }

    /** The boxes from start to end: read = {duration ms, width, height} */
    private static void boxes(RandomAccessFile f, long start, long end, long[] read) throws IOException {
        for (long at = start; at + 8 <= end; ) {
            f.seek(at);
            long size = f.readInt() & 0xffffffffL;
            String type = new String(new byte[]{f.readByte(), f.readByte(), f.readByte(), f.readByte()}, "ISO-8859-1");
            long body = at + 8;
            if (size == 1) {
                size = f.readLong();
                body += 8;
            } else if (size == 0) {
                size = end - at;
            }
            if (size < 8) return;
            if (type.equals("moov") || type.equals("trak")) {
                boxes(f, body, at + size, read);
            } else if (type.equals("mvhd")) {
                boolean v1 = f.readInt() >>> 24 == 1;
                f.skipBytes(v1 ? 16 : 8);
                long scale = f.readInt() & 0xffffffffL;
                long duration = v1 ? f.readLong() : f.readInt() & 0xffffffffL;
                if (scale > 0) read[0] = duration * 1000 / scale;
            } else if (type.equals("tkhd") && read[1] == 0) {
                boolean v1 = f.readInt() >>> 24 == 1;
                f.skipBytes((v1 ? 32 : 20) + 52);
                read[1] = (f.readInt() & 0xffffffffL) >> 16;
                read[2] = (f.readInt() & 0xffffffffL) >> 16;
            }
            at += size;
        }
    }
}
