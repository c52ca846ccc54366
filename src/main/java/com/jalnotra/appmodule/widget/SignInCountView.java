/*
 * Shows a seven-day sign-in strip with today's date and a "signed in N days in a row" count.
 * initViews inflates the bound layout, collects the seven day layouts and seven check boxes into
 * parallel lists, renders day 0, and recolours the tip icons and check box backgrounds from a
 * fixed green to the theme's primary colour. setSignInDay then drives the display: it clamps the
 * day, shows one marker, checks the boxes before it and updates the count text.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.SignInCountBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SignInCountView extends LinearLayout {
    TextView dateView;
    TextView countView;
    /**
     * Holds the data-binding view for widget_sign_in_count, used only while initViews gathers its
     * children.
     */
    private SignInCountBinding binding;

    /**
     * This constructor inflates the layout and fills the lists the same way as the attribute one.
     */
    public SignInCountView(Context context) {
        super(context);
        initViews();
    }

    public SignInCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Instance initialisers run right after super() and before the constructor body, so both lists
     * exist when initViews fills them; index i in each list is day i+1.
     */
    List<View> days = new ArrayList<>();
    List<CheckTextView> checkBoxes = new ArrayList<>();

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // attachToParent is true, so the inflated views become children of this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_sign_in_count, this, true);
        dateView = binding.signInDateText;
        countView = binding.signInCountText;

        days.add(binding.dayLayout1); //1
        days.add(binding.dayLayout2); //2
        days.add(binding.dayLayout3); //3
        days.add(binding.dayLayout4); //4
        days.add(binding.dayLayout5); //5
        days.add(binding.dayLayout6); //6
        days.add(binding.dayLayout7); //7

        checkBoxes.add(binding.dayCheck1); //1
        checkBoxes.add(binding.dayCheck2); //2
        checkBoxes.add(binding.dayCheck3); //3
        checkBoxes.add(binding.dayCheck4); //4
        checkBoxes.add(binding.dayCheck5); //5
        checkBoxes.add(binding.dayCheck6); //6
        checkBoxes.add(binding.dayCheck7); //7

        // Must follow the list filling above, since setSignInDay indexes both lists at positions 0
        // to 6.
        setSignInDay(0);
        setTint(binding.dayTip1);
        setTint(binding.dayTip2);
        setTint(binding.dayTip3);
        setTint(binding.dayTip4);
        setTint(binding.dayTip5);
        setTint(binding.dayTip6);
        setTint(binding.dayTip7);

        setCheckTint(binding.dayCheck1);
        setCheckTint(binding.dayCheck2);
        setCheckTint(binding.dayCheck3);
        setCheckTint(binding.dayCheck4);
        setCheckTint(binding.dayCheck5);
        setCheckTint(binding.dayCheck6);
        setCheckTint(binding.dayCheck7);
    }

    /**
     * Builds a checked/unchecked state list from two tinted icons; the empty state set acts as the
     * fallback for every state other than checked.
     */
    private void setCheckTint(CheckTextView checkTextView) {
        int origin = Color.parseColor("#21bf64");
        int target = getResources().getColor(R.color.colorPrimary);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked},
                tintDrawable(R.mipmap.ic_check_box_checked, origin, target));
        stateListDrawable.addState(new int[]{},
                tintDrawable(R.mipmap.ic_check_box_normal, origin, target));

        if (Build.VERSION.SDK_INT>=16){
            checkTextView.setBackground(stateListDrawable);
        } else {
            checkTextView.setBackgroundDrawable(stateListDrawable);
        }
    }


    private void setTint(ImageView imageView) {
        int origin = Color.parseColor("#21bf64");
        int target = getResources().getColor(R.color.colorPrimary);
        imageView.setImageDrawable(tintDrawable(R.mipmap.ic_sign_tip, origin, target));
    }


    /**
     * Recolours a bitmap resource by scaling each channel by wanted/source. With source #21bf64
     * (red 33) and a wanted red of 66, rf is 2.0, so a pixel of red 33 becomes 66; ColorMatrix
     * clamps results above 255. Returns null when either the colour or the resource is 0.
     */
    public Drawable tintDrawable(int res, int sourceColor, int wantedColor) {
        Drawable drawable = null;
        if (sourceColor != 0 && res != 0) {
            int oldR = Color.red(sourceColor);
            int oldG = Color.green(sourceColor);
            int oldB = Color.blue(sourceColor);
            int oldA = Color.alpha(sourceColor);
            int wantedR = Color.red(wantedColor);
            int wantedG = Color.green(wantedColor);
            int wantedB = Color.blue(wantedColor);
            int wantedA = Color.alpha(wantedColor);
            float rf = (float) wantedR / (float) oldR;
            float gf = (float) wantedG / (float) oldG;
            float bf = (float) wantedB / (float) oldB;
            float af = (float) wantedA / (float) oldA;
            // A 4x5 colour matrix with the scale factors on the diagonal and every offset column
            // zero, so each channel is only multiplied.
            float[] array = new float[]{rf, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, gf, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, bf, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, af, 0.0F};
            Bitmap bitmapOrg = BitmapFactory.decodeResource(this.getResources(), res);
            int width = bitmapOrg.getWidth();
            int height = bitmapOrg.getHeight();
            // A blank bitmap of the same size and config is needed because the decoded one cannot
            // be drawn into; the original is drawn onto it through the filtering paint.
            Bitmap mutableBitmap = Bitmap.createBitmap(width, height, bitmapOrg.getConfig());
            Canvas canvas = new Canvas(mutableBitmap);
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix(array);
            ColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(colorFilter);
            Matrix matrix = new Matrix();
            canvas.drawBitmap(bitmapOrg, matrix, paint);
            drawable = new BitmapDrawable(mutableBitmap);
        }

        return (Drawable) drawable;
    }

    /**
     * Accepts any int but clamps it to 0..6 before indexing. Every marker is hidden and every box
     * unchecked first, then only the marker at day is shown. Boxes 0..day-1 are checked, except
     * day 6 checks all seven: day 3 checks 0, 1, 2; day 0 checks none because end is -1.
     */
    public void setSignInDay(int day) {
        // The date uses a year, month, day pattern in the default locale and is refreshed on every
        // call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String dateText = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        dateView.setText(dateText);
        if (day < 0) {
            day = 0;
        }

        if (day > 6) {
            day = 6;
        }

        for (int i = 0; i <= 6; i++) {
            View view = days.get(i);
            view.setVisibility(INVISIBLE);
            checkBoxes.get(i).setChecked(false);
        }

        days.get(day).setVisibility(VISIBLE);
        int start = 0;
        int end;
        if (day == 6) {
            end = day;
        } else {
            end = day - 1;
        }

        for (int i = start; i <= end; i++) {
            checkBoxes.get(i).setChecked(true);
        }

        // The count shown is the clamped day, not the original argument.
        setSignInCount(day);
    }

    /**
     * Sets the plain text first, then replaces it with a copy that colours the digits. The four
     * characters before %d put the number at index 4, so count 12 colours indices 4 to 6.
     */
    private void setSignInCount(int count) {
        try {
            String s = "" + count;
            String source = String.format("连续签到%d天", count);
            countView.setText(source);
            SpannableStringBuilder style = new SpannableStringBuilder(source);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#fb6e72")), 4, 4 + s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            countView.setText(style);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
