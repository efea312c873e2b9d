/*
 * Shows alert dialogs from a stored context: a plain message with one button, or an exit prompt
 * that closes the activity. The constructor that takes a message displays it at once, so
 * constructing the object is enough to show it.
 */
package com.minebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ShowMassage {
    Context context;
    public ShowMassage(Context context)
    {
        this.context=context;
    }
    public ShowMassage(Context context,String massage,String Title)
    {
        this.context=context;
        // Calls the method below; the dialog appears while the object is being built.
        ShowMassage(massage,Title);
    }
    /**
     * Despite sharing the class name, this is an ordinary method because it declares a void
     * return, not a constructor.
     */
    public void ShowMassage(String massage,String Title){
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("" + Title);
        alertDialog.setMessage("" + massage);
        // The listener is empty; the dialog button dismisses the dialog by itself.
        alertDialog.setButton("موافق", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }
    /**
     * Asks whether to leave; OK closes the activity of the context.
     */
    public void ShowMassage_To_Exit_app(){
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("خروج");
        alertDialog.setMessage("هل تريد الخروج من التطبيق؟");
        // The cast needs the stored context to be an Activity, or the click throws
        // ClassCastException.
        alertDialog.setButton("موافق", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) context).finish();
            }
        });
        // The cancel button only dismisses the dialog.
        alertDialog.setButton2("إلغاء الأمر", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

}
