/*
 * A growable list of boxed bytes used as a first-in-first-out buffer. The AddRange overloads
 * append a whole array, a prefix or a slice, and CopyTo drains a prefix into a new byte[].
 */
package com.torvetec.inside.activity.diyhouse.obj;

import java.util.ArrayList;
import java.util.Arrays;

public class ByteArrayList extends ArrayList<Byte> {
    public ByteArrayList() {
        super();
    }

    public ByteArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    public void AddRange(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            super.add(bytes[i]);
        }
    }

    public void AddRange(byte[] bytes, int length) {
        for (int i = 0; i < length; i++) {
            super.add(bytes[i]);
        }
    }

    /**
     * Copies bytes[start] up to but not including bytes[end].
     */
    public void AddRange(byte[] bytes, int start, int end) {
        for (int i = start; i < end; i++) {
            super.add(bytes[i]);
        }
    }

    public void AddRange(Byte[] bytes) {
        super.addAll(Arrays.asList(bytes));
    }

    /**
     * Takes the first length bytes in order and then removes them, so repeated calls consume the
     * buffer front to back; length must not exceed size().
     */
    public byte[] CopyTo(int length) {
        byte[] ret = new byte[length];
        for (int i = 0; i < length; i++) {
            ret[i] = this.get(i);
        }
        RemoveRange(0, length);
        return ret;
    }


    /**
     * Public wrapper because ArrayList.removeRange is protected; end is exclusive.
     */
    public void RemoveRange(int start, int end) {
        super.removeRange(start, end);
    }
}
