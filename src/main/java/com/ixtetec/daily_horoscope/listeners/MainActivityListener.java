/*
 * Callback contract: an implementer receives a chosen sign string or an AztroModel.
 */
package com.ixtetec.daily_horoscope.listeners;

import com.ixtetec.daily_horoscope.models.AztroModel;

public interface MainActivityListener {

    void onSignSelectedListener(String sign);
    void onIsSignSaved(AztroModel model);
}
