// Stand-in for the app's backend: the paths of accounts, sign-in, registration, passwords, phone and third-party binding.
// Third-party accounts are linked to users in the table "thirds" {user, platform, uid}.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

class AccountApi {
	static void register(Backend b) {
		b.routes.put("/login/loginforphone", req -> {
			Map<String, Object> u = b.find("users", "phone", req.str("phone"));
			return u != null && String.valueOf(u.get("pass")).equalsIgnoreCase(req.str("pass")) ? Backend.ok(SocialApi.vo(b, u, null))
					: Backend.fail(u == null ? "该手机号未注册" : "密码错误");
		});
		b.routes.put("/license/getlicense", req -> {
			Map<String, Object> l = b.find("licenses", "name", req.str("name"));
			return l == null ? Backend.fail("不支持该登录方式") : Backend.ok(l);
		});
		// Signs in the user linked to (platform, uid), or signs up a new one without a phone from the profile.
		b.routes.put("/login/loginforthird", req -> {
			if (b.find("licenses", "name", req.str("licenseApplication.name")) == null || req.str("userId") == null)
				return Backend.fail("第三方账号无效");
			Map<String, Object> t = third(b, req.str("licenseApplication.name"), req.str("userId"));
			if (t == null) {
				Map<String, Object> u = new LinkedHashMap<>();
				u.put("id", b.newId());
				u.put("phone", null);
				u.put("nickName", req.str("nickName"));
				u.put("gender", req.str("gender"));
				u.put("headImg", req.str("headImg"));
				b.table("users").add(u);
				b.table("thirds").add(t = link(u.get("id"), req.str("licenseApplication.name"), req.str("userId")));
			}
			return Backend.ok(SocialApi.vo(b, b.find("users", "id", t.get("user")), null));
		});
		b.routes.put("/userinfo/finduserrelative", req -> {
			Map<String, Object> u = b.find("users", "id", req.str("userId"));
			if (u == null)
				return Backend.fail("用户不存在");
			Map<String, Object> v = info(u);
			v.put("licenses", b.table("thirds").stream().filter(t -> t.get("user").equals(u.get("id"))).map(t -> t.get("platform")).collect(Collectors.toList()));
			return Backend.ok(v);
		});
		b.routes.put("/register/validphone", req -> {
			if (b.find("users", "phone", req.str("phone")) != null)
				return Backend.fail("该手机号已注册");
			Map<String, Object> v = new LinkedHashMap<>();
			v.put("id", b.newId());
			v.put("phone", req.str("phone"));
			return Backend.ok(v);
		});
		b.routes.put("/register/newuser", req -> {
			String phone = req.str("userInfo.phone"), id = req.str("userInfo.id");
			if (b.find("users", "phone", phone) != null || b.find("users", "id", id) != null)
				return Backend.fail("该手机号已注册");
			if (id == null || req.str("userInfo.pass") == null || req.str("nickName") == null)
				return Backend.fail("注册信息不完整");
			Map<String, Object> u = new LinkedHashMap<>();
			u.put("id", id);
			u.put("phone", phone);
			u.put("pass", req.str("userInfo.pass"));
			u.put("nickName", req.str("nickName"));
			u.put("gender", req.str("gender"));
			u.put("headImg", req.files.isEmpty() ? null : b.saveUpload("headImages", req.files.get(0)));
			b.table("users").add(u);
			return Backend.ok(SocialApi.vo(b, u, null));
		});
		b.routes.put("/losepass/validphoneforlose", req -> {
			Map<String, Object> u = b.find("users", "phone", req.str("phone"));
			return u == null ? Backend.fail("该手机号未注册") : Backend.ok(info(u));
		});
		b.routes.put("/losepass/updatepass", req -> {
			Map<String, Object> u = b.find("users", "id", req.str("id"));
			if (u == null || req.str("pass") == null)
				return Backend.fail("用户不存在");
			u.put("pass", req.str("pass"));
			return Backend.ok(SocialApi.vo(b, u, null));
		});
		b.routes.put("/userinfo/validphone", req -> {
			Map<String, Object> u = b.find("users", "phone", req.str("phone"));
			return u == null || u.get("id").equals(req.str("id")) ? Backend.ok(req.str("phone")) : Backend.fail("该手机号已被其他账号绑定");
		});
		b.routes.put("/userinfo/bindphone", req -> {
			Map<String, Object> u = b.find("users", "id", req.str("id")), other = b.find("users", "phone", req.str("phone"));
			if (u == null || other != null && other != u)
				return Backend.fail(u == null ? "用户不存在" : "该手机号已被其他账号绑定");
			u.put("phone", req.str("phone"));
			if (req.str("pass") != null) // changing the bound phone keeps the password
				u.put("pass", req.str("pass"));
			return Backend.ok(info(u));
		});
		// Links a platform account to the user, in place of an earlier link of that platform.
		b.routes.put("/userinfo/bindthird", req -> {
			String user = req.str("userInfo.id"), name = req.str("licenseApplication.name");
			Map<String, Object> t = third(b, name, req.str("userId"));
			if (t != null && !t.get("user").equals(user))
				return Backend.fail("该账号已绑定其他用户");
			if (b.find("users", "id", user) == null || b.find("licenses", "name", name) == null)
				return Backend.fail("绑定失败");
			b.table("thirds").removeIf(r -> r.get("user").equals(user) && r.get("platform").equals(name));
			b.table("thirds").add(link(user, name, req.str("userId")));
			return Backend.ok(null);
		});
		b.routes.put("/userinfo/bindremove", req -> b.table("thirds").removeIf(r -> r.get("user").equals(req.str("userInfo.id"))
				&& r.get("platform").equals(req.str("licenseApplication.name"))) ? Backend.ok(null) : Backend.fail("未绑定该账号"));
		b.routes.put("/userinfo/loginforthird", req -> {
			Map<String, Object> t = third(b, req.str("licenseApplication.name"), req.str("userId"));
			return t != null && t.get("user").equals(req.str("userInfo.id")) ? Backend.ok(null) : Backend.fail("该账号不是当前用户绑定的账号");
		});
	}

	static Map<String, Object> third(Backend b, String platform, String uid) {
		return b.table("thirds").stream().filter(t -> t.get("platform").equals(platform) && t.get("uid").equals(uid)).findFirst().orElse(null);
	}

	static Map<String, Object> link(Object user, String platform, String uid) {
		Map<String, Object> t = new LinkedHashMap<>();
		t.put("user", user);
		t.put("platform", platform);
		t.put("uid", uid);
		return t;
	}

	/** A user as UserInfoModel / UserInfoVO: id and phone. */
	static Map<String, Object> info(Map<String, Object> u) {
		Map<String, Object> v = new LinkedHashMap<>();
		v.put("id", u.get("id"));
		v.put("phone", u.get("phone"));
		return v;
	}
}
