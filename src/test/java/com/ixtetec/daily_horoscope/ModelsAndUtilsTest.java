package com.ixtetec.daily_horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import com.google.gson.Gson;
import com.ixtetec.daily_horoscope.models.AztroModel;
import com.ixtetec.daily_horoscope.models.TheAstrologerModel;
import com.ixtetec.daily_horoscope.utils.AnimationUtil;
import com.ixtetec.daily_horoscope.utils.HoroscopeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class ModelsAndUtilsTest {

    @Test
    public void astrologerResponseBecomesAHoroscope() {
        final AztroModel model = new Gson().fromJson("{\"date\":\"2018-01-15\",\"sunsign\":\"aquarius\","
                + "\"horoscope\":\"A good day.\",\"meta\":{\"mood\":\"happy\",\"intensity\":\"75%\"}}",
                TheAstrologerModel.class).toAztroModel();
        assertEquals("January 15, 2018", model.getCurrent_date());
        assertEquals("Jan 20 - Feb 18", model.getDate_range());
        assertEquals("Happy", model.getMood());
        assertEquals("75", model.getLucky_number());
        assertEquals("A good day.", model.getDescription());
    }

    @Test
    public void signRulesAtTheirEdges() {
        assertEquals("Capricorn", HoroscopeUtil.getSignFromDate(1, 19));
        assertEquals("Aquarius", HoroscopeUtil.getSignFromDate(1, 20));
        assertEquals("Gemini", HoroscopeUtil.getSignFromDate(5, 21));
        assertEquals("Cancer", HoroscopeUtil.getSignFromDate(6, 22));
        assertEquals("Capricorn", HoroscopeUtil.getSignFromDate(12, 22));
        assertNull(HoroscopeUtil.getSignFromDate(13, 1));
        assertEquals("Gemini", HoroscopeUtil.getSignFromRange(HoroscopeUtil.getDateRangeFromSign("GEMINI")));
        assertEquals("Aquarius", HoroscopeUtil.getSignFromRange("unknown"));
        assertEquals(R.drawable.moon, HoroscopeUtil.getSignImage("leo"));
    }

    @Test
    public void fadeStartsOnceTheViewIsReady() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final View view = new View(activity);
        AnimationUtil.setViewAlphaAnimation(view, 300, 10, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.getAnimation());
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        final Animation animation = view.getAnimation();
        assertEquals(300, animation.getDuration());
        assertEquals(2, animation.getRepeatCount());
        assertEquals(Animation.REVERSE, animation.getRepeatMode());
    }
}
