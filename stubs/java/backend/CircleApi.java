// Stand-in for the app's backend: the paths of circles, members, categories and communities.
// Tables: circles (CircleVO's stored fields, plus code = adcode of a community), circleMembers {circleId, userId},
// circleCategories {id, name, desc}; a circle invitation adds a type-3 row to messages (MessageVO's fields).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class CircleApi {
	static final int PAGE = 10;
	static final String COMMUNITY = "社区";

	static void register(Backend b) {
		b.routes.put("/circle/findcirclebyid", req -> {
			Map<String, Object> c = b.find("circles", "id", req.str("circleId"));
			return c == null ? Backend.fail("抱歉!您查找的圈子不存在") : Backend.ok(vo(b, c, req.str("myUserId"), req));
		});
		b.routes.put("/circle/adduser", req -> {
			Map<String, Object> c = b.find("circles", "id", req.str("circle.id"));
			String user = req.str("userDetail.id");
			if (c == null || user == null || user.isEmpty()) {
				return Backend.fail("抱歉!您查找的圈子不存在");
			}
			if (member(b, c.get("id"), user)) {
				return Backend.fail("您已经加入该圈子了");
			}
			if (c.get("ceiling") != null && members(b, c.get("id")).size() >= ((Number) c.get("ceiling")).intValue()) {
				return Backend.fail("圈子人数已满");
			}
			addMember(b, c.get("id"), user);
			return Backend.ok("加入成功");
		});
		b.routes.put("/circle/deleteuser", req -> {
			Map<String, Object> c = b.find("circles", "id", req.str("circle.id"));
			String user = req.str("userDetail.id");
			if (c == null || user.equals(c.get("buildId")) || !b.table("circleMembers").removeIf(m -> isMember(m, c.get("id"), user))) {
				return Backend.fail("非法操作");
			}
			return Backend.ok("退出成功");
		});
		b.routes.put("/circle/dissolutioncircle", req -> {
			Map<String, Object> c = builtBy(b, req.str("circleId"), req.str("buildId"));
			if (c == null) {
				return Backend.fail("非法操作");
			}
			b.table("circles").remove(c);
			b.table("circleMembers").removeIf(m -> String.valueOf(m.get("circleId")).equals(c.get("id")));
			return Backend.ok("解散成功");
		});
		b.routes.put("/circle/updateintroduce", req -> {
			Map<String, Object> c = b.find("circles", "id", req.str("id"));
			int ceiling = req.num("ceiling", 0);
			if (c == null) {
				return Backend.fail("抱歉!您查找的圈子不存在");
			}
			if (ceiling < members(b, c.get("id")).size()) {
				return Backend.fail("人数上限不能少于现有成员数");
			}
			c.put("name", req.str("name"));
			c.put("introduce", req.str("introduce"));
			c.put("ceiling", (long) ceiling);
			c.put("isPublic", Boolean.parseBoolean(req.str("isPublic")));
			c.put("validation", Boolean.parseBoolean(req.str("validation")));
			return Backend.ok("更新成功");
		});
		b.routes.put("/circle/updateimg", req -> {
			Map<String, Object> c = b.find("circles", "id", req.str("id"));
			if (c == null || req.files.isEmpty()) {
				return Backend.fail("上传失败");
			}
			c.put("headImg", b.saveUpload("circleImages", req.files.get(0)));
			return Backend.ok(c.get("headImg"));
		});
		b.routes.put("/circle/addcircle", req -> {
			Map<String, Object> cat = b.find("circleCategories", "id", req.str("classes.id"));
			String user = req.str("userDetail.id"), name = req.str("name");
			if (cat == null || b.find("users", "id", user) == null || name == null || name.isEmpty() || req.files.isEmpty()) {
				return Backend.fail("创建失败");
			}
			if (b.find("circles", "name", name) != null) {
				return Backend.fail("圈子名称已存在");
			}
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("id", b.newId());
			c.put("buildId", user);
			c.put("name", name);
			c.put("headImg", b.saveUpload("circleImages", req.files.get(0)));
			c.put("introduce", req.str("introduce"));
			c.put("classes", cat.get("name"));
			c.put("isPublic", true);
			c.put("validation", false);
			c.put("address", req.str("address"));
			c.put("latitude", req.dbl("latitude"));
			c.put("longitude", req.dbl("longitude"));
			c.put("buildDate", System.currentTimeMillis());
			c.put("ceiling", 100L);
			c.put("mark", (long) req.num("mark", 0));
			b.table("circles").add(c);
			addMember(b, c.get("id"), user);
			return Backend.ok(c.get("id"));
		});
		b.routes.put("/circlecategoryquery/findallcategory", req -> Backend.ok(b.table("circleCategories").stream().map(cat -> {
			Map<String, Object> v = new LinkedHashMap<>(cat);
			v.put("numbers", b.table("circles").stream().filter(c -> cat.get("name").equals(c.get("classes"))).count());
			return v;
		}).collect(Collectors.toList())));
		// Hot circles: public non-community circles, the most members first.
		b.routes.put("/circle/findhotcircle", req -> circles(b, req, req.str("userId"), c -> !COMMUNITY.equals(c.get("classes")),
				Comparator.comparingInt(c -> -members(b, c.get("id")).size())));
		b.routes.put("/circle/findcirclebyname", req -> circles(b, req, null, c -> !COMMUNITY.equals(c.get("classes"))
				&& String.valueOf(c.get("name")).contains(req.str("name")), Comparator.comparing(c -> String.valueOf(c.get("name")))));
		b.routes.put("/community/findcommunitywithme", req -> circles(b, req, req.str("userId"), c -> COMMUNITY.equals(c.get("classes"))
				&& member(b, c.get("id"), req.str("userId")), Comparator.comparing(c -> String.valueOf(c.get("id")))));
		// Communities of a zone: a province or city code (ending in 0000 or 00) matches every code under it.
		b.routes.put("/community/findcommunitybyzonecodeerandname", req -> {
			String zone = req.str("code").replaceAll("(00)+$", ""), name = req.str("name") == null ? "" : req.str("name");
			return circles(b, req, req.str("userId"), c -> COMMUNITY.equals(c.get("classes")) && String.valueOf(c.get("code")).startsWith(zone)
					&& String.valueOf(c.get("name")).contains(name), Comparator.comparing(c -> String.valueOf(c.get("id"))));
		});
		b.routes.put("/userlist/findcircleuserbycircleidanduserid", req -> {
			Predicate<Object> in = req.num("type", 1) == 3 ? id -> b.table("circles").stream().anyMatch(c -> "1".equals(String.valueOf(c.get("mark")))
					&& member(b, c.get("id"), id)) : id -> member(b, req.str("circleId"), id);
			return users(b, req, req.str("userId"), u -> in.test(u.get("id")));
		});
		// The client reads "没有更多了" on its first page as "no members to manage".
		b.routes.put("/userlist/finduserbycirclemanage", req -> {
			Map<String, Object> r = builtBy(b, req.str("circleId"), req.str("userId")) == null ? Backend.fail("非法操作")
					: users(b, req, req.str("userId"), u -> !u.get("id").equals(req.str("userId")) && member(b, req.str("circleId"), u.get("id")));
			return "暂无结果".equals(r.get("message")) ? Backend.fail("没有更多了") : r;
		});
		b.routes.put("/circle/removeuserfromcircle", req -> {
			Map<String, Object> c = builtBy(b, req.str("circleId"), req.str("buildId"));
			List<String> ids = req.all("userId");
			if (c == null || ids.isEmpty() || ids.contains(req.str("buildId"))) {
				return Backend.fail("非法操作");
			}
			b.table("circleMembers").removeIf(m -> String.valueOf(m.get("circleId")).equals(c.get("id")) && ids.contains(String.valueOf(m.get("userId"))));
			return Backend.ok("移除成功");
		});
		// Users to invite: everyone not yet in the circle.
		b.routes.put("/userlist/findbyinviation", req -> users(b, req, req.str("userDetail.id"),
				u -> !member(b, req.str("circle.id"), u.get("id")) && !u.get("id").equals(req.str("userDetail.id"))));
		b.routes.put("/message/circleinviation", req -> {
			Map<String, Object> c = b.find("circles", "id", req.str("otherId")), from = b.find("users", "id", req.str("from_id"));
			if (c == null || from == null || b.find("users", "id", req.str("to_id")) == null) {
				return Backend.fail("邀请失败");
			}
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("id", b.newId());
			m.put("type", 3L);
			m.put("content", from.get("nickName") + "邀请您加入圈子");
			m.put("from_id", from.get("id"));
			m.put("from_nickName", from.get("nickName"));
			m.put("from_headImg", from.get("headImg"));
			m.put("to_id", req.str("to_id"));
			m.put("garreZaContent", c.get("name"));
			m.put("otherId", c.get("id"));
			m.put("state", 0L);
			m.put("time", System.currentTimeMillis());
			b.table("messages").add(m);
			return Backend.ok(null);
		});
		// Members of the user's communities.
		b.routes.put("/community/finduser", req -> users(b, req, req.str("userId"), u -> !u.get("id").equals(req.str("userId"))
				&& b.table("circles").stream().anyMatch(c -> COMMUNITY.equals(c.get("classes")) && member(b, c.get("id"), req.str("userId"))
				&& member(b, c.get("id"), u.get("id")))));
		b.routes.put("/userlist/finduserbynear", req -> users(b, req, req.str("userId"), u -> !u.get("id").equals(req.str("userId"))
				&& !Double.isNaN(metres(u, req))));
	}

	/** A circle as CircleVO, with the counts, the builder's name, the distance and whether the user has joined. */
	static Map<String, Object> vo(Backend b, Map<String, Object> c, String me, Backend.Req req) {
		Map<String, Object> v = new LinkedHashMap<>(c);
		Map<String, Object> builder = b.find("users", "id", c.get("buildId"));
		v.put("builder", builder == null ? null : builder.get("nickName"));
		v.put("peopleCount", (long) members(b, c.get("id")).size());
		v.put("circleCount", b.table("posts").stream().filter(p -> GarrezaApi.circles(p).contains(c.get("id"))).count());
		v.put("isFocus", member(b, c.get("id"), me));
		v.put("distance", distance(metres(c, req)));
		return v;
	}

	/** A user as UserDetailVO, isFriend telling whether me follows them. */
	static Map<String, Object> user(Backend b, Map<String, Object> u, String me, Backend.Req req) {
		Map<String, Object> v = new LinkedHashMap<>(u);
		v.remove("pass");
		v.put("isFriend", SocialApi.follows(b, me, u.get("id")));
		v.put("distance", distance(metres(u, req)));
		return v;
	}

	static List<Map<String, Object>> members(Backend b, Object circleId) {
		return b.table("circleMembers").stream().filter(m -> String.valueOf(m.get("circleId")).equals(String.valueOf(circleId))).collect(Collectors.toList());
	}

	static boolean member(Backend b, Object circleId, Object userId) {
		return b.table("circleMembers").stream().anyMatch(m -> isMember(m, circleId, userId));
	}

	private static boolean isMember(Map<String, Object> m, Object circleId, Object userId) {
		return String.valueOf(m.get("circleId")).equals(String.valueOf(circleId)) && String.valueOf(m.get("userId")).equals(String.valueOf(userId));
	}

	private static void addMember(Backend b, Object circleId, String userId) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("circleId", circleId);
		m.put("userId", userId);
		b.table("circleMembers").add(m);
	}

	private static Map<String, Object> builtBy(Backend b, String circleId, String userId) {
		Map<String, Object> c = b.find("circles", "id", circleId);
		return c != null && userId != null && userId.equals(c.get("buildId")) ? c : null;
	}

	private static Map<String, Object> circles(Backend b, Backend.Req req, String me, Predicate<Map<String, Object>> which,
			Comparator<Map<String, Object>> order) {
		return page(b.table("circles").stream().filter(which).sorted(order).map(c -> vo(b, c, me, req)), req);
	}

	/** Users that match, nearest first when the request has a point; gender 1 men, 2 women, else all. */
	private static Map<String, Object> users(Backend b, Backend.Req req, String me, Predicate<Map<String, Object>> which) {
		int g = req.num("gender", 0);
		return page(b.table("users").stream().filter(u -> which.test(u) && (g != 1 && g != 2 || (g == 1 ? "男" : "女").equals(u.get("gender"))))
				.sorted(Comparator.comparingDouble(u -> Double.isNaN(metres(u, req)) ? 0 : metres(u, req))).map(u -> user(b, u, me, req)), req);
	}

	/** The page from firstRecord: "暂无结果" when there is nothing at all, "没有更多了" past the end. */
	private static Map<String, Object> page(Stream<Map<String, Object>> rows, Backend.Req req) {
		List<Map<String, Object>> all = rows.collect(Collectors.toList());
		int first = req.num("firstRecord", 0);
		if (first >= all.size()) {
			return Backend.fail(all.isEmpty() ? "暂无结果" : "没有更多了");
		}
		return Backend.ok(new ArrayList<>(all.subList(first, Math.min(first + PAGE, all.size()))));
	}

	private static String distance(double m) {
		return Double.isNaN(m) ? null : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
	}

	/** Metres between a record and the request's point, NaN when either is unknown. */
	private static double metres(Map<String, Object> r, Backend.Req req) {
		String lat = req.str("latitude"), lon = req.str("longitude");
		if (lat == null || lon == null || !lat.matches("[-0-9.]+") || !lon.matches("[-0-9.]+") || r.get("latitude") == null || r.get("longitude") == null) {
			return Double.NaN;
		}
		return metres(r, Double.parseDouble(lat), Double.parseDouble(lon));
	}

	/** Metres between a record with a latitude and longitude and the point. */
	static double metres(Map<String, Object> r, double lat, double lon) {
		double la1 = Math.toRadians(lat), la2 = Math.toRadians(((Number) r.get("latitude")).doubleValue());
		double dl = Math.toRadians(((Number) r.get("longitude")).doubleValue() - lon);
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
