package com.galnovik.tour.snj;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
