/*
 * Logistics tracking response model: info holds a list of trace entries, each with a time and a
 * description text.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

import java.util.List;

/**
 * 物流轨迹
 */
public class WuLiu2Bean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private List<TracesBean> traces;

        public List<TracesBean> getTraces() {
            return traces;
        }

        public static class TracesBean {
            public String time;
            public String context;
        }
    }
}
