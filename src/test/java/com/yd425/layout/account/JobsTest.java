/*
 * Drives each account request against the server whose address the yd425.server property holds,
 * one test per request, first with good input and then with the input that must fail. Each test
 * hands in a Result as the ActionCallBack, waits for it with await or polls with waitFor, and then
 * checks the code, the value, the latest toast and the events list. The tests give each user from
 * newUser the password "pw-" plus the name, and use newUser's returned string as a login token.
 * Codes passed to credit, such as LB100 or QUAN20, show their number later as a balance or voucher
 * value. The two tests that point yd425.server at an unreachable port do so only after their
 * online checks.
 */
package com.yd425.layout.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.bean.UserInfo;
import com.yd425.layout.bean.response.AdvertListResponse;
import com.yd425.layout.bean.response.GiftKeyResponse;
import com.yd425.layout.bean.response.LBBalanceResponse;
import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.bean.response.UserNameListResponse;
import com.yd425.layout.data.CurrentUser;
import com.yd425.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One test a job of the account package, each with its good input and its mistake. */
public class JobsTest extends ServerTestBase {

    /**
     * Registering also logs in: the answer names the user and the game, the preferences entry
     * keeps the password, CurrentUser does not, and the greeting toast appears.
     */
    @Test
    public void registerLogsTheNewUserIn() {
        Result result = register("alice", "secret1");
        assertEquals(1, result.code);
        LoginResponse answer = (LoginResponse) result.value();
        assertEquals("alice", answer.getUsername());
        assertEquals(StubServer.GAME_ID, answer.getGameId19196());
        // UserInfoStore keys each JSON entry by account, so alice's entry sits under "alice" in
        // yd425_accounts; the empty default makes a missing entry fail the contains check.
        String saved = context.getSharedPreferences("yd425_accounts", Context.MODE_PRIVATE).getString("alice", "");
        assertTrue(saved, saved.contains("\"password\":\"secret1\""));
        assertEquals("alice", CurrentUser.getUserInfo().getUserName());
        assertNull(CurrentUser.getUserInfo().getPassword());
        assertTrue(ShadowToast.showedToast("欢迎您，alice"));
        // events.get(0) is the register listener's first record; registering the same name again
        // must append "register fail" as entry 1.
        assertEquals("register alice null null null null null", events.get(0));

        // The server refuses a name that is taken: the callback gets code 2, and the server's
        // message becomes the latest toast.
        Result taken = register("alice", "other");
        assertEquals(2, taken.code);
        assertEquals("用户名已被注册", ShadowToast.getTextOfLatestToast());
        assertEquals("register fail", events.get(1));
    }

    /**
     * After a QUAN10 credit the login also brings a voucher-count toast, which may come after the
     * callback, so it is polled with waitFor rather than checked at once.
     */
    @Test
    public void loginTaskLogsInAndShowsTheVoucherNotice() {
        newUser("bob");
        credit("QUAN10");

        Result result = new Result();
        new LoginTask(context).login("bob", "pw-bob", result);
        assertEquals(1, await(result).code);
        assertEquals("bob", ((LoginResponse) result.value()).getUsername());
        assertTrue(events.contains("login bob null null null null null"));
        waitFor(() -> ShadowToast.showedToast("您有1张代币券"));

        // A wrong password gives code 2, the server's message as toast, and "login fail" as the
        // last event.
        Result wrong = new Result();
        new LoginTask(context).login("bob", "nope", wrong);
        assertEquals(2, await(wrong).code);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("login fail", events.get(events.size() - 1));
    }

    /**
     * LoginAction hands back the server's ResultWrapper itself, so state "1" is read off the value
     * rather than off a user.
     */
    @Test
    public void loginActionAnswersWithTheServersWrapper() {
        newUser("carol");
        Result result = new Result();
        new LoginAction(context).login("carol", "pw-carol", result);
        assertEquals("1", ((ResultWrapper) await(result).value()).getState());

        Result wrong = new Result();
        // Another user's password for carol must fail.
        new LoginAction(context).login("carol", "pw-bob", wrong);
        assertEquals(2, await(wrong).code);

        // Port 1 on loopback has no listener, so the request cannot connect, and the toast carries
        // the network-error text instead of a server message.
        System.setProperty("yd425.server", "http://127.0.0.1:1");
        Result offline = new Result();
        new LoginAction(context).login("carol", "pw-carol", offline);
        assertEquals(2, await(offline).code);
        assertEquals("网络异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * LoginRequest takes a whole login URL that carries the token newUser returned.
     */
    @Test
    public void loginRequestLogsInByToken() {
        String token = newUser("dave");
        String url = System.getProperty("yd425.server") + "/login?token=" + token;
        Result result = new Result();
        new LoginRequest(context).requestLogin(url, result);
        assertEquals("dave", ((UserInfo) await(result).value()).getUserName());

        // With a null callback the user is logged in the way LoadingManager.handleLoginData does
        // it, so CurrentUser is cleared first and polled until it is set again, and the last event
        // must be dave's login.
        CurrentUser.setUserInfo(null);
        new LoginRequest(context).requestLogin(url, null);
        waitFor(() -> CurrentUser.getUserInfo() != null);
        assertEquals("dave", CurrentUser.getUserInfo().getUserName());
        assertTrue(events.get(events.size() - 1).startsWith("login dave"));

        Result unknown = new Result();
        // Appending x to the token makes it unknown, which must give code 2.
        new LoginRequest(context).requestLogin(url + "x", unknown);
        assertEquals(2, await(unknown).code);
    }

    /**
     * After the change the new password logs in and the old one no longer does; an empty new
     * password is refused with its own toast.
     */
    @Test
    public void changePasswordReplacesTheOldOne() {
        newUser("erin");
        Result result = new Result();
        new ChangePasswordAction(context).changePassword("erin", "fresh", result);
        assertEquals(1, await(result).code);
        Result withNew = new Result();
        new LoginAction(context).login("erin", "fresh", withNew);
        assertEquals(1, await(withNew).code);
        Result withOld = new Result();
        new LoginAction(context).login("erin", "pw-erin", withOld);
        assertEquals(2, await(withOld).code);

        Result empty = new Result();
        new ChangePasswordAction(context).changePassword("erin", "", empty);
        assertEquals(2, await(empty).code);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * sendCode returns the code the server sent, which bindPhoneNeedsTheSentCode reuses; a
     * five-digit number is refused because eleven digits are required.
     */
    @Test
    public void verifyCodeIsSent() {
        Result result = new Result();
        assertNotNull(sendCode("13800138000", result));
        assertEquals(1, result.code);
        assertEquals("已将验证码发送到您的手机!", ShadowToast.getTextOfLatestToast());

        Result bad = new Result();
        new VerifyCodeRequest(context).requestVerifyCode("12345", bad);
        assertEquals(2, await(bad).code);
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Appending a digit makes the sent code wrong; once the number is bound with the right code,
     * it works as a login name with fay's password.
     */
    @Test
    public void bindPhoneNeedsTheSentCode() {
        newUser("fay");
        String code = sendCode("13900139000", new Result());
        Result wrong = new Result();
        new BindPhoneAction(context).bindPhoneNumber("fay", "13900139000", code + "1", wrong);
        assertEquals(2, await(wrong).code);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        Result result = new Result();
        new BindPhoneAction(context).bindPhoneNumber("fay", "13900139000", code, result);
        assertEquals("13900139000", await(result).value());
        Result byPhone = new Result();
        new LoginAction(context).login("13900139000", "pw-fay", byPhone);
        assertEquals(1, await(byPhone).code);
    }

    /**
     * A well-formed ID number passes; "1101" is refused, and the failed result still carries the
     * server's wrapper with state "0".
     */
    @Test
    public void realNameNeedsAnIdNumber() {
        newUser("gus");
        Result result = new Result();
        new RealNameAction(context).verifyRealName("gus", "张三", "11010519491231002X", result);
        assertEquals(1, await(result).code);

        Result bad = new Result();
        new RealNameAction(context).verifyRealName("gus", "张三", "1101", bad);
        assertEquals(2, await(bad).code);
        assertEquals("0", ((ResultWrapper) bad.value()).getState());
        assertEquals("身份证号码格式错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The three fields written through PersonalInfoAction must read back unchanged through
     * PersonalInfoTask; updating an unknown user fails with its toast.
     */
    @Test
    public void updatedPersonalInfoIsReadBack() {
        newUser("hal");
        PersonalInfo info = new PersonalInfo();
        info.setUserIName("小哈");
        info.setCityiId("11-1-5");
        info.setEmail("hal@example.com");
        Result result = new Result();
        new PersonalInfoAction(context).updatePersonalInfo("hal", info, result);
        assertEquals(1, await(result).code);
        Result read = new Result();
        new PersonalInfoTask(context).requestPersonalInfo("hal", read);
        PersonalInfo back = (PersonalInfo) await(read).value();
        assertEquals("小哈", back.getUserIName());
        assertEquals("11-1-5", back.getCityiId());
        assertEquals("hal@example.com", back.getEmail());

        Result unknown = new Result();
        new PersonalInfoAction(context).updatePersonalInfo("nobody", info, unknown);
        assertEquals(2, await(unknown).code);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A new user's profile reads with the default name and city shown here, and with no image URL.
     */
    @Test
    public void personalInfoHasDefaultsForUnsetFields() {
        newUser("ivy");
        Result result = new Result();
        new PersonalInfoTask(context).requestPersonalInfo("ivy", result);
        PersonalInfo info = (PersonalInfo) await(result).value();
        assertEquals("示例玩家昵称", info.getUserIName());
        assertEquals("1-1-1", info.getCityiId());
        assertNull(info.getImageUrl());

        Result unknown = new Result();
        new PersonalInfoTask(context).requestPersonalInfo("nobody", unknown);
        assertEquals(2, await(unknown).code);
    }

    /**
     * A code is good once: LB300 sets jay's LB balance to 300, and loading the same code again
     * fails.
     */
    @Test
    public void exchangeCodeCreditsOnce() {
        newUser("jay");
        Result result = new Result();
        new ProfileAction(context).load("LB300", result);
        assertEquals(1, await(result).code);
        Result balance = new Result();
        new LBBalanceRequest(context).requestBalance("jay", balance);
        assertEquals(300, ((LBBalanceResponse) await(balance).value()).getCoin());

        Result again = new Result();
        new ProfileAction(context).load("LB300", again);
        assertEquals(2, await(again).code);
        assertEquals("兑换码已被使用", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A fresh user is answered with coin 0 and coinstate "0", not with a failure; only an unknown
     * user gives code 2.
     */
    @Test
    public void lbBalanceIsUncreditedAtFirst() {
        newUser("kim");
        Result result = new Result();
        new LBBalanceRequest(context).requestBalance("kim", result);
        LBBalanceResponse answer = (LBBalanceResponse) await(result).value();
        assertEquals("0", answer.getCoinstate());
        assertEquals(0, answer.getCoin());

        Result unknown = new Result();
        new LBBalanceRequest(context).requestBalance("nobody", unknown);
        assertEquals(2, await(unknown).code);
    }

    /**
     * After a ZS50 credit, BalanceTask reports coinstate "1" and 50 coins.
     */
    @Test
    public void exclusiveBalanceShowsTheCredit() {
        newUser("lea");
        credit("ZS50");
        Result result = new Result();
        new BalanceTask(context).requestBalance("lea", result);
        LBBalanceResponse answer = (LBBalanceResponse) await(result).value();
        assertEquals("1", answer.getCoinstate());
        assertEquals(50, answer.getCoin());

        Result unknown = new Result();
        new BalanceTask(context).requestBalance("nobody", unknown);
        assertEquals(2, await(unknown).code);
    }

    /**
     * PersonalInfoRequest fills both balances into one PersonalInfo: after LB100 alone, the LB
     * field is 100 and the ZS field holds -1.
     */
    @Test
    public void personalInfoRequestFillsBothBalances() throws InterruptedException {
        newUser("max");
        credit("LB100");
        Result result = new Result();
        new PersonalInfoRequest(context).loadPersonalInfo("max", result);
        PersonalInfo info = (PersonalInfo) await(result).value();
        assertEquals(100, info.getLbBalance());
        assertEquals(-1, info.getZslbBalance());

        // Loading again while the first load's second lookup runs reports the new account alone.
        PersonalInfoRequest request = new PersonalInfoRequest(context);
        // The first load has no callback, so only the second load's report can reach seen.
        request.loadPersonalInfo("max", null);
        // zsBalanceTask is non-null once the first load has started its second lookup.
        waitFor(() -> request.zsBalanceTask != null);
        // The loop gives up after 500 tries of 10 ms, about five seconds.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10); // until the second lookup's answer waits on the main thread
        }
        List<String> seen = new ArrayList<>();
        // Each report is flattened to code, LB balance and ZS balance, so one string comparison
        // checks all three.
        request.loadPersonalInfo("nobody", (code, value) -> seen.add(code + " "
                + ((PersonalInfo) value).getLbBalance() + " " + ((PersonalInfo) value).getZslbBalance()));
        waitFor(() -> !seen.isEmpty());
        // Only the "nobody" load reports here: -2 and 0 are its values, and neither max's 100 nor
        // his -1 from the first load appears.
        assertEquals("1 -2 0", seen.get(0));
    }

    /**
     * The QUAN20 credit shows up as a voucher whose value is "20".
     */
    @Test
    public void voucherListListsTheVouchers() {
        newUser("ned");
        credit("QUAN20");
        Result result = new Result();
        new VoucherListTask(context).requestVoucherList("", "ned", result);
        List<?> vouchers = (List<?>) await(result).value();
        assertEquals("20", ((Map<?, ?>) vouchers.get(0)).get("value"));

        // With the first argument set and a null callback, the result is shown as the
        // voucher-count toast instead, which is polled until it appears.
        new VoucherListTask(context).requestVoucherList("ned", "", null);
        waitFor(() -> "您有1张代币券".equals(ShadowToast.getTextOfLatestToast()));

        // An unknown user is not an error here: the callback gets code 1 with a null value.
        Result unknown = new Result();
        new VoucherListTask(context).requestVoucherList("", "nobody", unknown);
        assertEquals(1, await(unknown).code);
        assertNull(unknown.value());
    }

    /**
     * The name list accepts either the password or the token newUser returned; any other string
     * fails with its toast.
     */
    @Test
    public void userNameListNeedsPasswordOrToken() {
        String token = newUser("oli");
        Result byPassword = new Result();
        new UserNameListTask(context).requestUserNameList("oli", "pw-oli", byPassword);
        assertEquals(List.of("oli"), ((UserNameListResponse) await(byPassword).value()).getData());
        Result byToken = new Result();
        new UserNameListTask(context).requestUserNameList("oli", token, byToken);
        assertEquals(1, await(byToken).code);

        Result wrong = new Result();
        new UserNameListTask(context).requestUserNameList("oli", "guess", wrong);
        assertEquals(2, await(wrong).code);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Pages hold two packs: page 1 returns two, page 2 starts with the third pack, named here, and
     * the unknown game id "9" fails.
     */
    @Test
    public void giftListPagesTheGamesPacks() {
        Result first = new Result();
        new GiftListRequest(context).requestGiftList(StubServer.GAME_ID, 1, 2, first);
        assertEquals(2, ((List<?>) await(first).value()).size());
        Result second = new Result();
        new GiftListRequest(context).requestGiftList(StubServer.GAME_ID, 2, 2, second);
        assertEquals("节日礼包", ((Map<?, ?>) ((List<?>) await(second).value()).get(0)).get("name"));

        Result unknown = new Result();
        new GiftListRequest(context).requestGiftList("9", 1, 2, unknown);
        assertEquals(2, await(unknown).code);
        assertEquals("游戏不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each claim uses a new GiftClaimer, so cancelTask never cuts the second claim short; the
     * server itself refuses a second key for the same pack and user.
     */
    @Test
    public void giftIsClaimedOncePerUser() {
        newUser("pam");
        Result result = new Result();
        new GiftClaimer(context).claimGift("pam", "", "P1", result);
        assertEquals("XS-7G2K", ((GiftKeyResponse) await(result).value()).getData());

        Result again = new Result();
        new GiftClaimer(context).claimGift("pam", "", "P1", again);
        assertEquals(2, await(again).code);
    }

    /**
     * A claimed key appears in the user's own gift list; the list for an unknown user fails with
     * its toast.
     */
    @Test
    public void userGiftListHasTheClaimedKeys() {
        newUser("quin");
        Result claimed = new Result();
        new GiftClaimer(context).claimGift("quin", "", "P2", claimed);
        assertEquals(1, await(claimed).code);
        Result result = new Result();
        new UserGiftListRequest(context).requestUserGifts("quin", result);
        List<?> gifts = (List<?>) await(result).value();
        assertEquals("JJ-5TR1", ((Map<?, ?>) gifts.get(0)).get("key"));

        Result unknown = new Result();
        new UserGiftListRequest(context).requestUserGifts("nobody", unknown);
        assertEquals(2, await(unknown).code);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Location "home" has two adverts; an unknown location fails.
     */
    @Test
    public void advertsOfALocation() {
        Result result = new Result();
        new AdvertRequest(context).requestAdverts("home", result);
        assertEquals(2, ((AdvertListResponse) await(result).value()).getData().size());

        Result unknown = new Result();
        new AdvertRequest(context).requestAdverts("nowhere", unknown);
        assertEquals(2, await(unknown).code);
    }

    /**
     * DataRequestCallBack passes the response's data string straight through, so the value is the
     * stored entry itself; an unknown key gives code 2 and no toast to check.
     */
    @Test
    public void dataOfAKey() {
        Result result = new Result();
        new DataRequest(context).requestData("service_qq", result);
        assertEquals("800012345", await(result).value());

        Result unknown = new Result();
        new DataRequest(context).requestData("nope", unknown);
        assertEquals(2, await(unknown).code);
    }

    /**
     * An 8 by 8 bitmap is enough to upload; the returned string must match the photo URL pattern,
     * and it is also the assertion message when it does not.
     */
    @Test
    public void photoUploadGivesThePhotosAddress() {
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Result result = new Result();
        new PhotoUploadAction(context).uploadPhoto(photo, result);
        assertTrue((String) await(result).value(),
                ((String) result.value()).matches("http://photos\\.example/CloudPhoto_\\w+\\.jpeg"));

        // With the server unreachable, the upload fails with code 2 and a busy-system toast.
        System.setProperty("yd425.server", "http://127.0.0.1:1");
        Result offline = new Result();
        new PhotoUploadAction(context).uploadPhoto(photo, offline);
        assertEquals(2, await(offline).code);
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Role data for an existing user is answered with state "1"; the same data for an unknown user
     * fails.
     */
    @Test
    public void roleIsSubmittedForAKnownUser() {
        newUser("rex");
        Result result = new Result();
        new BindTask(context).submit("rex", "r-01", "剑客", "s1", "一区", result);
        assertEquals("1", ((ResultWrapper) await(result).value()).getState());

        Result unknown = new Result();
        new BindTask(context).submit("nobody", "r-01", "剑客", "s1", "一区", unknown);
        assertEquals(2, await(unknown).code);
    }
}
