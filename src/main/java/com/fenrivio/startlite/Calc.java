/*
 * Shows an information dialog with a small multiplication check and stores whether the user
 * answered it correctly. ShowInfo fills the static fields with the context, activity and screen
 * number, builds a dialog whose title and icon depend on that number, and shows two random
 * factors. The button listener compares the typed answer with their product and writes 1 or 0
 * through Settings.setCalc.
 */
package com.fenrivio.startlite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

// **************************************************
//   Captcha
// **************************************************

public class Calc {

    public static String infotxt;
    public static ImageView socialmodel;
    public static ImageView socialfriends;
    public static Context mContext;
    public static Activity act;
    /**
     * Screen number from the last ShowInfo call; 100 selects the dashboard title and icon.
     */
    public static int actint;

    // **************************************************
    // Constructor
    // **************************************************

    public Calc(Context context) {
        // The context must be an Activity, or this cast throws.
        mContext = context;
        act = (Activity) mContext;
    }

    // **************************************************
    // BUTTON INFO
    // **************************************************


    public static void ShowInfo(final Context context, int actnumber) {

        mContext = context;
        act = (Activity) mContext;
        actint = actnumber;

        // Both branches load the same info text, so actnumber only changes the title and icon
        // below.
        switch (actnumber) {

            case 100:
                infotxt = act.getResources().getString(R.string.info_settings);
                break;

            default:
                infotxt = act.getResources().getString(R.string.info_settings);
                break;
        }

        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

        dialog.setContentView(R.layout.socialshort);
        dialog.setTitle(act.getResources().getString(R.string.app_browser));
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon_browser);

        if (actint == 100) {
            dialog.setTitle(act.getResources().getString(R.string.app_dashboard));
            dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icondashboard);
        }

        // The window attributes are copied and applied after show, so the dialog spans the screen
        // width and wraps its height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.show();
        dialog.getWindow().setAttributes(lp);

        TextView txt = (TextView) dialog.findViewById(R.id.textfriends);
        txt.setText(infotxt);

        TextView capteknaphtml = (TextView) dialog.findViewById(R.id.btnlabel);

        // Each factor is 0 to 99, as Math.random() stays below 1 and the cast truncates; the
        // product is therefore 0 to 9801.
        final int firstvalue = (int) (Math.random() * 100);
        final int secondvalue = (int) (Math.random() * 100);

        capteknaphtml.setText(
            act.getResources().getString(R.string.label_captcha) + " " + String.valueOf(firstvalue) + " * "
            + String.valueOf(secondvalue));

        // get socialbutton and set onClickListener

        ImageButton bntcapteknapp = (ImageButton) dialog.findViewById(R.id.socialbutton);
        bntcapteknapp.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Get captcha result

                TextView capteknaphtml = (EditText) dialog.findViewById(R.id.valueinput);
                String total = capteknaphtml.getText().toString();

                int result = firstvalue * secondvalue;

                // Exact string comparison: for 7 * 12 only "84" passes, while " 84" or "084" fails
                // and stores 0.
                if (total.equals(String.valueOf(result))) {

                    Toast.makeText(mContext, act.getResources().getString(R.string.Cap_ok), Toast.LENGTH_SHORT).show();

                    Settings.setCalc(mContext, 1);

                } else {

                    Toast.makeText(mContext, act.getResources().getString(R.string.Cap_not_ok), Toast.LENGTH_SHORT)
                        .show();

                    Settings.setCalc(mContext, 0);
                }
                // The dialog closes after one attempt either way; a new challenge needs another
                // ShowInfo call.
                dialog.dismiss();
            }

        });
    }
}
