/*
 * Puts plain text on the system clipboard and reads it back. copyTextToClipboard stores the
 * ClipboardManager in a static field, so getTextFromClipboard returns the empty string until a
 * copy has run at least once.
 */
package com.lornetor.lib_utility;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

public class ClipboardUtility {

    private  static final String TAG = ClipboardUtility.class.getSimpleName();
    public static ClipboardManager clipboard;
    public static void copyTextToClipboard(Context context, String text) {
        // Gives the calling thread a Looper if it has none, before the clipboard service is
        // fetched.
        if (Looper.myLooper() == null)
        {
            Looper.prepare();
        }
        Log.e(TAG, "Copy text to clipboard: " + text);
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("data", text);
        clipboard.setPrimaryClip(clip);
    }

    public static String getTextFromClipboard() {
        // Reads only the first item, and only when the primary clip is described as plain text.
        // Any other case returns the empty string.
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            Log.e(TAG, "Get text from clipboard: " + item.getText().toString());
            return item.getText().toString();
        }
        return "";
    }
}
