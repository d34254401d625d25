package com.evlelor.interesting.market.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evlelor.interesting.market.AppDriver;
import com.evlelor.interesting.market.model.bean.MsgBean;
import com.evlelor.interesting.market.model.bean.MsgLoginbean;
import com.evlelor.interesting.market.model.bean.UuidBean;
import com.evlelor.interesting.market.util.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import server.BackendServer;

/** The SMS login through the app's own ServiceClient against the running backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceClientLoginTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    static <T> T await(final java.util.function.Consumer<ServiceClient.MyCallBack<T>> call) throws InterruptedException {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<String> failure = new AtomicReference<>();
        call.accept(new ServiceClient.MyCallBack<T>() {
            @Override
            public void onSuccess(T bean) {
                result.set(bean);
            }

            @Override
            public void onFailure(Call<T> c, String msg) {
                failure.set(String.valueOf(msg));
            }
        });
        for (int i = 0; i < 500 && result.get() == null && failure.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return result.get();
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightOneLogsIn() throws Exception {
        SpUtils.getInstance().init(RuntimeEnvironment.getApplication());
        final ServiceClient client = ServiceClient.getInstance();
        final String mobile = "13900000001";
        UuidBean uuid = await(cb -> client.uuid(mobile, cb));
        assertEquals(0, uuid.code);
        MsgBean sent = await(cb -> client.getCode(mobile, uuid.getData().getUuid(), cb));
        assertEquals(0, sent.code);
        String code = BackendServer.get().store().lastCode(mobile);

        MsgLoginbean wrong = await(cb -> client.msgLogin(mobile, "000000".equals(code) ? "111111" : "000000", "", cb));
        assertNotEquals(0, wrong.code);

        MsgLoginbean right = await(cb -> client.msgLogin(mobile, code, "", cb));
        assertEquals(0, right.code);
        String token = right.getData().getTokenMap().getToken();
        assertSame(BackendServer.get().store().userByMobile(mobile), BackendServer.get().store().userByToken(token));
    }
}
