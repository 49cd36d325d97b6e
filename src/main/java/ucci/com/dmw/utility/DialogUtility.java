package ucci.com.dmw.utility;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import ucci.com.dmw.R;

/**
 * The app's dialogs.
 */
public class DialogUtility {

    /**
     * The leave-the-app prompt. Cancelable, so back, an outside tap or Cancel closes it; only
     * Continue runs the listener.
     */
    public void showLeavingTheAppDialog(Context context, DialogInterface.OnClickListener continueListener) {
        // Shown at once, so context must be one that can show a window, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.leave_the_app_title))
                .setMessage(context.getString(R.string.leave_the_app_message))
                .setCancelable(true)
                .setNegativeButton(context.getString(R.string.cancel), null)
                .setPositiveButton(context.getString(R.string.continue_text), continueListener)
                .show();
    }
}
