/*
 * Locates, measures and clears the app's cache folder named "Hxyc", placed under external cache
 * storage when usable and internal cache storage otherwise. getCacheDir alone picks and creates
 * the folder; the size, clear and file helpers all build on it. They turn failures into an empty
 * string, null or a printed error rather than an exception.
 */
package com.ixrario.app.core.manager;

import android.content.Context;
import android.os.Environment;

import com.ixrario.app.application.HxycApp;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理
 */
public class CacheManager {
	private final String cacheDirName = "Hxyc";

	// 单例模式
	private CacheManager() {
	}

	/**
	 * The holder class loads on the first getInstance, giving one lazily created instance without
	 * explicit locking.
	 */
	private static class CacheManagerHolder {
		private static final CacheManager instance = new CacheManager();
	}

	public static CacheManager getInstance() {
		return CacheManagerHolder.instance;
	}

	/**
	 * 获取缓存文件夹的大小
	 * 
	 * @return String
	 */
	public String getCacheSize() {
		String size = "";
		try {
			File cacheDir = getCacheDir();
			long bytes = calculateSize(cacheDir);
			// Any failure, such as no usable cache folder, leaves the empty string as the result.
			size = formatSize(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 清空缓存
	 * 
	 * @param context
	 */
	public void clearCache(Context context) {
		try {
			File cacheDir = getCacheDir();
			if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
				File[] files = cacheDir.listFiles();
				// Only direct children are deleted; delete fails on a subfolder that still holds
				// files, so nested content such as Essence/essenceDatas remains.
				for (File f : files) {
					f.delete();
				}
			}
			// Glide clears its disk cache off the main thread and its memory on it.
			ImageLoader2.clearCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取缓存文件夹: Android/data/包名/cache/Hxyc
	 * 
	 * @return File
	 */
	public File getCacheDir() {
		File cacheDir = null;
		try {
			Context context = HxycApp.getAppContext();
			// External storage is also chosen when it is built in but not mounted;
			// getExternalCacheDir can then be null, which leaves cachePath null.
			String cachePath = null;
			// 如果检测SD卡有效的话，就调用getExternalCacheDir()
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					|| !Environment.isExternalStorageRemovable()) {
				// 如果SD卡存在，返回值就是挂载在根目录下的android/data/包名/cache/
				if (context.getExternalCacheDir() != null) {
					cachePath = context.getExternalCacheDir().getPath();
				}
			} else {
				// 否则的话就调用getCacheDir()，用来获得内部缓存的目录。
				if (context.getCacheDir() != null) {
					cachePath = context.getCacheDir().getPath();
				}
			}
			if (cachePath != null) {
				cacheDir = new File(cachePath, cacheDirName);
				if (!cacheDir.exists()) {
					if (!cacheDir.mkdirs()) {
						// A folder that cannot be created yields null, so every caller must handle
						// a missing cache folder.
						cacheDir = null;
					}
				}
			}
		} catch (Exception e) {
		}
		return cacheDir;
	}

	/**
	 * 获取Essence缓存文件夹: 缓存文件夹下的 Essence/essenceDatas
	 * 
	 * @return File
	 */
	public File getEssenceDataDir() {
		File cacheDir = null;
		try {
			File fiCache = getCacheDir();
			// Only builds the path; the folders are not created here.
			cacheDir = fiCache != null ? new File(fiCache.getAbsolutePath()
					+ "/Essence/essenceDatas") : null;
		} catch (Exception e) {
		}
		return cacheDir;
	}

	/**
	 * 获取用户头像文件
	 */
	public File getUserIconFile() {
		File file = null;
		try {
			// With no cache folder, the null dereference is caught and null is returned.
			file = new File(getCacheDir().getAbsolutePath() + File.separator
					+ "IMG_UserIcon.jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	public String formatSize(double input) {
		double bValue = input;
		// Each step divides by 1024 and stops at the first unit below 1: 1536 gives kbValue 1.5,
		// shown as "1.50KB", while 512 stays in bytes as "512.0Byte" because the double is printed
		// directly.
		double kbValue = bValue / 1024;
		if (kbValue < 1)
			return bValue + "Byte";
		double mbValue = kbValue / 1024;
		if (mbValue < 1) {
			// Building from Double.toString rounds the decimal shown, so 2.675 becomes 2.68
			// instead of 2.67 from the binary value just below it.
			BigDecimal bg = new BigDecimal(Double.toString(kbValue));
			return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gbValue = mbValue / 1024;
		if (gbValue < 1) {
			BigDecimal bg = new BigDecimal(Double.toString(mbValue));
			return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		double tbValue = gbValue / 1024;
		if (tbValue < 1) {
			BigDecimal bg = new BigDecimal(Double.toString(gbValue));
			return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		BigDecimal bg = new BigDecimal(tbValue);
		return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}

	/**
	 * 计算文件夹下文件的长度
	 */
	public long calculateSize(File f) throws Exception {
		long result = 0;
		try {
			// Recurses into subfolders; if listFiles returns null the exception is printed and
			// that folder counts as zero.
			File[] paths = f.listFiles();
			for (int i = 0; i < paths.length; i++) {
				if (paths[i].isDirectory()) {
					result += calculateSize(paths[i]);
				} else {
					result += paths[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
