// Stand-in for the city picker library's ProvinceBean, written from this app's calls; no registry serves it.
package com.lljjcoder.bean;

/** One chosen province; toString() gives its name. */
public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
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
