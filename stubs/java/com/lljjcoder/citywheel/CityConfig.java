// Stand-in for the city picker library's configuration, written from this app's calls; no registry serves it.
package com.lljjcoder.citywheel;

public class CityConfig {
    private final String title;
    private final boolean showGAT;

    private CityConfig(Builder builder) {
        title = builder.title;
        showGAT = builder.showGAT;
    }

    public String getTitle() {
        return title;
    }

    /** Whether Hong Kong, Macao and Taiwan are offered. */
    public boolean isShowGAT() {
        return showGAT;
    }

    public static class Builder {
        private String title = "选择地区";
        private boolean showGAT;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
