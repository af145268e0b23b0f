/*
 * Wraps one SharedPreferences file for SDK storage. The file name is chosen once, in the
 * constructor, by scanning the app's shared_prefs directory. An existing file with the default
 * name wins; otherwise the first other file whose name contains shared_prefs: and that already
 * holds the abx_data_registry_v1 key is used; otherwise the default name is used. All writes go
 * through apply.
 */
package io.selvedex.sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.text.StringHelper;

import tasks.LogUtils;

import java.io.File;

public final class PreferenceStore implements PrefsSource {

    private static final String SP_FILE_NAME = "shared_prefs:io.selvedex";

    public final Context context;
    public final SharedPreferences prefs;

    public PreferenceStore(final Context context) {
        this.context = context;
        // resolvePrefsName reads only context, which is assigned just above, so these two lines
        // must stay in this order.
        prefs = context.getSharedPreferences(resolvePrefsName(), Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String resolvePrefsName() {
        // Create SharedPreferences File Path
        String sbFilePath =
                StringHelper.concat(
                        new StringBuilder(), context.getApplicationInfo().dataDir, "/shared_prefs/");
        AbxLog.d("SharedPreference Path: " + sbFilePath, true);

        // Get SharedPreferences Files
        File dir = new File(sbFilePath);
        // listFiles returns null when the directory does not exist or cannot be read; in that case
        // the default name is kept.
        File[] listFiles = dir.listFiles();

        // Get SharedPreferences FileName
        String fileName = SP_FILE_NAME;
        if (listFiles != null && listFiles.length > 0) {
            AbxLog.d("SharedPreference Size: " + listFiles.length, true);

            // Find SharedPreferences FileName
            for (File file : listFiles) {
                // Android stores each preferences file as its name plus .xml, so this matches the
                // default file exactly.
                if (file.getName().equals(SP_FILE_NAME + ".xml")) {
                    fileName = SP_FILE_NAME;
                    AbxLog.d("Selected fileName: " + file.getName(), true);
                    return fileName;
                }
            }

            for (File file : listFiles) {
                if (file.getName().contains("shared_prefs:")) {
                    AbxLog.d("FileName: " + file.getName(), true);

                    // Stripping .xml gives the name getSharedPreferences expects, and opening each
                    // candidate loads it. listFiles guarantees no order, so with several matches
                    // the first one found wins.
                    String tempFileName = file.getName().replace(".xml", "");
                    SharedPreferences temp = context.getSharedPreferences(tempFileName, Context.MODE_PRIVATE);
                    String registryJsonStr = temp != null ? temp.getString("abx_data_registry_v1", null) : null;

                    if (registryJsonStr != null) {
                        fileName = tempFileName;
                        LogUtils.logMessage("Selected fileName: ", fileName, true);
                        return fileName;
                    }
                }
            }
        }

        return fileName;
    }

    public boolean removeLastUserProperty() {
        final String key = "LAST_USER_PROPERTY";
        if (prefs.contains(key)) {
            // Returns true only when the key existed; apply updates memory at once and writes to
            // disk later.
            prefs.edit().remove(key).apply();
            return true;
        }
        return false;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
