// Stand-in for the city picker library's DistrictBean, written from this app's calls; no registry serves it.
package com.lljjcoder.bean;

/** One chosen district; toString() gives its name. */
public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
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
