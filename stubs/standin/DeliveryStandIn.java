/*
 * Stand-in for the HSP cross-game promotion (CGP) server (/CGPServer/*), its promotion web pages and
 * images, and the item-delivery state the HSP Mashup server keeps (ReqRequestItemDelivery,
 * ReqFinishItemDelivery, the login answer's itemDeliveryInfo). Not the real servers: loopback only,
 * real state kept for the run. By default there is no promotion and no item; a test's own call sets one.
 */
package standin;

import com.ixrorio.hsp.xdr.hsp13.request.ReqFinishItemDelivery;
import com.ixrorio.hsp.xdr.hsp13.request.ReqRequestItemDelivery;
import com.ixrorio.hsp.xdr.hsp13.request.ReqSetOnline3;
import com.ixrorio.hsp.xdr.hsp13.response.AnsFinishItemDelivery;
import com.ixrorio.hsp.xdr.hsp13.response.AnsRequestItemDelivery;
import com.ixrorio.hsp.xdr.hsp13.response.AnsSetOnline3;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.simple.JSONValue;

import XDR.IMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public final class DeliveryStandIn {
	/* ---- CGP state ---- */
	private static Map<String, Object> sPromotion;
	private static int sEventType;
	private static final Set<Long> sStarted = new HashSet<Long>();
	private static final Set<Long> sRewardReady = new HashSet<Long>();
	private static final Set<Long> sCompleted = new HashSet<Long>();
	private static final List<String> sReports = new ArrayList<String>();
	private static boolean sReachable = true;
	private static int sRefused;

	/* ---- item delivery state ---- */
	private static final class Item {
		final long seq;
		final String id;
		final int quantity;
		final long memberNo;
		long txId;

		Item(long seq, String id, int quantity, long memberNo) {
			this.seq = seq;
			this.id = id;
			this.quantity = quantity;
			this.memberNo = memberNo;
		}
	}

	private static final List<Item> sItems = new ArrayList<Item>();
	private static final List<String> sBiLogs = new ArrayList<String>();
	private static long sNextSeq = 1;
	private static long sNextTxId = 1L << 40;

	private DeliveryStandIn() {
	}

	static void register(HttpServer http) {
		Map<String, Object> cgp = new LinkedHashMap<String, Object>();
		cgp.put("serverUrl", StandIns.httpBase());
		cgp.put("was", StandIns.httpBase() + "/cgp");
		StandIns.LAUNCHING_EXTRA.put("cgp", cgp);

		StandIns.on(http, "/CGPServer/", new StandIns.Handler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if (!isReachable()) {
					refuse();
					StandIns.reply(exchange, 503, "text/plain", "CGP server out of service");
					return;
				}
				Map<String, String> p = StandIns.params(exchange);
				String path = exchange.getRequestURI().getPath();
				String json = cgpServer(path.substring(path.lastIndexOf('/') + 1), p);
				StandIns.reply(exchange, json == null ? 404 : 200, "application/json; charset=UTF-8", json == null ? "" : json);
			}
		});
		StandIns.on(http, "/cgp/", new StandIns.Handler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				if (path.startsWith("/cgp/img/")) {
					// images never change once named: a cached copy is always current
					if (exchange.getRequestHeaders().getFirst("If-Modified-Since") != null)
						StandIns.reply(exchange, 304, "image/png", new byte[0]);
					else
						StandIns.replyImage(exchange, "cgp/" + path.substring(path.lastIndexOf('_') + 1));
					return;
				}
				String html = page(path.substring(path.lastIndexOf('/') + 1), StandIns.params(exchange));
				StandIns.reply(exchange, html == null ? 404 : 200, "text/html; charset=UTF-8", html == null ? "" : html);
			}
		});
	}

	/* ---- test calls ---- */

	/**
	 * Offers a promotion of the game promoGameNo (package packageName) to every member.
	 * typeCode 1 = button, 2 = banner; eventType 0 = cross-game, 1 = web view event, 2 = browser event.
	 */
	public static synchronized void setPromotion(int id, int eventType, int typeCode, int promoGameNo, String packageName,
			int rewardValue) {
		String img = StandIns.httpBase() + "/cgp/img/" + id + "_";
		Map<String, Object> p = new LinkedHashMap<String, Object>();
		p.put("id", id);
		p.put("name", "Promotion " + id);
		p.put("adhostGameNo", 0);
		p.put("rewardGameNo", promoGameNo);
		p.put("promoGameNo", promoGameNo);
		p.put("promoPageUrl", StandIns.httpBase() + "/cgp/event.nhn?promoId=" + id);
		p.put("typeCode", typeCode);
		p.put("rewardBeforePromotion", false);
		p.put("buttonUrl", img + "button.png");
		p.put("bannerLandUrl", img + "land.png");
		p.put("bannerPortUrl", img + "port.png");
		p.put("gameAndroidstoreUrl", "market://details?id=" + packageName);
		p.put("packageName", packageName);
		p.put("bubbleText", "Play game " + promoGameNo);
		p.put("rewardCode", "gold");
		p.put("rewardValue", rewardValue);
		sPromotion = p;
		sEventType = eventType;
		sStarted.clear();
		sRewardReady.clear();
		sCompleted.clear();
		sReports.clear();
	}

	/** The member met the reward condition of the promotion he started (as the promoted game reports it). */
	public static synchronized boolean meetRewardCondition(long memberNo) {
		return sStarted.contains(memberNo) && sRewardReady.add(memberNo);
	}

	/** Takes the CGP server out of service (HTTP 503) or back, as an outage would. */
	public static synchronized void setReachable(boolean reachable) {
		sReachable = reachable;
	}

	private static synchronized boolean isReachable() {
		return sReachable;
	}

	private static synchronized void refuse() {
		sRefused++;
	}

	/** Calls refused while out of service. */
	public static synchronized int refused() {
		return sRefused;
	}

	public static synchronized boolean isStarted(long memberNo) {
		return sStarted.contains(memberNo);
	}

	public static synchronized boolean isCompleted(long memberNo) {
		return sCompleted.contains(memberNo);
	}

	/** BI reports received, as "promotionId:memberNo:optionType". */
	public static synchronized List<String> reports() {
		return new ArrayList<String>(sReports);
	}

	/** Gives the member an item to be delivered; returns its delivery sequence. */
	public static synchronized long addItem(long memberNo, String itemId, int quantity) {
		Item item = new Item(sNextSeq++, itemId, quantity, memberNo);
		sItems.add(item);
		return item.seq;
	}

	/** Items of the member not yet finished. */
	public static synchronized int pendingItems(long memberNo) {
		int n = 0;
		for (Item item : sItems)
			if (item.memberNo == memberNo)
				n++;
		return n;
	}

	/** Delivery BI events received, as "status:code:txId". */
	public static synchronized List<String> biLogs() {
		return new ArrayList<String>(sBiLogs);
	}

	/** Records a BI NotifyEvent of item delivery (eventNo 2); false for other events. */
	public static synchronized boolean biEvent(Map<String, String> q) {
		if (!"2".equals(q.get("eventNo")))
			return false;
		sBiLogs.add(q.get("status") + ":" + q.get("code") + ":" + q.get("txId"));
		return true;
	}

	/* ---- Mashup answers (called by the Mashup stand-in) ---- */

	/** Puts the item-delivery state into the Mashup answers that carry it; returns the answer. */
	public static IMessage answer(IMessage req, IMessage ans) {
		if (req instanceof ReqSetOnline3)
			((AnsSetOnline3) ans).itemDeliveryInfo = loginDeliveryInfo(((ReqSetOnline3) req).header.memberNo);
		else if (req instanceof ReqRequestItemDelivery)
			answer((ReqRequestItemDelivery) req, (AnsRequestItemDelivery) ans);
		else if (req instanceof ReqFinishItemDelivery)
			answer((ReqFinishItemDelivery) req, (AnsFinishItemDelivery) ans);
		return ans;
	}

	/** The login answer's itemDeliveryInfo: the member's undelivered items, or "" when none. */
	private static synchronized String loginDeliveryInfo(long memberNo) {
		List<Item> items = deliver(memberNo, sNextTxId++);
		if (items.isEmpty())
			return "";
		List<Object> ids = new ArrayList<Object>(), sqs = new ArrayList<Object>(), qts = new ArrayList<Object>();
		for (Item item : items) {
			ids.add(item.id);
			sqs.add(item.seq);
			qts.add(item.quantity);
		}
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("tid", items.get(0).txId);
		info.put("ids", ids);
		info.put("sqs", sqs);
		info.put("qts", qts);
		info.put("rct", receipt(items));
		return JSONValue.toJSONString(info);
	}

	private static synchronized void answer(ReqRequestItemDelivery req, AnsRequestItemDelivery ans) {
		List<Item> items = deliver(req.deliveryHeader.memberNo, req.deliveryHeader.deliveryTxId);
		ans.deliveryResponse.code = 0;
		ans.deliveryResponse.deliveryTxId = req.deliveryHeader.deliveryTxId;
		ans.deliveryResponse.itemIds = new Vector<Object>();
		ans.deliveryResponse.itemDeliverySequences = new Vector<Object>();
		ans.deliveryResponse.itemQuantities = new Vector<Object>();
		for (Item item : items) {
			ans.deliveryResponse.itemIds.add(item.id);
			ans.deliveryResponse.itemDeliverySequences.add(item.seq);
			ans.deliveryResponse.itemQuantities.add(item.quantity);
		}
		ans.deliveryResponse.deliveryReceipt = items.isEmpty() ? "" : receipt(items);
	}

	/** Finishes the given sequences of a delivery; code 1 when one of them was not delivered in it. */
	private static synchronized void answer(ReqFinishItemDelivery req, AnsFinishItemDelivery ans) {
		List<Item> finished = new ArrayList<Item>();
		for (Object seq : req.itemDeliverySequences) {
			Item found = null;
			for (Item item : sItems)
				if (item.seq == ((Number) seq).longValue() && item.memberNo == req.deliveryHeader.memberNo
						&& item.txId == req.deliveryHeader.deliveryTxId)
					found = item;
			if (found == null) {
				ans.deliveryResponse.code = 1;
				return;
			}
			finished.add(found);
		}
		sItems.removeAll(finished);
		ans.deliveryResponse.code = 0;
	}

	private static List<Item> deliver(long memberNo, long txId) {
		List<Item> items = new ArrayList<Item>();
		for (Item item : sItems) {
			if (item.memberNo == memberNo) {
				item.txId = txId;
				items.add(item);
			}
		}
		return items;
	}

	private static String receipt(List<Item> items) {
		StringBuilder sb = new StringBuilder("tx=").append(items.get(0).txId).append(";seqs=");
		for (Item item : items)
			sb.append(item.seq).append(item == items.get(items.size() - 1) ? "" : ",");
		return Base64.getEncoder().encodeToString(sb.toString().getBytes());
	}

	/* ---- CGP server ---- */

	private static synchronized String cgpServer(String api, Map<String, String> p) {
		long memberNo = Long.parseLong(p.containsKey("memberNo") ? p.get("memberNo") : "0");
		int promotionId = Integer.parseInt(p.containsKey("promotionId") ? p.get("promotionId") : "0");
		boolean known = sPromotion != null && promotionId == ((Integer) sPromotion.get("id"));
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		if ("CheckPromotion".equals(api)) {
			boolean reward = sPromotion != null && sRewardReady.contains(memberNo) && !sCompleted.contains(memberNo);
			boolean promo = sPromotion != null && !reward && !sCompleted.contains(memberNo);
			answer.put("result", 0);
			answer.put("promoCheck", promo);
			answer.put("rewardCheck", reward);
			answer.put("eventType", sEventType);
			if (promo)
				answer.put("promoInfo", sPromotion);
			if (reward)
				answer.put("rewardInfo", sPromotion);
		} else if ("ReqPromotionStart".equals(api)) {
			// 1: no such promotion, 2: started already
			answer.put("result", !known ? 1 : sStarted.add(memberNo) ? 0 : 2);
		} else if ("ReqSingleGameRewardCompleted".equals(api)) {
			// 1: no reward due (never met, or completed already)
			boolean due = known && sRewardReady.contains(memberNo) && !sCompleted.contains(memberNo);
			if (due)
				sCompleted.add(memberNo);
			answer.put("result", due ? 0 : 1);
		} else if ("ReportBI".equals(api)) {
			if (known)
				sReports.add(promotionId + ":" + memberNo + ":" + p.get("optionType"));
			answer.put("result", known ? 0 : 1);
		} else {
			return null;
		}
		return JSONValue.toJSONString(answer);
	}

	private static synchronized String page(String name, Map<String, String> p) {
		if (sPromotion == null || !String.valueOf(sPromotion.get("id")).equals(p.get("promoId")))
			return null;
		String title = "<html><head><title>" + sPromotion.get("name") + "</title></head><body><h1>" + sPromotion.get("name") + "</h1>";
		String close = "<a href=\"hsplsp://closeWindow\">close</a></body></html>";
		if ("getPromotionPage.nhn".equals(name)) {
			String go = "y".equals(p.get("installedCheck")) ? "<a href=\"hsplsp://launchApp\">play</a>"
					: "<a href=\"hsplsp://launchStore\">install</a>";
			return title + "<p>" + sPromotion.get("bubbleText") + "</p>" + go + close;
		}
		if ("getCompletePage.nhn".equals(name))
			return title + "<p>Reward: " + sPromotion.get("rewardValue") + " " + sPromotion.get("rewardCode") + "</p>" + close;
		if ("event.nhn".equals(name))
			return title + "<p>Event for member " + p.get("memberNo") + "</p>" + close;
		return null;
	}

	/* ---- helpers ---- */

}
