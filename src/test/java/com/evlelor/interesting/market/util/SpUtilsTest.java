package com.evlelor.interesting.market.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpUtilsTest {

    @Test
    public void storesInTheConfigPreferencesFile() {
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.getInstance().init(context);
        SpUtils.putString("TOKEN", "abc");
        SpUtils.putInt("TIMESTATUS", 3);
        assertEquals("abc", context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("TOKEN", null));
        assertEquals(3, SpUtils.getInt("TIMESTATUS", 0));
    }

    @Test
    public void typeCodesPickTheirLists() {
        assertEquals("时尚人像", TypeConfig.getCurTypes("POC").get(5));
        assertEquals("文案策划", TypeConfig.getCurTypes("AEC").get(5));
        assertEquals("买家秀", TypeConfig.getCurTypes("unknown").get(5));
    }
}
