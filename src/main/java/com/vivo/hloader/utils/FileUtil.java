/*
 * Deletes directory trees recursively and creates a fixed hidden cache directory under the
 * external storage root. The two static helpers share no state.
 */
package com.vivo.hloader.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    private final static String ROOT_PATH = Environment.getExternalStorageDirectory() + File.separator;
    private final static String CACHE_FILE_PATH = ".VivoHloaderDefaultCache" + File.separator;

    /**
     * Files at every depth are deleted. deleteChild decides whether each directory, this one
     * included, is removed once emptied, so with false the empty subdirectory structure stays.
     */
    public static void deleteDirs(String dirPath,boolean deleteChild){
        if (TextUtils.isEmpty(dirPath)){
            return;
        }
        File file = new File(dirPath);
        if (!file.exists()){
            return;
        }
        File[] files = file.listFiles();
        // listFiles() returns null for a plain file or an unreadable directory
        if (files != null){
            for (int i = 0;i < files.length;i++){
                File fileItem = files[i];
                if (fileItem.isDirectory()){
                    deleteDirs(fileItem.getAbsolutePath(),deleteChild);
                } else {
                    fileItem.delete();
                }
            }
        }
        if (deleteChild){
            file.delete();
        }
    }

    public static File mkDir(){
        File file = new File(ROOT_PATH + CACHE_FILE_PATH);
        if (!file.exists()){
            // mkdir creates only the last path level, and the File is returned whether or not
            // creation succeeded.
            file.mkdir();
        }
        return file;
    }

}
