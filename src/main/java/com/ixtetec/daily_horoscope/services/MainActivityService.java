/*
 * Drives the main screen's views. It fetches horoscopes for one sign and one day (yesterday, today
 * or tomorrow) from one REST service and an array of zodiac models from another, both through
 * Retrofit returning RxJava2 Singles. It then fills text views, draggable component rows, the sign
 * picker, saved-horoscope cards, and the date and time labels. setHomeScreen first looks in three
 * static per-day caches and calls the network only on a miss, storing each reply so a later visit
 * to the same sign and day is served locally. The caches, the zodiac models and the date labels
 * are static and shared by every instance; the listener, the repo and the pending request belong
 * to one instance. The constructor builds the services, starts the zodiac model load and fills the
 * date labels that setDate reads, so it must run before those are used.
 */
package com.ixtetec.daily_horoscope.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jmedeisis.draglinearlayout.DragLinearLayout;
import com.ixtetec.daily_horoscope.R;
import com.ixtetec.daily_horoscope.listeners.MainActivityListener;
import com.ixtetec.daily_horoscope.models.AztroModel;
import com.ixtetec.daily_horoscope.models.HerokuZodiacModel;
import com.ixtetec.daily_horoscope.models.Repo;
import com.ixtetec.daily_horoscope.services.interfaces.AztroService;
import com.ixtetec.daily_horoscope.services.interfaces.HerokuZodiacService;
import com.ixtetec.daily_horoscope.utils.HoroscopeUtil;
import com.ixtetec.daily_horoscope.utils.NetworkUtil;
import com.ixtetec.daily_horoscope.utils.SnackbarUtil;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Views are passed into each call rather than kept in fields, so the state held between calls is
 * only the shown horoscope and the pending request handle.
 */
public final class MainActivityService {

    /**
     * Supplies the user's sign, the component order map, the saved horoscopes and cached zodiac
     * models, and receives newly fetched zodiac models.
     */
    private Repo repo;
    /**
     * Built in the constructor; aztroService answers one request per sign and day, while
     * herokuService returns the whole array of zodiac models in one reply.
     */
    private AztroService aztroService;
    private HerokuZodiacService herokuService;
    /**
     * Static, so it is shared by all instances; it stays null until it is copied from the repo or
     * a network reply succeeds.
     */
    private static HerokuZodiacModel[] herokuZodiacModels;

    /**
     * This array and the two that follow are parallel, so index i of each describes the same sign.
     * setSignSelectContainer reads them three at a time, so all three must keep the same order and
     * a length that is a multiple of three.
     */
    private static String[] signNames = {
            "Aquarius",
            "Pisces",
            "Aries",
            "Taurus",
            "Gemini",
            "Cancer",
            "Leo",
            "Virgo",
            "Libra",
            "Scorpio",
            "Sagittarius",
            "Capricorn",
    };

    private static int[] signResources = {
            R.drawable.ic_aquarius,
            R.drawable.ic_pisces,
            R.drawable.ic_aries,
            R.drawable.ic_taurus,
            R.drawable.ic_gemini,
            R.drawable.ic_cancer,
            R.drawable.ic_leo,
            R.drawable.ic_virgo,
            R.drawable.ic_libra,
            R.drawable.ic_scorpio,
            R.drawable.ic_sagittarius,
            R.drawable.ic_capricorn
    };

    /**
     * Fixed labels shown under each name in the sign picker, separate from the date range text the
     * horoscope service returns.
     */
    private static String[] signDateRanges = {
            "Jan 20 - Feb 18",
            "Feb 19 - Mar 20",
            "Mar 21 - Apr 20",
            "Apr 21 - May 20",
            "May 21 - Jun 21",
            "Jun 22 - Jul 22",
            "Jul 23 - Aug 22",
            "Aug 23 - Sep 22",
            "Sep 23 - Oct 22",
            "Oct 23 - Nov 22",
            "Nov 23 - Dec 21",
            "Dec 22 - Jan 19",
    };

    /**
     * Index 0 holds yesterday, 1 today and 2 tomorrow, as formatted by setDateChoices; setDate and
     * getDateChoices read it.
     */
    private static String[] dateSelection = new String[3];

    /**
     * Per-day caches keyed by the sign string exactly as passed to setHomeScreen, so "Leo" and
     * "leo" would be separate entries. Only onSuccess fills them and nothing in this class clears
     * them, so a cached sign keeps being served from memory.
     */
    static Map<String, AztroModel> signMapToday = new HashMap<>();
    static Map<String, AztroModel> signMapTomorrow = new HashMap<>();
    static Map<String, AztroModel> signMapYesterday = new HashMap<>();

    /**
     * Receives onIsSignSaved with each horoscope shown, or with null on failure, and
     * onSignSelectedListener with the name of each tapped sign.
     */
    MainActivityListener listener;
    /**
     * The horoscope now on screen: set from a cache or a reply, reset to null while a request is
     * pending, and read by getCurrentHoroscope and by the error retry.
     */
    AztroModel currentHoroscope;
    /**
     * Handed over in onSubscribe so cancelHoroscopeRequest can dispose the request that is still
     * pending.
     */
    private Disposable horoscopeRequest;

    /**
     * Constructor to get network interfaces,
     * load the zodiac models and set up the date choices.
     * @param listener
     */
    public MainActivityService(MainActivityListener listener, Repo repo) {
        this.listener = listener;
        this.repo = repo;

        // A system property, when set, replaces the interface's built-in base URL. The call
        // adapter makes the service methods return RxJava Singles, and Gson turns JSON bodies into
        // the model classes.
        Retrofit aztroRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("aztroBaseUrl", AztroService.baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Retrofit herokuRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("herokuBaseUrl", HerokuZodiacService.baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        aztroService = aztroRetrofit.create(AztroService.class);
        herokuService = herokuRetrofit.create(HerokuZodiacService.class);

        // The model load either copies from the repo at once or starts an asynchronous fetch that
        // may finish later. The date labels are ready before the constructor returns.
        getHerokuZodiacModels();
        setDateChoices();
    }

    /**
     * init the home screen drag and drop
     * @param view the home fragment view
     */
    private void initHomeScreenDrag(View view) {
        // The cast expects the drag layout's direct parent to be a ScrollView; handing it over
        // lets the library scroll that container while a row is dragged.
        DragLinearLayout dragLinearLayout = view.findViewById(R.id.mainDragLayout);
        dragLinearLayout.setContainerScrollView((ScrollView) dragLinearLayout.getParent());

        Context context = view.getContext();
        // The TreeSet sorts the map's integer keys, so components are inflated in ascending key
        // order whatever order the map iterates. Each key adds one component layout and one
        // divider, so N keys add 2N children after the two already present.
        for (int sortedElement : new TreeSet<>(repo.getHoroscopeComponentMap().keySet())) {
            // A key mapped to null throws NullPointerException here; a component type with no case
            // inflates nothing but still gets its divider.
            switch (Objects.requireNonNull(repo.getHoroscopeComponentMap().get(sortedElement))) {
                case PLANET:
                    View.inflate(context, R.layout.main_horoscope_planet_container, dragLinearLayout);
                    break;
                case ELEMENT:
                    View.inflate(context, R.layout.main_horoscope_element_container, dragLinearLayout);
                    break;
                case NUMBER:
                    View.inflate(context, R.layout.main_horoscope_zodiac_number, dragLinearLayout);
                    break;
                case COMPATIBILITY:
                    View.inflate(context, R.layout.main_horoscope_zodiac_compatibility, dragLinearLayout);
                    break;
                case MOOD:
                    View.inflate(context, R.layout.main_horoscope_zodiac_mood, dragLinearLayout);
                    break;
                case COLOR:
                    View.inflate(context, R.layout.main_horoscope_zodiac_color, dragLinearLayout);
                    break;
            }
            View.inflate(context, R.layout.main_horoscope_divider, dragLinearLayout);
        }
        for (int i = 2; i <dragLinearLayout.getChildCount(); i++) { // components sit at even indices, each followed by a divider
            if (i % 2 == 0) {
                View dragView = dragLinearLayout.getChildAt(i);
                // The tag is looked up by child index, so each even index from 2 upward needs an
                // entry in the component map, or the tag is null. With three keys, children 2 to 7
                // are added: components at 2, 4 and 6, dividers at 3, 5 and 7.
                dragView.setTag(repo.getHoroscopeComponentMap().get(i));
                // Passing the view as its own handle lets it be dragged by touching anywhere on
                // it.
                dragLinearLayout.setViewDraggable(dragView, dragView);
            }
        }
    }

    /**
     * Set the views for the sign selected on click.
     * If the horoscope for the selected day is cached, display it,
     * otherwise get the selected sign horoscope from the aztro service.
     * @param view the home fragment view
     * @param sign the selected sign
     * @param day the selected day
     */
    public final void setHomeScreen(final View view, final String sign, final String day) {
        System.out.println(sign);
        System.out.println(day);
        // A reply for an earlier sign or day must not overwrite this one.
        cancelHoroscopeRequest();
        DragLinearLayout dragLinearLayout = view.findViewById(R.id.mainDragLayout);
        // Two children means only the layout's fixed views are there, so components are inflated
        // once and later calls skip this. With no user, no components are added.
        if (dragLinearLayout.getChildCount() == 2 && !repo.isUserNull()) { //no views are inflated yet, so do it
            initHomeScreenDrag(view);
        }

        ((TextView) view.findViewById(R.id.signDescriptionText)).setText("");
        ((TextView) view.findViewById(R.id.signRangeText)).setText("");
        ((TextView) view.findViewById(R.id.mainColorText)).setText("");
        ((TextView) view.findViewById(R.id.mainMoodText)).setText("");
        ((TextView) view.findViewById(R.id.mainCompatibilityText)).setText("");
        ((TextView) view.findViewById(R.id.mainNumberText)).setText("");

        // Each cache branch fills all six texts, swaps out the loaders and reports the horoscope.
        // Day must be exactly "today", "yesterday" or "tomorrow"; any other value, or a sign not
        // yet cached for that day, goes to the network request, and a null day throws here.
        if (day.equals("today") && signMapToday.containsKey(sign)) {
            System.out.println("Inside today");
            ((TextView) view.findViewById(R.id.signDescriptionText)).setText(Objects.requireNonNull(signMapToday.get(sign)).getDescription());
            ((TextView) view.findViewById(R.id.mainColorText)).setText(Objects.requireNonNull(signMapToday.get(sign)).getColor());
            ((TextView) view.findViewById(R.id.mainMoodText)).setText(Objects.requireNonNull(signMapToday.get(sign)).getMood());
            ((TextView) view.findViewById(R.id.mainCompatibilityText)).setText(Objects.requireNonNull(signMapToday.get(sign)).getCompatibility());
            ((TextView) view.findViewById(R.id.mainNumberText)).setText(Objects.requireNonNull(signMapToday.get(sign)).getLucky_number());
            ((TextView) view.findViewById(R.id.signRangeText)).setText(Objects.requireNonNull(signMapToday.get(sign)).getDate_range());
            showHoroscopeText(view);
            currentHoroscope = signMapToday.get(sign);
            listener.onIsSignSaved(currentHoroscope);
        } else if (day.equals("yesterday") && signMapYesterday.containsKey(sign)) {
            System.out.println("Inside yesterday");
            ((TextView) view.findViewById(R.id.signDescriptionText)).setText(Objects.requireNonNull(signMapYesterday.get(sign)).getDescription());
            ((TextView) view.findViewById(R.id.mainColorText)).setText(Objects.requireNonNull(signMapYesterday.get(sign)).getColor());
            ((TextView) view.findViewById(R.id.mainMoodText)).setText(Objects.requireNonNull(signMapYesterday.get(sign)).getMood());
            ((TextView) view.findViewById(R.id.mainCompatibilityText)).setText(Objects.requireNonNull(signMapYesterday.get(sign)).getCompatibility());
            ((TextView) view.findViewById(R.id.mainNumberText)).setText(Objects.requireNonNull(signMapYesterday.get(sign)).getLucky_number());
            ((TextView) view.findViewById(R.id.signRangeText)).setText(Objects.requireNonNull(signMapYesterday.get(sign)).getDate_range());
            showHoroscopeText(view);
            currentHoroscope = signMapYesterday.get(sign);
            listener.onIsSignSaved(currentHoroscope);
        } else if (day.equals("tomorrow") && signMapTomorrow.containsKey(sign)) {
            System.out.println("Inside tomorrow");
            ((TextView) view.findViewById(R.id.signDescriptionText)).setText(Objects.requireNonNull(signMapTomorrow.get(sign)).getDescription());
            ((TextView) view.findViewById(R.id.mainColorText)).setText(Objects.requireNonNull(signMapTomorrow.get(sign)).getColor());
            ((TextView) view.findViewById(R.id.mainMoodText)).setText(Objects.requireNonNull(signMapTomorrow.get(sign)).getMood());
            ((TextView) view.findViewById(R.id.mainCompatibilityText)).setText(Objects.requireNonNull(signMapTomorrow.get(sign)).getCompatibility());
            ((TextView) view.findViewById(R.id.mainNumberText)).setText(Objects.requireNonNull(signMapTomorrow.get(sign)).getLucky_number());
            ((TextView) view.findViewById(R.id.signRangeText)).setText(Objects.requireNonNull(signMapTomorrow.get(sign)).getDate_range());
            showHoroscopeText(view);
            currentHoroscope = signMapTomorrow.get(sign);
            listener.onIsSignSaved(currentHoroscope);
        } else  {
            // Hides the text fields and shows the loading placeholders until the reply arrives.
            // currentHoroscope is cleared, so getCurrentHoroscope returns null during the wait.
            view.findViewById(R.id.signDescriptionText).setVisibility(View.GONE);
            view.findViewById(R.id.signRangeText).setVisibility(View.GONE);
            view.findViewById(R.id.mainColorText).setVisibility(View.GONE);
            view.findViewById(R.id.mainMoodText).setVisibility(View.GONE);
            view.findViewById(R.id.mainCompatibilityText).setVisibility(View.GONE);
            view.findViewById(R.id.mainNumberText).setVisibility(View.GONE);
            view.findViewById(R.id.loadingColor).setVisibility(View.VISIBLE);
            view.findViewById(R.id.loadingCompatibility).setVisibility(View.VISIBLE);
            view.findViewById(R.id.loadingDesc).setVisibility(View.VISIBLE);
            view.findViewById(R.id.loadingMood).setVisibility(View.VISIBLE);
            view.findViewById(R.id.loadingNumber).setVisibility(View.VISIBLE);
            currentHoroscope = null;
            // retry(3) resubscribes up to three times after a failure, so the request is tried at
            // most four times before onError runs. The call runs on a new thread while the
            // callbacks run on the main thread, which the view updates require.
            aztroService.getSign(sign, day)
                    .retry(3)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<AztroModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Kept so the next setHomeScreen, via cancelHoroscopeRequest, can
                                // dispose this request; once disposed, neither onSuccess nor
                                // onError is called.
                                horoscopeRequest = d;
                            }

                            @Override
                            public void onSuccess(AztroModel result) {
                                currentHoroscope = result;
                                // The sign name is stored on the reply here; the error retry and
                                // later readers of currentHoroscope use it.
                                currentHoroscope.setName(sign);
                                listener.onIsSignSaved(currentHoroscope);

                                // Caching under the day lets the next call for this sign and day
                                // take a cache branch; a reply for any other day string is shown
                                // but not cached.
                                switch (day) {
                                    case "today":
                                        signMapToday.put(sign, result);
                                        break;
                                    case "yesterday":
                                        signMapYesterday.put(sign, result);
                                        break;
                                    case "tomorrow":
                                        signMapTomorrow.put(sign, result);
                                        break;
                                }

                                ((TextView) view.findViewById(R.id.signDescriptionText)).setText(result.getDescription());
                                ((TextView) view.findViewById(R.id.mainColorText)).setText(result.getColor());
                                ((TextView) view.findViewById(R.id.mainMoodText)).setText(result.getMood());
                                ((TextView) view.findViewById(R.id.mainCompatibilityText)).setText(result.getCompatibility());
                                ((TextView) view.findViewById(R.id.mainNumberText)).setText(result.getLucky_number());
                                ((TextView) view.findViewById(R.id.signRangeText)).setText(result.getDate_range());
                                // Same visibility swap as showHoroscopeText, done inline after the
                                // texts are set.
                                view.findViewById(R.id.loadingColor).setVisibility(View.GONE);
                                view.findViewById(R.id.loadingCompatibility).setVisibility(View.GONE);
                                view.findViewById(R.id.loadingDesc).setVisibility(View.GONE);
                                view.findViewById(R.id.loadingMood).setVisibility(View.GONE);
                                view.findViewById(R.id.loadingNumber).setVisibility(View.GONE);
                                view.findViewById(R.id.signDescriptionText).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.signRangeText).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.mainColorText).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.mainMoodText).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.mainCompatibilityText).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.mainNumberText).setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Null tells the listener there is no horoscope on screen to save.
                                listener.onIsSignSaved(null);
                                // The retry re-enters setHomeScreen, which cancels, clears and
                                // asks again. It uses the name on currentHoroscope if one has been
                                // set by the time of the tap, and otherwise the sign of this call.
                                View.OnClickListener retryListener = v -> {
                                    if (currentHoroscope == null || currentHoroscope.getName() == null)
                                        setHomeScreen(view, sign, day);
                                    else
                                        setHomeScreen(view, currentHoroscope.getName(), day);
                                };
                                // With no network, the message offers no retry action; otherwise
                                // the retry listener is attached to the error snackbar.
                                if (!NetworkUtil.isNetworkAvailable(view.getContext()))
                                    SnackbarUtil.showSnackbar(view, "PLEASE CONNECT TO A NETWORK");
                                else {
                                    SnackbarUtil.showHoroscopeError(view, "OOPS, PLEASE RETRY", retryListener);
                                }
                            }
                        });
        }

        ((TextView) view.findViewById(R.id.mainPlanetText)).setText(HoroscopeUtil.getPlanetNameFromSign(sign));
        ((ImageView)view.findViewById(R.id.planetIcon)).setImageResource(HoroscopeUtil.getPlanetIdFromSign(sign));
        ((TextView) view.findViewById(R.id.mainElementText)).setText(HoroscopeUtil.getElementNameFromSign(sign));
        ((ImageView) view.findViewById(R.id.elementIcon)).setImageResource(HoroscopeUtil.getElementIdFromSign(sign));
    }

    /**
     * Drops the horoscope request in flight, if any, so that its reply touches no view.
     */
    public void cancelHoroscopeRequest() {
        // Does nothing before the first request; disposing a request that has already finished has
        // no effect.
        if (horoscopeRequest != null)
            horoscopeRequest.dispose();
    }

    /**
     * Swaps the loading placeholders for the text fields. The cache branches call it because their
     * texts are already filled.
     */
    private void showHoroscopeText(View view) {
        view.findViewById(R.id.loadingColor).setVisibility(View.GONE);
        view.findViewById(R.id.loadingCompatibility).setVisibility(View.GONE);
        view.findViewById(R.id.loadingDesc).setVisibility(View.GONE);
        view.findViewById(R.id.loadingMood).setVisibility(View.GONE);
        view.findViewById(R.id.loadingNumber).setVisibility(View.GONE);
        view.findViewById(R.id.signDescriptionText).setVisibility(View.VISIBLE);
        view.findViewById(R.id.signRangeText).setVisibility(View.VISIBLE);
        view.findViewById(R.id.mainColorText).setVisibility(View.VISIBLE);
        view.findViewById(R.id.mainMoodText).setVisibility(View.VISIBLE);
        view.findViewById(R.id.mainCompatibilityText).setVisibility(View.VISIBLE);
        view.findViewById(R.id.mainNumberText).setVisibility(View.VISIBLE);
    }

    /**
     * Set the profile screen views for the user's sign.
     * @param signButton the selected sign button
     */
    public final void setProfileScreen(final Button signButton) {
        signButton.setText(repo.getUserSign());
    }

    /**
     * Set the image of the selected sign.
     * @param imageView the sign image view
     * @param sign the selected sign
     */
    public void setSignImage(ImageView imageView, String sign) {
        imageView.setImageResource(HoroscopeUtil.getSignImage(sign));
    }

    /**
     * Attaches the date choices to the day selection buttons.
     * @param dateView the selected date button
     * @param titleView the title of the day
     * @param day the selected day
     */
    public void setDate(TextView dateView, TextView titleView, String day) {
        // An unrecognised day leaves the title unchanged and sets the date text to empty.
        String date = "";
        switch (day) {
            case "yesterday":
                date = dateSelection[0];
                titleView.setText("Yesterday");
                break;
            case "today":
                date = dateSelection[1];
                titleView.setText("Today");
                break;
            case "tomorrow":
                date = dateSelection[2];
                titleView.setText("Tomorrow");
                break;
        }
        dateView.setText(date);
    }

    /**
     * Reusable method to inflate all the sign selections
     * into the layout container.
     * @param container the inflated selected sign container
     */
    public void setSignSelectContainer(final LinearLayout container) {
        // Each pass inflates one row with three sign slots and fills them from indices i, i+1 and
        // i+2. Twelve signs give four rows: 0 to 2, 3 to 5, 6 to 8 and 9 to 11.
        for (int i = 0; i < signNames.length; i+=3) {
            // Inflated with no parent and attached by addView at the end of the pass; the lint
            // warning about a null root is suppressed.
            @SuppressLint("InflateParams") final View signSelectView =
                    View.inflate(container.getContext(), R.layout.select_sign, null);

            ImageView signSelectImage = signSelectView.findViewById(R.id.selectSignImage);
            TextView signSelectTitle = signSelectView.findViewById(R.id.selectSignTitle);
            TextView signSelectRange = signSelectView.findViewById(R.id.selectSignRange);
            signSelectImage.setImageResource(signResources[i]);
            signSelectTitle.setText(signNames[i]);
            signSelectRange.setText(signDateRanges[i]);

            ImageView signSelectImage2 = signSelectView.findViewById(R.id.selectSignImageTwo);
            TextView signSelectTitle2 = signSelectView.findViewById(R.id.selectSignTitleTwo);
            TextView signSelectRange2 = signSelectView.findViewById(R.id.selectSignRangeTwo);
            signSelectImage2.setImageResource(signResources[i+1]);
            signSelectTitle2.setText(signNames[i+1]);
            signSelectRange2.setText(signDateRanges[i+1]);

            ImageView signSelectImage3 = signSelectView.findViewById(R.id.selectSignImageThree);
            TextView signSelectTitle3 = signSelectView.findViewById(R.id.selectSignTitleThree);
            TextView signSelectRange3 = signSelectView.findViewById(R.id.selectSignRangeThree);
            signSelectImage3.setImageResource(signResources[i+2]);
            signSelectTitle3.setText(signNames[i+2]);
            signSelectRange3.setText(signDateRanges[i+2]);

            // The click target is each image's parent, cast to LinearLayout, so the row layout
            // must wrap each image, title and range in its own LinearLayout.
            LinearLayout signContainerOne = (LinearLayout) signSelectImage.getParent();
            LinearLayout signContainerTwo = (LinearLayout) signSelectImage2.getParent();
            LinearLayout signContainerThree = (LinearLayout) signSelectImage3.getParent();


            // The tag carries the sign name, which each click handler passes to the listener as a
            // string such as "Leo".
            signContainerOne.setTag(signNames[i]);
            signContainerTwo.setTag(signNames[i+1]);
            signContainerThree.setTag(signNames[i+2]);
            signContainerOne.setHapticFeedbackEnabled(true);
            signContainerTwo.setHapticFeedbackEnabled(true);
            signContainerThree.setHapticFeedbackEnabled(true);
            // Haptic feedback is enabled just above so performHapticFeedback takes effect before
            // the listener is told.
            signContainerOne.setOnClickListener(v -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE);
                listener.onSignSelectedListener(v.getTag().toString());
            });

            signContainerTwo.setOnClickListener(v -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE);
                listener.onSignSelectedListener(v.getTag().toString());
            });

            signContainerThree.setOnClickListener(v -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE);
                listener.onSignSelectedListener(v.getTag().toString());
            });

            container.addView(signSelectView);
        }
    }

    public void setSavedHoroscopesContainer(LinearLayout container, LinkedHashSet<AztroModel> horoscopes) {
        // Clears earlier cards so a repeat call rebuilds the list instead of adding duplicates.
        if (container.getChildCount() > 0)
            container.removeAllViews();
        // One card per horoscope, in the set's iteration order, which a LinkedHashSet keeps as
        // insertion order.
        for (AztroModel horoscope : horoscopes) {
            @SuppressLint("InflateParams") final View savedHoroscopeView =
                    View.inflate(container.getContext(), R.layout.saved_horoscope, null);

            TextView signTextView = savedHoroscopeView.findViewById(R.id.savedHoroscopeSign);
            TextView dateTextView = savedHoroscopeView.findViewById(R.id.savedHoroscopeDate);
            TextView descriptionTextView = savedHoroscopeView.findViewById(R.id.savedHoroscopeDesc);
            TextView compatibilityTextView = savedHoroscopeView.findViewById(R.id.savedHoroscopeCompat);
            TextView moodTextView = savedHoroscopeView.findViewById(R.id.savedHoroscopeMood);
            TextView luckyNumberTextView = savedHoroscopeView.findViewById(R.id.savedHoroscopeLuckyNum);
            TextView luckyColorTextView = savedHoroscopeView.findViewById(R.id.savedHoroscopeLuckyColor);
            TextView dateRangeTextView = savedHoroscopeView.findViewById(R.id.savedHoroscopeDateRange);
            final ImageView delete = savedHoroscopeView.findViewById(R.id.savedHoroscopeDelete);
            final ImageView isClicked = savedHoroscopeView.findViewById(R.id.savedHoroscopeDeleteClicked);

            // The sign label is derived from the horoscope's date range by HoroscopeUtil.
            signTextView.setText(HoroscopeUtil.getSignFromRange(horoscope.getDate_range()));
            dateTextView.setText(horoscope.getCurrent_date());
            descriptionTextView.setText(horoscope.getDescription());
            compatibilityTextView.setText(horoscope.getCompatibility());
            moodTextView.setText(horoscope.getMood());
            luckyNumberTextView.setText(horoscope.getLucky_number());
            luckyColorTextView.setText(horoscope.getColor());
            dateRangeTextView.setText(horoscope.getDate_range());
            // Queued on the view, so it runs after the current work; it hides the pressed-state
            // icon with no animation, leaving only the delete icon visible.
            savedHoroscopeView.post(() -> {
                isClicked.animate().setDuration(0).alpha(0).start();
            });
            // A tap fades the delete icon out, then fades the pressed icon to half opacity, and
            // asks for confirmation. The card stays until YES is pressed.
            delete.setOnClickListener(v -> {
                delete.post(() -> {
                    delete.animate().setDuration(100).alpha(0).withEndAction(() -> {
                        isClicked.animate().setDuration(100).alpha(.5f).start();
                    }).start();
                });
                final Snackbar snackbar = Snackbar
                        .make(container, "REMOVE FROM SAVED HOROSCOPES?", Snackbar.LENGTH_LONG)
                        .setAction("YES", v1 -> {
                            // The card's child index is used as the position in the repo's saved
                            // set, so this relies on the container children being in the same
                            // order as getUserSavedHoroscopes. For example, the third card removes
                            // the third saved horoscope.
                            for (int i = 0; i < container.getChildCount(); i++) {
                                if (container.getChildAt(i).equals(savedHoroscopeView)) {
                                    repo.removeSavedHoroscope((AztroModel) repo.getUserSavedHoroscopes().toArray()[i]);
                                    container.removeView(savedHoroscopeView);
                                    break;
                                }
                            }
                        })
                        .addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                // Runs on every dismissal, whether after YES, a swipe or the
                                // timeout, and reverses the icon fade.
                                if (savedHoroscopeView != null) {
                                    isClicked.post(() -> {
                                        isClicked.animate().setDuration(100).alpha(0).withEndAction(() -> {
                                            delete.animate().setDuration(100).alpha(.5f).start();
                                        }).start();
                                    });
                                }
                            }

                            @Override
                            public void onShown(Snackbar snackbar) {
                            }
                        })
                        .setActionTextColor(container.getContext().getResources().getColor(R.color.lightRed));
                // The snackbar text size is set to 22 raw pixels, so it does not scale with screen
                // density or the user's font size.
                View snackbarView = snackbar.getView();
                TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,22);
                snackbar.show();
            });
            container.addView(savedHoroscopeView);
        }
    }

    /**
     * Sets the button time for the user's selected
     * horoscope delivery time.
     * @param timeButton the delivery time button
     * @param hour the hour
     * @param minute the minute
      */
    public void setNotificationButtonTime(Button timeButton, int hour, int minute) {
        // Minutes are zero-padded to two digits, so 5 becomes "05".
        String min = String.format(Locale.getDefault(), "%02d", minute);
        // Uses a 12-hour clock where both 0 and 12 show as 12. Hour 0, minute 5 gives 12:05 AM;
        // hour 12, minute 0 gives 12:00 PM; hour 13, minute 30 gives 1:30 PM.
        int displayHour = hour % 12 == 0 ? 12 : hour % 12;
        String time;
        if (hour >= 12) {
            time = displayHour + ":" + min + " PM";
        } else {
            time = displayHour + ":" + min + " AM";
        }

        timeButton.setText(time);
    }

    private void setDateChoices() {
        // All three labels come from one snapshot of the current time, so they are consecutive
        // days as of construction and are not refreshed later.
        dateSelection[0] = "";
        dateSelection[1] = "";
        dateSelection[2] = "";
        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // Calendar.add rolls across month and year ends. The calendar is reset to the snapshot
        // before going back, so yesterday is one day before today, not before tomorrow.
        c.add(Calendar.DATE, 1);
        Date tomorrow = c.getTime();
        c.setTime(currentDate);
        c.add(Calendar.DATE, -1);
        Date yesterday = c.getTime();
        // The pattern gives the abbreviated weekday, the abbreviated month and the day of month
        // without a leading zero, in the device locale's language.
        SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
        dateSelection[0] = df.format(yesterday);
        dateSelection[1] = df.format(currentDate);
        dateSelection[2] = df.format(tomorrow);
    }

    /**
     * Returns the static array itself, so a caller's changes show up in setDate and in every
     * instance.
     */
    public String[] getDateChoices() {
        return dateSelection;
    }

    /**
     * Null before any sign has been shown, while a request is pending, and after a failed request.
     */
    public AztroModel getCurrentHoroscope() {
        return currentHoroscope;
    }

    private void getHerokuZodiacModels() {
        // The repo copy is taken only when the static field is still null and the repo has models.
        // In every other case, including when the field is already filled, a network fetch starts.
        if (herokuZodiacModels == null && repo.getHerokuZodiacModels() != null) {
            herokuZodiacModels = repo.getHerokuZodiacModels();
            return;
        }
        herokuService.getHoroscope()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HerokuZodiacModel[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HerokuZodiacModel[] herokuZodiacModel) {
                        // The reply replaces the static array and is handed to the repo as well.
                        herokuZodiacModels = herokuZodiacModel;
                        repo.saveHerokuZodiacModels(herokuZodiacModel);
                    }

                    // Failures are ignored, leaving herokuZodiacModels as it was, which may be
                    // null.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Matches names case-insensitively by lower-casing both sides and returns the first match, or
     * null when none matches. The loop reads herokuZodiacModels, so the models must be loaded
     * before it is called.
     */
    private HerokuZodiacModel getHerokuZodiacModelFromName(String name) {
        for (HerokuZodiacModel model : herokuZodiacModels) {
            if (model.getName().toLowerCase().equals(name.toLowerCase()))
                return model;
        }
        return null;
    }

}
