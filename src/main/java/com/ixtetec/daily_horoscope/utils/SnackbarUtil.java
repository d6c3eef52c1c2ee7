/*
 * Builds long-duration snackbars on a given parent view, either plain or with a colored action
 * button, and sends each through show, which shrinks the message text to 10sp before display. The
 * action listener comes from the caller and runs when the button is tapped.
 */
package com.ixtetec.daily_horoscope.utils;

import android.support.design.widget.Snackbar;
import android.support.v7.content.res.AppCompatResources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixtetec.daily_horoscope.R;

public final class SnackbarUtil {

    private SnackbarUtil() {
    }

    public static void showSnackbar(final View parent, final String text) {
        Snackbar mSnackBar = Snackbar.make(parent, text, Snackbar.LENGTH_LONG);
        show(mSnackBar);
    }

    /**
     * Adds a "RETRY" action colored with R.color.purpleLight; the caller's listener performs the
     * retry itself.
     */
    public static void showHoroscopeError(final View parent, final String text, final View.OnClickListener listener) {
        Snackbar mSnackBar = Snackbar.make(parent, text, Snackbar.LENGTH_LONG);
        mSnackBar.setAction("RETRY", listener);
        mSnackBar.setActionTextColor(AppCompatResources.getColorStateList(parent.getContext(), R.color.purpleLight));
        show(mSnackBar);
    }

    /**
     * Same layout as showHoroscopeError, but the action label is "?" and its color is
     * R.color.green.
     */
    public static void showUserNotSubbedSnackbar(final View parent, final String text, final View.OnClickListener listener) {
        final Snackbar mSnackBar = Snackbar.make(parent, text, Snackbar.LENGTH_LONG);
        mSnackBar.setAction("?", listener);
        mSnackBar.setActionTextColor(AppCompatResources.getColorStateList(parent.getContext(),
                R.color.green));
        show(mSnackBar);
    }

    private static void show(final Snackbar snackBar) {
        // Finds the message TextView through the design library's snackbar_text id; the size has
        // to be set here, before show, for it to apply when the snackbar is first displayed.
        final TextView textView = snackBar.getView().findViewById(R.id.snackbar_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        snackBar.show();
    }
}
