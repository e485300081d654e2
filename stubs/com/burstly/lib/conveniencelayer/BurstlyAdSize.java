// Stand-in for the Burstly ad SDK's ad size (the ad service is not rebuilt here).
package com.burstly.lib.conveniencelayer;

public class BurstlyAdSize {
    private final int width;
    private final int height;

    public BurstlyAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
