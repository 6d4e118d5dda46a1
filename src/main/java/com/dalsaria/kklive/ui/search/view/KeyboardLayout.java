/*
 * Provides an on-screen search keyboard. A six-column grid of 36 keys, A to Z and then 0 to 9,
 * appends characters to an EditText, and delete and clear buttons edit that text. Each text change
 * is forwarded to SearchActivity.onKeywordChanged when the view sits in that activity. D-pad moves
 * between the grid and the two buttons are routed by hand: down from the last row, up from a
 * button, and right from the last column or the clear button. The system soft keyboard is hidden
 * after posting, so only this grid takes input.
 */
package com.dalsaria.kklive.ui.search.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.launch.AnimationUtils;
import com.dalsaria.kklive.launch.ResourceUtils;
import com.dalsaria.kklive.framework.view.grid.DbGridView;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.ui.base.baseview.DbButton;
import com.dalsaria.kklive.ui.base.baseview.DbRelativeLayout;
import com.dalsaria.kklive.ui.base.baseview.DbTextView;
import com.dalsaria.kklive.ui.base.baseview.DbVerticalGridView;
import com.dalsaria.kklive.ui.search.SearchActivity;
import com.dalsaria.kklive.ui.search.SearchItemListener;
import com.dalsaria.kklive.utils.image.ImageLoader2;
import com.dalsaria.kklive.utils.image.ShapeDrawables;
import com.dalsaria.provider.network.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeyboardLayout extends RelativeLayout implements View.OnClickListener, TextWatcher,View.OnKeyListener, View.OnFocusChangeListener, DbGridView.OnUnhandledKeyListener {

    /**
     * Receives focus on a right move from the grid's last column or from the clear button. While
     * it is null, those moves are not consumed.
     */
    private SearchItemListener searchListener;
    private DbButton deleteButton;
    private DbButton clearButton;
    private InputMethodManager inputMethodManager;
    private EditText inputField;
    private DbVerticalGridView keyGrid;
    /**
     * Shared by both buttons when unfocused. It is created in initViews, and onFocusChange
     * recreates it only if it is null.
     */
    private Drawable normalDrawable;
    /**
     * Built the first time either button gains focus, then reused.
     */
    private Drawable focusDrawable;

    /**
     * Labels in grid order. With six columns, indices 30 to 35 form the last row, holding 5
     * through 0, which the D-pad code in onKey and onUnhandledKey relies on.
     */
    private String[] keys = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
    /**
     * Backing list for KeyAdapter, filled once by populateKeys.
     */
    private List<String> keyList = new ArrayList<>();

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // populateKeys runs before initViews, so the adapter created there starts with all 36 keys
        // in its list.
        populateKeys();
        initViews();
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inflate(getContext(), R.layout.layout_keyboard, this);
        inputField = findViewById(R.id.keyboard_input_field);
        inputField.addTextChangedListener(this);
        // Posted so the hide runs after the current UI pass, when the field can have a window
        // token; this keeps the system keyboard closed.
        inputField.post(() -> inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0));

        // The radius 5.0 is passed here without scaling through ScreenAdapter.
        normalDrawable = ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.global_subtitle_gray), 5.0F);
        deleteButton = findViewById(R.id.keyboard_delete_button);
        ImageLoader2.setBackground(deleteButton, normalDrawable);
        clearButton = findViewById(R.id.keyboard_clear_button);
        ImageLoader2.setBackground(clearButton, normalDrawable);

        // Key, click and focus events from both buttons all come back to this layout, which tells
        // them apart by view id.
        deleteButton.setOnKeyListener(this);
        clearButton.setOnKeyListener(this);

        deleteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        deleteButton.setOnFocusChangeListener(this);
        clearButton.setOnFocusChangeListener(this);

        keyGrid = findViewById(R.id.keyboard_key_board_grid);

        Context context = getContext();
        // The custom layout manager is installed only when the context is an Activity whose decor
        // view is in touch mode. Otherwise the grid keeps whatever layout manager it already has.
        if (context instanceof Activity) {
            if (((Activity) context).getWindow().getDecorView().isInTouchMode()) {
                // Six spans match the six columns set on the grid below.
                keyGrid.setLayoutManager(new GridLayoutManager(getContext(), 6) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                });
            }
        } else {
            Log.d("test", "context不是activity的context");
        }

        // The column width is scaled from 75.
        keyGrid.setColumnWidth(ScreenAdapter.scaleWidth(75));
        keyGrid.setNumColumns(6);
        // The grid hands keys it does not consume back to onUnhandledKey.
        keyGrid.setOnUnhandledKeyListener(this);
        KeyAdapter keyAdapter = new KeyAdapter(getContext(), keyList);
        keyGrid.setAdapter(keyAdapter);

    }

    private void populateKeys() {
        Collections.addAll(keyList, keys);
    }

    private void deleteLastChar() {
        // Rebuilds the text without its last character. On empty text nothing is set, so no
        // text-change callback fires.
        StringBuilder builder = new StringBuilder(inputField.getText().toString());
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
            // setText triggers afterTextChanged, which sends the shortened keyword onward.
            inputField.setText(builder.toString());
            Editable editable = inputField.getText();
            // Moves the cursor to the end of the shortened text.
            Selection.setSelection(editable, editable.length());
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a SearchActivity context receives the keyword. The call fires for typed keys,
        // deletes and clears alike, so every edit causes one keyword update.
        if (getContext() instanceof SearchActivity) {
            ((SearchActivity) getContext()).onKeywordChanged(s.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.keyboard_delete_button:
                deleteLastChar();
                break;
            case R.id.keyboard_clear_button:
                // Clearing goes through setText, so afterTextChanged reports an empty keyword.
                inputField.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Inner adapter that binds one label per grid cell. Its holders append to the outer inputField
     * and use the outer list's positions.
     */
    private class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.KeyViewHolder> {
        private final Context context;
        private final List<String> keys;

        KeyAdapter(Context context, List<String> keys) {
            this.context = context;
            this.keys = keys;
        }

        @Override
        public void onBindViewHolder(KeyViewHolder holder, int position) {
            String key = keys.get(position);
            holder.keyLabel.setText(key);

        }

        @Override
        public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_keys, parent, false);
            return new KeyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero cells.
            return ListUtils.isEmpty(keys) ? 0 : keys.size();
        }

        class KeyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
            private final DbRelativeLayout keyContainer;
            private final DbTextView keyLabel;

            KeyViewHolder(View view) {
                super(view);
                keyContainer = view.findViewById(R.id.item_key_button);
                keyLabel = view.findViewById(R.id.item_key_label);
                keyContainer.setOnClickListener(this);
                keyContainer.setOnFocusChangeListener(this);
            }

            @Override
            public void onClick(View v) {
                // Appends the key at the holder's current adapter position, which fires
                // afterTextChanged with the longer text.
                if (v.getId() == R.id.item_key_button) {
                    if (inputField != null) {
                        inputField.append(keys.get(this.getAdapterPosition()));
                    }
                }
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.getId() == R.id.item_key_button) {
                    if (hasFocus) {
                        // A focused key gets a rounded highlight, the focus text colour, and a
                        // 1.33 scale on the container's first child. Blur undoes all three on the
                        // same child.
                        ImageLoader2.setBackground(v, ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.search_room_row_bg_focus), 5.0F));
                        keyLabel.setTextColor(ResourceUtils.getColor2(R.color.search_room_row_text_focus));
                        AnimationUtils.scaleUp(((DbRelativeLayout) v).getChildAt(0), 1.33F);
                    } else {
                        ImageLoader2.setBackground(v, null);
                        keyLabel.setTextColor(ResourceUtils.getColor2(R.color.search_room_row_text_normal));
                        AnimationUtils.scaleDown(((DbRelativeLayout) v).getChildAt(0), 1.33F);
                    }
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.keyboard_delete_button:
            case R.id.keyboard_clear_button:
                if (hasFocus) {
                    // Created lazily, so both buttons share one focused drawable.
                    if (focusDrawable == null) {
                        focusDrawable = ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.search_room_row_bg_focus), 5.0F);
                    }
                    ImageLoader2.setBackground(v, focusDrawable);
                    // Buttons scale by 1.1 on focus and back by the same factor on blur.
                    AnimationUtils.scaleUp(v, 1.1f);
                } else {
                    if (normalDrawable == null) {
                        normalDrawable = ShapeDrawables.createRoundedDrawable(ResourceUtils.getColor2(R.color.global_subtitle_gray), 5.0F);
                    }
                    ImageLoader2.setBackground(v, normalDrawable);
                    AnimationUtils.scaleDown(v, 1.1f);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    && v.getTag() != null
                    && v.getTag().equals("right_row_tag")) {
                boolean isSearchActivity = getContext() instanceof SearchActivity;
            }
            switch (v.getId()){
                case R.id.keyboard_delete_button:
                    if (keyCode==KeyEvent.KEYCODE_DPAD_UP){
                        // Up from delete: if the grid already points at 30 to 32 (keys 5, 6, 7),
                        // false lets default focus handling act. Otherwise the selection jumps to
                        // 31, the middle of those three, and the grid takes focus.
                        int selected=keyGrid.getSelectedPosition();
                        if(selected>=30&&selected<=32){
                            return false;
                        }
                        keyGrid.setSelectedPosition(31);
                        keyGrid.requestFocus();
                        return true;
                    }
                    break;
                case R.id.keyboard_clear_button:
                    if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
                        // Up from clear: a selection above 32 (keys 8, 9, 0) is left to default
                        // handling. Otherwise the selection jumps to 34, the middle of that trio.
                        int selected=keyGrid.getSelectedPosition();
                        if(selected>32){
                            return false;
                        }
                        keyGrid.setSelectedPosition(34);
                        keyGrid.requestFocus();
                        return true;
                    }else if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
                        // Right from clear moves focus to the search listener only when one is
                        // set; with none, execution breaks out and returns false.
                        if(searchListener!=null){
                            searchListener.requestFocus();
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Key-up events and any case not consumed above return false, so the framework handles
        // them.
        return false;
    }

    /**
     * The listener is read on each key event, so it can be set or replaced at any time.
     */
    public void setSearchListener(SearchItemListener listener) {
        this.searchListener = listener;
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        if(event.getAction()==KeyEvent.ACTION_DOWN){
            // The selection is read before the key acts, so it is the cell being left.
            int position=keyGrid.getSelectedPosition();
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from the last row: 33 to 35 go to clear and 30 to 32 go to delete. For
                    // example, 31 goes to delete and 35 goes to clear. Positions below 30 are left
                    // to the grid.
                    if (position>32){
                        clearButton.requestFocus();
                        return true;
                    }else if (position>=30){
                        deleteButton.requestFocus();
                        return true;
                    }
                    break;
                // (position+1)%6 is 0 only for 5, 11, 17, 23, 29 and 35, the right-hand cell of
                // each row.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // last column hands focus over to the search listener
                    if ((position+1)%6==0){
                        if(searchListener!=null){
                            searchListener.requestFocus();
                            return true;
                        }
                    }
                    break;
                default:
            }
        }
        return false;
    }
}
