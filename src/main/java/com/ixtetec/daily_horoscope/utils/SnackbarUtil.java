package com.ixtetec.daily_horoscope.utils;

import android.support.design.widget.Snackbar;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.widget.TextView;

import com.ixtetec.daily_horoscope.R;

/**
 * Snackbar helpers that all shrink the message text before showing it.
 */
public final class SnackbarUtil {

    private SnackbarUtil() {
    }

    public static void showSnackbar(final View parent, final String text) {
        // Duration 0 equals Snackbar.LENGTH_LONG.
        Snackbar mSnackBar = Snackbar.make(parent, text, 0);
        show(mSnackBar);
    }

    /**
     * Long snackbar with a RETRY action running the listener.
     */
    public static void showHoroscopeError(final View parent, final String text, final View.OnClickListener listener) {
        Snackbar mSnackBar = Snackbar.make(parent, text, 0);
        mSnackBar.setAction("RETRY", listener);
        mSnackBar.setActionTextColor(AppCompatResources.getColorStateList(parent.getContext(), R.color.purpleLight));
        show(mSnackBar);
    }

    /**
     * Long snackbar whose "?" action runs the listener.
     */
    public static void showUserNotSubbedSnackbar(final View parent, final String text, final View.OnClickListener listener) {
        final Snackbar mSnackBar = Snackbar.make(parent, text, 0);
        mSnackBar.setAction("?", listener);
        mSnackBar.setActionTextColor(AppCompatResources.getColorStateList(parent.getContext(),
                R.color.green));
        show(mSnackBar);
    }

    private static void show(final Snackbar snackBar) {
        final TextView textView = snackBar.getView().findViewById(R.id.snackbar_text);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 10sp.
        textView.setTextSize(2, 10);
        snackBar.show();
    }
}
