// Stand-in for com.bugsee.library.data.VideoMode (Bugsee).
package com.bugsee.library.data;

public enum VideoMode {
    V1,
    V2
}
