/*
 * Hashes bytes by XOR-then-multiply per byte, then five shift-add and shift-xor mixing steps,
 * producing the validation number used by the JSON message and the server decoder.
 */
package com.caldatec.protocol.codec;

public class FNVEncoder {
  private static final int hash = 0x811c9dc5;
  private static final int prime = 0x1000193;

  public static long fnvencoder(String code) {
    return fnvencoder(code.getBytes());
  }

  public static int fnvencoder(byte[] codes) {
    int rv = hash;
    for (Byte code : codes) {
      // Each Byte is sign-extended to int, so a byte of 0x80 or above also flips the upper 24 bits
      // before the multiply.
      rv = (rv ^ code) * prime;
    }
    rv += rv << 7;
    rv ^= rv >> 6;
    rv += rv << 3;
    rv ^= rv >> 8;
    rv += rv << 1;
    return rv;
  }

  public static void main(String[] args) {
    byte[] bytes = "HelloWord".getBytes();
    System.out.println(FNVEncoder.fnvencoder("HelloWord".getBytes()));
  }
}
