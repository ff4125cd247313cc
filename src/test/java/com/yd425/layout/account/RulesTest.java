package com.yd425.layout.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.yd425.layout.bean.UserInfo;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.task.AsyncRequestTask;
import com.yd425.layout.task.TaskException;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The rules that the jobs rest on. */
public class RulesTest extends ServerTestBase {

    /** Runs one AsyncRequestTask and returns what its callback was told, in order. */
    private List<String> run(Object answer) {
        List<String> told = new ArrayList<>();
        new AsyncRequestTask(context, new RequestCallBack() {
            public void onPreExecute() {
                told.add("pre");
            }

            public Object doInBackground() throws TaskException {
                if (answer instanceof TaskException) {
                    throw (TaskException) answer;
                }
                return answer;
            }

            public void onResponse(int status, String msg, Object result) {
                told.add(status + " " + msg + " " + (result == answer));
            }
        }).execute();
        waitFor(() -> told.size() == 2);
        return told;
    }

    @Test
    public void asyncRequestTaskReportsStatusAndMessage() {
        ResultWrapper refused = new Gson().fromJson("{\"state\":\"0\",\"msg\":\"用户不存在\"}", ResultWrapper.class);
        assertEquals(List.of("pre", "1 用户不存在 true"), run(refused));
        assertEquals(List.of("pre", "2 网络异常 false"), run(new TaskException("网络异常")));
    }

    @Test
    public void secondCallCancelsTheFirst() {
        DataRequest request = new DataRequest(context);
        Result result = new Result();
        request.requestData("notice", result);
        request.requestData("service_qq", result);
        await(result);
        for (int i = 0; i < 30; i++) {
            idleBriefly();
        }
        assertEquals(List.of("800012345"), result.values);
    }

    @Test
    public void userInfoCopiesThePasswordOnlyWhenAsked() {
        UserInfo info = new UserInfo();
        info.setUserName("sam");
        info.setPassword("secret");
        info.setToken("t1");
        UserInfo without = new UserInfo(info, false);
        assertNull(without.getPassword());
        assertEquals("t1", without.getToken());
        assertEquals("secret", new UserInfo(info, true).getPassword());
    }
}
