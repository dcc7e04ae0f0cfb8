/*
 * Static helpers that read block counts through StatFs for the internal data directory and, when
 * it is mounted, for primary external storage. They turn the byte counts into short labels.
 * formatSize and calSize have identical bodies: each picks the largest unit whose value exceeds 1,
 * shows up to two decimals, and falls back to KB.
 */
package com.book.caller.id.locator.number.CloneSystemInfoDetails;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

public class StorageCalculation {

	/**
	 * ERROR is null, so the external getters return null when storage is not mounted.
	 */
	private static final String ERROR = null;

	/**
	 * Only the exact MEDIA_MOUNTED state counts; a read-only mount reports a different state and
	 * is treated as unavailable.
	 */
	public static boolean externalMemoryAvailable() {				//SD Card is available or not

		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

	}

	public static String formatSize(double size) {							//For Format Size

		String suffix = null;

		DecimalFormat format = new DecimalFormat("#.##");
		double mb = size/1048576.0;
		double gb = size/1073741824.0;
		double tb = size/1099511627776.0;

		// The checks are strict, so exactly 1073741824 bytes gives gb = 1, fails gb > 1, and
		// prints "1024 MB". 1536 bytes falls through to KB as "1.5 KB", and 0 prints "0 KB".
		if (tb > 1) {
			suffix = " TB";
			return format.format(tb).concat(suffix);
		} else if (gb > 1) {
			suffix = " GB";
			return format.format(gb).concat(suffix);
		} else if (mb > 1) {
			suffix = " MB";
			return format.format(mb).concat(suffix);
		}
		else {
			suffix = " KB";
			return format.format(size / 1024).concat(suffix);
		}


	}

	public static String getAvailableExternalMemorySize() {				//For get Available External Memory Space

		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			Long blockSize = (long) stat.getBlockSize();
			Long availableBlocks = (long) stat.getAvailableBlocks();
			// Block count times block size is computed as a long, then widened to double for
			// formatSize.
			return formatSize(availableBlocks * blockSize);
		} else {
			return ERROR;
		}
	}

	public static String getAvailableInternalMemorySize() {			//For get Available Internal Memory Space

		// Internal storage here means the partition holding the data directory.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		Long blockSize = (long) stat.getBlockSize();
		Long availableBlocks = (long) stat.getAvailableBlocks();
		return formatSize(availableBlocks * blockSize);
	}

	public static String getTotalExternalMemorySize() {					//For get Total External Memory Space

		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			Long blockSize = (long) stat.getBlockSize();
			Long totalBlocks = (long) stat.getBlockCount();
			return formatSize(totalBlocks * blockSize);
		} else {
			return ERROR;
		}
	}

	public static String getTotalInternalMemorySize() {				//For get Total Internal Memory Space

		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		Long blockSize = (long) stat.getBlockSize();
		Long totalBlocks = (long) stat.getBlockCount();
		return formatSize(totalBlocks * blockSize);
	}

	/**
	 * Same rules as formatSize; the storage fragment uses it for the RAM figures.
	 */
	public static String  calSize(double size)
	{
		String suffix = null;

		DecimalFormat format = new DecimalFormat("#.##");
		double mb = size/1048576.0;
		double gb = size/1073741824.0;
		double tb = size/1099511627776.0;

		if (tb > 1) {
			suffix = " TB";
			return format.format(tb).concat(suffix);
		} else if (gb > 1) {
			suffix = " GB";
			return format.format(gb).concat(suffix);
		} else if (mb > 1) {
			suffix = " MB";
			return format.format(mb).concat(suffix);
		}
		else {
			suffix = " KB";
			return format.format(size / 1024).concat(suffix);
		}
	}
}
