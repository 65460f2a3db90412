package com.brivomex.imaster.exhibit.utils;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.LogUtils;

import java.io.File;

/**
 * 文件帮助类
 */
public class FileHelper {
  private static String LOG_TAG = "FileHelper";
  private static Context appContext;

  /**
   * App数据存储文件夹
   */
  private static String objectDirName = "object";

  /**
   * 日志存储文件夹
   */
  private static String logDirName = "log";

  /**
   * 临时数据切片存储
   */
  private static String tempDirName = "temp";

  /**
   * 配置文件夹
   */
  private static String configDirName = "config";
  /**
   * 相机文件夹
   */
  private static String cameraDirName = "camera";

  /**
   * Must be called before any other method, because they all read appContext.
   */
  public static void setContext(Application context) {
    appContext = context;
  }

  /**
   * SD卡目录
   *
   * @return
   */
  public static String getExternalDir() {
    // Returns the app's external files path ending with a separator, or "" when storage is not
    // mounted, permission is missing, or no directory exists.
    if (TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())
        && isStorageAvailable()) {
      File dirFile = appContext.getExternalFilesDir(null);
      if (dirFile != null) {
        return dirFile.getPath() + File.separator;
      }
    }
    return "";
  }

  /**
   * 获取内部存储文件路径
   *
   * @return
   */
  public static String getInternalFilesDir() {
    // Always ends with a separator, so names can be appended directly.
    return appContext.getFilesDir().getPath() + File.separator;
  }

  /**
   * 视频文件夹
   *
   * @return
   */
  public static String getMoviesDir() {
    // Returns a path without a trailing separator. The internal files dir is a fallback only while
    // external storage is mounted, otherwise the result is "".
    if (TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())
        && isStorageAvailable()) {
      File moviesDir = appContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
      if (moviesDir != null) {
        return moviesDir.getPath();
      } else {
        File filesDir = appContext.getFilesDir();
        if (filesDir != null) {
          return filesDir.getAbsolutePath();
        }
      }
    }
    return "";
  }

  /**
   * 图片文件夹
   *
   * @return
   */
  public static String getPicturesDir() {
    // Same rules as getMoviesDir, for the pictures directory.
    if (TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())
        && isStorageAvailable()) {
      File moviesDir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
      if (moviesDir != null) {
        return moviesDir.getPath();
      } else {
        File filesDir = appContext.getFilesDir();
        if (filesDir != null) {
          return filesDir.getAbsolutePath();
        }
      }
    }
    return "";
  }

  /**
   * Before runtime permissions, storage counts as available with no check.
   */
  public static boolean isStorageAvailable() {
    if (StoragePermissionHelper.needsRuntimePermission()) {
      return StoragePermissionHelper.getInstance()
          .hasPermissions(appContext, StoragePermissionHelper.PERMISSIONS);
    } else {
      return true;
    }
  }

  /**
   * mkdirs failure is not checked, so the returned dir may not exist.
   */
  public static File getOrCreateConfigDir() {
    String configDirPath = getConfigDirPath();
    File configDir = new File(configDirPath);
    if (!configDir.exists()) configDir.mkdirs();
    LogUtils.debug("path=" + configDir.getPath());
    return configDir;
  }

  /**
   * The external dir is used first and the internal files dir as fallback. The result always ends
   * with "config/".
   */
  public static String getConfigDirPath() {
    String prefix = getExternalDir();
    if (TextUtils.isEmpty(prefix)) {
      prefix = getInternalFilesDir();
    }
    return prefix + configDirName + File.separator;
  }

  public static String APP_CONFIG_FILE_NAME = "AppConfig.json";
  public static String APP_CONFIG_NEW_FILE_NAME = "AppConfigNew.json";


  /**
   * 递归删除目录下的所有文件及子目录下所有文件
   *
   * @param dir 将要删除的文件目录
   * @return boolean Returns "true" if all deletions were successful. If a
   * deletion fails, the method stops attempting to
   * delete and returns "false".
   */
  public static boolean deleteRecursively(File dir) {
    // A null or missing file counts as deleted. Children are deleted first, because a directory
    // can only be deleted once it is empty.
    if (null != dir && dir.exists()) {
      if (dir.isDirectory()) {
        String[] children = dir.list();
        for (int i = 0; i < children.length; i++) {
          boolean success = deleteRecursively(new File(dir, children[i]));
          // Stops at the first failure, so some entries may already be gone.
          if (!success) {
            return false;
          }
        }
      }
      return dir.delete();
    }
    return true;
  }

  /**
   * 清空目录下所有文件或文件夹, 目录本身保留
   *
   * @param file
   * @return
   */
  public static boolean clearDirectory(File file) {
    // The directory itself is kept. Null, missing or non-directory input returns true without
    // deleting anything.
    if (null != file && file.exists() && file.isDirectory()) {
      String[] children = file.list();
      for (int i = 0; i < children.length; i++) {
        boolean success = deleteRecursively(new File(file, children[i]));
        if (!success) {
          return false;
        }
      }
    }
    return true;
  }

}
