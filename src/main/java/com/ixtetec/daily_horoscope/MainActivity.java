/*
 * Runs the whole app in one activity by switching which views of a single layout are visible for
 * the current Screen: WELCOME until a birthday creates a user, then HOME with the horoscope, along
 * with the sign list, PROFILE, SUB and SAVED. The user's state lives in one Repo that is shared
 * with MainActivityService, which fills the views and fetches horoscopes. Almost every change is
 * followed by repo.saveUser() so that it survives a restart. The screen field records the visible
 * screen, and the sign list reads it to decide whether a pick only browses or replaces the user's
 * own sign.
 */
package com.ixtetec.daily_horoscope;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ixtetec.daily_horoscope.enums.HoroscopeComponent;
import com.ixtetec.daily_horoscope.enums.Screen;
import com.ixtetec.daily_horoscope.listeners.MainActivityListener;
import com.ixtetec.daily_horoscope.models.AztroModel;
import com.ixtetec.daily_horoscope.models.Repo;
import com.ixtetec.daily_horoscope.services.MainActivityService;
import com.ixtetec.daily_horoscope.services.NotificationService;
import com.ixtetec.daily_horoscope.utils.HoroscopeUtil;
import com.ixtetec.daily_horoscope.utils.SnackbarUtil;
import com.jmedeisis.draglinearlayout.DragLinearLayout;

import java.util.Calendar;
import java.util.HashMap;

import billing.SubscriptionBilling;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's one activity: shows one Screen at a time from a single layout.
 */
public class MainActivity extends AppCompatActivity implements MainActivityListener {

    /**
     * Views of activity_main; the ButterKnife.bind call in onCreate must set them before the
     * listeners are attached to the switch and the drag layout.
     */
    View actionBar;
    DragLinearLayout mainDragLayout;
    View savedHoroscopeContainer;
    View subContainer;
    View welcomeContainer;
    View profileContainer;
    View horoscopeContainer;
    View signsContainer;
    View signsScrollContainer;
    TextView signsTitle;
    TextView signText;
    ImageView signImage;
    ImageView profileImage;
    TextView dateText;
    TextView dateTextChoice;
    Switch notificationsSwitch;
    Button notificationButton;
    View selectBirthdayButton;
    View trialContainer;
    View saveContainer;
    View savedHoroscopeActionBar;
    View profileActionBar;
    View signsActionBar;
    Button viewDefaultHoroscopesButton;

    /**
     * In the order of MainActivityService.getDateChoices.
     */
    private static final String[] DAYS = {"yesterday", "today", "tomorrow"};

    private Unbinder unbinder;
    private Repo repo;
    private MainActivityService service;
    /**
     * Set by showScreen and read by onSignSelectedListener to tell a browse (SIGNS) from choosing
     * the user's own sign (DEFAULTSIGN).
     */
    private Screen screen;
    /**
     * The sign shown on HOME: the user's own, or one picked from the sign list.
     */
    private String shownSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to come after setContentView, because the views it looks up exist only once
        // the layout is inflated.
        unbinder = ButterKnife.bind(this);
        repo = new Repo(this);
        // The service takes the same Repo, so both of them work on one user.
        service = new MainActivityService(this, repo);
        notificationsSwitch.setOnCheckedChangeListener((button, isChecked) -> onNotificationsSwitched(isChecked));
        mainDragLayout.setOnViewSwapListener(this::onComponentsSwapped);

        // With no saved user the app opens on the birthday screen; otherwise it opens on HOME with
        // the saved sign.
        if (repo.isUserNull()) {
            showScreen(Screen.WELCOME);
        } else {
            showHome(repo.getUserSign());
        }
    }

    /**
     * Deletions on SAVED change the user in memory only; they are kept here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        repo.saveUser();
    }

    @Override
    protected void onDestroy() {
        // The pending horoscope request is cancelled while the views are still bound, before
        // unbind releases them.
        service.cancelHoroscopeRequest();
        unbinder.unbind();
        super.onDestroy();
    }

    private void showScreen(Screen screen) {
        this.screen = screen;
        // SIGNS and DEFAULTSIGN share the sign list views and differ only in what a pick does.
        final boolean signs = screen == Screen.SIGNS || screen == Screen.DEFAULTSIGN;
        // Every group is set on every call, so whatever the previous screen showed is hidden;
        // WELCOME gets no action bar.
        show(welcomeContainer, screen == Screen.WELCOME);
        show(actionBar, screen == Screen.HOME);
        show(horoscopeContainer, screen == Screen.HOME);
        show(signsActionBar, signs);
        show(signsScrollContainer, signs);
        show(profileActionBar, screen == Screen.PROFILE);
        show(profileContainer, screen == Screen.PROFILE);
        show(subContainer, screen == Screen.SUB);
        show(savedHoroscopeActionBar, screen == Screen.SAVED);
        show(savedHoroscopeContainer, screen == Screen.SAVED);
    }

    private static void show(View view, boolean visible) {
        // GONE rather than INVISIBLE, so hidden containers take no room in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showHome(String sign) {
        // Remembered so that a later day change redraws this sign, which may be a browsed one
        // rather than the user's.
        shownSign = sign;
        signText.setText(sign);
        service.setSignImage(signImage, sign);
        // The date line and the horoscope both use the user's saved day, whichever sign is shown.
        service.setDate(dateText, dateTextChoice, repo.getUserDay());
        service.setHomeScreen(horoscopeContainer, sign, repo.getUserDay());
        showScreen(Screen.HOME);
    }

    void onBirthdayButtonClick(View view) {
        final Calendar now = Calendar.getInstance();
        // The picker starts at today's date; only the month and day matter for the sign.
        new DatePickerDialog(this, (picker, year, month, day) -> {
            // DatePicker months are zero-based, hence month + 1: August 23 arrives as month 7, day
            // 23, becomes 8/23 and gives Virgo. The user is created and saved before HOME reads
            // the sign back from the Repo.
            repo.createNewUser(HoroscopeUtil.getSignFromDate(month + 1, day), false);
            repo.saveUser();
            showHome(repo.getUserSign());
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    void onDateTextClicked(View view) {
        new AlertDialog.Builder(this)
                .setItems(service.getDateChoices(), (dialog, which) -> {
                    // which is the index of the tapped item, mapped through DAYS, so item 2 saves
                    // "tomorrow".
                    repo.setUserDay(DAYS[which]);
                    repo.saveUser();
                    // Redraws the sign on screen rather than the user's, so a browsed sign stays
                    // after a day change.
                    showHome(shownSign);
                })
                .show();
    }

    void onSignImageClick(View view) {
        showSigns(Screen.SIGNS, "Choose a sign to read");
    }

    void onDefaultZodiacButtonClicked() {
        showSigns(Screen.DEFAULTSIGN, "Choose your own sign");
    }

    private void showSigns(Screen screen, String title) {
        final LinearLayout container = (LinearLayout) signsContainer;
        // The sign list is built on the first visit only; later visits reuse the same children.
        if (container.getChildCount() == 0) {
            service.setSignSelectContainer(container);
        }
        signsTitle.setText(title);
        showScreen(screen);
    }

    @Override
    public void onSignSelectedListener(String sign) {
        // Read before showHome, which changes screen to HOME.
        final boolean ownSign = screen == Screen.DEFAULTSIGN;
        if (ownSign) {
            // Only a pick from the profile's own-sign list is saved; a pick reached from the HOME
            // sign image only browses.
            repo.setUserSign(sign);
            repo.saveUser();
        }
        showHome(sign);
        if (ownSign) {
            // After showHome has loaded the new sign, the profile is reopened so the user lands
            // back where the choice began.
            onProfileImageClicked(profileImage);
        }
    }

    @Override
    public void onIsSignSaved(AztroModel model) {
        // A null model, as before any horoscope has loaded, leaves the save toggle unselected;
        // otherwise the toggle is selected when the saved list contains this horoscope.
        saveContainer.setSelected(model != null && repo.getUserSavedHoroscopes().contains(model));
    }

    void onProfileImageClicked(View view) {
        // The profile views are refilled from the Repo each time the profile opens.
        service.setProfileScreen(viewDefaultHoroscopesButton);
        // If this changes the switch, its listener runs but returns early, because the value
        // equals the saved one.
        notificationsSwitch.setChecked(repo.areNotificationsEnabled());
        service.setNotificationButtonTime(notificationButton, repo.getUserNotificationHour(), repo.getUserNotificationMin());
        showScreen(Screen.PROFILE);
    }

    void onCloseClicked(View view) {
        // The save state is checked again on return, since horoscopes may have been removed on
        // SAVED.
        onIsSignSaved(service.getCurrentHoroscope());
        showScreen(Screen.HOME);
    }

    private void onNotificationsSwitched(boolean enabled) {
        // Opening PROFILE sets the switch to the saved choice, which changes nothing.
        if (enabled == repo.areNotificationsEnabled()) return;
        repo.enableNotifications(enabled);
        repo.saveUser();
        if (enabled) {
            // Arms the daily alarm at the saved time; turning reminders off cancels it instead.
            NotificationService.initAlarm(this, repo.getUserNotificationHour(), repo.getUserNotificationMin());
        } else {
            NotificationService.cancelNotifications(this);
        }
    }

    void onSetNotificationClick(View view) {
        // The final false puts the picker in 12-hour mode; a choice of hour 21, minute 5 is saved
        // as given and the button shows 9:05 PM.
        new TimePickerDialog(this, (picker, hour, minute) -> {
            repo.updateNotification(hour, minute);
            repo.saveUser();
            service.setNotificationButtonTime(notificationButton, hour, minute);
            // With reminders off, the new time is only saved, ready for when they are switched on.
            if (repo.areNotificationsEnabled()) {
                NotificationService.initAlarm(this, hour, minute);
            }
        }, repo.getUserNotificationHour(), repo.getUserNotificationMin(), false).show();
    }

    private String storePage() {
        // Built from the running package name, for example com.ixtetec.daily_horoscope.
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    private void openLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    void onFacebookClicked() {
        // The store address is encoded so that its ? and = stay inside the u parameter instead of
        // splitting the outer query.
        openLink("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(storePage()));
    }

    void onTwitterClicked() {
        openLink("https://twitter.com/intent/tweet?url=" + Uri.encode(storePage()));
    }

    void onGooglePlayClicked() {
        openLink(storePage());
    }

    void onSaveHoroscopeClicked(View view) {
        // A user without a subscription gets a snackbar whose action opens SUB, and nothing is
        // saved.
        if (!repo.isUserSubbed()) {
            SnackbarUtil.showUserNotSubbedSnackbar(horoscopeContainer, "SAVING HOROSCOPES NEEDS A SUBSCRIPTION",
                    v -> showScreen(Screen.SUB));
            return;
        }
        final AztroModel horoscope = service.getCurrentHoroscope();
        // There is nothing to save until the current horoscope has loaded.
        if (horoscope == null) return;
        repo.saveHoroscope(horoscope);
        repo.saveUser();
        // Marks the save toggle at once for the horoscope just stored.
        onIsSignSaved(horoscope);
    }

    void onTrialContainerClicked(View view) {
        showScreen(Screen.SUB);
    }

    void onTrialButtonClicked(View view) {
        // On a paid result the user is marked subscribed and saved before HOME returns; otherwise
        // the SUB screen stays and shows a snackbar.
        SubscriptionBilling.getInstance().startTrial(paid -> {
            if (paid) {
                repo.setUserSubbed(true);
                repo.saveUser();
                showScreen(Screen.HOME);
            } else {
                SnackbarUtil.showSnackbar(subContainer, "THE TRIAL COULD NOT BE STARTED");
            }
        });
    }

    void onMaybeLaterSubTextClicked(View view) {
        showScreen(Screen.HOME);
    }

    void onViewSavedHoroscopesClicked() {
        // The saved list is rebuilt from the Repo each time this screen opens.
        service.setSavedHoroscopesContainer((LinearLayout) savedHoroscopeContainer, repo.getUserSavedHoroscopes());
        showScreen(Screen.SAVED);
    }

    /**
     * Each swapped component now stands at a new child position, which is its key in the map.
     */
    private void onComponentsSwapped(View firstView, int firstPosition, View secondView, int secondPosition) {
        // The stored map is fetched, the two positions are overwritten, and the whole map is
        // written back and saved so the order holds on the next launch.
        final HashMap<Integer, HoroscopeComponent> components = repo.getHoroscopeComponentMap();
        components.put(firstPosition, (HoroscopeComponent) firstView.getTag());
        components.put(secondPosition, (HoroscopeComponent) secondView.getTag());
        repo.setHoroscopeComponenetMap(components);
        repo.saveUser();
    }
}
