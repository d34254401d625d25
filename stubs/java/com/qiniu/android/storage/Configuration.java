// Stand-in for the cloud storage SDK's Configuration, written from this app's calls; no registry serves it.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

/**
 * Upload settings. The timeouts (seconds) apply; chunking, HTTPS and the zone are the vendor
 * service's concerns and are accepted without effect, since the file goes in one request to
 * the configured upload address.
 */
public final class Configuration {
    final int connectTimeout;
    final int responseTimeout;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public Builder chunkSize(int size) {
            return this;
        }

        public Builder putThreshhold(int size) {
            return this;
        }

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean https) {
            return this;
        }

        public Builder zone(FixedZone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
