// Stand-in for the app's API server (api/www.travel-guide.example) and the weather service
// (wthrcdn.etouch.cn), which can't be had here. It serves on 127.0.0.1 port 80 every URL that
// UrlSource builds and the screens call, computing each reply from the JSON files of a data folder
// (stubs/data) and the request, in the {"Result":1,"ReturnValue":...} form the app parses. Lists
// are paged by pIndex/pSize (pIndex < 0: the whole list). What is posted (posts, praises, reports,
// orders, feedback) is kept while it runs. payorder.aspx is a billing stand-in: it shows the order
// unpaid, and nothing marks an order paid.
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {
	private static final String API = "http://api.travel-guide.example/";
	private final File dataDir;
	private final Map<String, JSONArray> data = new HashMap<>();
	private final JSONArray orders;
	private final JSONArray feedback = new JSONArray();
	private final HttpServer server;

	private ApiServer(File dataDir) throws IOException, JSONException {
		this.dataDir = dataDir;
		for (String name : new String[] { "scenic", "offline", "news", "journeys", "posts", "users", "products",
				"circum", "messages", "orders", "versions", "weather" }) {
			data.put(name, new JSONArray(read(new File(dataDir, name + ".json"))));
		}
		orders = data.get("orders");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", this::handle);
		server.start();
	}

	/** Serves the data folder on 127.0.0.1:80 until stop(). */
	public static ApiServer start(File dataDir) throws IOException, JSONException {
		return new ApiServer(dataDir);
	}

	public void stop() {
		server.stop(0);
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static Map<String, String> parseForm(String text, Map<String, String> into) {
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return into;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = parseForm(exchange.getRequestURI().getRawQuery(), new HashMap<>());
		parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		int code = 200;
		try {
			synchronized (this) {
				if (path.startsWith("/MapSource/")) {
					// A package is a ready file offline/<name>, or else the folder offline/<name less .zip>.
					File file = new File(dataDir, "offline/" + path.substring(11));
					body = file.isFile() ? Files.readAllBytes(file.toPath())
							: zip(new File(dataDir, "offline/" + path.substring(11).replace(".zip", "")));
					type = "application/zip";
				} else if (path.startsWith("/img/")) {
					body = Files.readAllBytes(new File(dataDir, path.substring(1)).toPath());
					type = "image/png";
				} else if (path.equals("/payorder.aspx")) {
					body = payPage(p.get("code")).getBytes(StandardCharsets.UTF_8);
					type = "text/html; charset=utf-8";
				} else {
					Object reply = reply(path, p);
					if (reply == null) {
						throw new IOException("no such path " + path);
					}
					body = reply.toString().getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (IOException | JSONException e) {
			code = 404;
			body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static JSONObject result(int result, Object value) throws JSONException {
		return new JSONObject().put("Result", result).put("ReturnValue", value);
	}

	private static int num(Map<String, String> p, String key, int otherwise) {
		try {
			return Integer.parseInt(p.get(key));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** One page of list: pIndex counts from first; a negative pIndex or no pSize gives it all. */
	private static JSONArray page(JSONArray list, Map<String, String> p, int first) {
		int index = num(p, "pIndex", -1), size = num(p, "pSize", 0);
		if (index < 0 || size <= 0) {
			return list;
		}
		JSONArray page = new JSONArray();
		for (int i = (index - first) * size; i >= 0 && i < list.length() && page.length() < size; i++) {
			page.put(list.opt(i));
		}
		return page;
	}

	private static JSONArray where(JSONArray list, String key, String value) {
		JSONArray found = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			if (list.optJSONObject(i).optString(key).equals(value)) {
				found.put(list.opt(i));
			}
		}
		return found;
	}

	private static JSONObject find(JSONArray list, String key, String value) {
		JSONArray found = where(list, key, value);
		return found.length() == 0 ? null : found.optJSONObject(0);
	}

	private static boolean contains(JSONArray array, String value) {
		for (int i = 0; array != null && i < array.length(); i++) {
			if (array.optString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}

	/** Kilometres between two points, one decimal. */
	private static String distance(double lon1, double lat1, double lon2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return String.format("%.1f", 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
	}

	private static double coord(Map<String, String> p, String key) {
		try {
			return Double.parseDouble(p.get(key));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private Object reply(String path, Map<String, String> p) throws JSONException {
		String user = p.getOrDefault("appUserId", p.getOrDefault("userid", p.getOrDefault("uId",
				p.getOrDefault("AppUserID", p.getOrDefault("AppUserId", "")))));
		switch (path) {
		case "/weather_mini": {
			JSONObject city = find(data.get("weather"), "city", String.valueOf(p.get("city")));
			return city == null ? new JSONObject().put("status", 1002).put("desc", "invalid-city")
					: new JSONObject().put("status", 1000).put("desc", "OK").put("data", city);
		}
		case "/Scenics/GetOffLineData":
			return result(1, updateData(p.getOrDefault("lastTime", "")));
		case "/Scenics/GetScenicList":
			return result(1, page(scenicList(data.get("scenic"), p), p, 1));
		case "/Scenics/FavScenicList": {
			JSONObject u = find(data.get("users"), "Id", user);
			JSONArray fav = new JSONArray();
			for (int i = 0; u != null && i < u.getJSONArray("FavScenic").length(); i++) {
				fav.put(find(data.get("scenic"), "id", u.getJSONArray("FavScenic").getString(i)));
			}
			return result(1, page(scenicList(fav, p), p, 1));
		}
		case "/Information/GetInfoList":
			return result(1, where(data.get("news"), "Position", String.valueOf(p.get("postition"))));
		case "/Information/GetTop6NewsList":
			return result(1, page(data.get("news"), Map.of("pIndex", "0", "pSize", "6"), 0));
		case "/Information/GetNewsList":
			return result(1, page(where(data.get("news"), "InfoType", "1"), p, 1));
		case "/Information/GetNewsDetail": {
			JSONObject item = find(data.get("news"), "ID", p.get("id"));
			item = item != null ? item : find(data.get("journeys"), "Id", p.get("id"));
			return item == null ? result(0, "没有这条资讯") : result(1, item);
		}
		case "/Information/GetTravelList":
			return result(1, page(data.get("journeys"), p, 1));
		case "/Information/GetUserFavoriteOrJoinActivity": {
			JSONObject u = find(data.get("users"), "Id", user);
			JSONArray list = new JSONArray();
			for (int i = 0; u != null && i < u.getJSONArray(p.get("flag").equals("1") ? "JoinActive" : "FavActive").length(); i++) {
				list.put(find(data.get("news"), "ID", u.getJSONArray(p.get("flag").equals("1") ? "JoinActive" : "FavActive").getString(i)));
			}
			return result(1, page(list, p, 1));
		}
		case "/Information/GetMyMessageInformation": {
			JSONArray list = new JSONArray();
			for (int i = 0; i < data.get("messages").length(); i++) {
				JSONObject m = data.get("messages").getJSONObject(i);
				if (m.optString("AppUserID").isEmpty() || m.optString("AppUserID").equals(user)) {
					list.put(new JSONObject(m.toString()).put("IsBroadcast", m.optString("AppUserID").isEmpty() ? 1 : 0));
				}
			}
			return result(1, page(list, p, 1));
		}
		case "/Product/GetScenicProductList":
			return result(1, page(where(data.get("products"), "ScenicId", String.valueOf(p.get("scenicId"))), p, 1));
		case "/Product/GetProductByPid": {
			JSONObject product = find(data.get("products"), "Id", p.get("pId"));
			return product == null ? result(0, "没有这个产品") : result(1, product);
		}
		case "/MainPost/GetMainPostList":
			return result(1, page(posts(null, null, user), p, 0));
		case "/MainPost/GetUserMainPostList":
			return result(1, page(posts(user, null, user), p, 0));
		case "/AppUser/GetMyComment":
			return result(1, page(posts(null, user, user), p, 1));
		case "/AppUser/LoginAppUser": {
			JSONObject u = find(data.get("users"), "UserName", String.valueOf(p.get("userName")));
			if (u == null || !u.getString("Password").equals(p.get("password"))) {
				return result(0, "用户名或密码错误");
			}
			return result(1, new JSONObject().put("Id", u.get("Id")).put("UserName", u.get("UserName"))
					.put("DisplayName", u.get("DisplayName")).put("Photo", u.get("Photo")));
		}
		case "/AppUser/GetUserActionCount": {
			JSONObject u = find(data.get("users"), "Id", user);
			if (u == null) {
				return result(0, "没有这个用户");
			}
			return result(1, new JSONObject().put("MyPost", posts(user, null, user).length())
					.put("MyComment", posts(null, user, user).length()).put("FavScenic", u.getJSONArray("FavScenic").length())
					.put("JoinActive", u.getJSONArray("JoinActive").length()).put("FavActive", u.getJSONArray("FavActive").length()));
		}
		case "/UserActions/PostPraise":
		case "/UserActions/PostReport": {
			JSONObject post = find(data.get("posts"), "Id", p.get("RelationId"));
			String list = path.endsWith("Praise") ? "Praisers" : "Reporters";
			if (post == null || user.isEmpty() || contains(post.getJSONArray(list), user)) {
				return result(0, "已经提交过");
			}
			post.getJSONArray(list).put(user);
			return result(1, post.getJSONArray(list).length());
		}
		case "/News/AddNewsASTopic": {
			if (user.isEmpty() || p.getOrDefault("Content", "").trim().isEmpty()) {
				return result(0, "发布失败");
			}
			JSONObject post = new JSONObject().put("Id", "p" + (data.get("posts").length() + 1)).put("AppUserId", user)
					.put("CreateTime", now()).put("ScenicName", "").put("InfoTypeId", 0).put("InfoTypeName", "话题")
					.put("Content", p.get("Content")).put("Images", new JSONArray()).put("Praisers", new JSONArray())
					.put("Reporters", new JSONArray()).put("Comments", new JSONArray());
			JSONArray posts = new JSONArray().put(post);
			for (int i = 0; i < data.get("posts").length(); i++) {
				posts.put(data.get("posts").get(i));
			}
			data.put("posts", posts);
			return result(1, post.get("Id"));
		}
		case "/APPFeedback/PostCreateFeedback":
			if (p.getOrDefault("Content", "").trim().isEmpty()) {
				return result(0, "内容不能为空");
			}
			feedback.put(new JSONObject().put("AppUserId", user).put("Content", p.get("Content")).put("CreateTime", now()));
			return result(1, feedback.length());
		case "/VersionInfo/getLastVersionInfo": {
			JSONObject latest = null;
			for (int i = 0; i < data.get("versions").length(); i++) {
				JSONObject v = data.get("versions").getJSONObject(i);
				latest = latest == null || v.getInt("VersionCode") > latest.getInt("VersionCode") ? v : latest;
			}
			return result(1, latest);
		}
		case "/UserCircum/GetUserCircumList": {
			JSONArray near = new JSONArray();
			for (int i = 0; i < data.get("circum").length(); i++) {
				JSONObject place = data.get("circum").getJSONObject(i);
				String km = distance(coord(p, "x"), coord(p, "y"), place.getDouble("Longitude"), place.getDouble("Latitude"));
				if (place.optString("Type").equals(p.get("type")) && Double.parseDouble(km) * 1000 <= coord(p, "r")) {
					near.put(new JSONObject(place.toString()).put("Distance", km));
				}
			}
			return result(1, near);
		}
		case "/Order/PlaceTheOrder": {
			JSONObject product = find(data.get("products"), "Id", p.get("ProductId"));
			int count = num(p, "Count", 0);
			if (product == null || user.isEmpty() || count <= 0 || p.getOrDefault("UserName", "").isEmpty()
					|| p.getOrDefault("Phone", "").isEmpty()) {
				return result(0, "下单失败");
			}
			String code = "SNJ" + System.currentTimeMillis() + orders.length();
			orders.put(new JSONObject().put("OrderCode", code).put("AppUserId", user).put("ProductName", product.get("ProductName"))
					.put("TicketTime", now().substring(0, 10)).put("Qty", count).put("OrderState", 2)
					.put("SalePrice", product.getDouble("SalePrice")).put("TotalPrice", Math.round(product.getDouble("SalePrice") * count * 100) / 100.0)
					.put("UserName", p.get("UserName")).put("Phone", p.get("Phone")));
			return result(1, code);
		}
		case "/Order/GetUserOrders":
			return result(1, page(where(orders, "AppUserId", user), p, 1));
		default:
			return null;
		}
	}

	/** Rows changed after lastTime, keyed by the app's column names, and the time to ask from next. */
	private JSONObject updateData(String lastTime) throws JSONException {
		JSONArray scenic = new JSONArray(), attachments = new JSONArray(), offline = new JSONArray();
		String latest = lastTime;
		for (int i = 0; i < data.get("scenic").length(); i++) {
			JSONObject s = data.get("scenic").getJSONObject(i);
			if (s.getString("update_time").compareTo(lastTime) > 0) {
				scenic.put(s);
				for (int j = 0; j < s.getJSONArray("Attachments").length(); j++) {
					attachments.put(new JSONObject(s.getJSONArray("Attachments").getJSONObject(j).toString())
							.put("RelationID", s.get("id")));
				}
				latest = s.getString("update_time").compareTo(latest) > 0 ? s.getString("update_time") : latest;
			}
		}
		for (int i = 0; i < data.get("offline").length(); i++) {
			JSONObject o = data.get("offline").getJSONObject(i);
			if (o.getString("data_create_time").compareTo(lastTime) > 0) {
				offline.put(o);
				latest = o.getString("data_create_time").compareTo(latest) > 0 ? o.getString("data_create_time") : latest;
			}
		}
		return new JSONObject().put("UpdateTime", latest).put("Scenic", scenic).put("Attachment", attachments)
				.put("OfflineData", offline);
	}

	private static JSONArray scenicList(JSONArray areas, Map<String, String> p) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < areas.length(); i++) {
			JSONObject s = areas.getJSONObject(i);
			list.put(new JSONObject().put("ID", s.get("id")).put("Name", s.get("Name")).put("BrowseCount", s.get("BrowseCount"))
					.put("IsHasActivity", s.get("IsHasActivity"))
					.put("Distance", distance(coord(p, "lo"), coord(p, "la"), s.getDouble("Longitude"), s.getDouble("Latitude"))));
		}
		return list;
	}

	/** Posts, newest first, by author or commented on by commenter (null: any), as the app parses them. */
	private JSONArray posts(String author, String commenter, String viewer) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < data.get("posts").length(); i++) {
			JSONObject post = data.get("posts").getJSONObject(i);
			boolean commented = false;
			for (int j = 0; j < post.getJSONArray("Comments").length(); j++) {
				commented |= post.getJSONArray("Comments").getJSONObject(j).getString("AppUserId").equals(commenter);
			}
			if ((author != null && !post.getString("AppUserId").equals(author)) || (commenter != null && !commented)) {
				continue;
			}
			JSONObject u = find(data.get("users"), "Id", post.getString("AppUserId"));
			JSONArray images = new JSONArray();
			for (int j = 0; j < post.getJSONArray("Images").length(); j++) {
				String file = post.getJSONArray("Images").getString(j);
				images.put(new JSONObject().put("ID", post.get("Id") + "-" + j).put("FileName", file)
						.put("UrlOriginal", API + "img/" + file).put("UrlReduce", API + "img/" + file));
			}
			list.put(new JSONObject().put("Id", post.get("Id")).put("AppUserId", post.get("AppUserId"))
					.put("AppUserName", u.get("DisplayName")).put("AppUserImage", u.get("Photo"))
					.put("CreateTime", post.get("CreateTime")).put("ScenicName", post.get("ScenicName"))
					.put("InfoTypeId", post.get("InfoTypeId")).put("InfoTypeName", post.get("InfoTypeName"))
					.put("Content", post.get("Content")).put("IsPrised", contains(post.getJSONArray("Praisers"), viewer))
					.put("ReportTotalCount", post.getJSONArray("Reporters").length())
					.put("CommentTotalCount", post.getJSONArray("Comments").length())
					.put("PriseTotalCount", post.getJSONArray("Praisers").length()).put("ImageList", images));
		}
		return list;
	}

	/** A package's folder as a zip, or a 404 when there is no such package. */
	private static byte[] zip(File folder) throws IOException {
		File[] files = folder.listFiles();
		if (files == null) {
			throw new IOException("no package " + folder.getName());
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (File file : files) {
				zip.putNextEntry(new ZipEntry(folder.getName() + "/" + file.getName()));
				zip.write(Files.readAllBytes(file.toPath()));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	private String payPage(String code) throws JSONException {
		JSONObject order = find(orders, "OrderCode", String.valueOf(code));
		if (order == null) {
			return "<html><body><h3>没有这个订单</h3></body></html>";
		}
		return "<html><body><h3>订单 " + code + "</h3><p>" + order.get("ProductName") + " × " + order.get("Qty")
				+ "</p><p>应付金额 ¥" + String.format("%.2f", order.getDouble("TotalPrice")) + "</p><p>状态：未支付</p></body></html>";
	}
}
