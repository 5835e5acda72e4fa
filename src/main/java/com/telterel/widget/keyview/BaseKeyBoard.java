/*
 * Builds a grid of TextView keys in a vertical LinearLayout and turns taps into a text value. The
 * constructors allocate keyViews as rows×columns, then call setupLayout and setupKeys, which
 * subclasses override to create and label the keys. Each key gets this class as its click and
 * touch listener. onTouch recolours a key while it is held. onClick edits inputBuilder according
 * to the key id and then reports through KeyBoardListener, except for the confirm key, which sends
 * the last reported text.
 */
package com.telterel.widget.keyview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsarel.fanbeiapp.R;

@SuppressLint("ClickableViewAccessibility")
public class BaseKeyBoard extends LinearLayout implements View.OnClickListener,View.OnTouchListener {
    //功能键的 id
    protected static final int NUM_KEY_DELETE = 16773121;
    protected static final int NUM_KEY_CONFIRM = 16773122;
    protected static final int NUM_KEY_DOT = 16773123;
    protected static final int NUM_KEY_CLEAR = 16773124;
    protected static final int NUM_KEY_EMPTY = 16773125;

    protected final int vLineColor = getResources().getColor(R.color.bgcolor) ;
    protected final int hLineColor = getResources().getColor(R.color.bgcolor) ;
    protected final int rowSpan = 1 ;
    
    protected final int colSpan = 1 ;
    protected final int normalColor = getResources().getColor(R.color.white);
    protected final int pressedColor = Color.rgb(201, 201, 201);
    protected final int clearNormalColor = Color.rgb(229, 104, 104);
    protected final int clearPressedColor = Color.rgb(201, 205, 208);
    protected final int confirmNormalColor = Color.rgb(247, 143, 18);
    protected final int confirmPressedColor = Color.rgb(241, 132, 0);
    protected final int textColor = getResources().getColor(R.color.black);
    /**
     * -1 as an ARGB int is opaque white. It is used for both the text and the background, so the
     * empty key shows nothing.
     */
    protected final int emptyColor = -1;

    /**
     * One slot per grid cell, indexed row*columns+column. It is sized in initView before
     * setupLayout fills it, and any slot a layout leaves empty stays null.
     */
    protected View[] keyViews = null;


    /**
     * Holds the typed text. clearInput and reset replace it rather than clear it, so don't keep a
     * reference to an old builder.
     */
    protected StringBuilder inputBuilder = new StringBuilder();
    protected String value = "";
    /**
     * dispatchResult copies both value and rawText from inputBuilder. confirm sends rawText, so it
     * reflects the last dispatch and not edits made since.
     */
    protected String rawText = "";

    protected KeyBoardListener listener;

    protected int getRowCounts(){
        return 4;
    }
    protected int getColumnCounts(){
        return 3;
    }

    protected void setupKeys(){

    }

    protected void setupLayout(){

    }


    public BaseKeyBoard(Context context) {
        super(context);
        initView();
    }

    public BaseKeyBoard(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView();
    }

    /**
     * This runs from the superclass constructor, so subclass overrides of getRowCounts,
     * setupLayout and setupKeys execute before the subclass's own field initialisers. They must
     * not depend on those fields.
     */
    private void initView(){
        keyViews = new View[getRowCounts()*getColumnCounts()];
        setOrientation(VERTICAL);
        setupLayout();
        setupKeys();
    }

    protected TextView createKey(int keyId){
        TextView view = new TextView(getContext());
        view.setId(keyId);
        view.setGravity(Gravity.CENTER);
        // Each key is one fourteenth of the display height tall. For example, on a 1920-pixel
        // display it is 1920/14 = 137 pixels after integer division.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height/14);
        lp.weight = 1;
        lp.setMargins(1,1,1,1);
        view.setLayoutParams(lp);
        view.setPadding(5,5,5,5);
        view.setTextSize(22);
        view.setTextColor(textColor);
        view.setBackgroundColor(normalColor);
        view.getPaint().setFakeBoldText(false);
        view.setOnClickListener(this);
        view.setOnTouchListener(this);

        return view;
    }

    protected View getHLine(){
        View view = new View(getContext());
        LayoutParams lp = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setBackgroundColor(hLineColor);
        view.setLayoutParams(lp);
        return view;
    }


    protected View getVLine(){
        View view = new View(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        view.setBackgroundColor(vLineColor);
        view.setLayoutParams(lp);
        return view;
    }

    protected void setDeleteTextView(TextView view){
        view.setBackgroundResource(R.drawable.icon_delete_normal);
    }

    protected void setConfirmTextView(TextView textView){
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(confirmNormalColor);
        textView.setText("确定");
    }

    protected void setDotTextView(TextView textView){
        textView.setTextColor(textColor);
        textView.setBackgroundColor(normalColor);
        textView.setText(".");
    }

    protected void setEmptyTextView(TextView textView){
        textView.setTextColor(emptyColor);
        textView.setBackgroundColor(emptyColor);
        textView.setText("");
    }

    protected void setKeyLabel(TextView textView,String content){
        textView.setText(content);
        textView.setTextColor(textColor);
        textView.setBackgroundColor(normalColor);
    }

    /**
     * Only changes colours or the background drawable, never the label. The empty key keeps its
     * white fill in both states.
     */
    private void setKeyPressed(TextView textView,boolean pressedState){
        switch (textView.getId()){
            case NUM_KEY_DELETE:
                if (pressedState){
                    textView.setBackgroundResource(R.drawable.icon_delete_pressed);
                }else{
                    textView.setBackgroundResource(R.drawable.icon_delete_normal);
                }

                break;
            case NUM_KEY_CLEAR:
                textView.setBackgroundColor(pressedState?clearPressedColor:clearNormalColor);
                break;
            case NUM_KEY_CONFIRM:
                textView.setBackgroundColor(pressedState?confirmPressedColor:confirmNormalColor);
                break;
            case NUM_KEY_EMPTY:
                textView.setBackgroundColor(emptyColor);
                break;
            default:
                textView.setBackgroundColor(pressedState?pressedColor:normalColor);
                textView.setTextColor(pressedState?Color.WHITE:textColor);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        String text = "";
        // Function keys are matched by id. Every other key appends its own label, so digit keys
        // work whatever id they were given. Confirm returns before dispatchResult, so for that key
        // the listener hears only onConfirm.
        switch (v.getId()){
            case NUM_KEY_DOT:
                appendDot();
                break;
            case NUM_KEY_DELETE:
                appendHash();
                break;
            case NUM_KEY_CLEAR:
                clearInput();
                break;
            case NUM_KEY_CONFIRM:
                confirm();
                return;
            case NUM_KEY_EMPTY:
                break;
            default:
                text = ((TextView) v).getText().toString();
                appendValue(text);
                break;
        }

        dispatchResult();
    }

    public void setListener(KeyBoardListener l){
        listener = l;
    }

    /**
     * Reports the current builder text twice. It is called after every non-confirm click,
     * including clears and the empty key, so listeners may receive an unchanged value.
     */
    protected void dispatchResult(){
        if(inputBuilder !=null){
            value = inputBuilder.toString();
            rawText = inputBuilder.toString();
            if(listener!=null){
                listener.onValueChanged(value,rawText);
            }
        }
    }

    /**
     * Replaces the builder with an empty one, so the next dispatchResult reports empty input.
     */
    public void clearInput(){
        inputBuilder = new StringBuilder();
    }

    protected void appendHash(){
        inputBuilder.append("#");
    }

    /**
     * Sends rawText as last set by dispatchResult. After reset it is an empty string until the
     * next key press.
     */
    protected void confirm(){
        if(listener != null){
            listener.onConfirm(rawText);
        }
    }

    /**
     * Allows at most one dot: with "12." a second dot press leaves the text as "12.".
     */
    protected void appendDot(){
        if(!inputBuilder.toString().contains(".")){
            inputBuilder.append(".");
        }
    }

    private int maxLength = 17;
    public void setMaxlength(int maxLength){
        this.maxLength = maxLength;
    }

    /**
     * Only this path checks maxLength. At the default of 17, a digit pressed when the text already
     * has 17 characters is dropped.
     */
    protected void appendValue(String text){
        if(inputBuilder.length()==maxLength){

        }else {
            inputBuilder.append(text);
        }
    }

    /**
     * Clears the text and both reported strings without notifying the listener.
     */
    public void reset(){
        value = "";
        rawText = "";
        inputBuilder = new StringBuilder();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        //抬起、取消或触摸到外部时恢复常态，其余动作显示按下状态
        boolean isPress = action != MotionEvent.ACTION_OUTSIDE && action != MotionEvent.ACTION_UP
                && action != MotionEvent.ACTION_CANCEL;
        setKeyPressed((TextView)v,isPress);
        // Returning false lets the event continue to click handling, so the key both changes
        // colour and triggers onClick.
        return false;
    }

    /**
     * onConfirm receives the last dispatched rawText as an Object. onValueChanged gets the same
     * string twice, as value and as text.
     */
    public interface KeyBoardListener{
        void onConfirm(Object o);
        void onValueChanged(String value,String text);
    }
}
