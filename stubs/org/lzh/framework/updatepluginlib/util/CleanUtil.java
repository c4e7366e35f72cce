// Stand-in for the update plugin's CleanUtil: clears the application's own cache, files, databases and shared preferences.
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

import java.io.File;

public class CleanUtil {

    public static void cleanApplicationData(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
        deleteChildren(context.getFilesDir());
        File dataDir = context.getFilesDir().getParentFile();
        deleteChildren(new File(dataDir, "databases"));
        deleteChildren(new File(dataDir, "shared_prefs"));
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
