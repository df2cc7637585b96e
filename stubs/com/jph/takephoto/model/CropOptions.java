// Stand-in for TakePhoto 4.0.x (com.jph.takephoto, not served): CropOptions, built with CropOptions.Builder.
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * 裁剪参数：宽高比（aspectX:aspectY）或输出尺寸（outputX×outputY）。
 * 不论 withOwnCrop（自带裁剪界面或系统裁剪），都由 TakePhotoImpl 在进程内居中裁剪。
 */
public class CropOptions implements Serializable {

    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {

        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        /**
         * The flag is ignored in this stub, with no field or getter for it; in TakePhoto the
         * builder stores it and the library uses it to choose between its own crop screen and the
         * system's.
         */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
