/*
 * Connects MainActivity's view fields and click handlers to the views of its layout, and later
 * cuts those links again. The constructor looks up each required view by id under a root view,
 * casts it when the field has a narrower type than View, and stores it on the activity. For
 * clickable views it installs a debouncing listener that forwards the click to a handler method on
 * the activity. Every view that receives a listener is also kept in this binding's own fields, so
 * that unbind can remove the listeners after the activity's fields have been nulled. Create the
 * binding once the layout is in place, and call unbind at most once: a second call throws.
 */
package com.ixtetec.daily_horoscope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jmedeisis.draglinearlayout.DragLinearLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private MainActivity target;

  /**
   * Each of these holds a view that got a click listener, including views bound only for a method
   * and with no field on the activity, so unbind can still reach them to detach the listener.
   */
  private View signImageView;
  private View profileImageView;
  private View notificationSetButtonView;
  private View selectBirthdayButtonView;
  private View trialContainerView;
  private View saveContainerView;
  private View viewDefaultHoroscopesButtonView;
  private View dateContainerView;
  private View facebookView;
  private View twitterView;
  private View googlePlayView;
  private View startTrialButtonView;
  private View viewSavedHoroscopesButtonView;
  private View profileCloseView;
  private View signsCloseView;
  private View savedHoroscopesCloseView;
  private View maybeLaterSubTextView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any id in the whole window can be found;
    // the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A scratch variable reused for every view that needs both a field assignment and a listener,
    // or only a listener.
    View view;
    // The quoted description only goes into the error Butter Knife raises when no view with this
    // id exists under source.
    target.actionBar = Utils.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.mainDragLayout = Utils.findRequiredViewAsType(source, R.id.mainDragLayout, "field 'mainDragLayout'", DragLinearLayout.class);
    target.savedHoroscopeContainer = Utils.findRequiredView(source, R.id.savedHoroscopeContainer, "field 'savedHoroscopeContainer'");
    target.subContainer = Utils.findRequiredView(source, R.id.subContainer, "field 'subContainer'");
    target.welcomeContainer = Utils.findRequiredView(source, R.id.welcomeContainer, "field 'welcomeContainer'");
    target.profileContainer = Utils.findRequiredView(source, R.id.profileContainer, "field 'profileContainer'");
    target.horoscopeContainer = Utils.findRequiredView(source, R.id.horoscopeContainer, "field 'horoscopeContainer'");
    target.signsContainer = Utils.findRequiredView(source, R.id.signsContainer, "field 'signsContainer'");
    target.signsScrollContainer = Utils.findRequiredView(source, R.id.signsScrollContainer, "field 'signsScrollContainer'");
    target.signsTitle = Utils.findRequiredViewAsType(source, R.id.signsTitle, "field 'signsTitle'", TextView.class);
    target.signText = Utils.findRequiredViewAsType(source, R.id.signText, "field 'signText'", TextView.class);
    // The view is first fetched as a plain View so the same object can be cast for the field,
    // remembered for unbind and given a listener; the description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.signImage, "field 'signImage' and method 'onSignImageClick'");
    target.signImage = Utils.castView(view, R.id.signImage, "field 'signImage'", ImageView.class);
    signImageView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before it has re-enabled
    // itself after an earlier click, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignImageClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profileImage, "field 'profileImage' and method 'onProfileImageClicked'");
    target.profileImage = Utils.castView(view, R.id.profileImage, "field 'profileImage'", ImageView.class);
    profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfileImageClicked(clicked);
      }
    });
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.dateTextChoice = Utils.findRequiredViewAsType(source, R.id.dateTextChoice, "field 'dateTextChoice'", TextView.class);
    target.notificationsSwitch = Utils.findRequiredViewAsType(source, R.id.notificationsSwitch, "field 'notificationsSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.notificationSetButton, "field 'notificationButton' and method 'onSetNotificationClick'");
    target.notificationButton = Utils.castView(view, R.id.notificationSetButton, "field 'notificationButton'", Button.class);
    notificationSetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSetNotificationClick(clicked);
      }
    });
    // No castView here, unlike the image and button bindings, because the activity field takes the
    // view as a plain View.
    view = Utils.findRequiredView(source, R.id.selectBirthdayButton, "field 'selectBirthdayButton' and method 'onBirthdayButtonClick'");
    target.selectBirthdayButton = view;
    selectBirthdayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBirthdayButtonClick(clicked);
      }
    });
    // The whole trial container is clickable, apart from the start-trial button bound further
    // down, which has its own handler.
    view = Utils.findRequiredView(source, R.id.trialContainer, "field 'trialContainer' and method 'onTrialContainerClicked'");
    target.trialContainer = view;
    trialContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTrialContainerClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveContainer, "field 'saveContainer' and method 'onSaveHoroscopeClicked'");
    target.saveContainer = view;
    saveContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveHoroscopeClicked(clicked);
      }
    });
    target.savedHoroscopeActionBar = Utils.findRequiredView(source, R.id.savedHoroscopeActionBar, "field 'savedHoroscopeActionBar'");
    target.profileActionBar = Utils.findRequiredView(source, R.id.profileActionBar, "field 'profileActionBar'");
    target.signsActionBar = Utils.findRequiredView(source, R.id.signsActionBar, "field 'signsActionBar'");
    view = Utils.findRequiredView(source, R.id.viewDefaultHoroscopesButton, "field 'viewDefaultHoroscopesButton' and method 'onDefaultZodiacButtonClicked'");
    target.viewDefaultHoroscopesButton = Utils.castView(view, R.id.viewDefaultHoroscopesButton, "field 'viewDefaultHoroscopesButton'", Button.class);
    viewDefaultHoroscopesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This handler takes no arguments, so the clicked view is dropped; the same goes for the
        // social and saved-horoscope handlers below.
        target.onDefaultZodiacButtonClicked();
      }
    });
    // From here on the views are bound only for their click method, so nothing is assigned on the
    // activity; the binding's own field is their only reference.
    view = Utils.findRequiredView(source, R.id.dateContainer, "method 'onDateTextClicked'");
    dateContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDateTextClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'onFacebookClicked'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "method 'onTwitterClicked'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTwitterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.googlePlay, "method 'onGooglePlayClicked'");
    googlePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGooglePlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.startTrialButton, "method 'onTrialButtonClicked'");
    startTrialButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTrialButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSavedHoroscopesButton, "method 'onViewSavedHoroscopesClicked'");
    viewSavedHoroscopesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewSavedHoroscopesClicked();
      }
    });
    // The profile, signs and saved-horoscopes close views all forward to the same handler and pass
    // the clicked view, which is how onCloseClicked can tell which panel to close.
    view = Utils.findRequiredView(source, R.id.profileClose, "method 'onCloseClicked'");
    profileCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.signsClose, "method 'onCloseClicked'");
    signsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.savedHoroscopesClose, "method 'onCloseClicked'");
    savedHoroscopesCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked(clicked);
      }
    });
    // The last listener binding; its view, like the others, is kept for unbind to detach.
    view = Utils.findRequiredView(source, R.id.maybeLaterSubText, "method 'onMaybeLaterSubTextClicked'");
    maybeLaterSubTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMaybeLaterSubTextClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second call, since the fields below would already be null and the
    // setOnClickListener calls would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so once unbinding has started any later call fails at the check above.
    this.target = null;

    // Nulls every activity field the constructor assigned; activity code that touches these views
    // after unbind will hit null.
    target.actionBar = null;
    target.mainDragLayout = null;
    target.savedHoroscopeContainer = null;
    target.subContainer = null;
    target.welcomeContainer = null;
    target.profileContainer = null;
    target.horoscopeContainer = null;
    target.signsContainer = null;
    target.signsScrollContainer = null;
    target.signsTitle = null;
    target.signText = null;
    target.signImage = null;
    target.profileImage = null;
    target.dateText = null;
    target.dateTextChoice = null;
    target.notificationsSwitch = null;
    target.notificationButton = null;
    target.selectBirthdayButton = null;
    target.trialContainer = null;
    target.saveContainer = null;
    target.savedHoroscopeActionBar = null;
    target.profileActionBar = null;
    target.signsActionBar = null;
    target.viewDefaultHoroscopesButton = null;

    // The listeners capture the activity through target, so detaching them stops the views from
    // keeping it reachable; each view reference here is then dropped as well.
    signImageView.setOnClickListener(null);
    signImageView = null;
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    notificationSetButtonView.setOnClickListener(null);
    notificationSetButtonView = null;
    selectBirthdayButtonView.setOnClickListener(null);
    selectBirthdayButtonView = null;
    trialContainerView.setOnClickListener(null);
    trialContainerView = null;
    saveContainerView.setOnClickListener(null);
    saveContainerView = null;
    viewDefaultHoroscopesButtonView.setOnClickListener(null);
    viewDefaultHoroscopesButtonView = null;
    // These views had no field on the activity, so detaching their listeners here is the only
    // cleanup they get.
    dateContainerView.setOnClickListener(null);
    dateContainerView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    googlePlayView.setOnClickListener(null);
    googlePlayView = null;
    startTrialButtonView.setOnClickListener(null);
    startTrialButtonView = null;
    viewSavedHoroscopesButtonView.setOnClickListener(null);
    viewSavedHoroscopesButtonView = null;
    profileCloseView.setOnClickListener(null);
    profileCloseView = null;
    signsCloseView.setOnClickListener(null);
    signsCloseView = null;
    savedHoroscopesCloseView.setOnClickListener(null);
    savedHoroscopesCloseView = null;
    // The last of the listener views created in the constructor; after this the binding holds no
    // view and no activity.
    maybeLaterSubTextView.setOnClickListener(null);
    maybeLaterSubTextView = null;
  }
}
