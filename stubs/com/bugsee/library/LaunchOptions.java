// Stand-in for com.bugsee.library.LaunchOptions (Bugsee). Plain: Bugsee is never launched here.
package com.bugsee.library;

import com.bugsee.library.data.VideoMode;

public class LaunchOptions {

    public final VideoOptions Video = new VideoOptions();

    public static class VideoOptions {

        public void setVideoMode(VideoMode videoMode) {
        }
    }
}
