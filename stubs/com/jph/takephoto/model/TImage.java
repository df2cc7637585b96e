// Stand-in for TakePhoto 4.0.x (com.jph.takephoto, not served): TImage, the picked image's (compressed) file.
package com.jph.takephoto.model;

public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * 压缩后的文件路径；原图已在限制内时就是原图路径
     */
    public String getCompressPath() {
        return compressPath;
    }
}
