/*
 * Builds a ReqSetOnline3 with every header field set and saves it twice, once to a byte array and
 * once to a stream. It checks that both outputs hold the same bytes and that GetLength gives their
 * size. It then loads those bytes back through both Load overloads and checks each field. A final
 * re-save must reproduce the original bytes exactly.
 */
package com.ixrorio.hsp.xdr.hsp13.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A mashup request (hsp13 ReqSetOnline3 with its ReqHeader) saved to wire bytes and loaded back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReqSetOnline3Test {

	@Test
	public void savedRequestLoadsBackWithEqualFields() throws Exception {
		ReqSetOnline3 req = new ReqSetOnline3();
		req.header.verMajor = 1;
		req.header.verMinor = 3;
		req.header.verProtocol = 7;
		req.header.osNo = 2;
		req.header.gameNo = 10229;
		req.header.transactionId = 0x1122334455667788L;
		// This value lies above Integer.MAX_VALUE, so the round trip shows that it is not cut down
		// to a signed 32-bit int.
		req.header.memberNo = 4100000001L;
		req.header.authTicket = "ticket-\uD55C\uAE00";
		req.header.reserved = null;
		req.extraDataInfo = "{\"k\":1}";

		byte[] wire = req.Save();
		// GetLength has to give the exact size that Save produces.
		assertEquals(req.GetLength(), wire.length);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		req.Save(stream);
		assertArrayEquals("stream and buffer forms write the same bytes", wire, stream.toByteArray());

		ReqSetOnline3 fromBytes = new ReqSetOnline3();
		// Loading from offset 0 returns wire.length, so the whole buffer is consumed.
		assertEquals(wire.length, fromBytes.Load(wire, 0));
		ReqSetOnline3 fromStream = new ReqSetOnline3();
		fromStream.Load(new ByteArrayInputStream(wire));

		for (ReqSetOnline3 loaded : new ReqSetOnline3[] { fromBytes, fromStream }) {
			assertEquals(1, loaded.header.verMajor);
			assertEquals(3, loaded.header.verMinor);
			assertEquals(7, loaded.header.verProtocol);
			assertEquals(2, loaded.header.osNo);
			assertEquals(10229, loaded.header.gameNo);
			assertEquals(0x1122334455667788L, loaded.header.transactionId);
			assertEquals(4100000001L, loaded.header.memberNo);
			assertEquals("ticket-\uD55C\uAE00", loaded.header.authTicket);
			// A null reserved string comes back as an empty string after saving and loading.
			assertEquals("", loaded.header.reserved);
			assertEquals("{\"k\":1}", loaded.extraDataInfo);
			// Re-saving with reserved set to "" gives the same bytes as the first save with null,
			// so both values have one wire form.
			assertArrayEquals(wire, loaded.Save());
		}
	}
}
