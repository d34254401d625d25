/*
 * Stores and reads single values in a named private SharedPreferences file, choosing the typed
 * putter or getter from the runtime class of the value being saved or of the default being read.
 * Only Integer, String, Boolean, Long and Float are handled. Both methods take the file name and
 * key on every call, so callers pick the file each time.
 */
package mode.libs.db;

import android.content.Context;
import android.content.SharedPreferences;

public class SpManager {

    /**
     * 保存数据到SharePreference
     *
     * @param context
     * @param saveFileName
     * @param saveFlag     存储键
     * @param saveData     储存数据
     * @param <T>
     */
    public static <T> void saveData(Context context, String saveFileName, String saveFlag, T saveData) {
        // Any other type, null included, puts nothing but still calls apply, so the key keeps its
        // old value; apply writes in the background.
        SharedPreferences sharedPreferences = context.getSharedPreferences(saveFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Boxed literals pick the branch; for example, saveData(ctx, "f", "k", 5L) boxes to Long
        // and calls putLong.
        if (saveData instanceof Integer) {
            editor.putInt(saveFlag, (Integer) saveData);
        } else if (saveData instanceof String) {
            editor.putString(saveFlag, (String) saveData);
        } else if (saveData instanceof Boolean) {
            editor.putBoolean(saveFlag, (Boolean) saveData);
        } else if (saveData instanceof Long) {
            editor.putLong(saveFlag, (Long) saveData);
        } else if (saveData instanceof Float) {
            editor.putFloat(saveFlag, (Float) saveData);
        }
        editor.apply();
    }

    /**
     * 获取SharePreference中的数据
     *
     * @param context
     * @param saveFileNmae
     * @param saveFlag     存储键
     * @param defaultValue 默认值
     * @param <T>
     * @return
     */
    public static <T> T getData(Context context, String saveFileNmae, String saveFlag, T defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(saveFileNmae, Context.MODE_PRIVATE);
        // The default's class picks the getter, so it must match the type the key was saved with;
        // an Integer key read with a Long default makes SharedPreferences throw
        // ClassCastException.
        if (defaultValue instanceof Integer) {
            return (T) new Integer(sharedPreferences.getInt(saveFlag, (Integer) defaultValue));
        } else if (defaultValue instanceof String) {
            return (T) sharedPreferences.getString(saveFlag, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return (T) new Boolean(sharedPreferences.getBoolean(saveFlag, (Boolean) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) new Long(sharedPreferences.getLong(saveFlag, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) new Float(sharedPreferences.getFloat(saveFlag, (Float) defaultValue));
        }
        // Reached for a null default or an unhandled type, so such calls get null even when the
        // key exists.
        return null;
    }

}
