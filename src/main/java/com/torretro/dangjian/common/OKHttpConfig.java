/*
 * Holds immutable timeout values in seconds, made through Builder. Each timeout is 10 unless its
 * setter is called before build. The fields are package-private so OKHttpManager can read them
 * when it builds the client.
 */
package com.torretro.dangjian.common;

/**
 * OkHttpClient 的超时配置（秒）
 */
public class OKHttpConfig {
    final int connectTimeout;
    final int readTimeout;
    final int writeTimeout;

    private OKHttpConfig(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int readTimeout = 10;
        private int writeTimeout = 10;

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls do not change configs already
         * built.
         */
        public OKHttpConfig build() {
            return new OKHttpConfig(this);
        }
    }
}
