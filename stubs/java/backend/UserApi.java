// Stand-in for the app's backend: the user-list paths.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class UserApi {
	static final int PAGE = 20;

	static void register(Backend b) {
		// Recommended users: the most followed first, a page from firstRecord.
		b.routes.put("/userlist/findbyrecommend", req -> {
			List<Map<String, Object>> users = new ArrayList<>(b.table("users"));
			users.sort(Comparator.comparingLong((Map<String, Object> u) -> -followers(b, u.get("id"))));
			int first = Math.min(req.num("firstRecord", 0), users.size());
			return Backend.ok(users.subList(first, Math.min(first + PAGE, users.size())));
		});
	}

	static long followers(Backend b, Object userId) {
		return b.table("follows").stream().filter(f -> String.valueOf(userId).equals(String.valueOf(f.get("passive")))).count();
	}
}
