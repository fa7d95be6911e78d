/*
 * Registers the account endpoints: handlers read the request's params and read or change rows of
 * the State, mainly "logins", "businesses" and "sms". Registration refuses a phone already in
 * "logins" and adds a login row plus a blank business row with a random six-character invite code.
 * Login compares the sent pwd case-insensitively with the stored pwd_md5, then stores a new token
 * and an expiry 30 days ahead on the row; password routes also find the login by phone first.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static stub.backend.BackendServer.*;

/** Accounts: SMS codes, registration, login, passwords and invite codes. */
final class AccountRoutes {

    private static final Random RANDOM = new Random();
    private static final long TOKEN_LIFETIME = 30L * 24 * 3600 * 1000;

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        s.route("public/post_sms", q -> {
            String phone = q.s("phone");
            if (phone.isEmpty()) {
                throw new Refused("手机号不能为空");
            }
            String code = random("0123456789", 4 + RANDOM.nextInt(3));
            q.st.insert("sms", obj("phone", phone, "stype", q.i("stype"), "code", code, "add_time", now()));
            return obj("code", code);
        });
        s.route("public/register_business", q -> {
            String phone = q.s("phone");
            String pwd = q.s("pwd");
            if (phone.isEmpty() || pwd.isEmpty()) {
                throw new Refused("手机号和密码不能为空");
            }
            if (login(q.st, phone) != null) {
                throw new Refused("该手机号已注册");
            }
            JsonObject login = q.st.insert("logins", obj("phone", phone, "pwd_md5", pwd.toLowerCase(), "add_time", now()));
            JsonObject business = q.st.insert("businesses", obj("login_id", id(login), "shop_name", "", "name", "",
                    "phone", phone, "address", "", "content", "", "image", "", "city_id", 0, "lng", 0, "lat", 0,
                    "is_cert", 0, "scope_ids", new JsonArray(), "image_ids", new JsonArray(),
                    "invite_code", random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6), "a_number", "", "add_time", now()));
            return obj("id", id(login), "login_id", id(login), "business_id", id(business), "phone", phone);
        });
        s.route("public/login", q -> {
            JsonObject login = checked(q, q.s("pwd"), "密码错误");
            login.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            login.addProperty("expires", now() + TOKEN_LIFETIME);
            return obj("login_id", id(login), "token", str(login, "token"), "expires", l(login, "expires"),
                    "phone", str(login, "phone"));
        });
        s.route("public/forget_pwd", q -> setPassword(known(q), q.s("pwd")));
        s.route("common/change_pwd", q -> setPassword(checked(q, q.s("pwd"), "旧密码错误"), q.s("pwd_new")));
        s.route("public/insert_inviteCode", q -> {
            JsonObject business = q.st.businessOfLogin(q.i("login_id"));
            String code = q.s("sys_invite", "");
            if (code.isEmpty()) {
                throw new Refused("邀请码为空");
            }
            for (JsonObject other : q.st.table("businesses")) {
                if (other != business && str(other, "invite_code").equalsIgnoreCase(code)) {
                    business.addProperty("sys_invite", str(other, "invite_code"));
                    return obj("content", "邀请码保存成功", "type", 1);
                }
            }
            throw new Refused("邀请码不存在");
        });
        s.route("public/business_invite_code", q ->
                obj("content", str(q.st.business(q.i("business_id")), "invite_code")));
    }

    private static JsonObject login(BackendServer.State st, String phone) {
        for (JsonObject login : st.table("logins")) {
            if (str(login, "phone").equals(phone)) {
                return login;
            }
        }
        return null;
    }

    private static JsonObject known(Req q) {
        JsonObject login = login(q.st, q.s("phone"));
        if (login == null) {
            throw new Refused("该手机号未注册");
        }
        return login;
    }

    /** The login of the sent phone if the sent password hash matches it. */
    private static JsonObject checked(Req q, String pwdMd5, String wrong) {
        JsonObject login = known(q);
        if (!str(login, "pwd_md5").equalsIgnoreCase(pwdMd5)) {
            throw new Refused(wrong);
        }
        return login;
    }

    private static JsonObject setPassword(JsonObject login, String pwdMd5) {
        if (pwdMd5.isEmpty()) {
            throw new Refused("密码不能为空");
        }
        login.remove("pwd");
        login.addProperty("pwd_md5", pwdMd5.toLowerCase());
        return obj("login_id", id(login), "phone", str(login, "phone"));
    }

    private static String random(String alphabet, int length) {
        StringBuilder out = new StringBuilder();
        for (int k = 0; k < length; k++) {
            out.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return out.toString();
    }
}
