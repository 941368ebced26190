/*
 * Builds an auto-login request with nested session data, a map entry and a byte vector, and saves
 * it to a byte array and to a stream. It checks that both outputs are equal and that they start
 * with the message id. It loads the bytes back through both Load overloads, and the shared helper
 * checks every field of each result.
 */
package com.ixrorio.hspls.model.XDR;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ixrorio.hspls.model.XDR.HSPLSXDRClientAppMessage_v1_004.HSPLSXDRIDPAutoLogInReq_v1_004;
import com.ixrorio.hspls.util.ByteUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An hspls (Silos) request saved to wire bytes and loaded back.
 */
@RunWith(RobolectricTestRunner.class)
public class HSPLSXDRClientAppMessageTest {

	/**
	 * Each call builds a new request with the same values, so the buffer save and the stream save
	 * below work on separate but equal objects.
	 */
	private static HSPLSXDRIDPAutoLogInReq_v1_004 newRequest() {
		HSPLSXDRIDPAutoLogInReq_v1_004 req = new HSPLSXDRIDPAutoLogInReq_v1_004();
		req.sessionAuthData_.sequence_ = 3;
		req.sessionAuthData_.sessionId_ = 987654321012L;
		req.machineID_ = "machine";
		req.udid_ = "udid-1";
		req.deviceModel_ = "robolectric";
		req.osType_ = 2;
		req.biData_.put("market", "GG");
		req.autoLogInAuthDataID_ = 77L;
		// The bytes include 127 and -128, the ends of the signed byte range, so the check through
		// ByteUtil.toByte catches any sign or range error in the vector conversion.
		req.autoLogInAuthData_ = ByteUtil.toVector(new byte[] { 1, -2, 127, -128 });
		return req;
	}

	private static void assertSameRequest(HSPLSXDRIDPAutoLogInReq_v1_004 loaded) {
		assertEquals(3, loaded.sessionAuthData_.sequence_);
		assertEquals(987654321012L, loaded.sessionAuthData_.sessionId_);
		assertEquals("machine", loaded.machineID_);
		assertEquals("udid-1", loaded.udid_);
		assertEquals("robolectric", loaded.deviceModel_);
		assertEquals(2, loaded.osType_);
		// The map entry has to survive the round trip along with the plain fields.
		assertEquals("GG", loaded.biData_.get("market"));
		assertEquals(77L, loaded.autoLogInAuthDataID_);
		assertArrayEquals(new byte[] { 1, -2, 127, -128 }, ByteUtil.toByte(loaded.autoLogInAuthData_));
	}

	@Test
	public void savedRequestLoadsBack() throws Exception {
		byte[] wire = newRequest().Save();
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		newRequest().Save(stream);
		assertArrayEquals(wire, stream.toByteArray());
		// The int that ByteUtil.toInt reads from the saved bytes must equal nMsgID.
		assertEquals(HSPLSXDRIDPAutoLogInReq_v1_004.nMsgID, ByteUtil.toInt(wire));

		HSPLSXDRIDPAutoLogInReq_v1_004 fromBytes = new HSPLSXDRIDPAutoLogInReq_v1_004();
		// Load returns wire.length, so it reads every byte that Save wrote.
		assertEquals(wire.length, fromBytes.Load(wire, 0));
		assertSameRequest(fromBytes);
		HSPLSXDRIDPAutoLogInReq_v1_004 fromStream = new HSPLSXDRIDPAutoLogInReq_v1_004();
		fromStream.Load(new ByteArrayInputStream(wire));
		assertSameRequest(fromStream);
	}
}
