// Stand-in for the city picker library's CityBean, written from this app's calls; no registry serves it.
package com.lljjcoder.bean;

/** One chosen city; toString() gives its name. */
public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
