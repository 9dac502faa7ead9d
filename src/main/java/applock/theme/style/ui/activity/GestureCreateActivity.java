/*
 * Guides the user through drawing a new unlock pattern twice and saves it once both drawings
 * match. applyStage is the only place that moves between GestureStage values. It sets the header
 * and both buttons from the stage, enables or disables input, then runs the steps for that stage,
 * while the pattern listener and the two footer buttons choose the next stage. chosenPattern holds
 * the first valid drawing between stages and is saved across recreation along with the stage
 * ordinal. On confirmation the pattern is stored, theme resources are set and the main lock screen
 * opens.
 */
package applock.theme.style.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import applock.theme.style.AppLockApplication;
import applock.theme.style.Theme_final;
import applock.theme.style.tabview.ThemeTable;
import applock.theme.style.ui.BaseActivity;
import applock.theme.style.ui.anim.PopAnimationListener;
import applock.theme.style.ui.widget.DisplayMode;
import applock.theme.style.ui.widget.GestureListener;
import applock.theme.style.ui.widget.LockPatternView;
import applock.theme.style.ui.widget.PatternCell;
import applock.theme.style.ui.widget.PatternSerializer;
import applock.theme.style.util.AppPrefs;
import applock.theme.style.util.ToastUtils;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

public class GestureCreateActivity extends BaseActivity
{
  private ScaleAnimation showAnimation;
  private ScaleAnimation hideAnimation;
  /**
   * Read from change_flag; it hides the top area and is passed on when switching to number
   * creation.
   */
  private boolean changeFlag;
  /**
   * Set from the photo_id extra unless ignorePhotoId was set; a non-null value makes saving copy
   * the Theme_final resources.
   */
  String photoId = null;
  /**
   * First accepted drawing, kept until confirmation; it is cleared on a wrong confirmation or a
   * retry.
   */
  protected List<PatternCell> chosenPattern = null;
  private View animatedView;
  /**
   * A 3×3 grid of preview views, filled by initPreviewCells.
   */
  private View[][] previewCells = new View[3][3];
  private AppLockApplication app = AppLockApplication.getInstance();
  private Animation shakeAnimation;
  /**
   * Five-cell demo path filled in onCreate and replayed in the HelpScreen stage.
   */
  private final List<PatternCell> animatePattern = new ArrayList<PatternCell>();
  /**
   * Current step; buttons, the listener and onSaveInstanceState read it, and only applyStage
   * writes it.
   */
  GestureStage uiStage = GestureStage.Introduction;
  
  /**
   * Posted by scheduleClearPattern to wipe a too-short drawing after the delay.
   */
  Runnable clearPatternRunnable = new Runnable()
  {
    public void run() {
      lockPatternView.clearPattern();
    }
  };
  LockPatternView lockPatternView;
  Button rightButton;
  void applyStage(GestureStage stage)
  {
	  // uiStage is set first so the switch below and any chained applyStage call see the new
	  // stage.
	  uiStage = stage;
	  if (stage == GestureStage.ChoiceTooShort)
	  {
		  // The too-short header is a format string filled with 4, the same minimum length the
		  // listener checks.
		  instructionText.setText(getResources().getString(stage.headerMessage, 4));
	  }
      else
	  {
	   this.instructionText.setText(stage.headerMessage);
	  }
	  if (stage.leftMode == LeftButtonMode.Gone)
  	  {
		  leftButton.setVisibility(View.GONE);
  	  }else{
  		  leftButton.setVisibility(View.VISIBLE);
  		  leftButton.setText(stage.leftMode.text);
  		  leftButton.setEnabled(stage.leftMode.enabled);
  	  }
	  
  	   rightButton.setText(stage.rightMode.text);
  	   rightButton.setEnabled(stage.rightMode.enabled);
  	   if (stage.patternEnabled){
  		   lockPatternView.enableInput();
  	   }else{
  		   lockPatternView.disableInput();
  	   }
  	   // The display mode is reset before the switch, so only ChoiceTooShort ends in Wrong.
  	   lockPatternView.setDisplayMode(DisplayMode.Correct);
  	   switch (uiStage)
  	   {
  	   
  	   case Introduction:
  		   lockPatternView.clearPattern();
  		   break;
  	   case HelpScreen:
  		   lockPatternView.setPattern(DisplayMode.Animate, animatePattern);
  		   break;
  	   case ChoiceTooShort:
  		   lockPatternView.setDisplayMode(DisplayMode.Wrong);
  		   scheduleClearPattern();
  		   break;
  	   case FirstChoiceValid:
  		   // FirstChoiceValid passes straight through to NeedToConfirm, so its header and buttons
  		   // are overwritten at once and the user goes directly to the second drawing.
  		   applyStage(GestureStage.NeedToConfirm);
  		   break;
  	   case NeedToConfirm:
  		   lockPatternView.clearPattern();
  		   break;
  	   // A mismatch drops the first choice, so the next drawing counts as a new first choice.
  	   case ConfirmWrong:
  		   instructionText.startAnimation(shakeAnimation);
  		   chosenPattern = null;
  		   lockPatternView.clearPattern();
  		   break;
  	   case ChoiceConfirmed:
  		   // Saving happens directly from here; the case then falls into the empty default.
  		   completePasswordSetup();
  		default:
  	   }
  	   
  }
  
  /**
   * Persists chosenPattern and turns number lock off, then picks the theme resources. It then
   * shows a toast, marks the password as created and opens LockMainActivity before finishing.
   */
  private void completePasswordSetup()
  {
    AppLockApplication.getInstance().getPasswordStore().savePattern(this.chosenPattern);
    AppPrefs.setNumberLock(false);
    if (this.photoId != null)
    {
      this.app.setThemeImageRes(Theme_final.imgRes);
      this.app.setGestureBackgroundRes(Theme_final.gestureBgRes);
      this.app.setGestureErrorRes(Theme_final.errorRes);
      this.app.setGestureNormalRes(Theme_final.normalRes);
      this.app.setGestureSelectedRes(Theme_final.selectedRes);
    }else{
    	// Without a photo id, the theme image follows the current background's position in
    	// ThemeTable; an unknown background gives index 0, the first image.
    	int index = indexOf(ThemeTable.backgrounds, this.app.getGestureBackgroundRes());
        this.app.setThemeImageRes(ThemeTable.images[index]);
    }
    ToastUtils.show(R.string.password_set_success);
    AppLockApplication.getInstance().setPasswordCreated(true);
    startActivity(new Intent(this, LockMainActivity.class));
    AppPrefs.setPasswordSetupNeeded(false);
    finish();
  }
  
  protected TextView instructionText;
  protected GestureListener patternListener = new GestureListener()
  {
    public void onPatternCellAdded(List<PatternCell> pattern) {}
    
    public void onPatternCleared() {}
    
    public void onPatternDetected(List<PatternCell> pattern) {
   	    // Second drawing: it is compared with List.equals, so the same cells are needed in the
   	    // same order.
   	    if (uiStage == GestureStage.NeedToConfirm){
		if (chosenPattern == null) {
	        throw new IllegalStateException("chosen pattern should be set for confirmation");
	      }
		if (pattern.equals(chosenPattern))
          {
              applyStage(GestureStage.ChoiceConfirmed);
        } else {
            applyStage(GestureStage.ConfirmWrong);
        }
   	    }
   	    else if (uiStage ==GestureStage.Introduction || uiStage == GestureStage.ChoiceTooShort || uiStage == GestureStage.ConfirmWrong)
        {
          
          // Fewer than 4 cells is rejected: 3 cells leads to ChoiceTooShort, while 4 is accepted.
          if (pattern.size() < 4)
          {
        	  applyStage(GestureStage.ChoiceTooShort);
          }
          else
          {
        	// A copy is kept so the stored choice does not share the list object the view passed
        	// in.
        	chosenPattern =  new ArrayList<PatternCell>(pattern);
            applyStage(GestureStage.FirstChoiceValid);
          
        }
      }
   	    else{
          // A drawing in any other stage raises an error.
          throw new IllegalStateException("Unexpected stage " + uiStage + " when " + "entering the pattern.");
        }
    }
    
    public void onPatternStart()
    {
    	// A new drawing cancels a pending clear, so the delayed clear cannot wipe it.
    	lockPatternView.removeCallbacks(clearPatternRunnable);
    }
  };
  Button leftButton;
  
  
  private void scheduleClearPattern()
  {
	// Removing before posting leaves at most one pending clear, which fires 2 s after the latest
	// too-short drawing.
	lockPatternView.removeCallbacks(clearPatternRunnable);
	lockPatternView.postDelayed(clearPatternRunnable, 2000L);
  }
  RelativeLayout rootLayout;
  
  private void initAnimations()
  {
    AccelerateInterpolator interpolator = new AccelerateInterpolator();
    this.showAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    this.hideAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    this.showAnimation.setDuration(160L);
    this.showAnimation.setInterpolator(interpolator);
    this.showAnimation.setAnimationListener(new PopAnimationListener(this.animatedView, 0));
    this.hideAnimation.setDuration(160L);
    this.hideAnimation.setInterpolator(interpolator);
    this.hideAnimation.setAnimationListener(new PopAnimationListener(this.animatedView, 1));
  }
  
  private void initPreviewCells()
  {
    // The IDs preview_0 to preview_8 map in row-major order: preview_n goes to [n / 3][n % 3], so
    // preview_5 goes to [1][2].
    this.previewCells = new View[3][3];
    this.previewCells[0][0] = findViewById(R.id.gesturepwd_setting_preview_0);
    this.previewCells[0][1] = findViewById(R.id.gesturepwd_setting_preview_1);
    this.previewCells[0][2] = findViewById(R.id.gesturepwd_setting_preview_2);
    this.previewCells[1][0] = findViewById(R.id.gesturepwd_setting_preview_3);
    this.previewCells[1][1] = findViewById(R.id.gesturepwd_setting_preview_4);
    this.previewCells[1][2] = findViewById(R.id.gesturepwd_setting_preview_5);
    this.previewCells[2][0] = findViewById(R.id.gesturepwd_setting_preview_6);
    this.previewCells[2][1] = findViewById(R.id.gesturepwd_setting_preview_7);
    this.previewCells[2][2] = findViewById(R.id.gesturepwd_setting_preview_8);
  }
  
  /**
   * Switches to number-based creation, passes change_flag on and closes this screen.
   */
  private void openNumberCreate()
  {
    Intent intent = new Intent(this, NumberCreateActivity.class);
    intent.putExtra("change_flag", this.changeFlag);
    startActivity(intent);
    finish();
  }
  
  /**
   * Linear search that returns the first matching index; a missing value also returns 0, the same
   * as a match in the first position.
   */
  public int indexOf(int[] values, int value)
  {
    for (int i = 0; i < values.length; i++)
    {
      if (values[i] == value) {
        return i;
      }
    }
    return 0;
  }
  
  @Override
  public void onClick(View v)
  {
	  // Each button's meaning comes from the current stage's mode, and each mode is accepted only
	  // in the stage named by its check.
	  switch (v.getId()) {
      case R.id.reset_btn:
    	  // Retry discards the first choice and starts over; Cancel leaves without saving.
    	  if (uiStage.leftMode == LeftButtonMode.Retry)
          {
            chosenPattern = null;
            lockPatternView.clearPattern();
            applyStage(GestureStage.Introduction);
          }else if (uiStage.leftMode == LeftButtonMode.Cancel){
        	  finish();
          }else {
              throw new IllegalStateException("left footer button pressed, but stage of " + uiStage + " doesn't make sense");
          }
          break;
      	case R.id.right_btn:
		  	if (uiStage.rightMode == RightButtonMode.Continue)
          {
              if (uiStage != GestureStage.FirstChoiceValid) {
                  throw new IllegalStateException("expected ui stage " + GestureStage.FirstChoiceValid
                          + " when button is " + RightButtonMode.Continue);
              }
        	  applyStage(GestureStage.NeedToConfirm);
          }else if (uiStage.rightMode == RightButtonMode.Confirm){
           
              if (uiStage != GestureStage.ChoiceConfirmed) {
                  throw new IllegalStateException("expected ui stage " + GestureStage.ChoiceConfirmed + " when button is " + RightButtonMode.Confirm);
              }
        	  completePasswordSetup();
          }else{
        	  // Any right mode other than Continue, Confirm or Ok does nothing.
        	  if (uiStage.rightMode == RightButtonMode.Ok) {
                  if (uiStage != GestureStage.HelpScreen) {
                      throw new IllegalStateException("Help screen is only mode with ok button, but stage is " + uiStage);
                  }
                  lockPatternView.clearPattern();
                  lockPatternView.setDisplayMode(DisplayMode.Correct);
                  applyStage(GestureStage.Introduction);
              }
          }
	  }
  }
  
  @Override
  public void onClickEvent(View v) {
    switch (v.getId()){
    case R.id.btn_change:
      // Offers a number lock instead of a pattern.
      this.openNumberCreate();
	  break;
    default:
      break;
   } 
   // Every click is also passed to the base class.
   super.onClickEvent(v);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gesture_create);
    // When the flag is set, the photo_id extra is skipped once and the flag is reset
    if (AppLockApplication.ignorePhotoId)
    {
      AppLockApplication.ignorePhotoId = false;
    }
    else
    {
      
      try
      {
        // getExtras() is null when the intent has no extras; the exception is swallowed and
        // photoId stays null.
        this.photoId = getIntent().getExtras().getString("photo_id");
      }
      catch (Exception e) {}
    }
    this.rootLayout = ((RelativeLayout)findViewById(R.id.gesturepwd_root));
    this.rootLayout.setBackgroundResource(this.app.getGestureBackgroundRes());
    this.shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);

   
    // Demo path for HelpScreen; its five cells exceed the minimum of four.
    this.animatePattern.add(PatternCell.of(0, 0));
    this.animatePattern.add(PatternCell.of(0, 1));
    this.animatePattern.add(PatternCell.of(1, 1));
    this.animatePattern.add(PatternCell.of(2, 1));
    this.animatePattern.add(PatternCell.of(2, 2));
    
    this.lockPatternView = ((LockPatternView)findViewById(R.id.gesturepwd_create_lockview));
    this.instructionText = ((TextView)findViewById(R.id.gesturepwd_create_text));
    
    this.lockPatternView.setOnPatternListener(this.patternListener);
    this.lockPatternView.setTactileFeedbackEnabled(true);
    
    this.rightButton = ((Button)findViewById(R.id.right_btn));
    this.leftButton = ((Button)findViewById(R.id.reset_btn));
    this.rightButton.setOnClickListener(this);
    this.leftButton.setOnClickListener(this);
    

   
   
    initPreviewCells();
    // A fresh start shows the introduction; after recreation, the saved pattern and stage are
    // restored, the stage through the ordinal written by onSaveInstanceState.
    if (savedInstanceState == null)
    {
      applyStage(GestureStage.Introduction);
    }
    else
    {
      String savedPattern = savedInstanceState.getString("chosenPattern");
      if (savedPattern != null) {
        this.chosenPattern = PatternSerializer.stringToPattern(savedPattern);
      }
      applyStage(GestureStage.values()[savedInstanceState.getInt("uiStage")]);
    }
    // change_flag is read after the stage has been applied; here it only hides the top area.
    this.changeFlag = getIntent().getBooleanExtra("change_flag", false);
    if (this.changeFlag){
       findViewById(R.id.gesturecreate_ll_top).setVisibility(View.GONE);
    }
    initAnimations();
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // The keys must match those read in onCreate. The stage is kept as its ordinal, so the order
    // of values() must be the same at save and restore.
    outState.putInt("uiStage", this.uiStage.ordinal());
    if (this.chosenPattern != null) {
      outState.putString("chosenPattern", PatternSerializer.patternToString(this.chosenPattern));
    }
  }
}
