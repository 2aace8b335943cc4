// Stand-in for the app's backend: the paths of profiles, follows, friends and blacklists.
// Tables: users (profile fields on the row), follows {initiative, passive}, blacklist {initiative, passive}.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class SocialApi {
	static final String[] DETAIL = {"nickName", "signature", "city", "school", "occupation", "education", "jobIntension", "contactWay", "workExperience", "selfDescription"};

	static void register(Backend b) {
		b.routes.put("/userdetail/finduserdetailvobyid", req -> user(b, req.str("userId"), null));
		b.routes.put("/userdetail/finduserdetailbyid", req -> user(b, req.str("userId"), req.str("myUserId")));
		b.routes.put("/userdetail/updateheadimg", req -> {
			Map<String, Object> u = b.find("users", "id", req.str("id"));
			if (u == null || req.files.isEmpty()) {
				return Backend.fail(u == null ? "用户不存在" : "没有图片");
			}
			u.put("headImg", b.saveUpload("headImages", req.files.get(0)));
			return Backend.ok(u.get("headImg"));
		});
		b.routes.put("/userdetail/updateemotion", req -> {
			Map<String, Object> u = b.find("users", "id", req.str("id"));
			if (u == null) {
				return Backend.fail("用户不存在");
			}
			u.put("emotion", req.str("emotion"));
			return Backend.ok(null);
		});
		b.routes.put("/userdetail/updatedetail", req -> {
			Map<String, Object> u = b.find("users", "id", req.str("id"));
			String nick = req.str("userDetail.nickName");
			if (u == null || nick == null || nick.trim().isEmpty()) {
				return Backend.fail(u == null ? "用户不存在" : "昵称不可为空");
			}
			for (String f : DETAIL) {
				if (req.str("userDetail." + f) != null) {
					u.put(f, req.str("userDetail." + f));
				}
			}
			if (req.str("userDetail.birth") != null) {
				u.put("birth", new SimpleDateFormat("yyyy-MM-dd").parse(req.str("userDetail.birth")).getTime());
			}
			return Backend.ok(null);
		});
		// Users I follow, users following me, and mutual follows: a page from firstRecord.
		b.routes.put("/friend/myfocusfriend", req -> page(b, req, u -> follows(b, req.str("userId"), u.get("id"))));
		b.routes.put("/friend/focusmefriend", req -> page(b, req, u -> follows(b, u.get("id"), req.str("userId"))));
		b.routes.put("/friend/myfriend", req -> page(b, req, u -> follows(b, req.str("userId"), u.get("id")) && follows(b, u.get("id"), req.str("userId"))));
		// isFriend is the client's current state: "true" unfollows, anything else follows.
		b.routes.put("/friend/friendupdate", req -> {
			String me = req.str("initiative.id"), other = req.str("passive.id");
			if (b.find("users", "id", me) == null || b.find("users", "id", other) == null || me.equals(other)) {
				return Backend.fail("非法用户");
			}
			boolean unfollow = "true".equals(req.str("isFriend"));
			if (unfollow != follows(b, me, other)) {
				return Backend.fail("非法操作");
			}
			if (unfollow) {
				b.table("follows").removeIf(f -> me.equals(f.get("initiative")) && other.equals(f.get("passive")));
			} else {
				b.table("follows").add(pair(me, other));
			}
			return Backend.ok(null);
		});
		b.routes.put("/friend/addfriend", req -> {
			String me = req.str("initiative.id"), other = req.str("passive.id");
			if (b.find("users", "id", me) == null || b.find("users", "id", other) == null || me.equals(other)) {
				return Backend.fail("非法用户");
			}
			if (follows(b, me, other)) {
				return Backend.fail("已经关注过了");
			}
			b.table("follows").add(pair(me, other));
			return Backend.ok(null);
		});
		b.routes.put("/userlist/findbynickname", req -> page(b, req, u -> String.valueOf(u.get("nickName")).contains(req.str("nickName"))));
		// Registered users among the given numbers, each phone echoed as sent.
		b.routes.put("/userlist/findbycontact", req -> {
			List<Object> found = new ArrayList<>();
			for (String n : req.all("numbers")) {
				Map<String, Object> u = b.find("users", "phone", n);
				if (u != null) {
					found.add(vo(b, u, req.str("userId")));
				}
			}
			return Backend.ok(found);
		});
		b.routes.put("/blacklist/blacklistforme", req -> Backend.ok(b.table("blacklist").stream().filter(r -> r.get("initiative").equals(req.str("userId")))
				.map(r -> vo(b, b.find("users", "id", r.get("passive")), req.str("userId"))).collect(Collectors.toList())));
		b.routes.put("/blacklist/addblacklist", req -> {
			String me = req.str("initiative.id"), other = req.str("passive.id");
			if (b.find("users", "id", other) == null || me.equals(other)) {
				return Backend.fail("非法用户");
			}
			if (blocked(b, me, other)) {
				return Backend.fail("已经在黑名单中了");
			}
			b.table("blacklist").add(pair(me, other));
			return Backend.ok(null);
		});
		b.routes.put("/blacklist/blacklistdelete", req -> b.table("blacklist").removeIf(r -> r.get("initiative").equals(req.str("initiative.id"))
				&& r.get("passive").equals(req.str("passive.id"))) ? Backend.ok(null) : Backend.fail("该用户不在黑名单中"));
	}

	static Map<String, Object> user(Backend b, String id, String viewer) {
		Map<String, Object> u = b.find("users", "id", id);
		return u == null ? Backend.fail("用户不存在") : Backend.ok(vo(b, u, viewer));
	}

	/** The user row as UserDetailVO: counts, and isFriend / isFocusMe relative to the viewer. */
	static Map<String, Object> vo(Backend b, Map<String, Object> u, String viewer) {
		Map<String, Object> v = new LinkedHashMap<>(u);
		v.remove("pass");
		Object id = u.get("id");
		v.put("moods", followers(b, id));
		v.put("focus", b.table("follows").stream().filter(f -> id.equals(f.get("initiative"))).count());
		v.put("isFriend", follows(b, viewer, id));
		v.put("isFocusMe", follows(b, id, viewer));
		return v;
	}

	static boolean follows(Backend b, Object from, Object to) {
		return b.table("follows").stream().anyMatch(f -> String.valueOf(from).equals(f.get("initiative")) && String.valueOf(to).equals(f.get("passive")));
	}

	static long followers(Backend b, Object userId) {
		return b.table("follows").stream().filter(f -> String.valueOf(userId).equals(String.valueOf(f.get("passive")))).count();
	}

	static boolean blocked(Backend b, Object from, Object to) {
		return b.table("blacklist").stream().anyMatch(f -> String.valueOf(from).equals(f.get("initiative")) && String.valueOf(to).equals(f.get("passive")));
	}

	static Map<String, Object> page(Backend b, Backend.Req req, Predicate<Map<String, Object>> match) {
		String me = req.str("userId");
		List<Map<String, Object>> rows = b.table("users").stream().filter(u -> !u.get("id").equals(me) && match.test(u)).collect(Collectors.toList());
		return Backend.ok(slice(b, rows, req.num("firstRecord", 0), me));
	}

	static List<Map<String, Object>> slice(Backend b, List<Map<String, Object>> rows, int first, String viewer) {
		return rows.subList(Math.min(first, rows.size()), Math.min(first + UserApi.PAGE, rows.size())).stream().map(u -> vo(b, u, viewer)).collect(Collectors.toList());
	}

	static Map<String, Object> pair(String initiative, String passive) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("initiative", initiative);
		r.put("passive", passive);
		return r;
	}
}
