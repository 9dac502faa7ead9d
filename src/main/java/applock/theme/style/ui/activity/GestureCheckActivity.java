/*
 * Checks a drawn unlock pattern against the stored one and imposes a timed lockout after repeated
 * misses. The pattern view's events go to a GestureCheckCallback built on this activity. The
 * patternListener field holds check logic that reads and updates the shared counters attempts,
 * timeoutIndex and errorCount, together with lockedOut and passwordCorrect. That state is written
 * through the application's saveUnlockState when a lockout starts, on stop and on destroy, and
 * onCreate reads it back so a lockout that is still running resumes its countdown. A correct
 * pattern routes onward according to the change_password and itsme extras.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.service.IntruderCapture;
import applock.theme.style.service.LookMyPrivateStore;
import applock.theme.style.service.WarningSoundPlayer;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.anim.PopAnimationListener;
import applock.theme.style.ui.widget.DisplayMode;
import applock.theme.style.ui.widget.GestureListener;
import applock.theme.style.ui.widget.LockPatternView;
import applock.theme.style.ui.widget.PatternCell;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.util.DebugLog;
import applock.theme.vault.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GestureCheckActivity
  extends BaseActivity
{
  private ScaleAnimation showAnimation;
  private ScaleAnimation hideAnimation;
  /**
   * Built in onCreate over the preview surface; it is released after each pattern result, both
   * right and wrong, and again in onStop and onDestroy.
   */
  IntruderCapture intruderCapture;
  LookMyPrivateStore privateStore;
  WarningSoundPlayer warningSoundPlayer;
  private SurfaceView surfaceView;
  private ImageView userCheckImage;
  private View animatedView;
  /**
   * Read from the change_password extra; when true, a correct pattern opens GestureCreateActivity
   * and this screen stays open.
   */
  boolean changePassword;
  
  private void initAnimations()
  {
    AccelerateInterpolator interpolator = new AccelerateInterpolator();
    // The pivot is relative to the view itself, so both animations scale from its top-right
    // corner (x 1.0, y 0.0).
    this.showAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    this.hideAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    this.showAnimation.setDuration(160L);
    this.showAnimation.setInterpolator(interpolator);
    this.showAnimation.setAnimationListener(new PopAnimationListener(this.animatedView, 0));
    this.hideAnimation.setDuration(160L);
    this.hideAnimation.setInterpolator(interpolator);
    this.hideAnimation.setAnimationListener(new PopAnimationListener(this.animatedView, 1));
  }
  
  TextView forgetButton;
  /**
   * Value of the itsme extra; stays empty when the intent has no extras and becomes null if extras
   * exist without that key, which the literal-first comparisons below tolerate.
   */
  String source = "";
  /**
   * Check logic for a finished pattern: a match routes onward, a miss counts toward a lockout.
   */
  protected GestureListener patternListener = new GestureListener()
  {
    // Starting or clearing a drawing cancels the pending reset, so the one-second timer from an
    // earlier miss cannot switch the view back to Correct mid-stroke.
    public void onPatternCleared() {
    	lockPatternView.removeCallbacks(dismissRunnable);
    }
    
    public void onPatternStart() {
    	lockPatternView.removeCallbacks(dismissRunnable);
    }
    
    public void onPatternDetected(List<PatternCell> pattern) {
      // While locked out, a drawing is ignored and nothing is counted.
      if (!lockedOut) if (app.getPasswordStore().checkPattern(pattern)) {
        intruderCapture.release();
            passwordCorrect = true;
		DebugLog.info("morgan", "！！通过手势。锁定在应用程序程序" + source);
          // When changing the password, the old pattern only gates the create screen, so this
          // activity is not finished.
          if(changePassword){
			  startActivity(new Intent(GestureCheckActivity.this, GestureCreateActivity.class));
		  }
          else if ("main".equals(source) || "SettingActivity".equals(source))
        {
        	// For main the activity just finishes and returns to whatever started it; for
        	// SettingActivity the settings screen opens first. The equals call below runs only
        	// after source has matched, so it cannot see null.
        	lockPatternView.setDisplayMode(DisplayMode.Correct);
          
          if (source.equals("SettingActivity"))
          {
        	  startActivity(new Intent(GestureCheckActivity.this, SettingActivity.class));
          }
        }
        else
        {
          // Any other source, including an absent itsme extra, lands on the main lock screen.
          startActivity(new Intent(GestureCheckActivity.this, LockMainActivity.class));
        }
        if(!changePassword)finish();
        return;
      }
      intruderCapture.release();
      lockPatternView.setDisplayMode(DisplayMode.Wrong);
      passwordCorrect = false;
      errorCount += 1;
      // Both the warning sound and the vibration depend on tactile feedback; if either throws, the
      // error is logged and the miss is still counted.
      if (lockPatternView.isTactileFeedbackEnabled())try
      {
          warningSoundPlayer.playWarning();
          Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
          if (vibrator != null) {
            vibrator.vibrate(app.getVibrateDuration());
          }
        }
        catch (Exception e)
        {
          DebugLog.error("demo", e.toString());
        }
      lockPatternView.setDisplayMode(DisplayMode.Wrong);
      long now = new Date().getTime();
      // Each miss raises timeoutIndex, and a lockout starts once attempts plus it exceed 4 minus
      // the stored index. With a stored index of 0 and fresh counters the sums are 0+1, then 1+2,
      // then 2+3=5, so the third miss locks out.
      timeoutIndex += 1;
      if (attempts + timeoutIndex > 4 - app.getTimeoutIndex())
      {
        lockedOut = true;
        // The stored index keeps the raised value while the local one steps back by one, because
        // wrongPasswordRunnable adds one again. The lockout length grows with the earlier misses:
        // attempts 2 gives 60000*3 = 180000 ms.
        app.setTimeoutIndex(timeoutIndex);
        timeoutIndex -= 1;
        app.setLockoutTime(60000 * (attempts + 1));
        app.saveUnlockState(false, now, timeoutIndex, errorCount);
        // The countdown starts one second later through the handler; onDestroy removes it if the
        // activity goes first.
        handler.postDelayed(wrongPasswordRunnable, 1000L);
        return;
      }
      // Below the threshold only attempts grows, the status text shakes and the view returns to
      // Correct after one second.
      attempts += 1;
      statusText.startAnimation(shakeAnimation);
      lockPatternView.removeCallbacks(dismissRunnable);
      lockPatternView.postDelayed(dismissRunnable, 1000L);
    }
    
    public void onPatternCellAdded(List<PatternCell> pattern) {}
  };
  Handler handler = new Handler();
  /**
   * Loaded from the application in onCreate and written back to it; together with attempts it
   * decides when a lockout starts.
   */
  int timeoutIndex = 0;
  /**
   * Saved as the last unlock result; false makes the next onCreate check whether the lockout
   * window is still open.
   */
  boolean passwordCorrect = true;
  boolean lockedOut = false;
  int errorCount = 0;
  AppLockApplication app = AppLockApplication.getInstance();
  /**
   * When true, onStop does not call onLockScreenStop; it is set in change-password mode, by the
   * forget button and when no password exists.
   */
  boolean skipLock = false;
  /**
   * Shows the lockout countdown. It saves the failed state with the current time, sets the retry
   * label and replaces any running timer with a WrongPasswordUtils countdown of lockoutSeconds in
   * one-second ticks.
   */
  Runnable wrongPasswordRunnable = new Runnable()
  {
    public void run() {
      app.saveUnlockState(false, new Date().getTime(), timeoutIndex, errorCount);
      long lockoutSeconds = app.getLockoutSeconds();
      statusText.setText("重新尝试：" + new SimpleDateFormat("m:ss").format(new Date(1000L * lockoutSeconds - 31000L)));
      // Cancelling first keeps only one countdown alive when the runnable is posted again.
      if (lockTimer != null) {
        lockTimer.cancel();
      }
      lockTimer = new WrongPasswordUtils(app, GestureCheckActivity.this, 1000L * lockoutSeconds, 1000L).start();
      // The index then moves on; if attempts plus it exceed 4 it is set to 4. For example,
      // attempts 2 and index 3 sum to 5, so 4 is stored.
      timeoutIndex += 1;
      if (attempts + timeoutIndex > 4) {
        timeoutIndex = 4;
      }
      app.setTimeoutIndex(timeoutIndex);
    }
  };
  /**
   * Returns the view from Wrong to Correct once the one-second delay after a miss has passed.
   */
  Runnable dismissRunnable = new Runnable()
  {
    public void run() {
    	lockPatternView.setDisplayMode(DisplayMode.Correct);
    }
  };
  Animation shakeAnimation;
  TextView statusText;
  LockPatternView lockPatternView;
  RelativeLayout rootLayout;
  
  CountDownTimer lockTimer = null;
  int[] lockTimeouts = { 60000, 120000, 180000, 300000, 600000 };
  @Override
  protected void onResume()
  {
    super.onResume();
    // Back from a screen this one opened (forgot password), leaving counts as a lock-screen stop
    // again.
    this.skipLock = this.changePassword;
    try
    {
      // With no stored password there is nothing to check, so the create screen opens; skipLock
      // keeps onStop from reporting a lock-screen stop.
      if (!AppLockApplication.getInstance().getPasswordStore().hasPassword())
      {
        this.skipLock = true;
        startActivity(new Intent(this, GestureCreateActivity.class));
        finish();
      }
      return;
    }
    catch (Exception e)
    {
      // An exception from the password store is only logged, and the screen stays as it is.
      DebugLog.error("demo3", e.toString());
    }
  }
  
  @Override
  protected void onStop()
  {
    this.intruderCapture.release();
    // The result and counters are saved with the stop time so a later onCreate can tell whether a
    // lockout is still running.
    this.app.saveUnlockState(this.passwordCorrect, new Date().getTime(), this.timeoutIndex, this.errorCount);
    if (!this.skipLock) {
      AppLockApplication.getInstance().onLockScreenStop(this);
    }
    super.onStop();
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.intruderCapture.release();
    this.app.saveUnlockState(this.passwordCorrect, new Date().getTime(), this.timeoutIndex, this.errorCount);
    // Removing the queued runnable and cancelling the timer keep neither from running on after
    // destroy.
    this.handler.removeCallbacks(this.wrongPasswordRunnable);
    if (this.lockTimer != null) {
      this.lockTimer.cancel();
    }
  }
  
  @Override
  public void onClickEvent(View v)
  {
    switch (v.getId())
    {
    case R.id.gesturepwd_unlock_forget: 
      // Marked so that leaving for SecretCheckActivity is not treated as a lock-screen stop.
      this.skipLock = true;
      startActivity(new Intent(this, SecretCheckActivity.class));
	  break;
	case R.id.btn_user_model:
	  AppLockApplication.getInstance().setVisitorMode(true);
          finish();
	  break;
	case R.id.btn_user_check:
          // Toggles the stored flag, then reads it back to pick the checkbox image.
          AppPrefs.setUserCheckEnabled(!AppPrefs.isUserCheckEnabled());
          if (AppPrefs.isUserCheckEnabled()) {
              userCheckImage.setImageResource(R.drawable.checkbox_select);
          }else{
            userCheckImage.setImageResource(R.drawable.checkbox_unselect);
          }
	  break;
    default:
      break;
      }
         // Every click, handled here or not, is also passed to the base class.
         super.onClickEvent(v);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Every key goes to the base class; the switch holds only a default branch.
    switch (keyCode)
    {
    default:
      return super.onKeyDown(keyCode, event);
    }
  }
  
  /**
   * Misses that stayed below the lockout threshold; its value also scales the lockout length.
   */
  int attempts = 0;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gesture_check);
    try
    {
      // getExtras() is null when the intent carries no extras; the exception is swallowed and
      // source stays empty.
      this.source = getIntent().getExtras().getString("itsme");
    }
    catch (Exception e) {}
    this.rootLayout = ((RelativeLayout)findViewById(R.id.gesturepwd_root));
    this.rootLayout.setBackgroundResource(this.app.getGestureBackgroundRes());
    this.forgetButton = ((TextView)findViewById(R.id.gesturepwd_unlock_forget));
    this.privateStore = new LookMyPrivateStore(getApplicationContext());
    this.warningSoundPlayer = new WarningSoundPlayer(getApplicationContext());
    this.surfaceView = ((SurfaceView)findViewById(R.id.picSurfaceView));
    this.intruderCapture = new IntruderCapture(getApplicationContext(), this.surfaceView, this.privateStore);
    this.lockPatternView = ((LockPatternView)findViewById(R.id.gesturepwd_unlock_lockview));
    // Pattern events are delivered to a GestureCheckCallback built on this activity, not to the
    // patternListener field.
    this.lockPatternView.setOnPatternListener(new GestureCheckCallback(this));
    this.lockPatternView.setTactileFeedbackEnabled(true);
    this.statusText = ((TextView)findViewById(R.id.gesturepwd_unlock_text));
    this.shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
    this.userCheckImage = ((ImageView)findViewById(R.id.iv_user_check));
    // Reports creation to the application; onStop reports the matching stop unless skipLock is
    // set.
    AppLockApplication.getInstance().onLockScreenCreate();
    this.changePassword = getIntent().getBooleanExtra("change_password", false);
    this.skipLock = changePassword;
    // A failed last unlock starts this screen locked out until the elapsed time is checked.
    this.passwordCorrect = this.app.isLastUnlockSuccess();
    this.timeoutIndex = this.app.getTimeoutIndex();
    if (!this.passwordCorrect)
    {
      this.lockedOut = true;
      long now = new Date().getTime();
      long lastUnlockTime = this.app.getLastUnlockTime();
      long lockoutSeconds = this.app.getLockoutSeconds();
      DebugLog.info("morgan", "Last unlock password is incorrect, the time now is:" + (now - lastUnlockTime) + "Last time:" + lockoutSeconds);
      // Inside the window the countdown resumes after 100 ms. For example, lockoutSeconds 180 with
      // 100000 ms elapsed is below 180000, so the lockout continues.
      if (now - lastUnlockTime < 1000L * lockoutSeconds)
      {
        DebugLog.info("morgan", "Last wrong unlock password, time Sun Yan");
        this.handler.postDelayed(this.wrongPasswordRunnable, 100L);
      }else{
    	  DebugLog.info("morgan", "Last unlock password error, time is not Sun Yan");
          // The lockout is over, so input is accepted again, the failed state is cleared and the
          // index advances, wrapping from 5 back to 0.
          this.lockedOut = false;
          this.passwordCorrect = true;
          this.timeoutIndex += 1;
          if (this.timeoutIndex > 4) {
              this.timeoutIndex = 0;
          }
          this.app.setTimeoutIndex(this.timeoutIndex);
      }
    } 
    initAnimations();
    // The forget button is routed to onClickEvent explicitly.
    this.forgetButton.setOnClickListener(new OnClickListener()
    {
      public void onClick(View v)
      {
    	  GestureCheckActivity.this.onClickEvent(v);
      }
    });
  }
}
