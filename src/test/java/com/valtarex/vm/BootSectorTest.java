/*
 * Checks PartitionInfo's decoding of a master boot record built byte by byte. It then runs
 * BootSector.main against a disk file at the first path in the AVM_DRIVES environment variable.
 * The exact console output is compared twice, first with that record and then after the record is
 * zeroed.
 */
package com.valtarex.vm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** A master boot record with a partition whose cylinders use the high bits, and one past 2^31. */
class BootSectorTest {
  static byte[] mbr() {
    byte[] sector = new byte[512];
    // Start byte 0xC1 gives sector 1, and its top bits 0xC0 shifted up give 768, plus 0x02 makes
    // cylinder 770; end byte 0x7F gives sector 63 and cylinder 256 + 0x10 = 272; little-endian
    // 0x07A1 is 1953 sectors.
    int[] first = {0x80, 1, 0xC1, 0x02, 0x83, 15, 0x7F, 0x10, 63, 0, 0, 0, 0xA1, 0x07, 0, 0};
    // The LBA bytes 1, 0, 0, 0x80 read little-endian as 0x80000001 and the size as 0xFFFFFFFF,
    // both past the int range.
    int[] second = {0, 0, 0, 0, 0x83, 0, 0, 0, 1, 0, 0, 0x80, 0xFF, 0xFF, 0xFF, 0xFF};
    for (int i = 0; i < 16; i++) {
      sector[0x1BE + i] = (byte) first[i];
      sector[0x1CE + i] = (byte) second[i];
    }
    sector[510] = 0x55;
    sector[511] = (byte) 0xAA;
    return sector;
  }

  @Test
  void readsAPartitionEntry() {
    PartitionInfo first = new PartitionInfo(mbr(), 0x1BE);
    assertEquals(770, first.getStartCylinder());
    assertEquals(1, first.getStartHeads());
    assertEquals(1, first.getStartSector());
    assertEquals(272, first.getEndCylinder());
    assertEquals(15, first.getEndHeads());
    assertEquals(63, first.getEndSector());
    assertEquals(63, first.getLBAStart());
    assertEquals(1953, first.getSize());
    int[] chs = new int[3];
    first.calculateDeviceCHS(chs);
    // Heads 15 + 1 = 16 and sectors 63, so cylinders are (63 + 1953) / (16 * 63) = 2016 / 1008 =
    // 2.
    assertArrayEquals(new int[] {2, 16, 63}, chs);
    PartitionInfo second = new PartitionInfo(mbr(), 0x1CE);
    assertEquals(0x80000001L, second.getLBAStart());
    assertEquals(0xFFFFFFFFL, second.getSize());
  }

  @Test
  void mainPrintsTheFirstOfferedDrive() throws Exception {
    Path disk = Path.of(System.getenv("AVM_DRIVES").split(":")[0]);
    Files.createDirectories(disk.getParent());
    try (RandomAccessFile file = new RandomAccessFile(disk.toFile(), "rw")) {
      // 2016 sectors of 512 bytes, the same 2016 that the first entry's LBA start plus size
      // reaches.
      file.setLength(2016 * 512);
      file.write(mbr());
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream console = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      BootSector.main(new String[0]);
    } finally {
      System.setOut(console);
    }
    // Among the lines, 770 1 1, 272 15 63, 63 1953, the 2016 sectors and the geometry 2 16 63
    // appear with their digits run together.
    String[] expected = {"2", "", "77011", "2721563", "631953", " ", "", "2016", "21663"};
    String end = System.lineSeparator();
    assertEquals(String.join(end, expected) + end, out.toString());

    // a blank disk has no partitions and no geometry
    try (RandomAccessFile file = new RandomAccessFile(disk.toFile(), "rw")) {
      file.write(new byte[512]);
    }
    out.reset();
    System.setOut(new PrintStream(out, true));
    try {
      BootSector.main(new String[0]);
    } finally {
      System.setOut(console);
    }
    assertEquals(String.join(end, "", "2016", "000") + end, out.toString());
  }
}
