/*
 * Compound row made of a title, an edit box and a bottom divider, configured from item_view_style
 * attributes. Construction inflates view_edit_item into this layout and binds the child views.
 * Only the attribute constructor then reads the attributes and applies them in initData. After
 * that, the setters and getters work directly on the bound children. The attributes can cap the
 * edit box's length, give it a hint, or limit input to characters that App.isChinese accepts.
 */
package com.altabex.hfcommunityC.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.base.App;

/**
 * 带编辑框的itemview
 * <p>
 */
public class ItemEditView extends RelativeLayout {

    public TextView tv_title;

    public View v_bottom_line;

    EditText editText;

    private String title;

    private String rightTitle;

    private float titleSize;

    private float rightTitleSize;

    private int iconResource;

    //是否显示分割线

    private boolean isShowDivider = true;


    //右边图标

    private int rightArrowResource;
    //是否显示右边箭头

    private boolean showRight = true;

    //两边的间距

    private float paddingSize = 0;

    //editText的hint

    private String hint;

    //rightTitle中最大的长度

    private String rightTitleMaxLength;

    //rightTitle中只能设置汉字

    private boolean isChinese = false;

    /**
     * Kept for inflating the layout and for loading the toast text inside the input filter.
     */
    private Context context;
    private View view;

    /**
     * initView must run before initAttrs, because initData writes to tv_title, v_bottom_line and
     * editText, and those are only set once binding has run.
     */
    public ItemEditView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.titleSize = 0;
        this.context = context;
        initView();
        initAttrs(attributeSet);
    }

    /**
     * No attributes are read here and initData never runs, so the layout's own text, divider and
     * padding stay as they are.
     */
    public ItemEditView(Context context) {
        super(context);
        this.titleSize = 0;
        this.context = context;
        initView();
    }

    /**
     * Reads item_view_style by index. Only indices that hold a value replace the field defaults,
     * and the array is recycled before initData uses the copied fields.
     */
    private void initAttrs(AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.item_view_style);
        if (typedArray.hasValue(10)) {
            title = typedArray.getString(10);
        }
        if (typedArray.hasValue(11)) {
            titleSize = typedArray.getDimensionPixelSize(11, 16);
        }
        if (typedArray.hasValue(1)) {
            iconResource = typedArray.getResourceId(1, -1);
        }
        if (typedArray.hasValue(4)) {
            rightTitle = typedArray.getString(4);
        }
        if (typedArray.hasValue(7)) {
            rightTitleSize = typedArray.getDimensionPixelSize(7, 16);
        }
        if (typedArray.hasValue(8)) {
            isShowDivider = typedArray.getBoolean(8, true);
        }
        if (typedArray.hasValue(3)) {
            rightArrowResource = typedArray.getResourceId(3, -1);
        }
        if (typedArray.hasValue(9)) {
            showRight = typedArray.getBoolean(9, true);
        }
        if (typedArray.hasValue(2)) {
            paddingSize = typedArray.getDimension(2, 0);
        }
        if (typedArray.hasValue(0)) {
            hint = typedArray.getString(0);
        }
        if (typedArray.hasValue(5)) {
            rightTitleMaxLength = typedArray.getString(5);
        }
        if (typedArray.hasValue(6)) {
            isChinese = typedArray.getBoolean(6, false);
        }
        typedArray.recycle();
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        v_bottom_line.setVisibility(isShowDivider ? View.VISIBLE : View.GONE);
        if (titleSize > 0) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        // The padding goes on the inflated root, which is this layout itself, and is applied on
        // the left and right sides only.
        if (paddingSize != 0) {
            view.setPadding((int) paddingSize, 0, (int) paddingSize, 0);
        }
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);
        // The string must parse as an int, or parseInt throws NumberFormatException. For example,
        // "10" caps input at 10 characters.
        if (!TextUtils.isEmpty(rightTitleMaxLength)) {
            InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(rightTitleMaxLength))};
            editText.setFilters(filters);
        }
        // These filters replace the ones set just above, so with this flag the length cap is
        // always 7 characters.
        if (isChinese) { // 只能设置汉字
            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                    // One rejected character drops the whole insertion: returning an empty string
                    // discards the new text, while null keeps it as typed. Pasting three
                    // characters where one fails shows the toast once and inserts none of them.
                    for (int i = start; i < end; i++) {
                        if (!App.getInstance().isChinese(src.charAt(i))) { //判断输入的是否为中文
                            ToastUtils.showShort(context.getString(R.string.ple_set_chinese));
                            return "";
                        }
                    }
                    return null;
                }
            };
            InputFilter[] filters = {inputFilter, new InputFilter.LengthFilter(7)};
            editText.setFilters(filters);
        }
    }

    public void initView() {
        // Inflating with this as the root attaches the layout and returns this, so bind finds
        // ItemEditView_ViewBinding for the view.
        view = View.inflate(context, R.layout.view_edit_item, this);
        ButterKnife.bind(view);
    }

    public void showDivider(boolean is) {
        v_bottom_line.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    public String getTitle() {
        return tv_title.getText().toString();
    }

    /**
     * The text is trimmed, so input made only of whitespace comes back as an empty string.
     */
    public String getRightTitle() {
        return editText.getText().toString().trim();
    }

    /**
     * Null or empty input is ignored, so this method cannot clear the edit box.
     */
    public void setRightTitle(String rightTitle) {
        if (!TextUtils.isEmpty(rightTitle)) {
            editText.setText(rightTitle);
        }
    }

    public void setRightStyleOnlyNumber() {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
