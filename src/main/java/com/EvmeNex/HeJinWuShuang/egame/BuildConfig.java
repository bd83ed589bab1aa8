package com.EvmeNex.HeJinWuShuang.egame;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
