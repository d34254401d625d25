/*
 * Eagerly created singleton holding one cached thread pool that every caller of
 * getGlobalThreadPool shares. The private constructor makes getInstance the only way to reach it.
 */
package com.evlelor.interesting.market.model;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局数据模型：全局线程池
 */
public class Model {
    private static Model model = new Model();

    private ExecutorService executors = Executors.newCachedThreadPool();

    private Model() {
    }

    public static Model getInstance() {
        return model;
    }

    public void init(Context context) {
    }

    public ExecutorService getGlobalThreadPool() {
        return executors;
    }
}
