/*
 * Checks the parts beneath the activity: the astrologer Retrofit interface against the local
 * HoroscopeServer, HoroscopeUtil's sign lookups at the edges of their date ranges, and when
 * AnimationUtil's fade begins.
 */
package com.ixtetec.daily_horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import com.ixtetec.daily_horoscope.models.AztroModel;
import com.ixtetec.daily_horoscope.services.interfaces.TheAstrologerService;
import com.ixtetec.daily_horoscope.utils.AnimationUtil;
import com.ixtetec.daily_horoscope.utils.HoroscopeUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ModelsAndUtilsTest {

    @Test
    public void astrologerHoroscopeFetchedThroughTheService() {
        // Retrofit with the RxJava2 adapter and Gson, rooted at the server's /api/ address;
        // blockingGet waits for the single reply.
        final TheAstrologerService service = new Retrofit.Builder()
                .baseUrl(AppTestSupport.standInApiUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TheAstrologerService.class);
        final DateTimeFormatter shown = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US);

        // toAztroModel turns the reply into the model the app displays.
        final AztroModel today = service.getHoroscope("aquarius", "today").blockingGet().toAztroModel();
        // The date must come back as the current local day in MMMM d, yyyy form, that is, the full
        // month name, the day and a four-digit year.
        assertEquals(shown.format(LocalDate.now()), today.getCurrent_date());
        assertEquals("Jan 20 - Feb 18", today.getDate_range());
        // The mood must be one capitalised word and the lucky number all digits; each value
        // doubles as the failure message.
        assertTrue(today.getMood(), today.getMood().matches("[A-Z][a-z]+"));
        assertTrue(today.getLucky_number(), today.getLucky_number().matches("\\d+"));
        assertTrue(today.getDescription().startsWith("Aquarius"));

        final AztroModel tomorrow = service.getHoroscope("leo", "tomorrow").blockingGet().toAztroModel();
        assertEquals(shown.format(LocalDate.now().plusDays(1)), tomorrow.getCurrent_date());
        assertEquals("Jul 23 - Aug 22", tomorrow.getDate_range());

        // An unknown sign makes the server answer 400, which blockingGet throws as an
        // HttpException.
        assertEquals(400, assertThrows(HttpException.class,
                () -> service.getHoroscope("dragon", "today").blockingGet()).code());
    }

    @Test
    public void signRulesAtTheirEdges() {
        // Edge pairs: January 19 is the last Capricorn day and January 20 the first Aquarius day,
        // and December 22 already falls in Capricorn. A month of 13 gives null.
        assertEquals("Capricorn", HoroscopeUtil.getSignFromDate(1, 19));
        assertEquals("Aquarius", HoroscopeUtil.getSignFromDate(1, 20));
        assertEquals("Gemini", HoroscopeUtil.getSignFromDate(5, 21));
        assertEquals("Cancer", HoroscopeUtil.getSignFromDate(6, 22));
        assertEquals("Capricorn", HoroscopeUtil.getSignFromDate(12, 22));
        assertNull(HoroscopeUtil.getSignFromDate(13, 1));
        // A range looked up from an upper-case name maps back to the capitalised sign, and an
        // unrecognised range gives Aquarius.
        assertEquals("Gemini", HoroscopeUtil.getSignFromRange(HoroscopeUtil.getDateRangeFromSign("GEMINI")));
        assertEquals("Aquarius", HoroscopeUtil.getSignFromRange("unknown"));
        assertEquals(R.drawable.moon, HoroscopeUtil.getSignImage("leo"));
    }

    @Test
    public void fadeStartsOnceTheViewIsReady() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final View view = new View(activity);
        // The duration of 300 and the repeat count of 2 are read back below once the animation
        // starts.
        AnimationUtil.setViewAlphaAnimation(view, 300, 10, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling alone starts nothing while the view is detached; attaching it with setContentView
        // and idling again starts the fade, which reverses on each repeat.
        assertNull(view.getAnimation());
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        final Animation animation = view.getAnimation();
        assertEquals(300, animation.getDuration());
        assertEquals(2, animation.getRepeatCount());
        assertEquals(Animation.REVERSE, animation.getRepeatMode());
    }
}
