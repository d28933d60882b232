/*
 * Describes a message dialog for CustomMessageDialogFragment and sends itself through Bus as the
 * last step of construction, so every field is set before any receiver sees it. Two full
 * constructors do the work: one takes literal strings, and the other takes string resource IDs,
 * where -1 means empty text. The remaining constructors are shortcuts that fix the style, turn
 * text entry off and fill unused texts and listeners with empty values or null, then delegate.
 * Text-entry settings come from a bit mask and are applied only when its SHOW bit is set;
 * otherwise they keep their defaults.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.ui.dialogs.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.utils.Bus;

public class EVENT_UI_SHOW_MESSAGE_DIALOG
{
    private final String mTitle;
    private final String mMessage;
    private final String mConfirmString;
    private final String mCancelString;
    private final CustomMessageDialogFragment.DIALOG_STYLE mStyle;
    private final CustomMessageDialogFragment.DIALOG_PURPOSE mPurpose;
    private final CustomMessageDialogFragment.OnConfirmListener mConfirmListener;
    private final CustomMessageDialogFragment.OnCancelListener mCancelListener;
    /**
     * Fixed at construction from the SHOW bit. The five text-entry fields below are assigned only
     * when this is true, so they are left non-final.
     */
    private final boolean mIsTextEntry;
    private boolean mIsNumericEntry;
    private boolean mIsSecureEntry;
    private int mTextMinRequiredLength;
    private int mTextMaxLength;
    /**
     * Starts empty so the placeholder getter yields "" rather than null when text entry is off.
     */
    private String mTextEntryPlaceholder = "";

    /**
     * Flags combine with bitwise OR into the textEntryOptions byte. NONE has no bit set and so
     * turns text entry off.
     */
    public static final byte TEXT_ENTRY_OPTIONS_NONE        = 0x00;
    public static final byte TEXT_ENTRY_OPTIONS_SHOW        = 0x01;
    public static final byte TEXT_ENTRY_OPTIONS_IS_NUMERIC  = 0x02;
    public static final byte TEXT_ENTRY_OPTIONS_IS_PASSWORD = 0x04;

    /**
     * Stores the texts verbatim with no resource lookup, so null or empty strings are kept as
     * given.
     */
    public EVENT_UI_SHOW_MESSAGE_DIALOG(String title, String message, String confirmButtonText, String cancelButtonText,
                                        CustomMessageDialogFragment.DIALOG_STYLE style, CustomMessageDialogFragment.DIALOG_PURPOSE purpose,
                                        byte textEntryOptions, int textMinRequiredLength, int textMaxLength, String textEntryPlaceholder,
                                        CustomMessageDialogFragment.OnConfirmListener confirmListener, CustomMessageDialogFragment.OnCancelListener cancelListener)
    {
        mTitle = title;
        mMessage = message;
        mConfirmString = confirmButtonText;
        mCancelString = cancelButtonText;
        mConfirmListener = confirmListener;
        mCancelListener = cancelListener;
        mStyle = style;
        mPurpose = purpose;
        // Masking tests one bit regardless of the others. For example, options 0x03
        // (SHOW|IS_NUMERIC) gives 0x03 & 0x01 = 0x01, so text entry is on.
        mIsTextEntry = (textEntryOptions & TEXT_ENTRY_OPTIONS_SHOW) == TEXT_ENTRY_OPTIONS_SHOW;

        // Without SHOW, the numeric, password, length and placeholder arguments are ignored.
        // Options 0x02 alone leaves numeric entry false, both lengths 0 and the placeholder empty.
        if (mIsTextEntry)
        {
            mIsNumericEntry = (textEntryOptions & TEXT_ENTRY_OPTIONS_IS_NUMERIC) == TEXT_ENTRY_OPTIONS_IS_NUMERIC;
            mIsSecureEntry = (textEntryOptions & TEXT_ENTRY_OPTIONS_IS_PASSWORD) == TEXT_ENTRY_OPTIONS_IS_PASSWORD;
            mTextMinRequiredLength = textMinRequiredLength;
            mTextMaxLength = textMaxLength;
            mTextEntryPlaceholder = textEntryPlaceholder;
        }

        // Posted last so receivers see a fully built event. Moving this call earlier would expose
        // fields that are not yet set.
        Bus.postEvent(this);
    }


    /**
     * Works like the string constructor, but each text argument is an Android string resource ID.
     * The value -1 maps to an empty string, and any other value is looked up through the
     * application context's resources.
     */
    public EVENT_UI_SHOW_MESSAGE_DIALOG(int title, int message, int confirmButtonText, int cancelButtonText,
                                        CustomMessageDialogFragment.DIALOG_STYLE style, CustomMessageDialogFragment.DIALOG_PURPOSE purpose,
                                        byte textEntryOptions, int textMinRequiredLength, int textMaxLength, int textEntryPlaceholder,
                                        CustomMessageDialogFragment.OnConfirmListener confirmListener, CustomMessageDialogFragment.OnCancelListener cancelListener)
    {
        // Resolution happens here at construction, so the stored texts are those of the resource
        // configuration in effect when the event is created.
        mTitle = (title == -1) ? "" : ApplicationInstance.getContext().getResources().getString(title);
        mMessage = (message == -1) ? "" : ApplicationInstance.getContext().getResources().getString(message);
        mConfirmString = (confirmButtonText == -1) ? "" : ApplicationInstance.getContext().getResources().getString(confirmButtonText);
        mCancelString = (cancelButtonText == -1) ? "" : ApplicationInstance.getContext().getResources().getString(cancelButtonText);
        mConfirmListener = confirmListener;
        mCancelListener = cancelListener;
        mStyle = style;
        mPurpose = purpose;
        mIsTextEntry = (textEntryOptions & TEXT_ENTRY_OPTIONS_SHOW) == TEXT_ENTRY_OPTIONS_SHOW;

        if (mIsTextEntry)
        {
            mIsNumericEntry = (textEntryOptions & TEXT_ENTRY_OPTIONS_IS_NUMERIC) == TEXT_ENTRY_OPTIONS_IS_NUMERIC;
            mIsSecureEntry = (textEntryOptions & TEXT_ENTRY_OPTIONS_IS_PASSWORD) == TEXT_ENTRY_OPTIONS_IS_PASSWORD;
            mTextMinRequiredLength = textMinRequiredLength;
            mTextMaxLength = textMaxLength;
            // The placeholder is looked up only when text entry is on, so a resource ID passed
            // without the SHOW bit is never resolved.
            mTextEntryPlaceholder = (textEntryPlaceholder == -1) ? "": ApplicationInstance.getContext().getResources().getString(textEntryPlaceholder);
        }

        Bus.postEvent(this);
    }


    // ONE BUTTON
    public EVENT_UI_SHOW_MESSAGE_DIALOG(int title, int message, CustomMessageDialogFragment.DIALOG_PURPOSE purpose, CustomMessageDialogFragment.OnConfirmListener confirmListener)
    {
        // One-button shortcut: both button texts become empty through -1, text entry is off and no
        // cancel listener is kept.
        this(title, message, -1, -1, CustomMessageDialogFragment.DIALOG_STYLE.ONE_BUTTON, purpose, TEXT_ENTRY_OPTIONS_NONE, 0, 0, -1, confirmListener, null);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG(int title, int message, CustomMessageDialogFragment.DIALOG_STYLE style, CustomMessageDialogFragment.DIALOG_PURPOSE purpose, CustomMessageDialogFragment.OnConfirmListener confirmListener)
    {
        // Lets the caller choose the style while still leaving both button labels empty and text
        // entry off.
        this(title, message, -1, -1, style, purpose, TEXT_ENTRY_OPTIONS_NONE, 0, 0, -1, confirmListener, null);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG(int title, int message, int buttonText, CustomMessageDialogFragment.DIALOG_PURPOSE purpose)
    {
        // Passes no listeners, so receivers get null from both listener getters.
        this(title, message, buttonText, -1, CustomMessageDialogFragment.DIALOG_STYLE.ONE_BUTTON, purpose, TEXT_ENTRY_OPTIONS_NONE, 0, 0, -1, null, null);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG(int title, int message, int buttonText, CustomMessageDialogFragment.DIALOG_PURPOSE purpose, CustomMessageDialogFragment.OnConfirmListener confirmListener)
    {
        // Same as the previous shortcut but keeps a confirm listener for the single labelled
        // button.
        this(title, message, buttonText, -1, CustomMessageDialogFragment.DIALOG_STYLE.ONE_BUTTON, purpose, TEXT_ENTRY_OPTIONS_NONE, 0, 0, -1, confirmListener, null);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG(int title, int message, int buttonText, CustomMessageDialogFragment.DIALOG_PURPOSE purpose, CustomMessageDialogFragment.OnConfirmListener confirmListener, CustomMessageDialogFragment.OnCancelListener cancelListener)
    {
        // Stores the given cancel listener even though the style is ONE_BUTTON and the cancel
        // label resolves to empty.
        this(title, message, buttonText, -1, CustomMessageDialogFragment.DIALOG_STYLE.ONE_BUTTON, purpose, TEXT_ENTRY_OPTIONS_NONE, 0, 0, -1, confirmListener, cancelListener);
    }




    // ONE BUTTON
    public EVENT_UI_SHOW_MESSAGE_DIALOG(String title, String message, String buttonText, CustomMessageDialogFragment.DIALOG_PURPOSE purpose)
    {
        // The string shortcuts pass "" directly for unused labels and the placeholder, since there
        // is no resource to resolve.
        this(title, message, buttonText, "", CustomMessageDialogFragment.DIALOG_STYLE.ONE_BUTTON, purpose, TEXT_ENTRY_OPTIONS_NONE, 0, 0, "", null, null);
    }

    public EVENT_UI_SHOW_MESSAGE_DIALOG(String title, String message, String buttonText, CustomMessageDialogFragment.DIALOG_PURPOSE purpose, CustomMessageDialogFragment.OnConfirmListener confirmListener)
    {
        this(title, message, buttonText, "", CustomMessageDialogFragment.DIALOG_STYLE.ONE_BUTTON, purpose, TEXT_ENTRY_OPTIONS_NONE, 0, 0, "", confirmListener, null);
    }

    // TWO BUTTONS
    public EVENT_UI_SHOW_MESSAGE_DIALOG(String title, String message, String confirmButtonText, String cancelButtonText, CustomMessageDialogFragment.DIALOG_PURPOSE purpose, CustomMessageDialogFragment.OnConfirmListener confirmListener, CustomMessageDialogFragment.OnCancelListener cancelListener)
    {
        // The only shortcut that selects TWO_BUTTON, supplying both labels and both listeners.
        this(title, message, confirmButtonText, cancelButtonText, CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON, purpose, TEXT_ENTRY_OPTIONS_NONE, 0, 0, "", confirmListener, cancelListener);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getConfirmString() {
        return mConfirmString;
    }

    public String getCancelString() { return mCancelString; }

    public CustomMessageDialogFragment.OnConfirmListener getConfirmListener() {
        return mConfirmListener;
    }

    public CustomMessageDialogFragment.OnCancelListener getCancelListener() { return mCancelListener; }

    public CustomMessageDialogFragment.DIALOG_STYLE getStyle() {
        return mStyle;
    }

    public CustomMessageDialogFragment.DIALOG_PURPOSE getPurpose() {
        return mPurpose;
    }

    public boolean isTextEntry() { return mIsTextEntry; }
    /**
     * This getter and the next four return false, 0 or empty text when the event was built without
     * the SHOW bit.
     */
    public boolean isNumericEntry() { return mIsNumericEntry; }
    public boolean isSecureTextEntry() { return mIsSecureEntry; }
    public int getMinRequiredTextLength() { return mTextMinRequiredLength; }
    public int getMaxTextLength() { return mTextMaxLength; }
    public String getTextEntryPlaceholder() { return mTextEntryPlaceholder; }
}
