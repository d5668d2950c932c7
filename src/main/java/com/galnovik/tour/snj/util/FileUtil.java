/*
 * Recursively sums file sizes under a path.
 */
package com.galnovik.tour.snj.util;

import java.io.File;

public class FileUtil {

	/** 目录下所有文件的字节数，目录不存在时为 0. */
	public static long getDirLength(String path) {
		return getLength(new File(path));
	}

	private static long getLength(File file) {
		File[] children = file.listFiles();
		// listFiles returns null for a plain file and for a missing path. A file therefore counts
		// its own length, and a missing path counts 0.
		if (children == null) {
			return file.length();
		}
		long length = 0;
		for (File child : children) {
			length += getLength(child);
		}
		return length;
	}
}
