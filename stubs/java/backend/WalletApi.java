// Stand-in for the app's backend: the paths of wallet, balances and red packets, and feedback.
// Amounts are whole fen. A packet fixes each recipient's share when it is sent and paid; opening a share
// credits it to the recipient. A packet the sender cannot pay is kept unpaid (status 0) for a resend.
package backend;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class WalletApi {
	static final int PAGE = 10;
	static final Comparator<Map<String, Object>> NEWEST = Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("sendTime"))
			.thenComparingLong(m -> Long.parseLong(m.get("id").toString())).reversed();

	static void register(Backend b) {
		// Users the given user follows, to pick recipients from.
		b.routes.put("/friend/myfocusfriendfromsendred", req -> Backend.ok(b.table("follows").stream()
				.filter(f -> req.str("userId").equals(String.valueOf(f.get("initiative"))))
				.map(f -> b.find("users", "id", f.get("passive"))).filter(u -> u != null).collect(Collectors.toList())));
		b.routes.put("/wallet/findbalancebyuserid", req -> {
			Map<String, Object> w = b.find("balances", "userId", req.str("userId"));
			return Backend.ok(Map.of("balance", balance(w), "hasPwd", w != null && w.get("payPwd") != null));
		});
		b.routes.put("/wallet/setpaypwd", req -> {
			String pwd = req.str("password");
			if (pwd == null || !pwd.matches("[0-9A-F]{32}"))
				return Backend.fail("密码格式不正确");
			wallet(b, req.str("userId")).put("payPwd", pwd);
			return Backend.ok("设置成功");
		});
		b.routes.put("/redpacket/sendredpacket", req -> {
			String userId = req.str("userId");
			Map<String, Object> w = b.find("balances", "userId", userId);
			if (w == null || w.get("payPwd") == null)
				return Backend.fail("请先设置支付密码");
			if (!w.get("payPwd").equals(req.str("password")))
				return Backend.fail("支付密码错误");
			List<String> ids = List.of(String.valueOf(req.str("reviceIds")).split(","));
			long money = req.num("money", 0);
			if (money <= 0 || ids.stream().anyMatch(id -> b.find("users", "id", id) == null))
				return Backend.fail("红包数据不正确");
			Map<String, Object> p = b.find("redpackets", "id", req.str("redPacketId"));
			if (p == null || !userId.equals(p.get("userId")) || !Long.valueOf(0).equals(p.get("status"))) {
				p = new LinkedHashMap<>();
				p.put("id", b.newId());
				p.put("userId", userId);
				b.table("redpackets").add(p);
			}
			p.put("total", money * ids.size());
			p.put("number", ids.size());
			p.put("desc", req.str("desc"));
			p.put("sendTime", System.currentTimeMillis());
			p.put("status", 0L);
			if (balance(w) < money * ids.size()) {
				Map<String, Object> r = Backend.fail("余额不足");
				r.put("message2", p.get("id"));
				return r;
			}
			w.put("balance", balance(w) - money * ids.size());
			p.put("status", 1L);
			for (String id : ids) {
				Map<String, Object> d = new LinkedHashMap<>();
				d.put("id", b.newId());
				d.put("redPacketId", p.get("id"));
				d.put("userId", id);
				d.put("money", money);
				d.put("status", 0L);
				d.put("splitTime", null);
				b.table("redpacketdetails").add(d);
				// The recipient's notice "送你一个红包" for the message tab.
				Map<String, Object> sender = b.find("users", "id", userId), n = new LinkedHashMap<>();
				n.put("id", b.newId());
				n.put("type", 4);
				n.put("content", req.str("desc"));
				n.put("time", p.get("sendTime"));
				n.put("otherId", p.get("id"));
				n.put("from_id", userId);
				n.put("from_nickName", sender.get("nickName"));
				n.put("from_headImg", sender.get("headImg"));
				n.put("to_id", id);
				n.put("state", 0);
				b.table("messages").add(n);
			}
			return Backend.ok(p.get("id"));
		});
		// Shares received, newest first, each with its sender.
		b.routes.put("/redpacketquery/findredpacketdetailbyuserid", req -> Backend.ok(page(req,
				b.table("redpacketdetails").stream().filter(d -> req.str("userId").equals(d.get("userId")))
						.map(d -> received(b, d)).sorted(NEWEST))));
		b.routes.put("/redpacketquery/findredpacketbyuserid", req -> Backend.ok(page(req,
				b.table("redpackets").stream().filter(p -> req.str("userId").equals(p.get("userId"))).map(p -> {
					Map<String, Object> r = new LinkedHashMap<>(p);
					long split = shares(b, p.get("id")).stream().filter(d -> !Long.valueOf(0).equals(d.get("status"))).count();
					r.put("splitNumber", split);
					r.put("noSplitNumber", shares(b, p.get("id")).size() - split);
					return r;
				}).sorted(NEWEST))));
		// One line per recipient of a sent packet.
		b.routes.put("/redpacketquery/findredpacketdetailbyredpacketid", req -> Backend.ok(shares(b, req.str("redPacketId")).stream().map(d -> {
			Map<String, Object> r = new LinkedHashMap<>(d);
			Map<String, Object> u = b.find("users", "id", d.get("userId"));
			r.put("nickName", u.get("nickName"));
			r.put("headImg", u.get("headImg"));
			return r;
		}).collect(Collectors.toList())));
		b.routes.put("/redpacketquery/findredpacketdetailbyid", req -> {
			Map<String, Object> d = share(b, req);
			return d == null ? Backend.fail("红包不存在") : Backend.ok(received(b, d));
		});
		b.routes.put("/redpacket/splitredpacket", req -> {
			Map<String, Object> d = share(b, req);
			if (d == null)
				return Backend.fail("红包不存在");
			if (!Long.valueOf(0).equals(d.get("status")))
				return Backend.fail("红包已经拆过了");
			Map<String, Object> w = wallet(b, d.get("userId"));
			w.put("balance", balance(w) + (Long) d.get("money"));
			d.put("status", 1L);
			d.put("splitTime", System.currentTimeMillis());
			return Backend.ok(d.get("money"));
		});
		b.routes.put("/feedback/add", req -> {
			String content = req.str("content");
			if (content == null || content.trim().isEmpty())
				return Backend.fail("内容不可为空");
			Map<String, Object> f = new LinkedHashMap<>();
			f.put("id", b.newId());
			f.put("userId", req.str("userDetailModel.id"));
			f.put("content", content.trim());
			f.put("time", System.currentTimeMillis());
			b.table("feedbacks").add(f);
			return Backend.ok("提交成功");
		});
	}

	static long balance(Map<String, Object> w) {
		return w == null ? 0 : ((Number) w.get("balance")).longValue();
	}

	static Map<String, Object> wallet(Backend b, Object userId) {
		Map<String, Object> w = b.find("balances", "userId", userId);
		if (w == null) {
			w = new LinkedHashMap<>(Map.of("userId", String.valueOf(userId), "balance", 0L));
			w.put("payPwd", null);
			b.table("balances").add(w);
		}
		return w;
	}

	static List<Map<String, Object>> shares(Backend b, Object packetId) {
		return b.table("redpacketdetails").stream().filter(d -> d.get("redPacketId").equals(packetId)).collect(Collectors.toList());
	}

	/** The share detailId when it belongs to userId. */
	static Map<String, Object> share(Backend b, Backend.Req req) {
		Map<String, Object> d = b.find("redpacketdetails", "id", req.str("detailId"));
		return d != null && d.get("userId").equals(req.str("userId")) ? d : null;
	}

	/** A received share with its packet's message and time and its sender's name and avatar. */
	static Map<String, Object> received(Backend b, Map<String, Object> d) {
		Map<String, Object> p = b.find("redpackets", "id", d.get("redPacketId"));
		Map<String, Object> sender = b.find("users", "id", p.get("userId"));
		Map<String, Object> r = new LinkedHashMap<>(d);
		r.put("desc", p.get("desc"));
		r.put("sendTime", p.get("sendTime"));
		r.put("nickName", sender.get("nickName"));
		r.put("headImg", sender.get("headImg"));
		return r;
	}

	static List<Map<String, Object>> page(Backend.Req req, java.util.stream.Stream<Map<String, Object>> rows) {
		return rows.skip(req.num("firstRecord", 0)).limit(PAGE).collect(Collectors.toList());
	}
}
