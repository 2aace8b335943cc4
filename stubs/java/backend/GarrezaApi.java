// Stand-in for the app's backend: the paths of posts (garreza), images, tags, comments, praise and collections.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

class GarrezaApi {
	static final int PAGE = 10;
	static final String NO_MORE = "没有更多了";

	static void register(Backend b) {
		b.routes.put("/garreza/addcirsaid", req -> {
			List<String> names = new ArrayList<>();
			for (byte[] f : req.files) {
				names.add(b.saveUpload("crisaidImages", f));
			}
			Map<String, Object> p = new LinkedHashMap<>();
			p.put("id", b.newId());
			p.put("userId", req.str("userDetail.id"));
			p.put("content", req.str("content"));
			p.put("images", names.isEmpty() ? null : String.join(",", names));
			p.put("pubDateTime", System.currentTimeMillis());
			p.put("tagId", req.str("tag.id"));
			p.put("circles", new ArrayList<>(req.all("circleId")));
			p.put("latitude", dbl(req, "latitude"));
			p.put("longitude", dbl(req, "longitude"));
			b.table("posts").add(p);
			return Backend.ok(p.get("images"));
		});
		// Lists paged by lastDate; each path names which posts it lists.
		lists(b, "/garreza/findcirsaidbycircle", (p, req) -> inCircle(p, req.str("circleId")) && gender(b, p, req));
		lists(b, "/circle/findcirsaidbycircletypeforuser", (p, req) -> req.num("type", 3) == 2 ? near(p, req, 10000)
				: recommended(b, p) && gender(b, p, req));
		lists(b, "/circle/findcirsaidbytag", (p, req) -> inCircle(p, req.str("circleId")) && hasTag(p, req.str("tag")));
		lists(b, "/community/findcirsaid", (p, req) -> inCommunity(b, p, req.str("userId")));
		lists(b, "/community/findcirsaidbytag", (p, req) -> inCommunity(b, p, req.str("myUserId")) && hasTag(p, req.str("tag")));
		lists(b, "/garreza/findcirsaidbynear", (p, req) -> near(p, req, 10000));
		lists(b, "/garreza/findcirsaidbyuser", (p, req) -> Objects.equals(p.get("userId"), req.str("userId")));
		b.routes.put("/garreza/findcirsaidbymycollect", req -> {
			String me = req.str("myUserId");
			List<Map<String, Object>> posts = new ArrayList<>();
			List<Map<String, Object>> collects = b.table("collects");
			for (int i = collects.size() - 1; i >= 0; i--) {
				if (me.equals(collects.get(i).get("userId"))) {
					posts.add(b.find("posts", "id", collects.get(i).get("garreZaId")));
				}
			}
			return page(b, posts.stream().map(p -> vo(b, p, req)).collect(Collectors.toList()), req);
		});
		b.routes.put("/garreza/findcirsaidtag", req -> tags(b, null));
		b.routes.put("/garreza/findcirsaidtagbycircle", req -> tags(b, p -> inCircle(p, req.str("circleId"))));
		b.routes.put("/garreza/findcirsaidtagbycommuntity", req -> tags(b, p -> inCommunity(b, p, req.str("userId"))));
		b.routes.put("/garreza/findpraisebycirsaididid", req -> page(b, b.table("praises").stream()
				.filter(r -> r.get("garreZaId").equals(req.str("garreZaId"))).map(r -> user(b, r.get("userId"))).collect(Collectors.toList()), req));
		b.routes.put("/circomment/findcirsaiddetailbyid", req -> detail(b, req.str("id"), req));
		b.routes.put("/circomment/findcirsaiddetailbycirsaididanduserid", req -> detail(b, req.str("garreZaId"), req));
		// One two-user thread: the page older than the firstRecord newest ones, oldest first.
		b.routes.put("/circomment/listbycirsaidanduserid", req -> {
			List<String> two = req.all("userId");
			List<Map<String, Object>> thread = b.table("comments").stream().filter(c -> c.get("garreZaId").equals(req.str("garreZaId"))
					&& two.contains(c.get("fromUserId")) && two.contains(c.get("toUserId"))).collect(Collectors.toList());
			int end = thread.size() - req.num("firstRecord", 0);
			if (end <= 0) {
				return Backend.fail(NO_MORE);
			}
			return Backend.ok(thread.subList(Math.max(0, end - PAGE), end).stream().map(c -> comment(b, c)).collect(Collectors.toList()));
		});
		b.routes.put("/circomment/add", req -> {
			if (b.find("posts", "id", req.str("garreZa.id")) == null) {
				return Backend.fail("查看的圈说已不存在");
			}
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("id", b.newId());
			c.put("garreZaId", req.str("garreZa.id"));
			c.put("fromUserId", req.str("from.id"));
			c.put("toUserId", req.str("to.id"));
			c.put("content", req.str("content"));
			c.put("time", System.currentTimeMillis());
			b.table("comments").add(c);
			return Backend.ok(comment(b, c));
		});
		b.routes.put("/garreza/praiseexecute", req -> {
			Map<String, Object> r = mark(b, "praises", req.str("garreZaId"), req.str("userId"));
			if ((r != null) != Boolean.parseBoolean(req.str("isPraise"))) {
				return Backend.fail("非法操作");
			}
			toggle(b, "praises", r, req.str("garreZaId"), req.str("userId"));
			return Backend.ok(null);
		});
		b.routes.put("/garreza/collectadd", req -> {
			Map<String, Object> r = mark(b, "collects", req.str("garreZa.id"), req.str("userDetail.id"));
			if (r == null) {
				toggle(b, "collects", null, req.str("garreZa.id"), req.str("userDetail.id"));
			}
			return Backend.ok(null);
		});
		b.routes.put("/garreza/collectremove", req -> {
			b.table("collects").remove(mark(b, "collects", req.str("garreZa.id"), req.str("userDetail.id")));
			return Backend.ok(null);
		});
		b.routes.put("/garreza/deletecirsaid", req -> {
			Map<String, Object> p = b.find("posts", "id", req.str("garreZaId"));
			if (p == null || !p.get("userId").equals(req.str("userId"))) {
				return Backend.fail("非法操作");
			}
			b.table("posts").remove(p);
			for (String t : new String[] {"comments", "praises", "collects"}) {
				b.table(t).removeIf(r -> p.get("id").equals(r.get("garreZaId")));
			}
			return Backend.ok("删除成功");
		});
	}

	private static void lists(Backend b, String path, BiPredicate<Map<String, Object>, Backend.Req> which) {
		for (String kind : new String[] {"more", "new"}) {
			b.routes.put(path + "with" + kind, req -> {
				long last = new SimpleDateFormat("yyyyMMddHHmmssSSS").parse(req.str("lastDate")).getTime();
				List<Object> out = b.table("posts").stream().filter(p -> which.test(p, req)
						&& (kind.equals("more") ? (Long) p.get("pubDateTime") < last : (Long) p.get("pubDateTime") > last))
						.sorted(Comparator.comparingLong(p -> -(Long) p.get("pubDateTime"))).limit(PAGE)
						.map(p -> vo(b, p, req)).collect(Collectors.toList());
				return out.isEmpty() ? Backend.fail(NO_MORE) : Backend.ok(out);
			});
		}
	}

	private static Map<String, Object> page(Backend b, List<?> all, Backend.Req req) {
		int first = req.num("firstRecord", 0);
		return first >= all.size() ? Backend.fail(NO_MORE) : Backend.ok(all.subList(first, Math.min(first + PAGE, all.size())));
	}

	private static Map<String, Object> tags(Backend b, java.util.function.Predicate<Map<String, Object>> which) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> t : b.table("tags")) {
			long n = b.table("posts").stream().filter(p -> t.get("id").equals(p.get("tagId")) && (which == null || which.test(p))).count();
			if (which == null || n > 0) {
				Map<String, Object> v = new LinkedHashMap<>(t);
				v.put("count", n);
				out.add(v);
			}
		}
		out.sort(Comparator.comparingLong(t -> -(Long) t.get("count")));
		return out.isEmpty() ? Backend.fail("暂无结果") : Backend.ok(out);
	}

	private static Map<String, Object> detail(Backend b, String id, Backend.Req req) {
		Map<String, Object> p = b.find("posts", "id", id);
		if (p == null) {
			return Backend.fail("查看的圈说已不存在");
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("garreZa", vo(b, p, req));
		d.put("praise", b.table("praises").stream().filter(r -> id.equals(r.get("garreZaId"))).map(r -> user(b, r.get("userId")))
				.collect(Collectors.toList()));
		// Threads between the author and each other user, in the order they began.
		Map<Object, List<Object>> threads = new LinkedHashMap<>();
		for (Map<String, Object> c : b.table("comments")) {
			if (id.equals(c.get("garreZaId"))) {
				Object other = p.get("userId").equals(c.get("fromUserId")) ? c.get("toUserId") : c.get("fromUserId");
				threads.computeIfAbsent(other, k -> new ArrayList<>()).add(comment(b, c));
			}
		}
		d.put("cirComments", new ArrayList<>(threads.values()));
		return Backend.ok(d);
	}

	private static Map<String, Object> vo(Backend b, Map<String, Object> p, Backend.Req req) {
		String me = req.str("myUserId") != null ? req.str("myUserId") : req.str("userId");
		Map<String, Object> u = user(b, p.get("userId"));
		Map<String, Object> v = new LinkedHashMap<>();
		v.put("garreZaId", p.get("id"));
		v.put("userId", p.get("userId"));
		v.put("nickName", u.get("nickName"));
		v.put("headImg", u.get("headImg"));
		v.put("content", p.get("content"));
		v.put("images", p.get("images"));
		v.put("pubDateTime", p.get("pubDateTime"));
		Map<String, Object> tag = b.find("tags", "id", p.get("tagId"));
		v.put("garreZaTag", tag == null ? null : tag.get("name"));
		v.put("praiseCount", b.table("praises").stream().filter(r -> p.get("id").equals(r.get("garreZaId"))).count());
		v.put("isParise", mark(b, "praises", p.get("id"), me) != null);
		v.put("isFocus", SocialApi.follows(b, me, p.get("userId")));
		double m = metres(p, req);
		v.put("distance", Double.isNaN(m) ? null : m < 1000 ? Math.round(m) + "m" : Math.round(m / 1000) + "km");
		v.put("latitude", p.get("latitude"));
		v.put("longitude", p.get("longitude"));
		return v;
	}

	private static Map<String, Object> comment(Backend b, Map<String, Object> c) {
		Map<String, Object> v = new LinkedHashMap<>(c);
		Map<String, Object> u = user(b, c.get("fromUserId"));
		v.put("fromHeadImg", u.get("headImg"));
		v.put("fromNickName", u.get("nickName"));
		return v;
	}

	private static Map<String, Object> user(Backend b, Object id) {
		Map<String, Object> u = b.find("users", "id", id);
		Map<String, Object> v = new LinkedHashMap<>();
		for (String f : new String[] {"id", "nickName", "headImg", "signature"}) {
			v.put(f, u == null ? null : u.get(f));
		}
		return v;
	}

	private static Map<String, Object> mark(Backend b, String table, Object postId, Object userId) {
		for (Map<String, Object> r : b.table(table)) {
			if (Objects.equals(r.get("garreZaId"), postId) && Objects.equals(r.get("userId"), userId)) {
				return r;
			}
		}
		return null;
	}

	private static void toggle(Backend b, String table, Map<String, Object> r, String postId, String userId) {
		if (r != null) {
			b.table(table).remove(r);
			return;
		}
		r = new LinkedHashMap<>();
		r.put("garreZaId", postId);
		r.put("userId", userId);
		b.table(table).add(r);
	}

	/** The circles a post went to; none for a post stored without them. */
	@SuppressWarnings("unchecked")
	static List<Object> circles(Map<String, Object> p) {
		return (List<Object>) p.getOrDefault("circles", List.of());
	}

	private static boolean inCircle(Map<String, Object> p, String circleId) {
		return circles(p).stream().anyMatch(c -> String.valueOf(c).equals(circleId));
	}

	private static boolean hasTag(Map<String, Object> p, String tag) {
		return tag == null || tag.isEmpty() || tag.equals("null") || tag.equals(p.get("tagId"));
	}

	private static boolean gender(Backend b, Map<String, Object> p, Backend.Req req) {
		int g = req.num("gender", 0);
		Map<String, Object> u = b.find("users", "id", p.get("userId"));
		return g == 0 || u != null && (g == 1 ? "男" : "女").equals(u.get("gender"));
	}

	/** Posts in a community circle the user belongs to. */
	private static boolean inCommunity(Backend b, Map<String, Object> p, String userId) {
		return circles(p).stream().anyMatch(c -> {
			Map<String, Object> circle = b.find("circles", "id", c);
			return circle != null && "社区".equals(circle.get("classes")) && userId != null && CircleApi.member(b, c, userId);
		});
	}

	private static boolean recommended(Backend b, Map<String, Object> p) {
		return circles(p).stream().anyMatch(c -> {
			Map<String, Object> circle = b.find("circles", "id", c);
			return circle != null && "1".equals(String.valueOf(circle.get("mark")));
		});
	}

	private static boolean near(Map<String, Object> p, Backend.Req req, double metres) {
		return metres(p, req) <= metres;
	}

	private static Double dbl(Backend.Req req, String name) {
		return "null".equals(req.str(name)) ? null : req.dbl(name);
	}

	/** Metres between the post and the request's point, NaN when either is unknown. */
	private static double metres(Map<String, Object> p, Backend.Req req) {
		Double lat = dbl(req, "latitude"), lon = dbl(req, "longitude");
		if (lat == null || lon == null || p.get("latitude") == null || p.get("longitude") == null) {
			return Double.NaN;
		}
		return CircleApi.metres(p, lat, lon);
	}
}
