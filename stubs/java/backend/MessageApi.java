// Stand-in for the app's backend: the paths of notices. Table "messages" holds one MessageVO-shaped row per notice
// (other paths add them, e.g. /message/circleinviation); "delivered" marks those the app has confirmed.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageApi {
	static void register(Backend b) {
		// A user's notices not yet confirmed by /message/readmessage.
		b.routes.put("/message/getnewmessage", req -> {
			if (b.find("users", "id", req.str("userId")) == null)
				return Backend.fail("用户不存在");
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> n : b.table("messages"))
				if (String.valueOf(n.get("to_id")).equals(req.str("userId")) && !Boolean.TRUE.equals(n.get("delivered"))) {
					Map<String, Object> vo = new LinkedHashMap<>(n);
					vo.remove("delivered");
					list.add(vo);
				}
			return Backend.ok(list);
		});
		b.routes.put("/message/readmessage", req -> {
			for (String id : req.all("ids")) {
				Map<String, Object> n = b.find("messages", "id", id);
				if (n != null)
					n.put("delivered", true);
			}
			return Backend.ok(null);
		});
	}
}
