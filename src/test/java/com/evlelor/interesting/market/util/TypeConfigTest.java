package com.evlelor.interesting.market.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TypeConfigTest {

    @Test
    public void typeCodesPickTheirLists() {
        assertEquals("时尚人像", TypeConfig.getCurTypes("POC").get(5));
        assertEquals("文案策划", TypeConfig.getCurTypes("AEC").get(5));
        assertEquals("买家秀", TypeConfig.getCurTypes("unknown").get(5));
    }
}
