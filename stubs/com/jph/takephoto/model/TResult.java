// Stand-in for TakePhoto 4.0.x (com.jph.takephoto, not served): TResult.
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
