/*
 * Tests the binary readers for the server's response stream. Each test writes bytes with a
 * DataOutputStream and replays them through a DataInputStream. It then checks what each reader
 * decodes: length-prefixed blocks, the response header, connection info, result-set and column
 * headers, and column flag bits. Cases within one test reuse the buffer after a reset.
 */
package de.pellerex.jpmdbc.network;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class NetworkReadersTest {

	/**
	 * JUnit 5 makes a fresh instance for each test method, and tests call reset between cases, so
	 * each reader sees only its own bytes.
	 */
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	private void writeBlock(String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		// The length goes in one byte, and writeByte keeps only its low 8 bits, so this helper
		// only suits texts short enough to stay below the 254 marker.
		out.writeByte(b.length);
		out.write(b);
	}

	private DataInputStream in() {
		// toByteArray copies the bytes written so far, so a stream made here does not see later
		// writes.
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	@Test
	void readBlockReadsShortAndExtendedBlocksAndFailsOnACutStream() throws IOException {
		byte[] large = new byte[300];
		Arrays.fill(large, (byte) 'x');
		writeBlock("abc");
		// 254 marks an extended block whose length follows as a four-byte int, here 300, which is
		// too long for the one-byte form.
		out.writeByte(254);
		out.writeInt(large.length);
		out.write(large);
		DataInputStream in = in();
		assertEquals("abc", new String(Utils.readBlock(in), StandardCharsets.UTF_8));
		assertArrayEquals(large, Utils.readBlock(in));

		bytes.reset();
		// Declares 5 bytes but supplies 2, so the read hits the end of the stream.
		out.writeByte(5);
		out.write(new byte[2]);
		assertThrows(EOFException.class, () -> Utils.readBlock(in()));
		bytes.reset();
		out.writeByte(254);
		out.writeInt(300);
		out.write(new byte[20]);
		assertThrows(EOFException.class, () -> Utils.readBlock(in()));
	}

	@Test
	void headerChecksVersionAndDummyBytes() throws IOException {
		out.writeInt(0);
		out.writeInt(1);
		out.writeInt(7);
		out.write(new byte[5]);
		assertEquals(7, new Header(in()).getErrorNo());

		bytes.reset();
		// Swapping the leading 0 and 1 is rejected with an IllegalArgumentException rather than an
		// end-of-stream error, even though the stream ends here.
		out.writeInt(1);
		out.writeInt(0);
		assertThrows(IllegalArgumentException.class, () -> new Header(in()));

		bytes.reset();
		out.writeInt(0);
		out.writeInt(1);
		out.writeInt(0);
		// A non-zero byte among the five trailing bytes makes the header fail with an IOException.
		out.write(new byte[] { 0, 0, 9, 0, 0 });
		assertThrows(IOException.class, () -> new Header(in()));
	}

	@Test
	void connectionInfoParsesTheServerVersion() throws IOException {
		writeBlock("Localhost via UNIX socket");
		writeBlock("10");
		// The version text splits so that 10.11.6 gives major 10, minor 11 and sub-minor 6, and
		// the -MariaDB-log suffix is ignored.
		writeBlock("10.11.6-MariaDB-log");
		ConnectionInfo info = new ConnectionInfo(in());
		assertEquals(10, info.getMajorDbVersion());
		assertEquals(11, info.getMinorDbVersion());
		assertEquals(6, info.getSubMinorDbVersion());
		assertEquals(10, info.getDbProtocolVersion());
	}

	@Test
	void columnHeaderMapsFixedStringsAndNewDecimals() throws IOException {
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		// Six ints and six zero bytes form the result-set header read below; the fourth int, 2,
		// matches the two column records that follow.
		out.writeInt(2);
		out.writeInt(0);
		out.writeInt(0);
		out.write(new byte[6]);
		// CHAR is 254 and DECIMAL 246, as mysqli reports them
		for (int type : new int[] { 254, 246 }) {
			writeBlock("column");
			writeBlock("table");
			out.writeInt(type);
			// Each column record is a name block, a table block, the type code and two more ints.
			out.writeInt(0);
			out.writeInt(2);
		}
		DataInputStream in = in();
		// Both readers share one stream, so ResultSetHeader must be built first to consume its
		// bytes before the column records.
		ColumnHeader header = new ColumnHeader(in, new ResultSetHeader(in));
		assertEquals(header.TYPE_OTHER, header.getColType(0));
		assertEquals(header.TYPE_REAL, header.getColType(1));
	}

	@Test
	void columnFlagsTestEachBitOfACombinedValue() {
		// NOT NULL, PRIMARY KEY, AUTO_INCREMENT and MySQL's NUM_FLAG
		ColumnFlags flags = new ColumnFlags(1 | 2 | 512 | 32768);
		// The combined value is 33283; bit 32768 turns on none of the flags checked here.
		assertTrue(flags.hasNotNull());
		assertTrue(flags.hasPrimaryKey());
		assertTrue(flags.hasAutoIncrement());
		assertFalse(flags.hasUniqueKey() || flags.hasMultipleKey() || flags.hasBlob() || flags.hasUnsigned()
				|| flags.hasZeroFill() || flags.hasBinary() || flags.hasEnum() || flags.hasTimeStamp() || flags.hasSet());

		// The value 4 alone sets only the unique-key flag among those checked.
		ColumnFlags unique = new ColumnFlags(4);
		assertTrue(unique.hasUniqueKey());
		assertFalse(unique.hasPrimaryKey() || unique.hasNotNull());
	}
}
