/*
 * Drives two-step pattern setup through the activity's applyStage. The first pattern of four or
 * more cells is copied into chosenPattern, and the second entry is compared against it to confirm
 * or reject. Start and clear events cancel any pending clearPatternRunnable, so a delayed clear
 * cannot wipe a pattern that is being drawn.
 */
package applock.theme.style.ui.activity;

import applock.theme.style.ui.widget.GestureListener;
import applock.theme.style.ui.widget.PatternCell;
import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

class GestureCreatePatternListener implements GestureListener {
	final GestureCreateActivity activity;

	GestureCreatePatternListener(GestureCreateActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the recording prompt and disables both buttons while the user draws.
	 */
	private void showRecordingInProgress() {
		activity.instructionText.setText(R.string.lockpattern_recording_inprogress);
		activity.leftButton.setEnabled(false);
		activity.rightButton.setEnabled(false);
	}

	@Override
	public void onPatternStart() {
		activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
		showRecordingInProgress();
	}

	@Override
	public void onPatternCellAdded(List<PatternCell> pattern) {
	}

	@Override
	public void onPatternCleared() {
		activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
	}

	@Override
	public void onPatternDetected(List<PatternCell> pattern) {
		// A null pattern is ignored and the stage stays as it was.
		if (pattern == null)
			return;
		if (activity.uiStage == GestureStage.NeedToConfirm) {
			// The confirm stage needs a stored first pattern, and reaching it without one is
			// treated as a programming error.
			if (activity.chosenPattern == null)
				throw new IllegalStateException(
						"null chosen pattern in stage 'need to confirm");
			// List equality compares cells one by one in order, so the same cells drawn in a
			// different order count as a mismatch.
			if (activity.chosenPattern.equals(pattern)) {
				activity.applyStage(GestureStage.ChoiceConfirmed);
			} else {
				activity.applyStage(GestureStage.ConfirmWrong);
			}
		} else if (activity.uiStage == GestureStage.Introduction
				|| activity.uiStage == GestureStage.ChoiceTooShort
				|| activity.uiStage == GestureStage.ConfirmWrong) {
			// A pattern needs at least four cells
			if (pattern.size() < 4) {
				
				activity.applyStage(GestureStage.ChoiceTooShort);
			} else {
				// Copied so the stored choice does not depend on the list passed in.
				activity.chosenPattern = new ArrayList<PatternCell>(pattern);
				activity.applyStage(GestureStage.FirstChoiceValid);
			}
		} else {
			// Any other stage, such as FirstChoiceValid or ChoiceConfirmed, rejects pattern input
			// with an exception.
			throw new IllegalStateException("Unexpected stage "
					+ activity.uiStage + " when " + "entering the pattern.");
		}
	}
}
