/*
 * Each stage carries the header string resource, the modes of the left and right footer buttons,
 * and whether the pattern grid accepts drawing. For example, HelpScreen hides the left button,
 * offers Ok and turns the grid off, while ChoiceTooShort keeps the grid on with Retry and
 * Continue.
 */
package applock.theme.style.ui.activity;

import applock.theme.vault.R;

/**
 * The stages of pattern setup: the header text, both footer buttons and whether the grid takes
 * input.
 */
enum GestureStage {
    Introduction(R.string.lockpattern_recording_intro_header, LeftButtonMode.Cancel, RightButtonMode.Continue, true),
    HelpScreen(R.string.lockpattern_settings_help_how_to_record, LeftButtonMode.Gone, RightButtonMode.Ok, false),
    ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short, LeftButtonMode.Retry, RightButtonMode.Continue, true),
    FirstChoiceValid(R.string.lockpattern_pattern_entered_header, LeftButtonMode.Retry, RightButtonMode.Continue, false),
    NeedToConfirm(R.string.lockpattern_need_to_confirm, LeftButtonMode.Cancel, RightButtonMode.Confirm, true),
    ConfirmWrong(R.string.lockpattern_need_to_unlock_wrong, LeftButtonMode.Cancel, RightButtonMode.Confirm, true),
    ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header, LeftButtonMode.Cancel, RightButtonMode.Confirm, false);

    final int headerMessage;
    final LeftButtonMode leftMode;
    final RightButtonMode rightMode;
    /**
     * False in HelpScreen, FirstChoiceValid and ChoiceConfirmed, and true in the other four
     * stages.
     */
    final boolean patternEnabled;

    GestureStage(int headerMessage, LeftButtonMode leftMode, RightButtonMode rightMode, boolean patternEnabled) {
        this.headerMessage = headerMessage;
        this.leftMode = leftMode;
        this.rightMode = rightMode;
        this.patternEnabled = patternEnabled;
    }
}
