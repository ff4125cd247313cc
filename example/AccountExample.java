/*
 * The README's example: a game's part in using the account package, run under Robolectric against
 * the server stand-in on http://localhost:8425 (mvn -B test -Pexample). It hands AccountManager its
 * listeners, registers an account, logs in, asks for personal info, gift packs and vouchers, and
 * prints what each callback and listener got.
 */
import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.Gson;
import com.yd425.layout.account.GiftListRequest;
import com.yd425.layout.account.LoginTask;
import com.yd425.layout.account.PersonalInfoTask;
import com.yd425.layout.account.RegisterTask;
import com.yd425.layout.account.VoucherListTask;
import com.yd425.layout.bean.UserInfo;
import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountExample {

    private Object[] answer;

    /** A callback that prints what it got and keeps it. */
    private ActionCallBack print(String what) {
        answer = null;
        return (code, result) -> {
            System.out.println(what + ": code " + code + ", " + new Gson().toJson(result));
            answer = new Object[]{code, result};
        };
    }

    /** Lets the answer arrive on the main thread. */
    private Object waitForAnswer() throws InterruptedException {
        for (int i = 0; i < 1000 && answer == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return answer == null ? null : answer[1];
    }

    @Test
    public void run() throws Exception {
        // The game's own context: the server knows the game by its package name.
        Context game = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.yd425.game.demo";
            }
        };
        AccountManager.getInstance().setRegisterListener(new AccountManager.RegisterListener() {
            public void onRegisterSuccess(UserInfo user) {
                System.out.println("register listener: success, " + new Gson().toJson(user));
            }

            public void onRegisterFail() {
                System.out.println("register listener: fail");
            }
        });
        AccountManager.getInstance().setLoginListener(new AccountManager.LoginListener() {
            public void onLoginSuccess(UserInfo user) {
                System.out.println("login listener: success, " + new Gson().toJson(user));
            }

            public void onLoginFail() {
                System.out.println("login listener: fail");
            }
        });

        String account = "player" + System.currentTimeMillis() % 1000000;
        new RegisterTask(game).register(account, "secret", "", "", "", false, print("register"));
        waitForAnswer();
        new LoginTask(game).login(account, "secret", print("login"));
        LoginResponse login = (LoginResponse) waitForAnswer();
        if (login == null) {
            return;
        }
        new PersonalInfoTask(game).requestPersonalInfo(login.getUsername(), print("personal info"));
        waitForAnswer();
        new GiftListRequest(game).requestGiftList(login.getGameId19196(), 1, 10, print("gift list"));
        waitForAnswer();
        new VoucherListTask(game).requestVoucherList("", login.getUsername(), print("voucher list"));
        waitForAnswer();
    }
}
