/*
 * Base for call screens that reaches shared app components through the Application object and
 * gives subclasses two hooks: onLayoutReady once the first layout pass completes, and
 * releaseResources as the activity is destroyed. Each getter casts getApplication() to the app's
 * Application class, so the activity must run under it.
 */
package app.call.tasks;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import components.AppComponents;
import components.SessionStore;
import components.UserStore;

import dating.inmessage.net.app.Application;

import io.agora.rtc.RtcEngine;

public abstract class BaseCallActivity extends AppCompatActivity {

  public static final int UNSET = 0;

  public final SessionStore getSessionStore() {
    return ((Application) getApplication()).getComponents().sessionStore;
  }

  public final UserStore getUserStore() {
    return ((Application) getApplication()).getComponents().userStore;
  }

  /**
   * Unlike the other getters, this one is not final, so a subclass may override it.
   */
  public RtcEngine getRtcEngine() {
    return ((Application) getApplication()).getComponents().rtcEngine;
  }

  public final AppComponents getAppComponents() {
    return ((Application) getApplication()).getComponents();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final View rootView = findViewById(android.R.id.content);
    // Notify subclasses once, after the first layout pass.
    rootView
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener is removed first to
                // keep onLayoutReady to a single call.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onLayoutReady();
              }
            });
  }

  @Override
  public void onDestroy() {
    // Runs before the superclass teardown.
    releaseResources();
    super.onDestroy();
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (isFinishing()) {
      return;
    }
  }

  public abstract void releaseResources();

  public abstract void onLayoutReady();
}
