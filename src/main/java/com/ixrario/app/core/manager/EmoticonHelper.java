/*
 * Connects a toggle checkbox, an emoticon picker panel and a text field so the picker and the soft
 * keyboard take turns below the input. Checking the box hides the keyboard and shows the picker
 * after a short delay. Unchecking hides the picker after a delay and brings the keyboard back, and
 * the keyboard appearing by itself unchecks the box and hides the picker. Selected emoticons are
 * inserted at the cursor, and a text watcher renders emoticons and caps the text length. The
 * shared flags autoHide and cursorRestored decide whether unchecking reopens the keyboard and
 * whether the cursor jumps to the end.
 */
package com.ixrario.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ixrario.app.core.utils.SoftKeyboardWatcher;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.session.emoji.MoonUtil;

public class EmoticonHelper implements IEmoticonSelectedListener {
    private Context context;
    private CheckBox toggleBox;
    protected EmoticonPickerView picker;
    protected EditText editText;
    protected Handler handler;
    /**
     * When false, the next showKeyboard moves the cursor to the end once and sets it back to true.
     */
    private boolean cursorRestored;
    private static final int HIDE_DELAY_MS = 200;
    /**
     * Cleared by hidePanel so that unchecking the box there does not reopen the keyboard; set
     * again whenever the panel is shown.
     */
    private boolean autoHide = true;

    public EmoticonHelper(Context context, CheckBox toggleBox, EmoticonPickerView picker, EditText editText) {
        cursorRestored = true;
        this.context = context;
        this.toggleBox = toggleBox;
        this.picker = picker;
        this.editText = editText;
        this.handler = new Handler();
        setupListeners();
    }

    private void setupListeners() {
        picker.setWithSticker(false);
        picker.show(this);
        editText.addTextChangedListener(new TextWatcher() {
            // Saved in onTextChanged so afterTextChanged can limit emoticon replacement to the
            // range just changed.
            private int start;
            private int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                MoonUtil.replaceEmoticons(context, s, start, count);
                int editEnd = editText.getSelectionEnd();
                // Detached while trimming so its own deletions and setSelection do not call it
                // again, then reattached.
                editText.removeTextChangedListener(this);
                // Deletes characters just before the cursor, one at a time, until counterChars is
                // at most 5000 or the cursor reaches 0; text pasted past the limit loses its end.
                while(StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd);
                    --editEnd;
                }

                editText.setSelection(editEnd);
                editText.addTextChangedListener(this);
            }
        });
        toggleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showPanel();
                } else if (autoHide) {
                    handler.postDelayed(hidePanelTask, HIDE_DELAY_MS);
                }
                // Overrides the false set by showPanel: after checking it ends true, and after
                // unchecking it is false, so the keyboard that hidePanelTask brings up places the
                // cursor at the end.
                cursorRestored = isChecked;
            }
        });
        SoftKeyboardWatcher.watchKeyboardVisibility(context, new SoftKeyboardWatcher.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible) {
                if(keyboardVisible) {
                    toggleBox.setChecked(false);
                    // setChecked(false) above runs the checkbox listener, which sets
                    // cursorRestored to false; resetting it here keeps the cursor where the user
                    // tapped.
                    cursorRestored = true;
                    picker.setVisibility(View.GONE);
                }
            }
        });
    }

    public void hidePanel() {
        if(picker.getVisibility() == View.VISIBLE) {
            // Must be cleared before setChecked, which fires the listener synchronously and would
            // otherwise schedule hidePanelTask and reopen the keyboard.
            autoHide = false;
            toggleBox.setChecked(false);
            picker.setVisibility(View.GONE);
        }
    }

    private void showPanel() {
        cursorRestored = false;
        autoHide = true;
        // Cancels a hide still pending from a quick uncheck and recheck, so the panel just shown
        // is not hidden 200 ms later.
        handler.removeCallbacks(hidePanelTask);
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
        // The 100 ms delay gives the keyboard time to close before the panel appears.
        picker.postDelayed(showPanelTask, 100L);
    }

    private void showKeyboard(EditText editText) {
        editText.requestFocus();
        if(!cursorRestored) {
            editText.setSelection(editText.getText().length());
            cursorRestored = true;
        }

        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = editText.getText();
        if(key.equals("/DEL")) {
            // Sent as a key event so the field's own backspace handling removes one character or
            // the selection.
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            // Without a selection the start is negative; the bounds are clamped and ordered, so
            // start 5 and end 2 replace the range 2 to 5 with the key.
            if(start < 0) {
                start = 0;
            }

            mEditable.replace(Math.max(Math.min(start, end), 0), Math.max(Math.max(start, end), 0), key);
        }

    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
    }

    private Runnable hidePanelTask = new Runnable() {
        @Override
        public void run() {
            picker.setVisibility(View.GONE);
            showKeyboard(editText);
        }
    };
    private Runnable showPanelTask = new Runnable() {
        @Override
        public void run() {
            picker.setVisibility(View.VISIBLE);
        }
    };
}
