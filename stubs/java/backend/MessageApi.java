// Stand-in for the app's backend: the paths of notices (table "notices": one row per notice, "delivered" once confirmed).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageApi {
	static void register(Backend b) {
		// A user's notices not yet confirmed by /message/readmessage, each with its sender's name and avatar.
		b.routes.put("/message/getnewmessage", req -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> n : b.table("notices"))
				if (String.valueOf(n.get("to_id")).equals(req.str("userId")) && !Boolean.TRUE.equals(n.get("delivered"))) {
					Map<String, Object> vo = new LinkedHashMap<>(n);
					vo.remove("delivered");
					Map<String, Object> from = b.find("users", "id", n.get("from_id"));
					vo.put("from_nickName", from == null ? null : from.get("nickName"));
					vo.put("from_headImg", from == null ? null : from.get("headImg"));
					vo.put("state", 0);
					list.add(vo);
				}
			return Backend.ok(list);
		});
		b.routes.put("/message/readmessage", req -> {
			for (String id : req.all("ids")) {
				Map<String, Object> n = b.find("notices", "id", id);
				if (n != null)
					n.put("delivered", true);
			}
			return Backend.ok(null);
		});
		// A circle invitation becomes a type-3 notice for the invitee, quoting the circle's name.
		b.routes.put("/message/circleinviation", req -> {
			Map<String, Object> circle = b.find("circles", "id", req.str("otherId"));
			if (circle == null || b.find("users", "id", req.str("to_id")) == null)
				return Backend.fail("圈子或用户不存在");
			notice(b, 3, req.str("from_id"), req.str("to_id"), null, (String) circle.get("name"), req.str("otherId"));
			return Backend.ok("邀请成功");
		});
	}

	/** Stores a notice (type 1 reply, 2 like, 3 invitation, 4 red packet, 5 join request) for other paths too. */
	static Map<String, Object> notice(Backend b, int type, String from, String to, String content, String quoted, String otherId) {
		Map<String, Object> n = new LinkedHashMap<>();
		n.put("id", Long.parseLong(b.newId()));
		n.put("type", type);
		n.put("content", content);
		n.put("garreZaContent", quoted);
		n.put("time", System.currentTimeMillis());
		n.put("otherId", otherId);
		n.put("from_id", from);
		n.put("to_id", to);
		b.table("notices").add(n);
		return n;
	}
}
