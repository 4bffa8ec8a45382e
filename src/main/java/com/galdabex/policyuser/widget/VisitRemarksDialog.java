/*
 * Shows a bottom-anchored popup for typing a visit remark, with a live character counter, a close
 * icon and a confirm button, and dims the host activity behind it. The constructor sets the window
 * options and builds the views through initDialog. show() places the window and calls bgAlpha(0)
 * to attach a translucent layer to the decor view, and onDismiss calls bgAlpha(1) to remove it.
 * Button results reach the caller through the optional onDialogClickListener, and every call to
 * that listener is guarded against null.
 */
package com.galdabex.policyuser.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.galdabex.policyuser.R;

public class VisitRemarksDialog extends PopupWindow implements PopupWindow.OnDismissListener,
        View.OnClickListener{

    private Activity mActivity;
    private FrameLayout mFramLayout;
    private Animation mBGInanim;
    private Animation mBGOutanim;
    private ImageView ivClose;
    private EditText edtContent;
    private TextView tvFontCount;
    private Button btnTrue;
    public VisitRemarksDialog(Activity context) {
        super();
        mFramLayout = new FrameLayout(context);
        mActivity = context;
        mFramLayout.setBackgroundColor(Color.parseColor("#66000000"));
        setOutsideTouchable(false);
        setFocusable(false);
        setAnimationStyle(R.style.anim_pop_ipad);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBGInanim = new AlphaAnimation(0.0f,1.0f);
        mBGInanim.setDuration(500);
        mBGOutanim = new AlphaAnimation(1.0f,0.f);
        mBGOutanim.setDuration(500);
        this.setOnDismissListener(this);
        initDialog();
    }
    
    private void initDialog(){
        // This runs after the constructor's setFocusable(false), so the window ends up focusable
        // and the EditText can take keyboard input.
        setFocusable(true);
        View linearLayout = LayoutInflater.from(mActivity).inflate(R.layout.layout_custom_remark,null);
        setContentView(linearLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    
        ivClose =  linearLayout.findViewById(R.id.iv_close);
        edtContent = linearLayout.findViewById(R.id.ed_content);
        tvFontCount = linearLayout.findViewById(R.id.tv_font_count);
        btnTrue = linearLayout.findViewById(R.id.btn_true);
    
        ivClose.setOnClickListener(this);
        btnTrue.setOnClickListener(this);
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
    
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
        
            }
    
            // Refreshes the counter after each edit; for example, 37 typed characters give
            // "37/100". Once the text reaches 100 characters, every further edit shows a short
            // toast.
            @Override
            public void afterTextChanged(Editable s) {
                tvFontCount.setText(s.length() + "/100");
                
                if (s.length() >= 100){
                    
                    ToastUtils.showShort("最多输入100个字哦！");
                    
                }
            }
        });
    }
    
    
    private onDialogClickListener dialogClickListener;
    /**
     * onPositiveClick receives the remark text; onDissListener is called only after the close icon
     * has dismissed the window.
     */
    public interface onDialogClickListener{
        void onPositiveClick(String content);
        
        void onDissListener();
    }
    
    public VisitRemarksDialog setDialogClickListener(onDialogClickListener dialogClickListener){
        this.dialogClickListener = dialogClickListener;
        return this;
    }
    
    @Override
    public void onClick(View v) {
        if (v == ivClose){
            
            // Dismissing first triggers onDismiss, so the dim layer is already removed when the
            // caller hears about the close.
            dismiss();
            if (dialogClickListener!=null){
                
                dialogClickListener.onDissListener();
                
            }
            
        }else if (v == btnTrue){
            
            // The confirm path does not dismiss the window. The caller gets the text with outer
            // whitespace trimmed, for example "  ok  " becomes "ok", and decides whether to close
            // it.
            if (dialogClickListener!=null){
    
                dialogClickListener.onPositiveClick(edtContent.getText().toString().trim());
                
            }
            
        }
    }
    
    @Override
    public void onDismiss() {
        
        // This only removes the dim layer; unlike the close icon, this path does not notify the
        // listener.
        bgAlpha(1);
        
    }
    
    private void bgAlpha(int state){
        
        ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
        mFramLayout.clearAnimation();
        if(state == 0){
            
            if(mFramLayout.getParent()==null){
                root.addView(mFramLayout);
            }
            mFramLayout.setAnimation(mBGInanim);
            
        }else{
            
            mFramLayout.setAnimation(mBGOutanim);
            if(mFramLayout.getParent()==root){
                
                root.removeView(mFramLayout);
                
            }
        }
    }
    
    public void show(View view){
        // The anchor view only supplies the window token; gravity BOTTOM with zero offsets pins
        // the popup to the bottom edge of the window.
        showAtLocation(view, Gravity.BOTTOM,0,0);
        //弹出框背景alpha变化
        bgAlpha(0);
    }
}
