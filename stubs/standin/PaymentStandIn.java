/*
 * Stand-in for the HSP payment servers: the Shop server (/shop-dev/prepare.nhn, a development server), the StoreGateway server
 * (/storegw/addItem.nhn, /storegw/checkTx.nhn) and the BI event log server (/bi/NotifyEvent), and the
 * launching answer's "payment" entry that points the SDK at them. Not the real servers: loopback only,
 * state in memory. Answers are JSON {"header":{"txId","status","code"},"result":{"message",...}}.
 * The gateway refuses every addItem (the store payment is not verified: unpaid) unless a test's own
 * call told it to accept (setPaid); an accepted transaction's item is given once.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONValue;

public final class PaymentStandIn {
	/** addItem refused: the store payment could not be verified. */
	public static final int CODE_UNPAID = 2001;
	/** prepare / addItem / checkTx for an unknown session or transaction. */
	public static final int CODE_INVALID = 1001;
	private static final String JSON = "application/json; charset=UTF-8";

	private static final class Tx {
		final long txId;
		final long memberNo;
		final long receiver;
		final String productId;
		final String storeId;
		boolean given;

		Tx(long txId, long memberNo, long receiver, String productId, String storeId) {
			this.txId = txId;
			this.memberNo = memberNo;
			this.receiver = receiver;
			this.productId = productId;
			this.storeId = storeId;
		}
	}

	private static final Map<Long, Tx> sTxs = new LinkedHashMap<Long, Tx>();
	private static final List<String> sGiven = new ArrayList<String>();
	private static final List<String> sAddItems = new ArrayList<String>();
	private static final List<String> sBiLogs = new ArrayList<String>();
	private static long sNextTxId = 5000;
	private static boolean sPaid;

	private PaymentStandIn() {
	}

	static void register(HttpServer http) {
		Map<String, Object> maintenanceInfo = new LinkedHashMap<String, Object>();
		maintenanceInfo.put("maintenances", new ArrayList<Object>());
		Map<String, Object> payment = new LinkedHashMap<String, Object>();
		payment.put("shopServerUrl", StandIns.httpBase() + "/shop-dev");
		payment.put("billingServerUrl", StandIns.httpBase() + "/billing");
		payment.put("storeGatewayUrl", StandIns.httpBase() + "/storegw");
		payment.put("biLogServerUrl", StandIns.httpBase() + "/bi");
		payment.put("googleCheckoutPurchaseTimeout", "60000");
		payment.put("maintenanceInfo", maintenanceInfo);
		StandIns.LAUNCHING_EXTRA.put("payment", payment);

		StandIns.on(http, "/shop-dev/prepare.nhn", ex -> StandIns.reply(ex, 200, JSON, prepare(StandIns.params(ex))));
		StandIns.on(http, "/storegw/addItem.nhn", ex -> StandIns.reply(ex, 200, JSON, addItem(StandIns.params(ex))));
		StandIns.on(http, "/storegw/checkTx.nhn", ex -> StandIns.reply(ex, 200, JSON, checkTx(StandIns.params(ex))));
		StandIns.on(http, "/bi/NotifyEvent", new StandIns.Handler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> q = StandIns.query(exchange);
				if (!DeliveryStandIn.biEvent(q))
					biEvent(q);
				StandIns.reply(exchange, 200, "text/plain", "0");
			}
		});
	}

	/* ---- test calls ---- */

	/** Tells the gateway whether the store payments it is asked to verify are paid (false by default). */
	public static synchronized void setPaid(boolean paid) {
		sPaid = paid;
	}

	/** Items given, as "memberNo:productId:txId" (receiver instead of memberNo for a gift). */
	public static synchronized List<String> given() {
		return new ArrayList<String>(sGiven);
	}

	/** addItem requests received, as "txId:storeAddInfo". */
	public static synchronized List<String> addItems() {
		return new ArrayList<String>(sAddItems);
	}

	/** Payment BI events received, as "status:code:txId". */
	public static synchronized List<String> biLogs() {
		return new ArrayList<String>(sBiLogs);
	}

	/* ---- servers ---- */

	private static synchronized String prepare(Map<String, String> p) {
		long memberNo = number(p.get("memberNo"));
		String productId = p.get("productId");
		if (memberNo <= 0 || isEmpty(p.get("ticket")) || isEmpty(productId))
			return answer(0, "L0", CODE_INVALID, "Login session or product is missing.", null);
		Tx tx = new Tx(sNextTxId++, memberNo, number(p.get("receiver")), productId, p.get("storeId"));
		sTxs.put(tx.txId, tx);
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("appId", "standin-" + tx.storeId);
		result.put("productName", productId);
		result.put("price", "1000");
		return answer(tx.txId, "L2", 0, "prepared", result);
	}

	private static synchronized String addItem(Map<String, String> p) {
		long txId = number(p.get("txId"));
		sAddItems.add(txId + ":" + p.get("storeAddInfo"));
		Tx tx = sTxs.get(txId);
		if (tx == null || tx.memberNo != number(p.get("memberNo")))
			return answer(txId, "L1CANCEL", CODE_INVALID, "Unknown transaction.", null);
		if (!tx.given && !sPaid)
			return answer(txId, "L1CANCEL", CODE_UNPAID, "The store payment could not be verified.", null);
		if (!tx.given) {
			tx.given = true;
			sGiven.add((tx.receiver > 0 ? tx.receiver : tx.memberNo) + ":" + tx.productId + ":" + txId);
		}
		return answer(txId, "L5", 0, "The item was given.", null);
	}

	private static synchronized String checkTx(Map<String, String> p) {
		long txId = number(p.get("txId"));
		Tx tx = sTxs.get(txId);
		if (tx == null)
			return answer(txId, "L1CANCEL", CODE_INVALID, "Unknown transaction.", null);
		if (tx.given)
			return answer(txId, "L5", 0, "The item was given.", null);
		return answer(txId, "L2", 0, "Waiting for addItem.", null);
	}

	private static synchronized void biEvent(Map<String, String> q) {
		sBiLogs.add(q.get("status") + ":" + q.get("code") + ":" + q.get("txId"));
	}

	/* ---- helpers ---- */

	private static String answer(long txId, String status, int code, String message, Map<String, Object> result) {
		Map<String, Object> header = new LinkedHashMap<String, Object>();
		header.put("txId", txId);
		header.put("status", status);
		header.put("code", code);
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		if (result == null)
			result = new LinkedHashMap<String, Object>();
		result.put("message", message);
		body.put("header", header);
		body.put("result", result);
		return JSONValue.toJSONString(body);
	}

	private static long number(String s) {
		try {
			return s == null ? 0 : Long.parseLong(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
