// Stand-in for the app's backend: the user-list paths and the user's own circle list.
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
			users.sort(Comparator.comparingLong((Map<String, Object> u) -> -SocialApi.followers(b, u.get("id"))));
			return Backend.ok(SocialApi.slice(b, users, req.num("firstRecord", 0), req.str("userId")));
		});
		// My circles: recommended ones (mark 1) not joined yet, then the ones built or joined (mark null); none joined fails.
		b.routes.put("/circle/findcirclebyuserfocus", req -> {
			String me = req.str("userId");
			List<Map<String, Object>> mine = new ArrayList<>(), all = new ArrayList<>();
			for (Map<String, Object> c : b.table("circles")) {
				boolean joined = CircleApi.member(b, c.get("id"), me);
				if (joined || "1".equals(String.valueOf(c.get("mark")))) {
					Map<String, Object> v = CircleApi.vo(b, c, me, req);
					v.put("mark", joined ? null : 1);
					(joined ? mine : all).add(v);
				}
			}
			all.addAll(mine);
			return mine.isEmpty() ? Backend.fail("暂无圈子") : Backend.ok(all);
		});
	}
}
