// Stand-in for TakePhoto 4.0.x (com.jph.takephoto, not served): CompressConfig, built with CompressConfig.Builder.
package com.jph.takephoto.compress;

import java.io.Serializable;

/**
 * 压缩参数：maxSize 字节上限，maxPixel 最长边像素上限，reserveRaw 是否保留原图
 */
public class CompressConfig implements Serializable {

    /**
     * These fields default to zero and false, which means no size or pixel limit and the raw file
     * deleted. The real CompressConfig starts with set limits and keeps the raw file.
     */
    private int maxSize;
    private int maxPixel;
    private boolean reserveRaw;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isReserveRaw() {
        return reserveRaw;
    }

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            config.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
