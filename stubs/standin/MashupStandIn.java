/*
 * Stand-in for the HSP Mashup ("nomad") server behind the MFS (TCP on 127.0.0.1:StandIns.MFS_PORT).
 * Not the real server: a plain loopback replacement built on the project's own com.ixrorio.hsp.xdr classes.
 * Frame (both ways): int32 length + one XDR message. Every request ReqX (hsp13/request) is answered with
 * AnsX (hsp13/response) carrying status 0 and the request's transaction id; requests without an answer
 * class (heartbeat) get none. Generic, by reflection over the public fields: the stand-in keeps, for the
 * run, the values of the fields of the requests it gets by field name, and fills the answer's fields of
 * the same name from them (also inside sub-messages, where "<sub><Field>" goes before "<field>", and in one
 * element of a list of sub-messages); fields ending in "time"/"timestamp" get the server's current time;
 * "reserved" fields are not kept. A list of sub-messages gets one element per entry of a kept "<field>List"
 * (memberNo: memberNoList), and a map one entry per key of the answer's own key list; ReqGetPhotoUrlList gets
 * the photo server's URLs. keep(field, value) adds a value the server has from elsewhere (a game's icon path);
 * setStatus(request, status) makes the answers to a request fail (a failed request keeps nothing).
 * A ReqSendX whose receiverMemberNo is connected is also forwarded to that member as AnsServerPushX;
 * push(memberNo, message) sends any server-push frame to a connected member.
 */
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import XDR.IMessage;
import XDR.XDRException;

import com.ixrorio.hsp.xdr.hsp13.response.AnsGetPhotoUrlList;

public final class MashupStandIn {
	private static final String REQUEST_PACKAGE = "com.ixrorio.hsp.xdr.hsp13.request";
	private static final String RESPONSE_PACKAGE = "com.ixrorio.hsp.xdr.hsp13.response";
	private static final int MAX_DEPTH = 6;

	private static ServerSocket sServer;
	private static final Map<Integer, Class<?>> sRequests = new HashMap<Integer, Class<?>>();
	private static final Map<String, Class<?>> sResponses = new HashMap<String, Class<?>>();
	/** Field values of the requests received in this run, by field name. */
	private static final Map<String, Object> sValues = new ConcurrentHashMap<String, Object>();
	/** Connected clients by the member number of their requests' header. */
	private static final Map<Long, Set<DataOutputStream>> sMembers = new HashMap<Long, Set<DataOutputStream>>();
	/** Status other than 0 that the answers to a request class get, by request class name (a failed request keeps nothing). */
	private static final Map<String, Integer> sStatus = new ConcurrentHashMap<String, Integer>();

	private MashupStandIn() {
	}

	public static synchronized void start() throws IOException {
		if (sServer != null)
			return;
		for (Class<?> c : classesOf(REQUEST_PACKAGE)) {
			try {
				sRequests.put(c.getField("nMsgID").getInt(null), c);
			} catch (Exception ignored) {
			}
		}
		for (Class<?> c : classesOf(RESPONSE_PACKAGE))
			sResponses.put(c.getSimpleName(), c);
		sServer = StandIns.listen(StandIns.MFS_PORT, "mashup-standin", new StandIns.Connection() {
			@Override
			public void serve(Socket socket) {
				MashupStandIn.serve(socket);
			}
		});
	}

	/** Keeps a value the server has from elsewhere (e.g. "gameIconS", a game's icon path), as if a request had sent it. */
	public static void keep(String field, Object value) {
		sValues.put(field, value);
	}

	/** Answers the requests of that class (e.g. "ReqSetRankingScore") with the status; 0 answers them normally again. */
	public static void setStatus(String request, int status) {
		if (status == 0)
			sStatus.remove(request);
		else
			sStatus.put(request, status);
	}

	/**
	 * Sends a server-push frame (e.g. an AnsServerPushMsg) to every connection of the member.
	 *
	 * @return true when the member is connected
	 */
	public static boolean push(long memberNo, IMessage message) throws IOException, XDRException {
		byte[] data = message.Save();
		Set<DataOutputStream> outs;
		synchronized (sMembers) {
			outs = sMembers.get(memberNo);
			outs = outs != null ? new HashSet<DataOutputStream>(outs) : new HashSet<DataOutputStream>();
		}
		for (DataOutputStream out : outs)
			write(out, data);
		return !outs.isEmpty();
	}

	/* ---- connection ---- */

	private static void serve(Socket socket) {
		DataOutputStream out = null;
		long memberNo = 0;
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			while (true) {
				byte[] frame = new byte[in.readInt()];
				in.readFully(frame);
				IMessage req = load(frame);
				if (req == null)
					continue;
				IMessage reqHeader = (IMessage) field(req, "header");
				long no = ((Number) get(reqHeader, "memberNo")).longValue();
				if (no != memberNo) {
					register(memberNo, no, out);
					memberNo = no;
				}
				Integer status = sStatus.get(req.getClass().getSimpleName());
				if (status == null)
					store(req, 0);
				Class<?> ansClass = sResponses.get("Ans" + req.getClass().getSimpleName().substring(3));
				if (ansClass != null && status != null) {
					IMessage ans = answer((IMessage) ansClass.newInstance(), reqHeader);
					set(field(ans, "header"), "status", status);
					write(out, ans.Save());
				} else if (ansClass != null)
					write(out, photoUrls(req, DeliveryStandIn.answer(req, answer((IMessage) ansClass.newInstance(), reqHeader))).Save());
				if (status == null)
					forward(req, reqHeader);
			}
		} catch (EOFException e) {
			// client closed the connection
		} catch (Exception e) {
			if (!socket.isClosed())
				e.printStackTrace();
		} finally {
			register(memberNo, 0, out);
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static void register(long oldMemberNo, long newMemberNo, DataOutputStream out) {
		synchronized (sMembers) {
			Set<DataOutputStream> outs = sMembers.get(oldMemberNo);
			if (outs != null)
				outs.remove(out);
			if (newMemberNo > 0) {
				outs = sMembers.get(newMemberNo);
				if (outs == null)
					sMembers.put(newMemberNo, outs = new HashSet<DataOutputStream>());
				outs.add(out);
			}
		}
	}

	private static void write(DataOutputStream out, byte[] data) throws IOException {
		synchronized (out) {
			out.writeInt(data.length);
			out.write(data);
			out.flush();
		}
	}

	private static IMessage load(byte[] frame) throws Exception {
		int id = ((frame[0] & 0xFF) << 24) | ((frame[1] & 0xFF) << 16) | ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
		Class<?> c = sRequests.get(id);
		if (c == null) {
			System.err.println("MashupStandIn: unknown request id " + id);
			return null;
		}
		IMessage req = (IMessage) c.newInstance();
		req.Load(frame, 0);
		return req;
	}

	/** ReqGetPhotoUrlList: each member's photo and thumbnail URL on the photo server (LaunchingStandIn), as JSON. */
	private static IMessage photoUrls(IMessage req, IMessage ans) {
		if (ans instanceof AnsGetPhotoUrlList) {
			AnsGetPhotoUrlList urls = (AnsGetPhotoUrlList) ans;
			for (Object memberNo : urls.memberNoList) {
				String url = StandIns.httpBase() + "/photo/hsp1_1/profiles/" + memberNo + "/slots/1/photo?userNo=" + memberNo + "&thumbnail=";
				urls.photoUrlMap.put(memberNo, "{\"pho\":\"" + url + "false\",\"thm\":\"" + url + "true\"}");
			}
		}
		return ans;
	}

	/** ReqSendX to a connected receiverMemberNo goes on as AnsServerPushX. */
	private static void forward(IMessage req, IMessage reqHeader) throws Exception {
		String name = req.getClass().getSimpleName();
		Class<?> pushClass = name.startsWith("ReqSend") ? sResponses.get("AnsServerPush" + name.substring(7)) : null;
		Object receiver = get(req, "receiverMemberNo");
		if (pushClass != null && receiver instanceof Number) {
			IMessage push = answer((IMessage) pushClass.newInstance(), reqHeader);
			set(field(push, "header"), "transactionId", 0L);
			push(((Number) receiver).longValue(), push);
		}
	}

	/* ---- generic fill ---- */

	/** Keeps the values of the request's fields (and of its sub-messages' fields), header, reserved and empty values excepted. */
	private static void store(Object message, int depth) throws Exception {
		for (Field f : fields(message.getClass())) {
			Object value = f.get(message);
			if (value == null || depth == 0 && f.getName().equals("header") || f.getName().equals("reserved") || "".equals(value))
				continue;
			if (value instanceof IMessage) {
				if (depth < MAX_DEPTH)
					store(value, depth + 1);
			} else if (value instanceof Vector) {
				if (((Vector<?>) value).isEmpty())
					continue;
				sValues.put(f.getName(), new Vector<Object>((Vector<?>) value));
				if (!((Vector<?>) value).isEmpty() && ((Vector<?>) value).get(0) instanceof IMessage && depth < MAX_DEPTH)
					store(((Vector<?>) value).get(0), depth + 1);
			} else if (value instanceof HashMap) {
				if (((HashMap<?, ?>) value).isEmpty())
					continue;
				sValues.put(f.getName(), new HashMap<Object, Object>((HashMap<?, ?>) value));
			} else {
				sValues.put(f.getName(), value);
			}
		}
	}

	private static IMessage answer(IMessage ans, IMessage reqHeader) throws Exception {
		Map<String, Object> fallback = new HashMap<String, Object>();
		for (Field f : fields(reqHeader.getClass()))
			fallback.put(f.getName(), f.get(reqHeader));
		IMessage ansHeader = (IMessage) field(ans, "header");
		fill(ans, ans, null, fallback, 0);
		set(ansHeader, "transactionId", get(reqHeader, "transactionId"));
		set(ansHeader, "status", 0);
		return ans;
	}

	/**
	 * Fills the fields of message (a part of top) from the kept values.
	 *
	 * @return the number of fields filled from kept values
	 */
	private static int fill(IMessage top, Object message, String prefix, Map<String, Object> fallback, int depth) throws Exception {
		int filled = 0;
		for (Field f : fields(message.getClass())) {
			String name = f.getName();
			Class<?> type = f.getType();
			Object current = f.get(message);
			if (depth == 0 && name.equals("header"))
				continue;
			if (current instanceof IMessage) {
				if (depth < MAX_DEPTH)
					filled += fill(top, current, name, fallback, depth + 1);
			} else if (isTime(name) && (type == String.class || type == long.class)) {
				f.set(message, type == long.class ? (Object) System.currentTimeMillis() : (Object) now());
			} else if (current instanceof Vector) {
				filled += fillVector(top, f, message, (Vector<Object>) current, depth);
			} else if (type == HashMap.class) {
				if (current == null)
					f.set(message, current = new HashMap<Object, Object>());
				Object value = sValues.get(name);
				if (value instanceof HashMap && !((HashMap<?, ?>) value).isEmpty()) {
					f.set(message, new HashMap<Object, Object>((HashMap<?, ?>) value));
					if (fits(top))
						filled++;
					else
						f.set(message, current);
				} else if (depth < MAX_DEPTH)
					filled += fillMap(top, message, name, (HashMap<Object, Object>) current, depth);
			} else {
				Object value = prefix != null ? sValues.get(prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1)) : null;
				if (value == null)
					value = sValues.get(name);
				boolean kept = value != null;
				if (value == null)
					value = fallback.get(name);
				Object converted = convert(value, type);
				if (converted != null) {
					f.set(message, converted);
					if (kept)
						filled++;
				}
			}
		}
		return filled;
	}

	private static int fillVector(IMessage top, Field f, Object message, Vector<Object> vector, int depth) throws Exception {
		Class<?> elementType = elementType(top, vector);
		Object value = sValues.get(f.getName());
		if (value instanceof Vector && !((Vector<?>) value).isEmpty()
				&& (elementType == null || ((Vector<?>) value).get(0).getClass() == elementType)) {
			Vector<Object> saved = new Vector<Object>(vector);
			vector.clear();
			vector.addAll((Vector<?>) value);
			if (elementType != null || fits(top))
				return 1;
			vector.clear();
			vector.addAll(saved);
		}
		if (elementType != null && IMessage.class.isAssignableFrom(elementType) && depth < MAX_DEPTH) {
			IMessage element = (IMessage) elementType.newInstance();
			if (fill(element, element, null, new HashMap<String, Object>(), depth + 1) > 0) {
				vector.clear();
				vector.add(element);
				// one element per kept key when a plain field of the element has a kept list (memberNo: memberNoList)
				for (Field k : fields(elementType)) {
					Object keys = sValues.get(k.getName() + "List");
					if (keys instanceof Vector && !((Vector<?>) keys).isEmpty() && !(((Vector<?>) keys).get(0) instanceof IMessage)) {
						vector.clear();
						for (Object key : (Vector<?>) keys) {
							IMessage e = (IMessage) elementType.newInstance();
							fill(e, e, null, new HashMap<String, Object>(), depth + 1);
							if (convert(key, k.getType()) != null)
								k.set(e, convert(key, k.getType()));
							vector.add(e);
						}
						break;
					}
				}
				return 1;
			}
		}
		return 0;
	}

	/**
	 * A map with no kept value gets one entry per key of the message's list of keys (e.g. memberNoList): a
	 * filled sub-message whose key field (memberNo) is the key, or the kept plain value named as the map
	 * without "Map" (currentGameNoMap: currentGameNo).
	 */
	private static int fillMap(IMessage top, Object message, String name, HashMap<Object, Object> map, int depth) throws Exception {
		for (Field f : fields(message.getClass())) {
			Object keys = f.get(message);
			if (!f.getName().endsWith("List") || !(keys instanceof Vector) || ((Vector<?>) keys).isEmpty()
					|| ((Vector<?>) keys).get(0) instanceof IMessage)
				continue;
			Class<?> valueType = null;
			try {
				map.put(((Vector<?>) keys).get(0), new Zeros());
				IMessage copy = top.getClass().newInstance();
				copy.Load(top.Save(), 0);
				HashMap<?, ?> loaded = findMap(top, copy, map);
				valueType = loaded != null && !loaded.isEmpty() ? loaded.values().iterator().next().getClass() : null;
			} catch (Exception e) {
				// a map of plain values
			} finally {
				map.clear();
			}
			Object plain = sValues.get(name.replaceFirst("Map$", ""));
			if (valueType == null && plain != null && !(plain instanceof IMessage)) {
				for (Object key : (Vector<?>) keys)
					map.put(key, plain);
				if (fits(top))
					return 1;
				map.clear();
			}
			if (valueType == null || !IMessage.class.isAssignableFrom(valueType))
				return 0;
			String keyName = f.getName().substring(0, f.getName().length() - 4);
			for (Object key : (Vector<?>) keys) {
				IMessage value = (IMessage) valueType.newInstance();
				fill(value, value, null, new HashMap<String, Object>(), depth + 1);
				setKey(value, keyName, key, depth + 1);
				map.put(key, value);
			}
			return 1;
		}
		return 0;
	}

	/** Sets the first field of that name, in the message or its sub-messages. */
	private static boolean setKey(Object message, String name, Object key, int depth) throws Exception {
		for (Field f : fields(message.getClass())) {
			if (f.getName().equals(name)) {
				f.set(message, convert(key, f.getType()));
				return true;
			}
			if (f.get(message) instanceof IMessage && depth < MAX_DEPTH && setKey(f.get(message), name, key, depth + 1))
				return true;
		}
		return false;
	}

	/** The HashMap of the loaded copy that stands where target stands in original. */
	private static HashMap<?, ?> findMap(Object original, Object copy, HashMap<?, ?> target) throws Exception {
		for (Field f : fields(original.getClass())) {
			Object o = f.get(original);
			if (o == target)
				return (HashMap<?, ?>) f.get(copy);
			if (o instanceof IMessage) {
				HashMap<?, ?> m = findMap(o, f.get(copy), target);
				if (m != null)
					return m;
			}
		}
		return null;
	}

	/** Finds the element class of a Vector field by loading the message with one all-zero element. */
	private static Class<?> elementType(IMessage top, Vector<Object> vector) {
		Vector<Object> saved = new Vector<Object>(vector);
		try {
			vector.clear();
			vector.add(new Zeros());
			byte[] data = top.Save();
			vector.clear();
			IMessage copy = top.getClass().newInstance();
			copy.Load(data, 0);
			Vector<?> v = findVector(top, copy, vector);
			return v != null && !v.isEmpty() ? v.get(0).getClass() : null;
		} catch (Exception e) {
			return null;
		} finally {
			vector.clear();
			vector.addAll(saved);
		}
	}

	/** The Vector of the loaded copy that stands where target stands in original. */
	private static Vector<?> findVector(Object original, Object copy, Vector<?> target) throws Exception {
		for (Field f : fields(original.getClass())) {
			Object o = f.get(original);
			if (o == target)
				return (Vector<?>) f.get(copy);
			if (o instanceof IMessage) {
				Vector<?> v = findVector(o, f.get(copy), target);
				if (v != null)
					return v;
			}
		}
		return null;
	}

	private static boolean fits(IMessage top) {
		try {
			top.getClass().newInstance().Load(top.Save(), 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static Object convert(Object value, Class<?> type) {
		if (value == null)
			return null;
		if (type == String.class)
			return value instanceof String ? value : null;
		if (type == boolean.class)
			return value instanceof Boolean ? value : null;
		if (!(value instanceof Number))
			return null;
		Number n = (Number) value;
		if (type == long.class)
			return n.longValue();
		if (type == int.class)
			return n.intValue();
		if (type == short.class)
			return n.shortValue();
		if (type == byte.class)
			return n.byteValue();
		if (type == double.class)
			return n.doubleValue();
		if (type == float.class)
			return n.floatValue();
		return null;
	}

	private static boolean isTime(String name) {
		String lower = name.toLowerCase();
		return lower.endsWith("time") || lower.endsWith("timestamp");
	}

	private static String now() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date());
	}

	/* ---- reflection helpers ---- */

	private static List<Field> fields(Class<?> c) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : c.getFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()))
				list.add(f);
		}
		return list;
	}

	private static Object field(Object message, String name) throws Exception {
		return message.getClass().getField(name).get(message);
	}

	private static Object get(Object message, String name) {
		try {
			return field(message, name);
		} catch (Exception e) {
			return null;
		}
	}

	private static void set(Object message, String name, Object value) throws Exception {
		Field f = message.getClass().getField(name);
		f.set(message, convert(value, f.getType()));
	}

	private static List<Class<?>> classesOf(String pkg) throws IOException {
		ClassLoader loader = MashupStandIn.class.getClassLoader();
		String path = pkg.replace('.', '/');
		Set<String> names = new HashSet<String>();
		Enumeration<URL> urls = loader.getResources(path);
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			if ("file".equals(url.getProtocol())) {
				String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
				if (files != null) {
					for (String file : files)
						names.add(file);
				}
			} else if ("jar".equals(url.getProtocol())) {
				JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
				for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
					String entry = e.nextElement().getName();
					if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0)
						names.add(entry.substring(path.length() + 1));
				}
			}
		}
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (String name : names) {
			if (!name.endsWith(".class") || name.indexOf('$') >= 0)
				continue;
			try {
				Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6), false, loader);
				if (IMessage.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()))
					classes.add(c);
			} catch (Throwable ignored) {
			}
		}
		return classes;
	}

	/** A probe element: any XDR message loads from enough zero bytes (0 counts, empty strings). */
	private static final class Zeros implements IMessage {
		private static final int LENGTH = 4096;
		private boolean mSub;

		public int GetID() {
			return 0;
		}

		public String GetName() {
			return "Zeros";
		}

		public boolean GetSubMessageFlag() {
			return mSub;
		}

		public void SetSubMessageFlag(boolean sub) {
			mSub = sub;
		}

		public int Load(byte[] buf, int ptr) {
			return LENGTH;
		}

		public void Load(InputStream in) {
		}

		public void Save(OutputStream out) throws IOException {
			out.write(new byte[LENGTH]);
		}

		public byte[] Save() {
			return new byte[LENGTH];
		}

		public int GetLength() {
			return LENGTH;
		}
	}
}
