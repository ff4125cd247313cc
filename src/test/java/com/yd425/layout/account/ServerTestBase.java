package com.yd425.layout.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.yd425.layout.bean.UserInfo;
import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.data.CurrentUser;
import com.yd425.layout.manager.AccountManager;
import com.yd425.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the server stand-in on a free port for each test; the context is the game app's. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    StubServer server;
    Context context;
    final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("yd425.server", "http://127.0.0.1:" + server.port());
        context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return StubServer.GAME_PACKAGE;
            }
        };
        CurrentUser.setUserInfo(null);
        AccountManager.getInstance().setLoginListener(new AccountManager.LoginListener() {
            public void onLoginSuccess(UserInfo user) {
                events.add("login " + user.getUserName() + " " + user.getAccount() + " " + user.getGameId()
                        + " " + user.getGameToken() + " " + user.getLastLoginTime() + " " + user.getPassword());
            }

            public void onLoginFail() {
                events.add("login fail");
            }
        });
        AccountManager.getInstance().setRegisterListener(new AccountManager.RegisterListener() {
            public void onRegisterSuccess(UserInfo user) {
                events.add("register " + user.getUserName() + " " + user.getAccount() + " " + user.getGameId()
                        + " " + user.getGameToken() + " " + user.getLastLoginTime() + " " + user.getPassword());
            }

            public void onRegisterFail() {
                events.add("register fail");
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("yd425.server");
    }

    /** Records what an ActionCallBack got. */
    static class Result implements ActionCallBack {
        final List<Object> values = new ArrayList<>();
        int code;
        int calls;

        public void onActionResult(int resultCode, Object result) {
            code = resultCode;
            values.add(result);
            calls++;
        }

        Object value() {
            return values.get(values.size() - 1);
        }
    }

    /** Runs the main looper until the condition holds; fails after some seconds. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idleBriefly();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the main looper run what has arrived, then waits 10 ms. */
    static void idleBriefly() {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static Result await(Result result) {
        waitFor(() -> result.calls > 0);
        return result;
    }

    Result register(String name, String password) {
        Result result = new Result();
        new RegisterTask(context).register(name, password, "", "", "", false, result);
        return await(result);
    }

    /** Registers a user and returns its token; CurrentUser is then that user. */
    String newUser(String name) {
        Result result = register(name, "pw-" + name);
        assertEquals(1, result.code);
        return ((LoginResponse) result.value()).getToken();
    }

    /** Redeems an exchange code for CurrentUser. */
    void credit(String code) {
        Result result = new Result();
        new ProfileAction(context).load(code, result);
        assertEquals(1, await(result).code);
    }

    /** Requests a verification code for the phone and reads it off the stand-in's console. */
    String sendCode(String phone, Result result) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            new VerifyCodeRequest(context).requestVerifyCode(phone, result);
            await(result);
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile(phone + ": (\\d{6})").matcher(printed.toString());
        return code.find() ? code.group(1) : null;
    }
}
